/*
 * Settings menu with rows for changing the password, an about page and a contact number. Clicks go
 * through widgetClick. The password and about rows start their activities. The contact row reads
 * the phone number shown in the layout, removes hyphens and opens the dialer with it.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    private LinearLayout backButton;
    private TextView titleText;
    private LinearLayout rightButton;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout contactUsLayout;
    /**
     * Holds the contact number. Its displayed text is the number that gets dialed.
     */
    private TextView phoneText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View rootView) {
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightButton = (LinearLayout) findView(R.id.tv_right);
        changePasswordLayout = (RelativeLayout) findView(R.id.rl_change_psd);
        aboutUsLayout = (RelativeLayout) findView(R.id.rl_about_us);
        contactUsLayout = (RelativeLayout) findView(R.id.rl_contact_us);
        phoneText = (TextView) findView(R.id.tv_phone);
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("设置");
        rightButton.setVisibility(View.GONE);


    }

    @Override
    public void onReceiveArguments(Bundle extras) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.rl_about_us:
                // The about and change-password rows start their screens without extras and leave
                // this one on the back stack.
                startActivityTo(AboutUsActivity.class);
                break;
            case R.id.rl_change_psd:
                startActivityTo(ChangePasswordActivity.class);

                break;
            case R.id.rl_contact_us:
                Intent intent;
                //获取联系电话
                String phone = phoneText.getText().toString().trim();
                if (phone.contains("-")){
                    phone = phone.replace("-", "");
                     // ACTION_DIAL opens the dialer with the number filled in and waits for the
                     // user to place the call, so no call permission is needed.
                     intent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                }else{
                     // Text without hyphens is used unchanged.
                     intent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                }
                // With this flag the dialer starts as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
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
