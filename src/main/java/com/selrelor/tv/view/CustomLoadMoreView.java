package com.selrelor.tv.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.hudongju.jrtt.R;

/**
 * Load-more footer of the lists: a spinner while loading, a retry hint after a failure and a
 * "no more" line at the end (layout view_custom_load_more).
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * The three ids below must exist in this layout; the base class shows one of them for each
     * load state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.views_own_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.views_own_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.views_own_load_more_end;
    }
}
