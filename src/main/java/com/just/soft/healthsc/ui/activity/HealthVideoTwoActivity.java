/*
 * Opens the server's health video listing in a web view, reusing the layout of the live broadcast
 * screen. The column and parent codes fixed in the URL choose which listing is shown. doBusiness
 * enables plugins and a default chrome client before it loads the page. The lifecycle overrides
 * forward resume, pause and destroy to the web view.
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

public class HealthVideoTwoActivity extends BaseActivity {

    /**
     * Package-private and not final, so classes in this package can change the address before
     * doBusiness loads it.
     */
    String videoUrl = ServerConfig.getBaseUrl() + "jkys/toInfoList?columnCode=402880d25d1baaef015d1bb2a3bb000c&parentCode=402880d25d1b14d0015d1ba42f9a0018";
    private MyWebView webView;

    @Override
    protected void initTitleBar(TitleBarBuilder titleBar) {
        titleBar.setLeftIcon(R.mipmap.left);
        titleBar.setTitle("健康视频");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(HealthVideoTwoActivity.class);
            }
        });
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Shares the live broadcast layout, so that layout must keep a MyWebView with id my_wb.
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
        // Plugins are enabled before loadUrl so the video content on the listing page loads with
        // them on.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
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
        // Guards against resume calls that arrive before initView has set the field.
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
        if (webView != null) {
            // Released before super.onDestroy. The field is not cleared, so later lifecycle calls
            // must not use it.
            webView.destroy();
        }
        super.onDestroy();
    }
}
