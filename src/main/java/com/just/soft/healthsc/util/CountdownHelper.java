/*
 * Binds one button to the inherited countdown and swaps its text colour. start applies the
 * counting colour and then counts down. cancelCountDown is overridden, so tick also reaches this
 * version at zero, which restores the text and the enabled colour. setColors must run before
 * start, or both colours stay 0 and no colour is ever changed.
 */
package com.just.soft.healthsc.util;

import android.widget.TextView;

import com.just.soft.healthsc.ui.widget.CountDownTextView;

/**
 * A 60-second countdown on one code button, in one colour while it is enabled and another while it
 * counts.
 */
public class CountdownHelper extends CountDownTextView {
    private final TextView button;
    private int enabledColor;
    private int countingColor;

    public CountdownHelper(TextView button) {
        super(button.getContext());
        this.button = button;
    }

    public void setColors(int enabledColorRes, int countingColorRes) {
        // Resource ids are resolved to colour values once, here, and later compared with 0 to mean
        // unset.
        enabledColor = button.getResources().getColor(enabledColorRes);
        countingColor = button.getResources().getColor(countingColorRes);
    }

    public void start() {
        if (countingColor != 0) {
            button.setTextColor(countingColor);
        }
        startCountDown(button);
    }

    /** Stops the countdown and shows text on the enabled button. */
    public void startWithText(String text) {
        // Cancel comes first because it restores the text saved at start; setting the new text
        // afterwards keeps it from being overwritten.
        cancelCountDown();
        button.setText(text);
        if (enabledColor != 0) {
            button.setTextColor(enabledColor);
        }
    }

    @Override
    public void cancelCountDown() {
        super.cancelCountDown();
        if (enabledColor != 0) {
            button.setTextColor(enabledColor);
        }
    }
}
