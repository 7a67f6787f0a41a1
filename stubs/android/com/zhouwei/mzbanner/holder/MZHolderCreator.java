// Stand-in for the MZBannerView banner library (com.zhouwei.mzbanner): makes one holder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
