/*
 * Callback through which a finished list of AlbumBean entries is handed to whatever displays the
 * album.
 */
package com.selrelor.tv.view.album.view;

import com.selrelor.tv.view.album.bean.AlbumBean;

import java.util.List;

public interface AlbumView {
    void loadData(List<AlbumBean> list);
}
