/*
 * Shows the family members linked to the signed-in id card in a ListView, and lets the user add a
 * member through a form placed as the list footer. The holder's id card is read from SpUtils in
 * initView and passed to FamilyPresenter for both loading and adding. showRecords fills the list,
 * and onAddSuccess clears the form and reloads. Footer views are looked up in createFooterView, so
 * initData can register its listeners only after the footer has been built. The code button asks
 * the presenter to send a code and starts a countdown only when the presenter accepts the phone
 * number.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.FimalyBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.FamilyPresenter;
import com.just.soft.healthsc.callback2.RequestCallback;
import com.just.soft.healthsc.ui.adapter.FamilyAdapter;
import com.just.soft.healthsc.util.CountdownHelper;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

/**
 * 家庭成员的添加
 */
public class AddFamilyActivity extends MvpActivity implements RequestCallback<FimalyBean>{

    private LinearLayout backButton;
    private TextView titleView;
    private LinearLayout rightLayout;
    private ListView familyList;
    private View footerView;
    private FamilyAdapter familyAdapter;

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText validateEdit;
    private TextView getValidateButton;
    private EditText phoneEdit;
    private TextView tipText;
    private View bottomIcon;
    private LinearLayout checkedLayout;
    private LinearLayout showLayout;
    private LinearLayout addLayout;

    private String userName;
    private String idCardNumber;
    private String validateCode;
    private String phone;
    /**
     * idCard is the signed-in holder's id card from SpUtils, while idCardNumber above is the
     * number typed for the new member.
     */
    private String idCard;

    private FamilyPresenter familyPresenter;
    /**
     * Set only after a code request is accepted, so it stays null until then; each accepted
     * request replaces it with a new helper.
     */
    private CountdownHelper codeTimer;

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @Override
    public void initData() {
        // addLayout, getValidateButton and checkedLayout live in the footer, so createFooterView
        // must already have run or these calls throw NullPointerException.
        backButton.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        getValidateButton.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter created in initView, so it is null if asked for before initView
        // runs.
        return getPresenter();
    }

    @Override
    public void onAfterInit() {
        // Loads the member list for the id card read from SpUtils. onAddSuccess calls this again to
        // refresh the list.
        familyPresenter.loadFamily(idCard);

    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("家庭成员");
        rightLayout.setVisibility(View.GONE);
        // Passing true makes the footer selectable, and disabling footer dividers keeps a divider
        // from being drawn above the form.
        familyList.addFooterView(createFooterView(),null,true);
        familyList.setFooterDividersEnabled(false);
    }

    @Override
    public void onReceiveArguments(Bundle arguments) {

    }

    public FamilyPresenter getPresenter(){
        return familyPresenter;
    }

    @Override
    protected void showData(String msg) {

    }

    @Override
    public void onWarn(String msg) {
        showToast(msg);
    }

    public View createFooterView() {
        // Inflated without a parent and kept in footerView, so showRecords can later remove this
        // same instance.
        footerView = View.inflate(this, R.layout.foot_add_family, null);
        nameEdit = footerView.findViewById(R.id.et_name);
        idCardEdit = footerView.findViewById(R.id.et_id_card);
        validateEdit = footerView.findViewById(R.id.et_validate);
        getValidateButton = footerView.findViewById(R.id.tv_get_validate);
        phoneEdit = footerView.findViewById(R.id.et_phone);
        tipText = footerView.findViewById(R.id.tv_text);
        bottomIcon = footerView.findViewById(R.id.iv_is_show_bootm);
        checkedLayout = footerView.findViewById(R.id.ll_checked);
        showLayout = footerView.findViewById(R.id.ll_is_show);
        addLayout = footerView.findViewById(R.id.ll_add);

        bottomIcon.setBackgroundColor(getResources().getColor(R.color.gray_f6));
        tipText.setText("添加");

        return footerView;
    }

    /**
     * Sends the holder's id card first, then the member's id card, name, phone and code as
     * captured by the last submit click.
     */
    private void submitFamily() {
        familyPresenter.addFamilyMember(idCard,idCardNumber,userName,phone,validateCode);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        idCard = (String) SpUtils.get("IdCardNumber","");
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        familyList = (ListView) findView(R.id.list);

        familyPresenter = new FamilyPresenter();

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onAddSuccess(String message) {
        showToast(message);
        // Once the member is added, the form is collapsed and cleared, the code button text is reset
        // (when this screen started a countdown), and the member list is reloaded.
        showLayout.setVisibility(View.GONE);
        idCardEdit.setText("");
        nameEdit.setText("");
        phoneEdit.setText("");
        validateEdit.setText("");
        if (codeTimer != null)
            codeTimer.startWithText("获取验证码");
        onAfterInit();
    }
    @Override
    public void onCodeSent(String msg) {
        showToast(msg);
    }

    public void showRecords(FimalyBean bean){
        List<FimalyBean.RecordBean> records = bean.getRecord();
        familyAdapter = new FamilyAdapter(this,records);
        familyList.setAdapter(familyAdapter);
        // While the footer is attached, getCount includes it, so six records plus the form reach 7
        // and the form is removed. Nothing here adds it back, so later reloads with fewer records
        // leave it hidden.
        if(familyList.getCount()>=7 && familyList.getFooterViewsCount()>0){
            familyList.removeFooterView(footerView);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_checked:
                userName = nameEdit.getText().toString().trim();
                idCardNumber = idCardEdit.getText().toString().trim();
                validateCode = validateEdit.getText().toString().trim();
                phone = phoneEdit.getText().toString().trim();
                submitFamily();
                break;
            case R.id.tv_get_validate:
                phone = phoneEdit.getText().toString().trim();
                if (familyPresenter.sendVerifyCode(phone)){
                    // A new helper is built for each accepted request, bound to the code button
                    // and given its two colours before starting.
                    codeTimer = new CountdownHelper(getValidateButton);
                    codeTimer.setColors(R.color.dark_blue,R.color.black_6);
                    codeTimer.start();
                }
                break;
            case R.id.ll_add:
                // Toggles the form between GONE and VISIBLE; an INVISIBLE form is left as it is
                // and the click ends early.
                if(showLayout.getVisibility()==View.GONE){
                    showLayout.setVisibility(View.VISIBLE);
                }else if (showLayout.getVisibility()==View.VISIBLE){
                    showLayout.setVisibility(View.GONE);
                }else{
                    return ;
                }
                break;
        }
    }
}
