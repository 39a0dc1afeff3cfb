// Stand-in for MZBannerView's MZViewHolder (see com.zhouwei.mzbanner.MZBannerView):
// a(Context) = createView, a(Context, int, T) = onBind.
package com.zhouwei.mzbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
