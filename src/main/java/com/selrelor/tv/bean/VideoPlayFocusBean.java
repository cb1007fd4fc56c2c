package com.selrelor.tv.bean;

/**
 * Event payload for a follow change: the user followed or unfollowed (isFollow 1 or 0).
 */
public class VideoPlayFocusBean {

    private String userid;
    /**
     * An int, so an absent isFollow reads as 0, the same as unfollowed.
     */
    private int isFollow;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
