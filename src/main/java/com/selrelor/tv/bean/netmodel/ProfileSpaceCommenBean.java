/*
 * Holds one user's public profile page as decoded from the reply: identity, level and VIP values,
 * follow state, linked social ids, bio, job codes and background images. The outer model only
 * wraps data; every field lives in DataEntity and is read through getData().
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the public profile of a user, under "data".
 */
public class ProfileSpaceCommenBean extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * isFollow is 1 when the viewer follows this user; douyin, weiboId and bio are null or empty
     * when not set.
     */
    public static class DataEntity {

        /**
         * id is a String while pid is an int; pid reads 0 when its key is absent.
         */
        private String id;
        private int pid;
        private String nickname;
        private int level;
        private int vip;
        /**
         * An int flag, not a boolean: compare it with 1, and note that an absent key reads as 0,
         * meaning not followed.
         */
        private int isFollow;
        private String douyin;
        private String weiboId;
        private String bio;
        /**
         * Job codes of the user; null when the key is absent, so check it before iterating.
         */
        private List<Integer> funcCodeList;
        /**
         * Has only a getter: the list is set when the reply is decoded and cannot be replaced
         * through this class.
         */
        private List<String> bgImgList;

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getDouyin() {
            return douyin;
        }

        public void setDouyin(String douyin) {
            this.douyin = douyin;
        }

        public String getWeiboId() {
            return weiboId;
        }

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public List<Integer> getFuncCodeList() {
            return funcCodeList;
        }

        public void setFuncCodeList(List<Integer> funcCodeList) {
            this.funcCodeList = funcCodeList;
        }

        public List<String> getBgImgList() {
            return bgImgList;
        }
    }
}
