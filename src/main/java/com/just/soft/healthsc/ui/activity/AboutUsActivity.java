/*
 * A static about screen: it sets its title, hides the right-hand header area and closes when the
 * back control is tapped, while its message, loading and empty callbacks do nothing.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    private LinearLayout backLayout;
    private TextView titleText;
    private LinearLayout rightLayout;

    @Override
    public void widgetClick(View view) {
        // Only the back control gets this activity as its click listener, in initData, so it is
        // the only id this switch has to handle.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();

                break;
        }
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(View view) {
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("关于我们");
        // GONE rather than INVISIBLE, so the hidden right-hand area takes no space in the header.
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String s) {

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
}
