// Stand-in for the absent com.xiaolu library's TitleBuilder: the names one generation of its
// screens uses for the plain title bar of TitleBarHelper.
package com.xiaolu.utils;

public class TitleBuilder extends TitleBarHelper {
    public TitleBuilder(TitleBarHelper bar) {
        super(bar);
    }

    public void setLeftIcon(int resId) {
        setLeftImage(resId);
    }
}
