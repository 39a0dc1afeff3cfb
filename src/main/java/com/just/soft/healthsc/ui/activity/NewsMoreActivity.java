/*
 * Shows the health-news list as a web page in a MyWebView under the title 卫生动态. The address is the
 * server base URL plus a fixed list path with column and parent codes in the query, built when the
 * instance is created. doBusiness loads it into the WebView found in initView. The loading and
 * error callbacks do nothing, so all paging and detail navigation happen inside the web page.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.config.ServerConfig;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.TitleBuilder;
import com.xiaolu.views.MyWebView;

/**
 *
 * 更多新闻界面
 */


public class NewsMoreActivity extends BaseActivity {
    private MyWebView webView;
    /**
     * The column and parent codes are fixed here, so this screen always opens the same list, and
     * changing the list means changing this string.
     */
    private String url= ServerConfig.getBaseUrl()+"jkys/toInfoList?columnCode=402880df5d548a44015d54e8cc340025&parentCode=402880d25d1ca827015d1ca9942a0004";
    @Override
    public int bindLayout() {
        return R.layout.activity_news_more;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {

    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setTitle("卫生动态");
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(NewsMoreActivity.class);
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
}
