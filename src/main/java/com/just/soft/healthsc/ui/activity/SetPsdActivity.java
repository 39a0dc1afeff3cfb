/*
 * Last step of password recovery: takes the new password twice and asks PasswordPresenter to reset
 * it for the ID card number received in the start extras. The presenter answers through
 * StateCallback. onHint carries messages, and onDone, called once the reset succeeds, shows a
 * toast and closes the screen. showData also shows its text as a toast.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseMvpActivity;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.PasswordPresenter;
import com.just.soft.healthsc.callback2.StateCallback;

/**
 * 忘记密码界面
 */
public class SetPsdActivity extends BaseMvpActivity implements StateCallback {
    private LinearLayout backButton;
    private TextView titleText;
    private LinearLayout rightButton;
    private EditText passwordEdit;
    private EditText passwordAgainEdit;
    private TextView actionText;
    private LinearLayout submitLayout;
    /**
     * Taken from the "idCard" extra. Bundle.getString gives null when that key is absent.
     */
    private String idCard;
    private String password;
    private String passwordAgain;
    private PasswordPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_psd;
    }

    @Override
    public void initView(View rootView) {
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightButton = (LinearLayout) findView(R.id.tv_right);
        actionText = (TextView) findView(R.id.tv_text);
        submitLayout = (LinearLayout) findView(R.id.ll_checked);
        passwordEdit = (EditText) findView(R.id.et_psd);
        passwordAgainEdit = (EditText) findView(R.id.et_psd_again);
        // One instance, shared by the click handler and by createPresenter through getPresenter.
        presenter = new PasswordPresenter();
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("找回密码");
        actionText.setText("确定");
        rightButton.setVisibility(View.GONE);


    }

    @Override
    public void onReceiveArguments(Bundle extras) {
        // Stored for widgetClick, which sends it unchanged together with both passwords.
        idCard = extras.getString("idCard");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.ll_checked:
                //完成
                password = passwordEdit.getText().toString().trim();
                passwordAgain = passwordAgainEdit.getText().toString().trim();
                // Both entries are trimmed and passed as they are. No comparison happens here, so
                // any match check is left to the presenter.
                presenter.resetPassword(idCard,password,passwordAgain);
                break;

        }
    }



    @Override
    public void onHint(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * createPresenter hands out this same instance, which is null before initView.
     */
    public PasswordPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onDone() {
        showToast("密码重置成功!!");
        // Finishing after the toast returns the user to the previous screen, and the toast stays
        // visible after the activity closes.
        this.finish();
    }

    @Override
    protected void showData(String data) {
        showToast(data);
    }
}
