/*
 * Shows one of two smoking-cessation web pages for the current user in a MyWebView. The isHome
 * value in the launch Bundle picks the page, and the stored identity-card number is appended as
 * the idnum query value. The page then does all the work, since the loading and error callbacks
 * are empty.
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
import com.xiaolu.utils.TitleBuilder;
import com.xiaolu.views.MyWebView;

/**
 *
 * 戒烟界面
 */


public class ToSmokeActivity extends BaseActivity {
    private MyWebView webView;
    private String isHome;
    /**
     * Both addresses end in "idnum=", so the card number can be appended directly without a
     * separator.
     */
    private String smokeUrl= ServerConfig.getBaseUrl()+"smoke/xcy?idnum=";
    private String smokeRecordUrl= ServerConfig.getBaseUrl()+"smoke/smoke?idnum=";
    @Override
    public int bindLayout() {
        return R.layout.activity_to_smoke;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {
        isHome = _savedInstanceState.getString("isHome");
    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setTitle("戒烟控烟");
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(ToSmokeActivity.class);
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
        // A missing number defaults to an empty string, which leaves the address ending in
        // "idnum=".
        String idCardNumber = (String) SpUtils.get(BaseApplication.getInstance(),"IdCardNumber","");
        // isHome must be passed. Only "1" opens the main page, and any other value opens the
        // record page.
        if(isHome.equals("1")){
            webView.loadUrl(smokeUrl+idCardNumber);
        }else{
            webView.loadUrl(smokeRecordUrl+idCardNumber);
        }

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
