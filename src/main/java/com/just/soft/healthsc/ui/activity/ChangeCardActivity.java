/*
 * Edits one medical card record. The caller's arguments supply the record, the holder, and the
 * current hospital and number; the user may pick another hospital or type another number, and
 * saving sends them to CardPresenter2.bindCard. The hospital picker is ChoseHospitalActivity,
 * started for result with request code 1 and read back in onActivityResult. onViewReady shows the
 * values read in onReceiveArguments, so the arguments must arrive before the view is filled. A
 * saved reply shows a toast and closes the screen.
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
import com.just.soft.healthsc.presenter.CardPresenter2;
import com.just.soft.healthsc.callback2.TipCallback;

/**
 * 就诊卡的修改
 */
public class ChangeCardActivity extends MvpActivity implements TipCallback {

    private LinearLayout backButton;
    private TextView titleView;
    private LinearLayout rightLayout;
    private TextView hosNameText;
    private RelativeLayout hosLayout;
    private EditText cardEdit;
    private TextView saveText;
    private View bottomIcon;
    private LinearLayout checkedLayout;

    /**
     * hosName keeps the name passed in; picking a hospital changes only the label and hosCode.
     */
    private String hosName;
    private String cardNoOld;
    private String cardNo;
    private String cardFlow;
    private String hosCode;
    private String idCardNumber;
    /**
     * Reused for each picker launch; putString replaces the same key, so repeated taps send a
     * single entry.
     */
    private Bundle extras;

    private CardPresenter2 cardPresenter;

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
        backButton.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
        hosLayout.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onAfterInit() {
        // Nothing is saved on open: the save button sends the card.
    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("就诊卡");
        saveText.setText("保存");
        rightLayout.setVisibility(View.GONE);
        bottomIcon.setVisibility(View.GONE);
        hosNameText.setText(hosName);
        cardEdit.setText(cardNoOld);
    }

    @Override
    public void onReceiveArguments(Bundle arguments) {
        // Bundle.getString returns null for an absent key, so any missing argument leaves its
        // field null.
        idCardNumber = arguments.getString("idCardNumber");
        hosName = arguments.getString("hosName");
        cardNoOld = arguments.getString("cardno");
        hosCode = arguments.getString("hosCode");
        cardFlow = arguments.getString("cardFlow");
    }

    public CardPresenter2 getPresenter(){
        return cardPresenter;
    }

    @Override
    protected void showData(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        extras = new Bundle();
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        hosNameText = (TextView) findView(R.id.tv_hos_name);
        hosLayout = (RelativeLayout) findView(R.id.rl_chose_hos);
        cardEdit = (EditText) findView(R.id.et_card);
        saveText = (TextView) findView(R.id.tv_text);
        bottomIcon = findView(R.id.iv_is_show_bootm);
        checkedLayout = (LinearLayout) findView(R.id.ll_checked);

        cardPresenter = new CardPresenter2();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onSaved(String msg) {
        // The presenter's message is ignored in favour of a fixed toast.
        showToast("修改成功");
        finish();
    }

    @Override
    public void onNotice(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 for request 1 counts. A back press from the picker returns
        // RESULT_CANCELED (0) and leaves hosCode and the label unchanged.
        if(requestCode == 1 && resultCode == 100){
            String chosenName = data.getStringExtra("hosName");
            hosCode = data.getStringExtra("hosCode");
            hosNameText.setText(chosenName);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_chose_hos:
                // AddCard is the one flag value for which ChoseHospitalActivity's item click
                // returns a result.
                extras.putString("ChoseHospital","AddCard");
                startActivityForResultWithExtras(ChoseHospitalActivity.class,extras,1);
                break;
            case R.id.ll_checked:
                cardNo = cardEdit.getText().toString().trim();
                // The typed number is trimmed; hosCode is the picked hospital's code if one was
                // chosen, otherwise the one passed in.
                cardPresenter.bindCard(cardFlow,idCardNumber,hosCode,cardNo);
                break;
        }
    }
}
