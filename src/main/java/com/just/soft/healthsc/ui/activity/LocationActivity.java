/*
 * Lets the user pick a city from a grid filled by LocationPresenter and returns the choice to the
 * calling screen. onAfterInit starts the load, and onLocationsLoaded builds the adapter and marks
 * the first entry. A tap saves the city name and code to preferences, puts them in the result
 * intent and finishes. The "Location" extra names the caller and chooses the result code.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.LocationBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.LocationPresenter;
import com.just.soft.healthsc.mvp.view.DataView;
import com.just.soft.healthsc.ui.adapter.LocationAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

public class LocationActivity extends MvpActivity implements DataView<LocationBean> {

    private GridView locationGrid;
    private LocationAdapter locationAdapter;
    private LinearLayout backLayout, rightLayout;
    private TextView titleText;
    private LocationPresenter presenter;

    /**
     * Sets the result before finishing, so the caller's onActivityResult receives the code and the
     * city extras.
     */
    private void finishWithResult(Intent intent, int code) {
        setResult(code, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("定位");
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    public void onLocationsLoaded(LocationBean bean) {
        List<LocationBean.RecordBean> recordBeans = bean.getRecord();
        // A new adapter is built on each load and the first record is marked, but nothing is saved
        // until the user taps an entry.
        locationAdapter = new LocationAdapter(this, recordBeans);
        locationGrid.setAdapter(locationAdapter);
        locationAdapter.setSelectedPosition(0);
    }

    @Override
    protected void showData(String data) {
        // Presenter messages are shown as toasts.
        showToast(data);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        locationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locationAdapter.setSelectedPosition(position);
                LocationBean.RecordBean bean = (LocationBean.RecordBean) locationGrid.getItemAtPosition(position);
                String locationName = bean.getCity(); //地址名称
                String locationCode = bean.getCityid(); //地址代码
                Intent intent = new Intent();
                Bundle bundle = getIntent().getExtras();
                // The choice is written to the "areaCode" and "Location" preferences before the
                // caller check, so it is kept even when no result is returned.
                SpUtils.put("areaCode", locationCode);
                SpUtils.put("Location", locationName);
                intent.putExtra("city", locationName);
                intent.putExtra("cityid", locationCode);
                if (bundle != null) {
                    String fromActivity = bundle.getString("Location");
                    if (fromActivity != null) {
                        // Home and ChoseHospital both return 100, and Hospital returns 200; for
                        // example, a launch with Location=Hospital finishes with code 200 plus the
                        // city and cityid extras. Any other name closes without a result.
                        switch (fromActivity) {
                            case "Home":
                                finishWithResult(intent, 100);
                                break;
                            case "Hospital":
                                finishWithResult(intent, 200);
                                break;
                            case "ChoseHospital":
                                finishWithResult(intent, 100);
                                break;
                            default:
                                finish();
                                break;
                        }
                    } else {
                        // With no caller name (or an unlisted one, or no extras) the screen closes
                        // without setting a result.
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onAfterInit() {
        // The grid stays empty until the presenter delivers onLocationsLoaded.
        presenter.loadLocation();
    }

    public LocationPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        locationGrid = (GridView) findView(R.id.gv_location);

        // The presenter is created here, so getPresenter and createPresenter return null before
        // initView runs.
        presenter = new LocationPresenter();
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
        }
    }
}
