// Stand-in for MZBannerView's MZHolderCreator (see com.zhouwei.mzbanner.MZBannerView).
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
