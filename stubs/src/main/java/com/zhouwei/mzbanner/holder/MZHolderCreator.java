// Stands in for MZBannerView's MZHolderCreator (com.zhouwei.mzbanner.holder): makes the holder of
// each page the banner shows.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
