/*
 * Shows the counselling web page in a MyWebView and hands telephone links on it to the phone's
 * dialer. doBusiness loads the fixed address and then installs PhoneLinkWebViewClient. That client
 * turns JavaScript on when a page finishes and intercepts tel links instead of letting the WebView
 * open them. The loading and error callbacks do nothing.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.config.ServerConfig;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.TitleBuilder;
import com.xiaolu.views.MyWebView;

/**
 *
 * 咨询界面
 */


public class PsychologyActivity extends BaseActivity {
    private MyWebView webView;
    private String url= ServerConfig.getBaseUrl()+"xlzx/all";
    @Override
    public int bindLayout() {
        return R.layout.activity_psychology;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {

    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setTitle("心理咨询");
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(PsychologyActivity.class);
            }
        });
    }

    @Override
    public void initView(View view) {
        webView = (MyWebView) findView(R.id.my_wb);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {
        webView.loadUrl(url);
        webView.setWebViewClient(new PhoneLinkWebViewClient());
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String result) {

    }

    @Override
    public void setListener() {

    }

    /**
     * An inner class, so it can call the activity's startActivity to launch the dialer.
     */
    private class PhoneLinkWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // 设置支持javascript
            WebSettings ws = view.getSettings();
            // Set on every finished page. The setting stays on the WebView for the loads that
            // follow.
            ws.setJavaScriptEnabled(true);// 开启 JavaScript 支持
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any address containing "tel:" anywhere in its text is taken as a phone link.
            if(url!=null && url.contains("tel:")){

                // Keeps only what follows the last colon, so "tel:12345" gives "12345", and then
                // builds a new tel: URI from it.
                String phoneNo = url.substring(url.lastIndexOf(":") + 1);

                // ACTION_DIAL only fills in the number in the dialer, and the user still has to
                // place the call. Returning true stops the WebView from loading the link itself.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + phoneNo));
                startActivity(dialIntent);
                return true;
            }else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
