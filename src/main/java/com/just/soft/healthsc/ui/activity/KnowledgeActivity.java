/*
 * Shows the knowledge-base web page inside a MyWebView, with a titled back button and no native
 * content of its own. The page address is fixed from the server base URL when the object is built.
 * initView looks up the WebView and doBusiness loads the address into it. The loading and error
 * callbacks are left empty, so any load state is what the web page itself shows.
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
 * 知识库界面
 */
public class KnowledgeActivity extends BaseActivity {

    /**
     * Built once per instance from ServerConfig.getBaseUrl(), so an activity that is already open
     * does not pick up a base URL changed later.
     */
    private String url=ServerConfig.getBaseUrl()+"knowledge/index";
    private MyWebView webView;
    @Override
    public int bindLayout() {
        return R.layout.activity_knowledge;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {

    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setTitle("知识库");
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(KnowledgeActivity.class);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListener() {

    }
}
