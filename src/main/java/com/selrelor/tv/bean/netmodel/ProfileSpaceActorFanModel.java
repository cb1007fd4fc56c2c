/*
 * Carries one page of a profile's fan list as decoded from the server reply: the outer model holds
 * data, data holds the list, and each entry describes one user. A caller reads
 * getData().getFans(), walks the entries, and uses userType to decide whether funcCodeList
 * applies.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of a profile's fans or followed actors, under "data.fans".
 */
public class ProfileSpaceActorFanModel extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * Null when "fans" is absent, so guard before iterating; entries keep the server's order.
         */
        private List<FansEntity> fans;

        public List<FansEntity> getFans() {
            return fans;
        }

        public void setFans(List<FansEntity> fans) {
            this.fans = fans;
        }

        /**
         * userType 2 marks a crew member, whose job codes are in funcCodeList.
         */
        public static class FansEntity {

            private String userId;
            private String nickname;
            private String avatar;
            /**
             * An int, so a missing key reads as 0, which is not the crew value 2.
             */
            private int userType;
            /**
             * Only meaningful when userType is 2; for other users it may be null, so check it
             * before reading codes.
             */
            private List<Integer> funcCodeList;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public List<Integer> getFuncCodeList() {
                return funcCodeList;
            }

            public void setFuncCodeList(List<Integer> funcCodeList) {
                this.funcCodeList = funcCodeList;
            }
        }
    }
}
