/*
 * Holder for one drama's home entry: id, comment and like counts, picture URL, unlock count and
 * pitch coin. Every field is private and read or written only through plain getters and setters,
 * which apply no checks. Unset ints read as 0 and unset strings as null.
 */
package com.selrelor.tv.bean;

public class HomeDataBean {
    private String dramaId;
    private int commentNum;
    private int likeNum;
    private String picurl;
    private int unlockCount;
    private int pitchCoin;

    public String getDramaId() {
        return dramaId;
    }


    public int getPitchCoin() {
        return pitchCoin;
    }

    public void setPitchCoin(int pitchCoin) {
        this.pitchCoin = pitchCoin;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }
}
