// Stand-in for the absent com.xiaolu library's LoadDataLayout: the same status layout as the
// ganxin one (10 loading, 11 content, 12 empty, 13 error), under this library's member names.
package com.xiaolu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadDataLayout extends com.ganxin.library.LoadDataLayout {

    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status, View content) {
        a(status, content);
    }

    public void setEmptyText(String text) {
        a(text);
    }

    public void setErrorText(String text) {
        b(text);
    }

    public void setOnReloadListener(final OnReloadListener listener) {
        a(new b_2() {
            @Override
            public void a(View v, int status) {
                listener.onReload(v, status);
            }
        });
    }
}
