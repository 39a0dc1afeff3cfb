// Stand-in for the absent com.xiaolu library's TitleBar: the names one generation of its screens
// uses for the plain title bar of TitleBarHelper.
package com.xiaolu.utils;

import android.view.View;

public class TitleBar extends TitleBarHelper {
    public TitleBar(TitleBarHelper bar) {
        super(bar);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }
}
