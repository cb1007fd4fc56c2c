/*
 * Holds the follow feed response as nested plain objects. The outer data wraps a list of rows, and
 * each row pairs a game with a crew entry. A game carries text fields, two int counters and a
 * material with a poster and a url object holding one hls string. A crew entry carries nickname,
 * avatar and an int follow flag. A reader walks
 * getData().getData().get(i).getGame().getMaterial().getUrl().getHls(). Object fields start as
 * null and ints start at 0, so each step of that chain needs a null check.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the follow feed; the rows are under "data.data", each a drama (game) with
 * the crew member who made it.
 */
public class discoveryFollowModel extends BaseResponseModel implements Serializable {

    /**
     * Null until setData runs; this outer wrapper is why reading the rows takes
     * getData().getData().
     */
    private DataEntityX data;

    public DataEntityX getData() {
        return data;
    }

    public void setData(DataEntityX data) {
        this.data = data;
    }

    public static class DataEntityX {

        /**
         * Stored by reference: getData returns the list given to setData, so a caller that adds or
         * removes rows changes this model.
         */
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        /**
         * game and crew are separate fields with separate setters, so a row can hold one without
         * the other.
         */
        public static class DataEntity {

            private GameEntity game;
            private CrewEntity crew;

            public GameEntity getGame() {
                return game;
            }

            public void setGame(GameEntity game) {
                this.game = game;
            }

            public CrewEntity getCrew() {
                return crew;
            }

            public void setCrew(CrewEntity crew) {
                this.crew = crew;
            }

            public static class GameEntity {

                private String title;
                private String description;
                private String cover;
                /**
                 * Primitive int, so a value that was never set reads as 0 rather than null.
                 */
                private int likeNum;
                /**
                 * Endings still locked for the user.
                 */
                private int unlockCount;
                /**
                 * Null until setMaterial runs; the stream address sits two more steps down, at
                 * getMaterial().getUrl().getHls().
                 */
                private MaterialEntity material;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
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

                /**
                 * The video: poster image and the HLS stream under url.
                 */
                public static class MaterialEntity {

                    private String poster;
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

                        /**
                         * Returned exactly as stored, with no parsing or checks.
                         */
                        private String hls;

                        public String getHls() {
                            return hls;
                        }

                        public void setHls(String hls) {
                            this.hls = hls;
                        }
                    }
                }
            }

            /**
             * isFollow 0 means the user does not follow this member.
             */
            public static class CrewEntity {

                private String nickname;
                private String avatar;
                /**
                 * Stored as an int rather than a boolean. An int that was never set is also 0, so
                 * an absent value reads the same as not following.
                 */
                private int isFollow;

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

                public int getIsFollow() {
                    return isFollow;
                }

                public void setIsFollow(int isFollow) {
                    this.isFollow = isFollow;
                }
            }
        }
    }
}
