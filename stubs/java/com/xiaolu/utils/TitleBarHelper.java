// Stand-in for the absent com.xiaolu library's title bar: a plain bar with a left icon, a centred
// title and a right text or icon, which the base activity puts above each screen's layout. The
// library's other title helpers (TitleBarBuilder, TitleBar, TitleBuilder) drive this same bar.
// The icons are placeholder art, so each carries its word: 返回 on the left, 添加 on the right
// (the screens' one right icon is the add button).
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
    private final LinearLayout leftButton;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final LinearLayout rightButton;

    public TitleBarHelper(Context context) {
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // a light bar: the screens give its right text dark colours
        bar.setBackgroundColor(Color.WHITE);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        left = new ImageView(context);
        leftButton = button(context, left, "返回", height);
        bar.addView(leftButton);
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
        rightButton = button(context, rightIcon, "添加", height);
        rightButton.setVisibility(View.GONE);
        bar.addView(rightButton);
    }

    private static LinearLayout button(Context context, ImageView icon, String word, int height) {
        LinearLayout button = new LinearLayout(context);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setPadding(height / 4, 0, height / 4, 0);
        button.addView(icon, new LinearLayout.LayoutParams(height / 2, height / 2));
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        text.setTextSize(14);
        text.setPadding(height / 12, 0, 0, 0);
        button.addView(text);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        return button;
    }

    /** Another helper bound to the same bar. */
    protected TitleBarHelper(TitleBarHelper other) {
        bar = other.bar;
        left = other.left;
        leftButton = other.leftButton;
        title = other.title;
        rightText = other.rightText;
        rightIcon = other.rightIcon;
        rightButton = other.rightButton;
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
        leftButton.setOnClickListener(listener);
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
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    public TextView getRightText() {
        return rightText;
    }
}
