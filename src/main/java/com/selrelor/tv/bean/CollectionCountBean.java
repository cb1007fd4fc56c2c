/*
 * Follow and like counts for one drama, plus a collection flag.
 */
package com.selrelor.tv.bean;

/**
 * 收藏数实体
 */
public class CollectionCountBean {

    public int followNum;
    public int likeNum;
    public String dramaId;
    public boolean isCollection;

}
