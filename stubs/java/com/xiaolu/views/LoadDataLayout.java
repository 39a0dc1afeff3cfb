// Stand-in for the absent com.xiaolu library's LoadDataLayout: the same status layout as the
// ganxin one (10 loading, 11 content, 12 empty, 13 error), under the same member names.
package com.xiaolu.views;

import android.content.Context;
import android.util.AttributeSet;

public class LoadDataLayout extends com.ganxin.library.LoadDataLayout {

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
