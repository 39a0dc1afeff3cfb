/*
 * Changes the phone number on the signed-in account in two steps through RegisterPresenter. First
 * a code is sent to the typed number; then the number and code are submitted together with the id
 * card read from SpUtils. The countdown on the code button starts only when the presenter accepts
 * the number for sending. On success the submitted number is saved under the Phone key and the
 * screen closes; failures are shown as toasts.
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
import com.just.soft.healthsc.presenter.RegisterPresenter;
import com.just.soft.healthsc.callback2.LoadCallback;
import com.just.soft.healthsc.ui.widget.CountDownTextView;
import com.just.soft.healthsc.util.SpUtils;

public class ChangePhoneActivity extends MvpActivity implements LoadCallback {

    private LinearLayout backButton;
    private TextView titleView;
    private LinearLayout rightLayout;
    private EditText phoneEdit;
    private EditText validateEdit;
    private TextView getValidateButton;
    private TextView saveText;
    private View bottomIcon;
    private LinearLayout checkedLayout;

    /**
     * Set on each submit click; onSubmitSuccess stores this value, not whatever the field holds
     * when the reply arrives.
     */
    private String phone;
    private String validateCode;
    private String idCardNumber;

    private RegisterPresenter registerPresenter;
    /**
     * Holds only the most recent countdown; each accepted code request creates a new one.
     */
    private CountDownTextView codeTimer;

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.change_phone;
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
        getValidateButton.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("修改手机号");
        saveText.setText("确认修改");
        rightLayout.setVisibility(View.GONE);
        bottomIcon.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveArguments(Bundle arguments) {

    }

    public RegisterPresenter getPresenter(){
        return registerPresenter;
    }

    @Override
    protected void showData(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        phoneEdit = (EditText) findView(R.id.et_phone);
        saveText = (TextView) findView(R.id.tv_text);
        bottomIcon = findView(R.id.iv_is_show_bootm);
        checkedLayout = (LinearLayout) findView(R.id.ll_checked);
        validateEdit = (EditText) findView(R.id.et_validate);
        getValidateButton = (TextView) findView(R.id.tv_get_validate);

        // Read once when the view is built, so the value stored at that moment is sent with every
        // submit.
        idCardNumber = (String) SpUtils.get("IdCardNumber","");
        registerPresenter = new RegisterPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("修改成功");
        // Any later read of the Phone key from SpUtils returns the number just submitted.
        SpUtils.put("Phone",phone);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest countdown when one was started; null means no code request was ever
        // accepted.
        if (codeTimer != null)
            codeTimer.cancelCountDown();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_checked:
                phone = phoneEdit.getText().toString().trim();
                validateCode = validateEdit.getText().toString().trim();
                registerPresenter.submitRegistration(idCardNumber,phone,validateCode);
                break;
            case R.id.tv_get_validate:
                // Kept apart from phone, which holds the number last submitted for the change.
                String codePhone = phoneEdit.getText().toString().trim();
                if (registerPresenter.sendVerificationCode(codePhone)){
                    codeTimer = new CountDownTextView(this);
                    // The countdown is given a count of 60 before it starts on the code button.
                    codeTimer.setCount(60);
                    codeTimer.startCountDown(getValidateButton);
                }
                break;

        }
    }

}
