package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.just.soft.healthsc.R;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.TitleBarHelper;

/**
 * Looks up cleanLayout and listView from activity_bmi_history. The back arrow closes the screen.
 */
public class BMIHistoryActivity extends BaseActivity {

    private LinearLayout cleanLayout;
    private ListView listView;
    @Override
    protected void initTitleBar(TitleBarHelper titleBar) {
        titleBar.setLeftImage(R.mipmap.left);
        titleBar.setTitle("测试结果");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(BMIHistoryActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmi_history;
    }

    @Override
    public void setListeners() {
        // Clicks on cleanLayout go to widgetClick through the base class listener.
        cleanLayout.setOnClickListener(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void loadData(Context context) {

    }

    @Override
    public void initView(View view) {
        cleanLayout = (LinearLayout) findView(R.id.ll_clean);
        listView = (ListView) findView(R.id.lv);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId())
        {
        }
    }
}
