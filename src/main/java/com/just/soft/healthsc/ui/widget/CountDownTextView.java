/*
 * startCountDown disables the button, remembers its text and runs tick at once. tick shows the
 * seconds left and reposts itself every second on the main looper until left reaches 0. It then
 * calls cancelCountDown, which restores the text and the enabled state.
 */
package com.just.soft.healthsc.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts a code button down once a second: the button is disabled and shows the seconds left,
 * then gets its text back and is enabled again.
 */
public class CountDownTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds per run; 60 unless setCount changes it before startCountDown.
     */
    private int count = 60;
    private int left;
    private TextView textView;
    private CharSequence originalText;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With count 3 the button shows 3s, 2s and 1s a second apart, and one second after 1s
            // tick sees 0 and restores the button.
            if (left <= 0) {
                cancelCountDown();
                return;
            }
            textView.setText(left + "s");
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context) {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void startCountDown(TextView textView) {
        this.textView = textView;
        originalText = textView.getText();
        textView.setEnabled(false);
        left = count;
        tick.run();
    }

    public void cancelCountDown() {
        // Removing the pending tick first stops it from overwriting the restored text a second
        // later; textView is null only until the first startCountDown.
        handler.removeCallbacks(tick);
        if (textView != null) {
            textView.setText(originalText);
            textView.setEnabled(true);
        }
    }
}
