package com.selrelor.tv.bean.netmodel;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a login. DataBean.toJsonString() is what UserState keeps as the logged-in
 * user (token + userInfo), and it is read back with Gson as a DataBean.
 */
public class UserLoginResModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the response has no "data" key, so check it before reading the token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the key is absent.
         */
        private String token;
        /**
         * Reason text sent when the login is refused.
         */
        private String msg;
        /**
         * Nested inside the kept JSON, so its field names are part of that string too.
         */
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Gson writes fields, not getters, and by default leaves out nulls, so a null token or msg
         * reads back as null. Renaming or retyping a field breaks strings that UserState already
         * keeps.
         */
        public String toJsonString() {
            return new Gson().toJson(this);
        }

        public static class UserInfoBean {

            private String id;
            /**
             * The number shown as "ID:"; 0 when absent.
             */
            private int pid;
            private String nickname;
            private String avatar;
            private PhoneEntity phone;
            private boolean isWechatBind;
            private boolean isQQBind;
            private boolean isWeiboBind;
            /**
             * Public because the user center screens read these two as fields. userType 2 marks
             * a crew member, whose job codes are in funcCodeList (null when the key is absent).
             */
            public int userType;
            /**
             * Gson writes public fields just as it writes the private ones.
             */
            public List<Integer> funcCodeList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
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

            public PhoneEntity getPhone() {
                return phone;
            }

            public void setPhone(PhoneEntity phone) {
                this.phone = phone;
            }

            /**
             * Gson binds by field name, so the key stays "isWechatBind". Renaming this getter
             * changes nothing in the JSON.
             */
            public boolean isIsWechatBind() {
                return isWechatBind;
            }

            public void setIsWechatBind(boolean isWechatBind) {
                this.isWechatBind = isWechatBind;
            }

            public boolean isIsQQBind() {
                return isQQBind;
            }

            public void setIsQQBind(boolean isQQBind) {
                this.isQQBind = isQQBind;
            }

            public boolean isIsWeiboBind() {
                return isWeiboBind;
            }

            public void setIsWeiboBind(boolean isWeiboBind) {
                this.isWeiboBind = isWeiboBind;
            }

            /**
             * Writes only the user info, without the token or msg.
             */
            public String toJsonString() {
                return new Gson().toJson(this);
            }

            /**
             * The bound phone; null when none is bound.
             */
            public static class PhoneEntity {

                private String number;

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }
        }
    }
}
