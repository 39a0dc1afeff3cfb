/*
 * Base screen that fixes one setup order for every activity. onCreate passes the launch extras to
 * onReceiveArguments, then takes the view from createContentView or, when that returns null,
 * inflates getLayoutId. It then applies window flags and orientation, creates the shared loading
 * dialog and sets the status bar color, and only after all that calls initView, onViewReady and
 * initData, in that order. On destroy it dismisses the dialog and cancels OkGo requests tagged
 * with the application.
 */
package com.just.soft.healthsc.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.ui.base.BaseView;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.Logger;
import com.just.soft.healthsc.util.StatusBarHelper;
import com.lzy.okgo.OkGo;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * These setup flags are read only in onCreate, so changing one after onCreate has no effect.
     */
    private boolean translucentStatusEnabled = true;// 是否开启透明状态栏
    private boolean noTitle = true;// 默认无标题栏
    private boolean landscapeAllowed = false;// 强制为竖屏 Orientation;
    private View contentView = null;// 附加到基类的布局
    private boolean fullScreen = false;
    /**
     * Created in onCreate only while still null, so a subclass may assign its own dialog before
     * calling super.onCreate; it is set back to null in onDestroy.
     */
    public Dialog loadingDialog;
    /**
     * Evaluated per instance, so it holds the subclass's simple name, not BaseActivity.
     */
    protected final String tag = getClass().getSimpleName();//TAG

    private void applyTranslucentStatus() { // 透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void applyOrientation() {// 横屏时全屏，竖屏时切换为横屏
        // Runs after the portrait lock in onCreate, so on a portrait device it reverses that
        // request; a landscape start goes full screen instead, and an undefined orientation does
        // nothing.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreenFlags();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment, not here.
     */
    protected <T extends View> T findView(int vId) {
        return (T) super.findViewById(vId);
    }

    /**
     * Return null to fall back to getLayoutId; a non-null view wins and getLayoutId is not called.
     */
    public abstract View createContentView();//布局，未设置布局时用getLayoutId

    /**
     * 接收跳转传参
     *
     * @param bundle
     */
    public abstract void onReceiveArguments(Bundle bundle);

    protected void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView(View contentView);

    /**
     * 视图创建完成
     *
     * @param activity
     */
    public abstract void onViewReady(Context activity);

    /**
     * 填充数据
     */
    public abstract void initData();

    /**
     * 控件点击
     *
     * @param v
     */
    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 跳转到指定某个类
     *
     * @param cls
     */
    public void startActivityTo(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 带数据跳转
     *
     * @param cls
     * @param extras
     */
    public void startActivityWithExtras(Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResultWithExtras(Class<?> cls, Bundle extras,
                                                 int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(tag, "SuperBaseActivity-->onCreate()");
        // Runs before any view exists, so fields set here are ready for initView; getExtras() is
        // null when the intent carried none, so implementations must accept null.
        onReceiveArguments(getIntent().getExtras());
        View contentView = createContentView();
        if (noTitle) {// 不要标题栏
            // Android requires window features to be requested before setContentView, so this call
            // must stay ahead of it.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (contentView == null) {// 没有包含布局
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        }
        this.contentView = contentView;
        if (translucentStatusEnabled) {// 开启透明状态栏
            applyTranslucentStatus();
        }
        this.setContentView(this.contentView);
        if (!landscapeAllowed) {// 强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (fullScreen) {
            applyOrientation();
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper
                    .createLoadingDialog(this, "载入中");
        }
        // Every screen gets the dark_blue status bar; a subclass wanting another color must
        // reapply it after super.onCreate.
        StatusBarHelper.newInstance(this).setStatusBarColor(getResources().getColor(R.color.dark_blue)).apply();
        // Subclass hooks run last, so window setup and loadingDialog already exist when they run;
        // MvpActivity creates its presenter only after this whole method returns.
        initView(contentView);
        onViewReady(this);
        initData();
    }

    /**
     * 全屏显示
     */
    protected void setFullScreenFlags() {
        // HONEYCOMB is API 11, so this branch covers 12 to 18 and hides only the status bar; 19
        // and up also hide navigation in sticky immersive mode, and 11 or lower gets nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy", "onDestroy()", 4);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // The tag is the single application object, so this cancels matching requests from every
        // screen, not just this one.
        OkGo.getInstance().cancelTag(BaseApplication.getInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("onPause", "onPause()", 4);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.log("onRestart", "onRestart()", 4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("onResume", "onResume()", 4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log("onStart", "onStart()", 4);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("onStop", "onStop()", 4);
    }

    /**
     * Empty hooks for subclasses; MvpActivity calls onAfterInit right after attaching its
     * presenter.
     */
    public void onLoadingText(String message) {

    }

    public void onAfterInit() {

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            // Pins text to scale 1 whatever the system font setting; e.g. a device at 1.3 has its
            // configuration rewritten to 1, after which later calls skip this branch.
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;  //设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }
}
