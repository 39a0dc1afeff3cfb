/*
 * Collects name, id card number, phone and a verification code for password recovery and hands
 * them to FindPasswordPresenter. The get-code link asks the presenter to send a code and, when it
 * reports true, starts a countdown of 60 on that link; the next button submits all four fields.
 * When the presenter calls onOpen, the id card captured at submit goes to SetPsdActivity and this
 * screen closes. Presenter messages arrive through onText as toasts.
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
import com.just.soft.healthsc.mvp.presenter.FindPasswordPresenter;
import com.just.soft.healthsc.mvp.view.FindPasswordView;
import com.just.soft.healthsc.ui.widget.CountDownHelper;

public class FindPasswordActivity extends MvpActivity implements FindPasswordView {
    private CountDownHelper countDown;
    private LinearLayout backLayout, rightLayout, submitLayout;
    private TextView titleText, nextText, getCodeText;
    private EditText nameEdit, idCardEdit, phoneEdit, codeEdit;
    /**
     * Trimmed field values captured at the last button tap; onOpen uses the idCard from the last
     * submit.
     */
    private String idCard, name, phone, validateCode;
    private FindPasswordPresenter presenter;
    /**
     * Extras bundle created in initView and reused for the SetPsdActivity launch.
     */
    private Bundle argsBundle;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("找回密码");
        nextText.setText("下一步");
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    protected void showData(String data) {

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_psd;
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
    }

    @Override
    public void onOpen() {
        argsBundle.putString("idCard", idCard);
        startActivityWithExtras(SetPsdActivity.class, argsBundle);
        // Finishing here keeps this screen off the back stack behind the password-setting screen.
        finish();
    }

    public FindPasswordPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onText(String text) {
        showToast(text);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        argsBundle = new Bundle();
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        nextText = (TextView) findView(R.id.tv_text);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        submitLayout = (LinearLayout) findView(R.id.ll_checked);
        nameEdit = (EditText) findView(R.id.et_name);
        idCardEdit = (EditText) findView(R.id.et_id_card);
        phoneEdit = (EditText) findView(R.id.et_phone);
        codeEdit = (EditText) findView(R.id.et_validate);
        getCodeText = (TextView) findView(R.id.tv_get_validate);
        presenter = new FindPasswordPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDown stays null until a code request succeeds, hence the check; cancelling here
        // ends the countdown together with the screen.
        if (countDown != null) {
            countDown.cancelCountDown();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_checked:
                name = nameEdit.getText().toString().trim();
                idCard = idCardEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();
                validateCode = codeEdit.getText().toString().trim();
                // The four values are passed trimmed and possibly empty; any checks on them are
                // left to the presenter.
                presenter.register(idCard, name, phone, validateCode);
                break;
            case R.id.tv_get_validate:
                phone = phoneEdit.getText().toString().trim();
                // Only a true result from sendCheckCode starts the countdown; false leaves the
                // link untouched.
                if (presenter.sendCheckCode(phone)) {
                    countDown = new CountDownHelper(this);
                    countDown.setCount(60);
                    countDown.startCountDown(getCodeText);
                }
                break;
        }

    }
}
