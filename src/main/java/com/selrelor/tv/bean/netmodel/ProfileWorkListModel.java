/*
 * Holds the list of drama cards shown on a profile page. Unlike the wrappers with a data object,
 * data here is a JSON array, so getData() returns the cards directly. Each card can carry its
 * video under material and its people under crew, and type separates advert cards from drama
 * cards.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the dramas on a profile page; "data" is the list of cards.
 */
public class ProfileWorkListModel extends BaseResponseModel implements Serializable {

    /**
     * Null when "data" is missing; cards keep the order in which they arrive.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One drama card. type "adv" marks an advert card; isTrailer is "on" for a trailer; isSub is 1
     * when the user subscribed.
     */
    public static class DataEntity {

        /**
         * A String: test it with "adv".equals(type), so a null type simply counts as not an
         * advert.
         */
        private String type;
        private String title;
        private String cover;
        /**
         * A String flag, not a boolean: test it against "on" with equals and treat null as not a
         * trailer.
         */
        private String isTrailer;
        /**
         * isSub, subNum, likeNum and unlockCount are ints, so any absent key reads as 0.
         */
        private int isSub;
        private int subNum;
        private int likeNum;
        private int unlockCount;
        /**
         * Null for a card without video; reaching the stream takes
         * getMaterial().getUrl().getHls(), and each step of that chain can be null.
         */
        private MaterialEntity material;
        /**
         * Null when the card has no crew key; members keep the server's order.
         */
        private List<CrewEntity> crew;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIsTrailer() {
            return isTrailer;
        }

        public void setIsTrailer(String isTrailer) {
            this.isTrailer = isTrailer;
        }

        public int getIsSub() {
            return isSub;
        }

        public void setIsSub(int isSub) {
            this.isSub = isSub;
        }

        public int getSubNum() {
            return subNum;
        }

        public void setSubNum(int subNum) {
            this.subNum = subNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getUnlockCount() {
            return unlockCount;
        }

        public void setUnlockCount(int unlockCount) {
            this.unlockCount = unlockCount;
        }

        public MaterialEntity getMaterial() {
            return material;
        }

        public void setMaterial(MaterialEntity material) {
            this.material = material;
        }

        public List<CrewEntity> getCrew() {
            return crew;
        }

        public void setCrew(List<CrewEntity> crew) {
            this.crew = crew;
        }

        /**
         * The video: poster image and the HLS stream under url.
         */
        public static class MaterialEntity {

            private String poster;
            /**
             * Only hls is mapped from the url object; any other keys in it are dropped when
             * decoding.
             */
            private UrlEntity url;

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public UrlEntity getUrl() {
                return url;
            }

            public void setUrl(UrlEntity url) {
                this.url = url;
            }

            public static class UrlEntity {

                private String hls;

                public String getHls() {
                    return hls;
                }

                public void setHls(String hls) {
                    this.hls = hls;
                }
            }
        }

        /**
         * funcCode is the job code of the member.
         */
        public static class CrewEntity {

            /**
             * This CrewEntity is a separate type from the one in GameVideoPlayModel despite the
             * shared name, so an entry from one cannot be passed where the other is expected.
             */
            private String userId;
            private String nickname;
            private String avatar;
            private String roleName;
            /**
             * An int, so an absent job code reads as 0.
             */
            private int funcCode;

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

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getFuncCode() {
                return funcCode;
            }

            public void setFuncCode(int funcCode) {
                this.funcCode = funcCode;
            }
        }
    }
}
