/*
 * Carries one page of comments from a server response: the fields inherited from BaseResponseModel
 * plus a list of DataBean entries. Each entry holds one comment with its author, text, time and
 * like state. PostCommentSubmitRes reuses DataBean for a single new comment. Nothing here checks,
 * copies or orders the list.
 */
package com.selrelor.tv.view.comment;

import com.selrelor.tv.bean.netmodel.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one page of comments; "data" is the list.
 */
public class GetCommentListRes extends BaseResponseModel implements Serializable {

    /**
     * Null until setData is called, and the getter hands back this same list, so callers get both
     * null and an empty page as they are.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment. userId, nickname and avatar are its author's; isLike is 1 when the user liked
     * it; createdAt is in ms.
     */
    public static class DataBean {

        private String id;
        private String userId;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * This is a long because epoch milliseconds pass the int maximum of 2,147,483,647 about
         * 24.8 days after the epoch.
         */
        private long createdAt;
        /**
         * Setting isLike leaves likeNum unchanged, so a like that is toggled locally must update
         * both fields.
         */
        private int isLike;
        private int likeNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
