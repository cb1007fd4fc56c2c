/*
 * Data holder for one game: title, description, op fields, counters, crew, playback URLs and a
 * material record. Most fields are public. pitchCoin, gameLock and achievementCount are private
 * and reached through accessors. Unset int fields read as 0 and unset object fields as null.
 */
package com.selrelor.tv.bean;

import com.selrelor.tv.bean.netmodel.GameLockEntity;

import java.util.ArrayList;

public class Game {

    /**
     * 游戏名称
     */
    public String title;
    
    
    /**
     * 游戏简介
     */
    public String description;
    
    public String op;
    
    public String opPoster;
    
    public String opFileId;
    
    /**
     * 作者名字
     */
    public String owner;
    
    /**
     * 人气
     */
    public int viewNum;
    
    /**
     * 点赞数
     */
    public int likeNum;
    
    /**
     * 订阅数
     */
    public int subNum;
    
    /**
     * 片花 : 是,否
     */
    public String isTrailer;
    
    /**
     * 对应游戏文件id
     */
    public String id;

    /**
     * 是否订阅的游戏 isSub : 1   未订阅的游戏 isSub : 0
     */
    public int isSub;

    public int endTotal;

    /**
     * 游戏封面
     */
    public String cover;
    
    public Material material;

    private int pitchCoin;

    /**
     * 游戏商品状态
     */
    private GameLockEntity gameLock;

    /**
     * 成就数量
     */
    private int achievementCount;

    /**
     * 解锁数量
     */
    public int unlockCount;



    /**
     * 剧组
     */
    public ArrayList<Crew> crew;
    
    public Url url;
    
    /**
     * Has the same two fields as Material.Url but is a distinct type, so values cannot be assigned
     * between them without copying. As a non-static inner class, creating one with new requires an
     * enclosing Game.
     */
    public class Url {
        public String hls;
        public String download;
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
