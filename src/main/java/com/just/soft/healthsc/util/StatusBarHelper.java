/*
 * Adjusts an activity's status bar. It is built with the constructor or newInstance, configured
 * through the chainable setStatusBarColor, then applied with apply. apply first makes the bar
 * transparent so content can extend under it, then draws a color, a background drawable or both,
 * and may finally set fitsSystemWindows and top padding; later steps replace the window color and
 * content padding set earlier. When fitSystemWindows is on, the color or background view is
 * stacked above the view targetViewId in a new vertical LinearLayout placed first in a
 * DrawerLayout root. Below Android 4.4, only the fitsSystemWindows step has any effect.
 */
package com.just.soft.healthsc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/* 自定义状态栏  */
public class StatusBarHelper {

    private boolean statusBarPadding;  //是否将内容下移，显示在状态栏下面
    /**
     * When true, apply sets fitsSystemWindows on the layout root, and applyColor and
     * applyBackground nest their bar view inside the DrawerLayout root instead of padding the
     * content.
     */
    private boolean fitSystemWindows;
    private Activity activity;
    /**
     * Used only on the fitSystemWindows path, where this view is moved out of the root and placed
     * under the new bar view.
     */
    private int targetViewId;   //内容视图的id
    /**
     * -1 is the "unset" marker, so opaque white (0xFFFFFFFF, which is -1 as an int) can never be
     * applied through setStatusBarColor.
     */
    private int statusBarColor = -1;  // -1 表示不设置颜色
    private Drawable background;  //statusbar的背景（可以是渐变背景图片）

    /**
     * Resolves the theme's actionBarSize attribute to pixels for the current display; returns 0
     * below API 14.
     */
    public static int getActionBarSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            int actionBarHeight =
                    TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            return actionBarHeight;
        } else {
            return 0;
        }
    }

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper newInstance(Activity activity) {
        return new StatusBarHelper(activity);
    }

    //在 android 4.4版本以上设置颜色
    private void applyColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (getFitSystemWindows()) {
                // The layout root is the first child of android.R.id.content. It must be of type
                // DrawerLayout, or the cast on the line after the new views throws.
                View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                View statusBar = new View(activity);
                ViewGroup.LayoutParams vLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                statusBar.setBackgroundColor(color);
                linearLayout.addView(statusBar, vLp);

                DrawerLayout coordinatorLayout = (DrawerLayout) content;
                View toolbar = activity.findViewById(targetViewId);
                // removeView must come before addView: a view that still has a parent cannot be
                // added elsewhere, and addView would throw.
                coordinatorLayout.removeView(toolbar);
                linearLayout.addView(toolbar, toolbar.getLayoutParams());
                // Index 0 makes the new column the first child of the DrawerLayout.
                coordinatorLayout.addView(linearLayout, 0);
            } else {
                ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content))
                        .setPadding(0, getStatusBarHeight(this.activity), 0, 0);
                // The content was just padded by the bar height because makeStatusBarTransparent
                // lets it extend under the bar. From API 21 the window paints the bar itself. On
                // 4.4, a View of the bar's height is added to the decor view to sit behind the
                // translucent bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                } else {
                    ViewGroup contentView = (ViewGroup) this.activity.getWindow().getDecorView();
                    View statusBarView = new View(activity);
                    ViewGroup.LayoutParams vLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                    statusBarView.setBackgroundColor(color);
                    contentView.addView(statusBarView, vLp);
                }
            }
        }

    }

    //透明状态栏状态  状态栏背景现实原图片背景
    private void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 21 this clears the translucent flag, lays content out behind the bar and
            // lets the window draw the bar background, which setStatusBarColor needs. The color
            // stays transparent until applyColor replaces it. On 4.4 the translucent flag shows
            // content beneath the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    //在 android 4.4版本以上设置背景 可以使用图片
    private void applyBackground(Activity activity, Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams vLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                statusBarView.setBackground(background);
            } else {
                statusBarView.setBackgroundDrawable(background);
            }

            // Same layout rule as in applyColor: the root must be a DrawerLayout, and the view
            // targetViewId is moved under the bar view.
            if (getFitSystemWindows()) {
                View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(statusBarView, vLP);
                DrawerLayout drawerLayout = (DrawerLayout) content;
                View toolbar = activity.findViewById(targetViewId);
                drawerLayout.removeView(toolbar);
                linearLayout.addView(toolbar, toolbar.getLayoutParams());
                drawerLayout.addView(linearLayout, 0);
            } else {
                ((ViewGroup) this.activity.getWindow().getDecorView()).addView(statusBarView, vLP);
                ((ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content))
                        .setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            }
        }
    }


    public boolean getStatusBarPadding() {
        return statusBarPadding;
    }

    //获取状态栏的高度
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", "" + result);
        return result;
    }

    public boolean getFitSystemWindows() {
        return fitSystemWindows;
    }


    private void applyFitSystemWindows(Activity activity) {
        // The root is the first child of android.R.id.content; if no content view is set yet it is
        // null and nothing changes. Turning off clip-to-padding lets a DrawerLayout root draw its
        // children into the padding that fitsSystemWindows adds.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return;
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
            if (rootView instanceof DrawerLayout) {
                ((DrawerLayout) rootView).setClipToPadding(false);
            }
        }
    }

    /**
     * Returns this for chaining; passing -1 means no color is applied.
     */
    public StatusBarHelper setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public void apply() {

        // Must run first: later steps rely on the window flags it sets, and on API 21+ applyColor
        // replaces its transparent window color.
        makeStatusBarTransparent(activity);
        if (statusBarColor != -1) {
            applyColor(activity, statusBarColor);
        }
        if (background != null) {
            applyBackground(activity, background);
        }
        if (getFitSystemWindows()) {
            applyFitSystemWindows(activity);
        }
        // This padding replaces any set earlier by applyColor or applyBackground. For example, a
        // 63 px status bar plus a 147 px action bar gives 210 px, leaving room for both.
        if (getStatusBarPadding() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                    .setPadding(0, getStatusBarHeight(activity) + getActionBarSize(activity), 0, 0);
        }
    }

}
