package com.selrelor.tv.bean;

import java.util.List;

/**
 * Shares its JSON shape with Crew in the search samples; the keys must stay in step with the
 * server.
 */
public class User {
    /**
     * id : string
     * pid : string
     * nickname : string
     * avatar : string
     * userType : 0
     * bio : string
     * funcCodeList : [0]
     */

    public String id;
    public String pid;
    public String nickname;
    public String avatar;
    public int userType;
    public String bio;
    public List<Integer> funcCodeList;

}
