// Stands in for MZBannerView's MZViewHolder (com.zhouwei.mzbanner.holder): makes the view of one
// page and binds that page's data to it.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
