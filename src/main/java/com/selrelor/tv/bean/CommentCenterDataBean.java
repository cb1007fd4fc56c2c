/*
 * One comment-list entry: the commenter, the game involved, the comment text and, for reply types,
 * the original comment's text and nickname.
 */
package com.selrelor.tv.bean;

import java.util.List;

public class CommentCenterDataBean {

    public String nickname;
    public String avatar;
    public String gameCover;
    public String gameTitle;
    public String content;
    public String originContent;
    public String originNickname;
    public int type; //   1游戏评论  2 影视剪评论   3 回复游戏评论   4回复影视剪评论
    public String id;
    public long createdAt;
    public String gameIsTrailer;
    public int gameId;
    public int userType;
    public String userId;
    public List<Integer> funcCodeList;
}
