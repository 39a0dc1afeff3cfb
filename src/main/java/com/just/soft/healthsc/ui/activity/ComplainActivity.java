/*
 * Shows the user's own suggestions and complaints in a web view, loading one of two server pages
 * keyed by the ID card number saved in shared preferences. initParams stores the "isHome" extra,
 * and doBusiness then reads it to pick the page. The loading, error and empty callbacks are empty
 * here, since all visible content comes from the web page.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.config.ServerConfig;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.TitleBarBuilder;
import com.xiaolu.views.MyWebView;

public class ComplainActivity extends BaseActivity {
    private MyWebView webView;
    /**
     * The card number is appended directly after "idnum=", so neither URL is complete until
     * doBusiness adds it.
     */
    private String listUrl = ServerConfig.getBaseUrl() + "suggest/mySuggests?idnum=";
    private String detailUrl = ServerConfig.getBaseUrl() + "suggest/mySuggest?idnum=";
    private String isHome;

    @Override
    protected void initTitleBar(TitleBarBuilder titleBar) {
        titleBar.setLeftIcon(R.mipmap.left);
        titleBar.setTitle("投诉举报");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(ComplainActivity.class);
            }
        });
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain;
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
        // Falls back to an empty string when no card number is saved, which yields a URL ending in
        // "idnum=".
        String cardNumber = (String) SpUtils.get(BaseApplication.getInstance(), "IdCardNumber", "");
        // Only the exact string "1" selects the single-item page. Any other value loads the list
        // page.
        if (isHome.equals("1")) {
            webView.loadUrl(detailUrl + cardNumber);
        } else {
            webView.loadUrl(listUrl + cardNumber);
        }
    }

    @Override
    public void initParams(Bundle bundle) {
        isHome = bundle.getString("isHome");
    }

    @Override
    public void showEmpty() {

    }
}
