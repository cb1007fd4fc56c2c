/*
 * Carries the details of one share action: a type, a title, an author nickname and avatar, a works
 * id, a picture, a role name, a view count and a trailer flag. It is a mutable holder with a
 * no-argument constructor whose fields are set one at a time through setters. Nothing here checks
 * the fields or ties them to each other.
 */
package com.selrelor.tv.bean;

public class ShareBean {
    /**
     * 0 图片分享
     * 1链接
     */
    private int share_type;
    private String share_title;
    private String share_nickname;
    private String share_avatar;
    private String share_works_id;
    private String share_pic;
    private String rolename;
    private int viewnum;
    /**
     * isTrailer is a String, not a boolean, so any check on it compares text rather than testing a
     * flag.
     */
    private String isTrailer;

    /**
     * Leaves every String null and both ints at zero, so share_type starts as 0, the picture-share
     * value given in the field comment.
     */
    public ShareBean() {
    }

    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_nickname() {
        return share_nickname;
    }

    public void setShare_nickname(String share_nickname) {
        this.share_nickname = share_nickname;
    }

    public String getShare_avatar() {
        return share_avatar;
    }

    public void setShare_avatar(String share_avatar) {
        this.share_avatar = share_avatar;
    }

    public String getShare_works_id() {
        return share_works_id;
    }

    public void setShare_works_id(String share_works_id) {
        this.share_works_id = share_works_id;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }
    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }
    @Override
    public String toString() {
        // share_type is left out of this text, so two beans that differ only in type print the
        // same.
        return "ShareBean{" +
                "share_title='" + share_title + '\'' +
                ", share_nickname='" + share_nickname + '\'' +
                ", share_avatar='" + share_avatar + '\'' +
                ", share_works_id='" + share_works_id + '\'' +
                ", share_pic='" + share_pic + '\'' +
                ", rolename='" + rolename + '\'' +
                ", viewnum=" + viewnum +
                ", isTrailer='" + isTrailer + '\'' +
                '}';
    }
}
