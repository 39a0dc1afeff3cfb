/*
 * Adds nothing: the constructor only passes the context on, so all countdown behaviour is
 * inherited.
 */
package com.just.soft.healthsc.ui.widget;

import android.content.Context;

/** The find-password screen's name for CountDownTextView. */
public class CountDownHelper extends CountDownTextView {

    public CountDownHelper(Context context) {
        super(context);
    }
}
