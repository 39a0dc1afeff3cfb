/*
 * Changes the signed-in user's password. The three trimmed fields and the id card from SpUtils go
 * to ChangePasswordPresenter, which answers through AlertCallback. A warning is shown as a toast
 * and leaves the screen open; success closes the screen and opens the login screen.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.ChangePasswordPresenter;
import com.just.soft.healthsc.callback2.AlertCallback;
import com.just.soft.healthsc.util.SpUtils;

public class ChangePasswordActivity extends MvpActivity implements AlertCallback {

    private LinearLayout backButton;
    private TextView titleView;
    private LinearLayout rightLayout;
    private EditText oldPsdEdit;
    private EditText newPsdEdit;
    private EditText againPsdEdit;
    private TextView saveText;
    private View bottomIcon;
    private LinearLayout checkedLayout;

    private String oldPsd;
    private String newPsd;
    private String againPsd;
    private String idCardNumber;

    private ChangePasswordPresenter changePasswordPresenter;


    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("设置");
        saveText.setText("确定");
        rightLayout.setVisibility(View.GONE);
        bottomIcon.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveArguments(Bundle arguments) {

    }

    public ChangePasswordPresenter getPresenter(){
        return changePasswordPresenter;
    }

    @Override
    protected void showData(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        // Read once when the view is built and passed unchanged with every change request.
        idCardNumber = (String) SpUtils.get("IdCardNumber","");

        backButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        saveText = (TextView) findView(R.id.tv_text);
        bottomIcon = findView(R.id.iv_is_show_bootm);
        checkedLayout = (LinearLayout) findView(R.id.ll_checked);
        oldPsdEdit = (EditText) findView(R.id.et_old_psd);
        newPsdEdit = (EditText) findView(R.id.et_new_psd);
        againPsdEdit = (EditText) findView(R.id.et_psd_again);

        changePasswordPresenter = new ChangePasswordPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onPasswordChanged(String msg) {
        // finish only schedules the close, so the call after it still starts LoginActivity. The
        // presenter's message is not shown.
        finish();
        startActivityTo(LoginActivity.class);
    }

    @Override
    public void onWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_checked:
                oldPsd = oldPsdEdit.getText().toString().trim();
                newPsd = newPsdEdit.getText().toString().trim();
                // This screen makes no check of its own before the request: empty or mismatched
                // values are passed as typed, after trimming.
                againPsd = againPsdEdit.getText().toString().trim();
                changePasswordPresenter.changePassword(oldPsd,newPsd,againPsd,idCardNumber);
                break;
        }
    }

}
