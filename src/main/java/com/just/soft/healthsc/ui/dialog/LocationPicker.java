/*
 * Loads the city list through its own LocationPresenter, acting as that presenter's view, and
 * shows the cities as a list dialog whose first entry is the whole area. A choice goes back
 * through LocationCallback: onAreaSelected for the first entry, or onCitySelected with the
 * matching record. Load failures show a fixed network-failure toast, and the loading and empty
 * hooks do nothing.
 */
package com.just.soft.healthsc.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.just.soft.healthsc.bean.LocationBean;
import com.just.soft.healthsc.callback2.BeanCallback;
import com.just.soft.healthsc.presenter.LocationPresenter;

import java.util.List;

/**
 * Lets the user pick a city, or the whole area, from the server's cities (the same list
 * LocationActivity shows).
 */
public class LocationPicker implements BeanCallback<LocationBean> {
    private static final String WHOLE_AREA = "全部地区";
    /**
     * Must be set through setCallback before the user picks an entry, because onClick calls it
     * without a null check.
     */
    private LocationCallback callback;
    /**
     * show stores this before the load starts, because onLocationsLoaded and showMessage need it
     * for the dialog and the toast.
     */
    private Activity activity;

    public interface LocationCallback {
        void onCitySelected(LocationBean.RecordBean record);

        void onAreaSelected(String areaCode, String areaName);
    }

    public static LocationPicker newInstance() {
        return new LocationPicker();
    }

    public LocationPicker setCallback(LocationCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Loads the cities, then shows them with the whole area first. */
    public void show(Activity activity) {
        this.activity = activity;
        LocationPresenter presenter = new LocationPresenter();
        presenter.attachView(this);
        presenter.loadLocation();
    }

    @Override
    public void onLocationsLoaded(LocationBean bean) {
        final List<LocationBean.RecordBean> cities = bean.getRecord();
        // The array has one more slot than there are cities: index 0 is the whole area and city i
        // sits at i + 1. For example, tapping entry 3 hands cities.get(2) to the callback.
        String[] names = new String[cities.size() + 1];
        names[0] = WHOLE_AREA;
        for (int i = 0; i < cities.size(); i++) {
            names[i + 1] = cities.get(i).getCity();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    callback.onAreaSelected("", WHOLE_AREA);
                } else {
                    callback.onCitySelected(cities.get(which - 1));
                }
            }
        }).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, "网络连接失败,请重试!", Toast.LENGTH_SHORT).show();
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
