/*
 * Shows the confirmation screen reached after a booking succeeds. initView binds the title bar and
 * confirm views, onViewReady sets the title and the "完成" label, and widgetClick either closes the
 * screen or opens MainActivity and closes it. No data or arguments are used.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;
import com.just.soft.healthsc.ui.MainActivity;

/**
 * @Description: 预约挂号成功
 */
public class SubscribeRegistrationSuccessActivity extends BaseActivity {

    private LinearLayout leftLayout, rightLayout, checkLayout;
    private TextView titleView, statusView, successView;

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_registration_success;
    }

    @Override
    public void onViewReady( Context context) {
        titleView.setText("预约挂号");
        statusView.setText("完成");
        // The right-hand part of the title bar is hidden, as on the booking form.
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        leftLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    @Override
    public void onReceiveArguments(Bundle args) {

    }

    @Override
    public void initView(View view) {
        leftLayout = findView(R.id.iv_left);
        titleView = findView(R.id.tv_title_name);
        rightLayout = findView(R.id.tv_right);
        successView = findView(R.id.tv_is_success);
        checkLayout = findView(R.id.ll_checked);
        statusView = findView(R.id.tv_text);
    }

    /**
     * This screen has no loading, empty or message states, so these callbacks do nothing.
     */
    @Override
    public void showMessage( String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void widgetClick( View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_checked:
                // Finishing after opening MainActivity keeps the success screen from reappearing
                // on back.
                startActivityTo(MainActivity.class);
                finish();
                break;
        }
    }
}
