// Stand-in for the absent com.xiaolu library's edit text: a plain EditText.
package com.xiaolu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PowerfulEditText extends EditText {

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
