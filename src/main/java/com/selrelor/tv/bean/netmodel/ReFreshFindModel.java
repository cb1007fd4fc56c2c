/*
 * Response object that carries one nested DataEntity of counters through getData and setData,
 * extending BaseResponseModel and marked Serializable. The payload is mostly int counts plus one
 * GameLockEntity reference, with plain getters and setters and no checks, so callers see zeros for
 * counts that were never set.
 */
package com.selrelor.tv.bean.netmodel;

import java.io.Serializable;

public class ReFreshFindModel extends BaseResponseModel implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Nested payload; its getters and setters are not in field order, but each still pairs one to
     * one with the field of the same name.
     */
    public static class DataEntity {

        private int likeNum;
        private int pitchCoin;
        private int achievementCount;
        private int forwardNum;
        private int viewNum;
        private int endTotal;
        /**
         * The only reference field in the payload, so it stays null unless set, and callers need
         * to check it before reading through it.
         */
        private GameLockEntity gameLock;
        /**
         * Like the other counts this is an int, so a missing value reads as 0 rather than as
         * absent.
         */
        private int unlockCount;

        public int getUnlockCount() {
            return unlockCount;
        }

        public void setUnlockCount(int unlockCount) {
            this.unlockCount = unlockCount;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        public int getEndTotal() {
            return endTotal;
        }

        public void setEndTotal(int endTotal) {
            this.endTotal = endTotal;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getPitchCoin() {
            return pitchCoin;
        }

        public void setPitchCoin(int pitchCoin) {
            this.pitchCoin = pitchCoin;
        }

        public GameLockEntity getGameLock() {
            return gameLock;
        }

        public void setGameLock(GameLockEntity gameLock) {
            this.gameLock = gameLock;
        }

        public int getAchievementCount() {
            return achievementCount;
        }

        public void setAchievementCount(int achievementCount) {
            this.achievementCount = achievementCount;
        }

    }
}
