/*
 * Binds a visit card to a person. The user picks a hospital on ChoseHospitalActivity, types a card
 * number and submits it through CardPresenter2, together with the ID number passed in as an
 * argument. The hospital name and code come back through onActivityResult. The presenter answers
 * either on onNotice, with a message that is shown as a toast, or on onSaved, which closes the
 * screen.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.TipCallback;
import com.just.soft.healthsc.presenter.CardPresenter2;

public class AddCardActivity extends MvpActivity implements TipCallback {
    private TextView titleText;
    private CardPresenter2 cardPresenter;
    private LinearLayout backLayout;
    private LinearLayout rightLayout;
    private RelativeLayout choseHosLayout;
    private EditText cardEdit;
    private TextView confirmText;
    private View bottomDivider;
    private LinearLayout submitLayout;
    private TextView hosNameText;
    /**
     * Extras Bundle reused for every start of the hospital chooser; only the ChoseHospital key is
     * put into it.
     */
    private Bundle params;
    private String cardNumber;
    /**
     * Code of the most recently chosen hospital, or null until a choice returns.
     */
    private String hosCode;
    private String idCardNumber;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();

                break;
            case R.id.rl_chose_hos:
                // ChoseHospital is set to AddCard for the chooser to read; request code 1 pairs
                // with the case in onActivityResult.
                params.putString("ChoseHospital", "AddCard");
                startActivityForResultWithExtras(ChoseHospitalActivity.class, params, 1);

                return;
            case R.id.ll_checked:

                // The number is trimmed so surrounding spaces are not sent. The first argument of
                // bindCard is passed as null, and hosCode is whatever the last hospital choice
                // set.
                cardNumber = cardEdit.getText().toString().trim();

                cardPresenter.bindCard(null, idCardNumber, hosCode, cardNumber);
                return;
        }
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        choseHosLayout.setOnClickListener(this);
    }

    @Override
    protected void showData(String result) {

    }

    @Override
    public void initView(View view) {
        params = new Bundle();
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        hosNameText = (TextView) findView(R.id.tv_hos_name);
        choseHosLayout = (RelativeLayout) findView(R.id.rl_chose_hos);
        cardEdit = (EditText) findView(R.id.et_card);
        confirmText = (TextView) findView(R.id.tv_text);
        bottomDivider = findView(R.id.iv_is_show_bootm);
        submitLayout = (LinearLayout) findView(R.id.ll_checked);

        cardPresenter = new CardPresenter2();
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {
        // Expects the key idCardNumber in the start extras; this ID is sent with every bind
        // request.
        idCardNumber = bundle.getString("idCardNumber");
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("就诊卡");
        confirmText.setText("确定");
        rightLayout.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    public CardPresenter2 getPresenter() {
        return cardPresenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onNotice(String msg) {
        showToast(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The hospital chooser answers with result code 100
        if (resultCode == 100) {
            switch (requestCode) {
                case 1:

                    // Both extras are read from the returned Intent, so a later choice replaces
                    // the earlier name and code.
                    String hosName = data.getStringExtra("hosName");
                    hosCode = data.getStringExtra("hosCode");

                    hosNameText.setText(hosName);
                    break;
            }
        }
    }

    @Override
    public void onSaved(String msg) {
        // The message is ignored: any save answer counts as success, shows a fixed text and closes the
        // screen. Other messages arrive through onNotice.
        showToast("添加成功");
        finish();
    }
}
