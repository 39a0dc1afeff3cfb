/*
 * Collects a new user's name, ID card number, password, phone and SMS code and passes them to
 * RegisterPresenter3, which reports back through the ActionListener methods. Both sending a code
 * and registering start from widgetClick. The code request starts a 60-second countdown on the
 * get-code text only when the presenter reports the code as sent. Registration is attempted only
 * after the agreement box is ticked. onRegistered shows success and closes the screen, onShow and
 * showData surface messages as toasts, and onDestroy stops any countdown that was started.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseMvpActivity;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.RegisterPresenter3;
import com.just.soft.healthsc.callback2.ActionListener;
import com.just.soft.healthsc.ui.widget.CountDownTextView;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseMvpActivity implements ActionListener {
    private LinearLayout backButton;
    private TextView titleText;
    private LinearLayout rightButton;
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText passwordEdit;
    private EditText phoneEdit;
    private EditText validateEdit;
    private TextView getValidateText;
    private TextView actionText;
    private LinearLayout agreeLayout;
    private CheckBox readCheckBox;
    private TextView readText;
    /**
     * Read from the check box on each register click and not kept in sync at any other time.
     */
    private boolean readChecked;
    /**
     * Null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTextView validateTimer;
    /**
     * Trimmed copies of the inputs, refreshed by each click that uses them.
     */
    private String name;
    private String idCard;
    private String password;
    private String phone;
    private String validateCode;
    private RegisterPresenter3 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(View rootView) {
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightButton = (LinearLayout) findView(R.id.tv_right);

        nameEdit = (EditText) findView(R.id.et_name);
        idCardEdit = (EditText) findView(R.id.et_id_card);
        passwordEdit = (EditText) findView(R.id.et_psd);
        phoneEdit = (EditText) findView(R.id.et_phone);
        validateEdit = (EditText) findView(R.id.et_validate);
        getValidateText = (TextView) findView(R.id.tv_get_validate);
        actionText = (TextView) findView(R.id.tv_text);
        agreeLayout = (LinearLayout) findView(R.id.ll_checked);
        readCheckBox = (CheckBox) findView(R.id.cb_is_read);
        readText = (TextView) findView(R.id.tv_read);

        // Created here so that createPresenter, through getPresenter, and the click handlers all
        // share one instance.
        presenter = new RegisterPresenter3();


    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        getValidateText.setOnClickListener(this);
        // The check box is wired too, but widgetClick has no case for its id, so a tap on it only
        // toggles the box.
        readCheckBox.setOnClickListener(this);
        readText.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public RegisterPresenter3 getPresenter() {
        return presenter;
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("注册");
        actionText.setText("注册");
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
            case R.id.tv_get_validate:
                //获取验证码倒计时
                phone = phoneEdit.getText().toString().trim();
                // When this returns false no timer is created, and the get-code text gets no
                // countdown.
                boolean haveSent = presenter.sendVerificationCode(phone);
                if (haveSent){
                    // A fresh timer is built on each successful request. Only the latest one is
                    // held for cancelling in onDestroy.
                    validateTimer = new CountDownTextView(this);
                    //设置倒计时时长
                    validateTimer.setCount(60);
                    //倒计时开始
                    validateTimer.startCountDown(getValidateText);
                }
                break;
            case R.id.tv_read:
                startActivity(new Intent(this, RegisterProtocolActivity.class));
                break;
            case R.id.ll_checked:
                //注册
                readChecked = readCheckBox.isChecked();
                // Without the tick only a toast appears: no field is read and the presenter is not
                // called.
                if (!readChecked) {
                    showToast("请先阅读并同意《用户注册协议》");
                    break;
                }
                name = nameEdit.getText().toString().trim();
                idCard = idCardEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();
                validateCode = validateEdit.getText().toString().trim();
                // The argument order puts the ID card first and the name second, unlike the order
                // the fields are read above.
                presenter.register(idCard, name, password, phone, validateCode);
                break;
        }
    }

    @Override
    public void onShow(String msg) {
        showToast(msg);
    }

    /**
     * Called by the presenter on success. Finishing returns to the screen that opened
     * registration.
     */
    @Override
    public void onRegistered() {
        showToast("注册成功!");
        finish();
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
    protected void showData(String data) {
        showToast(data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started on a code request so it does not keep running past this
        // screen.
        if (validateTimer != null) {
            //注销倒计时
            validateTimer.cancelCountDown();
        }
    }

    @Override
    public View createContentView() {
        return null;
    }
}
