// Stand-in for the absent com.xiaolu library's title bar: a plain bar with a left icon, a centred
// title and a right text or icon, which the base activity puts above each screen's layout. The
// library's other title helpers (TitleBarBuilder, TitleBar, TitleBuilder) drive this same bar.
package com.xiaolu.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarHelper {
    private final LinearLayout bar;
    private final ImageView left;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightIcon;

    public TitleBarHelper(Context context) {
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // a light bar: the screens give its right text dark colours
        bar.setBackgroundColor(Color.WHITE);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        left = new ImageView(context);
        left.setPadding(height / 4, height / 4, height / 4, height / 4);
        bar.addView(left, new LinearLayout.LayoutParams(height, height));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        rightText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        rightText.setPadding(height / 4, 0, height / 4, 0);
        bar.addView(rightText);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(View.GONE);
        rightIcon.setPadding(height / 4, height / 4, height / 4, height / 4);
        bar.addView(rightIcon, new LinearLayout.LayoutParams(height, height));
    }

    /** Another helper bound to the same bar. */
    protected TitleBarHelper(TitleBarHelper other) {
        bar = other.bar;
        left = other.left;
        title = other.title;
        rightText = other.rightText;
        rightIcon = other.rightIcon;
    }

    public View getView() {
        return bar;
    }

    public void setLeftImage(int resId) {
        left.setImageResource(resId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    /** The size is in pixels; 0 keeps the default text size. */
    public void setRightText(Context context, String text, View.OnClickListener listener, int colorRes, float size) {
        rightText.setText(text);
        rightText.setTextColor(context.getResources().getColor(colorRes));
        if (size > 0) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        rightText.setOnClickListener(listener);
    }

    public void setRightIcon(int resId, View.OnClickListener listener) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(listener);
    }

    public TextView getRightText() {
        return rightText;
    }
}
