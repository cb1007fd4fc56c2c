/*
 * Result callback: either the produced Bitmap or the exception that stopped it.
 */
package com.selrelor.tv.interfaces;

import android.graphics.Bitmap;

public interface HttpCallBackListener {
    public void onFinish(Bitmap bitmap);

    public void onError(Exception e);
}
