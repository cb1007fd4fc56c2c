/*
 * One like-list entry linking a comment id and a game to a user's nickname, avatar, id, type and
 * function codes, with a creation time.
 */
package com.selrelor.tv.bean;

import java.util.List;

public class LikeCenterDataBean {

    public String commentId;
    public String gameCover;
    public String gameTitle;
    public String gameIsTrailer;
    public String nickname;
    public String avatar;
    public String userId;
    public long createdAt;
    public List<Integer> funcCodeList;
    public int type;    //   1游戏评论  2 影视剪评论   3 回复游戏评论   4回复影视剪评论
    public int gameId;
    public int userType;


}
