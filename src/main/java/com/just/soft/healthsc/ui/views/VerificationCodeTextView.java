/*
 * Adds only startAnim, which hands the given button to startCountDown; the context goes to a
 * parent constructor that ignores it.
 */
package com.just.soft.healthsc.ui.views;

import android.content.Context;
import android.widget.TextView;

import com.just.soft.healthsc.ui.widget.CountDownTextView;

/** CountDownTextView as the family-member screen calls it: startAnim starts the countdown. */
public class VerificationCodeTextView extends CountDownTextView {

    public VerificationCodeTextView(Context context) {
        super(context);
    }

    public void startAnim(TextView textView) {
        startCountDown(textView);
    }
}
