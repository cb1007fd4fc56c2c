// Stands in for Marqueen (com.gongwen.marqueen) MarqueeFactory: turns a list of data items into
// the item views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    /** The view that shows one data item. */
    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mViews.clear();
        if (datas != null) {
            for (E data : datas) {
                mViews.add(generateMarqueeItemView(data));
            }
        }
    }

    List<T> getMarqueeViews() {
        return mViews;
    }
}
