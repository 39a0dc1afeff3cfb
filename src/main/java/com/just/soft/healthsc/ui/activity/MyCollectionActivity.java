/*
 * Shows the user's collected hospitals and doctors as two fragment tabs in one container, switched
 * by two radio buttons. initTabs, run from initView, creates both fragments but adds only the
 * hospital one. switchTab hides the current fragment and shows or adds the chosen one, so each
 * fragment is added once and then kept.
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
import com.just.soft.healthsc.ui.fragment.CollectDoctorFragment;
import com.just.soft.healthsc.ui.fragment.CollectHospitalFragment;

public class MyCollectionActivity extends BaseActivity {

    private TextView titleText;
    /**
     * Index 0 holds the hospital fragment and index 1 the doctor fragment; the radio handlers use
     * the same indexes.
     */
    private Fragment[] tabFragments;
    private LinearLayout backLayout, rightLayout;
    private RadioButton hospitalRadio, doctorRadio;
    /**
     * Index of the visible tab; it starts at 0, matching the fragment added in initTabs.
     */
    private int currentTab;

    private void initTabs() {
        CollectHospitalFragment hospitalFragment = new CollectHospitalFragment();
        CollectDoctorFragment doctorFragment = new CollectDoctorFragment();
        tabFragments = new Fragment[]{hospitalFragment, doctorFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.fl_collection, hospitalFragment).commit();
        // currentTab is already 0 here, so this call returns at once; the add above is what shows
        // the first tab.
        switchTab(0);
    }


    private void switchTab(int index) {
        // Tapping the tab that is already visible does nothing.
        if (currentTab == index)
            return;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.hide(tabFragments[currentTab]);
        // A fragment is added on its first display and only shown after that. For example, the
        // first switch to 1 hides the hospital fragment and adds the doctor one, while switching
        // back just hides one and shows the other.
        if (!tabFragments[index].isAdded()) {
            fragmentManager.add(R.id.fl_collection, tabFragments[index]).show(tabFragments[index]);
        } else {
            fragmentManager.show(tabFragments[index]);
        }
        fragmentManager.commit();
        currentTab = index;
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("我的收藏");
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        hospitalRadio.setOnClickListener(this);
        doctorRadio.setOnClickListener(this);


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        hospitalRadio = (RadioButton) findView(R.id.rb_collection_hos);
        doctorRadio = (RadioButton) findView(R.id.rb_collection_doc);

        initTabs();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rb_collection_hos:
                switchTab(0);
                break;
            case R.id.rb_collection_doc:
                // With no break, the doctor case runs on into default, which only returns;
                // anything added to default would also run after switching to the doctor tab.
                switchTab(1);
            default:
                return;
        }
    }
}
