/*
 * A RecyclerView whose dispatchTouchEvent returns true without calling super, so taps and drags
 * never reach the list or its items.
 */
package com.selrelor.tv.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollRecyclerView extends RecyclerView{

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int dy) {

    }


    public void stop(){

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 消费所有触摸事件，不向子视图分发
        return true;
    }
}
