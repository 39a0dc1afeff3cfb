// Stand-in for the absent com.xiaolu library's TitleBarBuilder: the names one generation of its
// screens uses for the plain title bar of TitleBarHelper.
package com.xiaolu.utils;

public class TitleBarBuilder extends TitleBarHelper {
    public TitleBarBuilder(TitleBarHelper bar) {
        super(bar);
    }

    public void setLeftIcon(int resId) {
        setLeftImage(resId);
    }
}
