/*
 * Shows a user's appointment records as four tabs in one container, switching between fragments
 * that stay alive instead of being recreated. initView finds the title bar and the four radio
 * buttons and builds the fragments, and initData then routes their clicks to widgetClick, which
 * maps each button to a tab index for showTab. The fragments array and currentTab are the shared
 * state. currentTab must always name the fragment on screen, because showTab hides that one before
 * showing the next.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;
import com.just.soft.healthsc.ui.fragment.BreachRecordFragment;
import com.just.soft.healthsc.ui.fragment.CancelRecordFragment;
import com.just.soft.healthsc.ui.fragment.ContractRecordFragment;
import com.just.soft.healthsc.ui.fragment.NoVisitRecordFragment;

/**
 * 我的预约界面
 */
public class MyRegistrationActivity extends BaseActivity {
    /**
     * Fixed order: 0 no-visit, 1 contract records, 2 cancelled, 3 breach. The indexes in
     * widgetClick must follow this order.
     */
    private Fragment[] fragments;
    /**
     * Defaults to 0, which matches the fragment that initFragments adds directly.
     */
    private int currentTab;
    private LinearLayout backButton;
    private TextView titleText;
    private LinearLayout rightButton;
    private RadioButton noVisitRadio;
    private RadioButton visitRadio;
    private RadioButton cancelRadio;
    private RadioButton breakContractRadio;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_registration;
    }

    @Override
    public void initView(View rootView) {
        backButton = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightButton = (LinearLayout) findView(R.id.tv_right);
        noVisitRadio = (RadioButton) findView(R.id.rb_no_visit);
        visitRadio = (RadioButton) findView(R.id.rb_visit);
        cancelRadio = (RadioButton) findView(R.id.rb_cancel);
        breakContractRadio = (RadioButton) findView(R.id.rb_break_a_contract);

        initFragments();
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        noVisitRadio.setOnClickListener(this);
        visitRadio.setOnClickListener(this);
        cancelRadio.setOnClickListener(this);
        breakContractRadio.setOnClickListener(this);
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        NoVisitRecordFragment noVisitRecordFragment = new NoVisitRecordFragment();
        ContractRecordFragment contractRecordFragment = new ContractRecordFragment();
        CancelRecordFragment cancelRecordFragment = new CancelRecordFragment();
        BreachRecordFragment breachRecordFragment = new BreachRecordFragment();

        fragments = new Fragment[]{noVisitRecordFragment,contractRecordFragment,cancelRecordFragment,breachRecordFragment};
        // Only the first fragment is added up front. The other three are added lazily the first
        // time showTab selects them.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_registration,noVisitRecordFragment).commit();

        // currentTab is already 0, so this call returns at once. The first tab is visible through
        // the add above.
        showTab(0);
    }
    /**
     * 展示对应的fragment
     *
     * @param index
     */
    private void showTab(int index) {
        // Reselecting the current tab does nothing, so a repeated click on the same button builds
        // no transaction.
        if (currentTab == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps each fragment's views and state between switches.
        transaction.hide(fragments[currentTab]);
        // Example: on the first click on the cancel button from tab 0, fragment 0 is hidden and
        // fragment 2 is added to the container and shown. A later return to tab 2 takes the else
        // branch and only shows it again.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fl_registration, fragments[index]).show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Set only after commit() on the transaction, so the next call starts from this tab.
        currentTab = index;
    }
    @Override
    public void onViewReady(Context context) {
        titleText.setText("我的预约");
        // The title bar's right button has no role on this screen, so it is hidden.
        rightButton.setVisibility(View.GONE);


    }

    @Override
    public void onReceiveArguments(Bundle extras) {

    }

    @Override
    public void widgetClick(View v) {
        // The radio buttons map to indexes 0 to 3 in fragments. rb_visit opens the contract-record
        // fragment at index 1.
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.rb_no_visit:
                showTab(0);
                break;
            case R.id.rb_visit:
                showTab(1);
                break;
            case R.id.rb_cancel:
                showTab(2);
                break;
            case R.id.rb_break_a_contract:
                showTab(3);
                break;
        }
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

    @Override
    public void showMessage(String msg) {

    }
}
