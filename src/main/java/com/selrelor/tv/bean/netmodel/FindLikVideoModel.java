/*
 * Holds one page of the drama feed as Gson builds it from a response body. DataEntity wraps the
 * games list, and each GamesEntity is one card: its counters, lock state, video material, the
 * scene it resumes at, its crew and its viewers, with nested types that follow the JSON nesting
 * key for key. Data flows one way, from BaseResponseModel.turn() into these objects and out
 * through the getters; nothing here computes or checks a value. No field in this file has
 * @SerializedName, so each field name must match its JSON key exactly. A missing key leaves an
 * object field null and a number field 0.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a drama feed page (home and discovery tabs); the cards are under
 * "data.games".
 */
public class FindLikVideoModel extends BaseResponseModel implements Serializable {

    /**
     * Null when the body has no "data" key, so read getCode() and check for null before walking
     * into games.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Only wraps the games list. The setters let a page be built or changed in code as well as by
     * Gson.
     */
    public static class DataEntity implements Serializable {
        /**
         * Null, not empty, when the response has no list.
         */
        private List<GamesEntity> games;

        public List<GamesEntity> getGames() {
            return games;
        }

        public void setGames(List<GamesEntity> games) {
            this.games = games;
        }

        /**
         * Referenced only as a list element type; no field of it is read.
         */
        public static class AwardListEntity {
        }

        /**
         * One drama card. type "adv" marks an advert card whose url opens a web page; isTrailer is
         * "on" for a trailer; isUnlock 1 means the card can be played.
         */
        public static class GamesEntity implements Serializable {

            /**
             * A JSON number in the body. A value that cannot be read as an int makes turn() throw
             * JsonSyntaxException for the whole page, not just for this card.
             */
            private int id;
            /**
             * Null when the key is missing, so any string comparison on it has to cope with null.
             */
            private String type;
            private String title;
            private String description;
            private String cover;
            /**
             * A plain string, kept apart from material.url, which is a nested object that holds
             * the hls address.
             */
            private String url;
            private String opId;
            /**
             * A string flag, unlike the int flags isSub and isUnlock. Since a trailer is the
             * literal "on", any other value, null included, means the card is not a trailer.
             */
            private String isTrailer;
            /**
             * Gson leaves 0 when the key is missing, so an absent flag cannot be told apart from
             * an explicit 0; the same holds for isUnlock.
             */
            private int isSub;
            private int isUnlock;
            /**
             * These counters are copied straight from the card's keys. They are Java ints, so a
             * count above 2147483647 in the body makes Gson throw instead of wrapping around.
             */
            private int likeNum;
            private int favoriteNum;
            private int pitchCoin;
            private int commentNum;
            private int forwardNum;
            private int viewNum;
            /**
             * These three counts are read as they come and never combined here. Each one is 0 both
             * when its key is missing and when the body sends 0.
             */
            private int endTotal;
            private int unlockCount;
            private int achievementCount;
            /**
             * Last update time in ms.
             */
            private long processTime;
            /**
             * Null when the card has no "gameLock" key. It is kept apart from isUnlock: the lock
             * object gives the unlock rule and its threshold, and isUnlock is the card's own flag,
             * so the two can be read independently.
             */
            private GameLockEntity gameLock;
            /**
             * Null when the key is missing, and the url inside it can also be null, so
             * getMaterial().getUrl().getHls() needs a null check at each step.
             */
            private MaterialEntity material;
            /**
             * Typed as SceneEntity rather than Object, so Gson builds the scene as a typed object,
             * including its own MaterialEntityX.
             */
            private SceneEntity scene;
            /**
             * Kept in the order of the JSON array. It is null rather than empty when the key is
             * missing.
             */
            private List<CrewEntity> crew;
            /**
             * Each element becomes an empty ViewUsersEntity because Gson skips keys that match no
             * field. Only the size of the list carries information.
             */
            private List<ViewUsersEntity> viewUsers;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getOpId() {
                return opId;
            }

            public void setOpId(String opId) {
                this.opId = opId;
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

            public int getIsUnlock() {
                return isUnlock;
            }

            public void setIsUnlock(int isUnlock) {
                this.isUnlock = isUnlock;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getFavoriteNum() {
                return favoriteNum;
            }

            public void setFavoriteNum(int favoriteNum) {
                this.favoriteNum = favoriteNum;
            }

            public int getPitchCoin() {
                return pitchCoin;
            }

            public void setPitchCoin(int pitchCoin) {
                this.pitchCoin = pitchCoin;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public int getForwardNum() {
                return forwardNum;
            }

            public void setForwardNum(int forwardNum) {
                this.forwardNum = forwardNum;
            }

            public int getViewNum() {
                return viewNum;
            }

            public void setViewNum(int viewNum) {
                this.viewNum = viewNum;
            }

            public int getEndTotal() {
                return endTotal;
            }

            public void setEndTotal(int endTotal) {
                this.endTotal = endTotal;
            }

            public int getUnlockCount() {
                return unlockCount;
            }

            public void setUnlockCount(int unlockCount) {
                this.unlockCount = unlockCount;
            }

            public int getAchievementCount() {
                return achievementCount;
            }

            public void setAchievementCount(int achievementCount) {
                this.achievementCount = achievementCount;
            }

            public long getProcessTime() {
                return processTime;
            }

            public void setProcessTime(long processTime) {
                this.processTime = processTime;
            }

            public GameLockEntity getGameLock() {
                return gameLock;
            }

            public void setGameLock(GameLockEntity gameLock) {
                this.gameLock = gameLock;
            }

            public MaterialEntity getMaterial() {
                return material;
            }

            public void setMaterial(MaterialEntity material) {
                this.material = material;
            }

            public SceneEntity getScene() {
                return scene;
            }

            public void setScene(SceneEntity scene) {
                this.scene = scene;
            }

            public List<CrewEntity> getCrew() {
                return crew;
            }

            public void setCrew(List<CrewEntity> crew) {
                this.crew = crew;
            }

            public List<ViewUsersEntity> getViewUsers() {
                return viewUsers;
            }

            public void setViewUsers(List<ViewUsersEntity> viewUsers) {
                this.viewUsers = viewUsers;
            }

            /**
             * The card's video: poster image and the HLS stream under url.
             */
            public static class MaterialEntity implements Serializable {

                /**
                 * The video's poster. It is a separate value from the card's cover field and from
                 * the poster inside scene.material.
                 */
                private String poster;
                /**
                 * An object, not a string: the stream address sits one level down, under "hls".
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

                /**
                 * Reads only the "hls" key; Gson ignores any other key under "url".
                 */
                public static class UrlEntity implements Serializable {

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
             * One crew member; funcCode is the job code, userType 2 marks a VIP.
             */
            public static class CrewEntity implements Serializable {

                private String nickname;
                private String avatar;
                /**
                 * Kept as the raw int code; nothing here maps it to a job name.
                 */
                private int funcCode;
                /**
                 * Any value other than 2, including the 0 Gson leaves when the key is missing, is
                 * not a VIP.
                 */
                private int userType;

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

                public int getFuncCode() {
                    return funcCode;
                }

                public void setFuncCode(int funcCode) {
                    this.funcCode = funcCode;
                }

                public int getUserType() {
                    return userType;
                }

                public void setUserType(int userType) {
                    this.userType = userType;
                }
            }

            /**
             * Referenced only as a list element type; no field of it is read.
             */
            public static class ViewUsersEntity implements Serializable {
            }

            /**
             * The scene the card resumes at. Apart from material, its fields are only copied from
             * one entry to another; addition, options and props are kept as Gson parses them
             * (maps and lists), since nothing reads their content.
             */
            public static class SceneEntity implements Serializable {

                /**
                 * Scene ids are strings, while the card's id is an int, so comparing a scene id
                 * with a card id needs a conversion.
                 */
                private String id;
                private String parentId;
                private String preId;
                private String nextId;
                /**
                 * These int fields are copied between entries as they are. A key missing from the
                 * body reads as 0, and a copy carries that 0 forward rather than the absence.
                 */
                private int chapterId;
                private int chapter;
                private int isPlay;
                private int jump;
                private int mineral;
                private int optTimer;
                private int optType;
                /**
                 * Declared as Object, so Gson stores whatever JSON value it finds: a LinkedTreeMap
                 * for an object, an ArrayList for an array, a Double for any number, a String, a
                 * Boolean or null. For example, an integer 3 becomes 3.0, and toJsonString()
                 * writes it back as 3.0.
                 */
                private Object addition;
                private Object options;
                private Object props;
                /**
                 * Uses its own class MaterialEntityX rather than MaterialEntity, because a scene
                 * clip's url is a free-form value, while the card material's url is an object with
                 * hls.
                 */
                private MaterialEntityX material;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public String getPreId() {
                    return preId;
                }

                public void setPreId(String preId) {
                    this.preId = preId;
                }

                public String getNextId() {
                    return nextId;
                }

                public void setNextId(String nextId) {
                    this.nextId = nextId;
                }

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
                }

                public int getChapter() {
                    return chapter;
                }

                public void setChapter(int chapter) {
                    this.chapter = chapter;
                }

                public int getIsPlay() {
                    return isPlay;
                }

                public void setIsPlay(int isPlay) {
                    this.isPlay = isPlay;
                }

                public int getJump() {
                    return jump;
                }

                public void setJump(int jump) {
                    this.jump = jump;
                }

                public int getMineral() {
                    return mineral;
                }

                public void setMineral(int mineral) {
                    this.mineral = mineral;
                }

                public int getOptTimer() {
                    return optTimer;
                }

                public void setOptTimer(int optTimer) {
                    this.optTimer = optTimer;
                }

                public int getOptType() {
                    return optType;
                }

                public void setOptType(int optType) {
                    this.optType = optType;
                }

                public Object getAddition() {
                    return addition;
                }

                public void setAddition(Object addition) {
                    this.addition = addition;
                }

                public Object getOptions() {
                    return options;
                }

                public void setOptions(Object options) {
                    this.options = options;
                }

                public Object getProps() {
                    return props;
                }

                public void setProps(Object props) {
                    this.props = props;
                }

                public MaterialEntityX getMaterial() {
                    return material;
                }

                public void setMaterial(MaterialEntityX material) {
                    this.material = material;
                }

                /**
                 * The scene's clip. Only poster is read; metaData and url are only copied, so they
                 * are kept as Gson parses them.
                 */
                public static class MaterialEntityX implements Serializable {

                    private String id;
                    private String fileId;
                    private String type;
                    private String poster;
                    /**
                     * Free-form like the scene's addition, options and props: each holds maps,
                     * lists, Doubles, strings or booleans exactly as Gson produced them.
                     */
                    private Object metaData;
                    private Object url;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getFileId() {
                        return fileId;
                    }

                    public void setFileId(String fileId) {
                        this.fileId = fileId;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getPoster() {
                        return poster;
                    }

                    public void setPoster(String poster) {
                        this.poster = poster;
                    }

                    public Object getMetaData() {
                        return metaData;
                    }

                    public void setMetaData(Object metaData) {
                        this.metaData = metaData;
                    }

                    public Object getUrl() {
                        return url;
                    }

                    public void setUrl(Object url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
