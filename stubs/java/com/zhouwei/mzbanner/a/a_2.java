// Stand-in for MZBannerView's MZHolderCreator (see com.zhouwei.mzbanner.MZBannerView): b() = createViewHolder.
package com.zhouwei.mzbanner.a;

public interface a_2<VH extends b_2> {
    VH b();
}
