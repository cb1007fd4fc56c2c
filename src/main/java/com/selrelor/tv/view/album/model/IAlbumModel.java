/*
 * Contract for a store of AlbumBean entries: callers can replace or read the whole list, fetch one
 * entry by position, and add or remove single entries.
 */
package com.selrelor.tv.view.album.model;

import com.selrelor.tv.view.album.bean.AlbumBean;

import java.util.List;

public interface IAlbumModel {
    void setList(List<AlbumBean> imgUrl);

    List<AlbumBean> getList();

    AlbumBean getItem(int pos);

    void  addItem(AlbumBean imgUrl);

    void delItem(AlbumBean s);
}
