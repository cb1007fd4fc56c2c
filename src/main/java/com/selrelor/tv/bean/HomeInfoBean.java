/*
 * Holds one game's home details: id, title, counts, trailer flag, description, crew, recent
 * viewers and several integer values such as hpnum, coinnum and diamondnum. All of these sit
 * behind getters and setters. The crew and viewer lists use nested entity types from
 * FindLikVideoModel, so this bean depends on that model's structure. toString reports only the
 * crew list.
 */
package com.selrelor.tv.bean;

import com.selrelor.tv.bean.netmodel.FindLikVideoModel;

import java.util.List;

public class HomeInfoBean {


    /**
     * id  */
    private int id;

    /**
     * 游戏名 */
    private String title;

    /**
     * 订阅数 */
    private int subNum;

    /**
     * 人气值*/
    private int viewNum;

    /**
     * 是否为片花*/
    private String isTrailer;
    private String description;

    /**
     * 剧组信息 */
    private List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> crew;

    /**
     * 最近游玩用户 */
    private List<FindLikVideoModel.DataEntity.GamesEntity.ViewUsersEntity> viewUsers;

    private int pitchCoin;

    private int likeNum;

    private int hpnum;

    private int coinnum;

    private int diamondnum;


    /**
     * id is an int here, while Game.id and HomeDataBean.dramaId are Strings, so values moved
     * between these beans need conversion.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSubNum() {
        return subNum;
    }

    public void setSubNum(int subNum) {
        this.subNum = subNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    /**
     * Returns the stored list itself; it is null until set or filled.
     */
    public List<FindLikVideoModel.DataEntity.GamesEntity.ViewUsersEntity> getViewUsers() {
        return viewUsers;
    }

    public void setViewUsers(List<FindLikVideoModel.DataEntity.GamesEntity.ViewUsersEntity> viewUsers) {
        this.viewUsers = viewUsers;
    }

    public List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> getCrew() {
        return crew;
    }

    /**
     * Stores the caller's list reference, not a copy, so changes made through either reference are
     * shared.
     */
    public void setCrew(List<FindLikVideoModel.DataEntity.GamesEntity.CrewEntity> crew) {
        this.crew = crew;
    }

    public int getPitchCoin() {
        return pitchCoin;
    }

    public void setPitchCoin(int pitchCoin) {
        this.pitchCoin = pitchCoin;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getHpnum() {
        return hpnum;
    }

    public void setHpnum(int hpnum) {
        this.hpnum = hpnum;
    }

    public int getCoinnum() {
        return coinnum;
    }

    public void setCoinnum(int coinnum) {
        this.coinnum = coinnum;
    }

    public int getDiamondnum() {
        return diamondnum;
    }

    public void setDiamondnum(int diamondnum) {
        this.diamondnum = diamondnum;
    }

    /**
     * Includes only the crew list, relying on each crew entity's own toString; no other field
     * appears in the output.
     */
    @Override
    public String toString() {
        return "HomeInfoBean{" +
                ", crew=" + crew +
                '}';
    }
}
