/*
 * Plays the server's live health broadcast page inside a web view. doBusiness turns plugins on and
 * installs a default WebChromeClient before it loads the URL. The lifecycle overrides pass resume,
 * pause and destroy through to the web view, so the page's processing pauses with the screen and
 * its resources are released when the screen closes.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.config.ServerConfig;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.TitleBarBuilder;
import com.xiaolu.views.MyWebView;

public class HealthVideoActivity extends BaseActivity {

    private String videoUrl = ServerConfig.getBaseUrl() + "jkys/zb";
    private MyWebView webView;

    @Override
    protected void initTitleBar(TitleBarBuilder titleBar) {
        titleBar.setLeftIcon(R.mipmap.left);
        titleBar.setTitle("健康直播间");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(HealthVideoActivity.class);
            }
        });
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_video;
    }

    @Override
    public void initView(View view) {
        webView = (MyWebView) findView(R.id.my_wb);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void doBusiness(Context context) {
        // Plugin state must be set before loadUrl, so the page's embedded content loads with
        // plugins enabled.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Even the default WebChromeClient lets page dialogs such as JavaScript alerts appear,
        // which a web view without one does not show.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(videoUrl);
    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void showEmpty() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers lifecycle calls that arrive before initView has found the web
        // view.
        if (webView != null) {
            webView.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the activity's own teardown. The field still holds the destroyed view,
        // so nothing may call it afterwards.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
