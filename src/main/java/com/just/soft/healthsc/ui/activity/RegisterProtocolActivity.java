/*
 * Displays the registration agreement page opened from the register screen. It sets the title,
 * fills the protocol text view from code and hides the unused right button. The back button is the
 * only control wired, and a click on it closes the page.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;

/**
 * 注册协议界面
 */
public class RegisterProtocolActivity extends  BaseActivity {

    private LinearLayout backButton;
    private TextView titleText;
    private LinearLayout rightButton;
    private TextView protocolText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_protocol;
    }

    @Override
    public void initView(View rootView) {
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightButton = (LinearLayout) findView(R.id.tv_right);
        protocolText = (TextView) findView(R.id.tv_protocol);
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("注册协议");
        // Whatever this call sets replaces any text the layout gave the protocol view.
        protocolText.setText("");
        rightButton.setVisibility(View.GONE);


    }

    @Override
    public void onReceiveArguments(Bundle extras) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Back closes this page and returns to the screen that started it, such as
            // registration.
            case R.id.iv_left:
                this.finish();
                break;


        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void showEmpty() {

    }

}
