package com.selrelor.tv.easytagdragview.listener;

import android.view.View;

/**
 * 事件监听 Listener
 */

public interface OnDragDropListener {
    /**
     * 拖拽开始触发
     */
    void onDragStarted(int fromPosition, int toPosition, View view);

    /**
     * 发生未拖到垃圾桶消失时触发
     */
    void onDroppedOnRemove();

    /**
     * 拖拽进行中
     * @param fromPosition
     * @param toPosition
     */
    void onDragHovered(int fromPosition, int toPosition, View view);

    /**
     * 拖拽完成时触发
     * @param fromPosition
     * @param toPosition
     */
    void onDragFinished(int fromPosition, int toPosition);
}
