/*
 * Plain mutable holder of an integer id and an image address string, with public fields and no
 * behaviour.
 */
package com.selrelor.tv.view.album.bean;

public class AlbumBean {

    public int id;
    public String imgUrl;
}
