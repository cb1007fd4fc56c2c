/*
 * Holds a game id and an int status as a private pair, read and written only through its getters
 * and setters.
 */
package com.selrelor.tv.bean;

public class VideoGameLockBean {

    /**
     * gameid : 5c5d2b61
     * status : 1
     */

    private String gameid;
    private int status;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }




}
