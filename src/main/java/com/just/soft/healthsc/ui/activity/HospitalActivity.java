/*
 * Lets the user pick a hospital, narrow the list by region or by typed text, and open the
 * appointment notice for the chosen one. loadData asks HospitalPresenter for hospitals in the
 * current cityId for the saved card number. The presenter answers through showHospitals or through
 * the loading, error and empty callbacks, which drive the LoadDataLayout. The region picker in the
 * title bar changes cityId and reloads, while the search box filters the loaded list in place.
 * Tapping a row puts the hospital's code and name into a shared Bundle and starts
 * NoticeOfAppointmentActivity.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.HospitalBean;
import com.just.soft.healthsc.bean.LocationBean;
import com.just.soft.healthsc.mvp.presenter.HospitalPresenter;
import com.just.soft.healthsc.mvp.view.HospitalView;
import com.just.soft.healthsc.ui.adapter.HospitalAdapter;
import com.just.soft.healthsc.ui.dialog.LocationPicker;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.DensityUtils;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.StringUtils;
import com.xiaolu.utils.TitleBarBuilder;
import com.xiaolu.views.LoadDataLayout;
import com.xiaolu.views.PowerfulEditText;

import java.util.ArrayList;
import java.util.List;

public class HospitalActivity extends BaseMvpActivity
        implements HospitalView<HospitalBean> {

    private ListView listView;
    private PowerfulEditText searchEdit;
    private LoadDataLayout loadLayout;
    private String idCardNumber;
    private HospitalPresenter presenter;
    private HospitalAdapter adapter;
    /**
     * An empty string means no city filter. Picking a whole area resets it to empty.
     */
    private String cityId = "";//城市id
    /**
     * Full copy of the last loaded list. The search filter rebuilds the shown list from this copy,
     * so deleting typed text brings back hidden rows.
     */
    private ArrayList<HospitalBean.RecordBean> hospitals;
    /**
     * One Bundle is reused for every row tap, so each tap overwrites the same three keys.
     */
    private Bundle bundle;

    @Override
    protected void initTitleBar(TitleBarBuilder titleBar) {
        titleBar.setLeftIcon(R.mipmap.left);
        titleBar.setTitle("选医院");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(HospitalActivity.class);
            }
        });
        // The right-hand title text acts as the region selector. It starts as "all regions" and
        // later shows the chosen city or area name.
        final TextView locationText = titleBar.getRightText();
        locationText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.location, 0);
        locationText.setCompoundDrawablePadding(DensityUtils.dpToPx(HospitalActivity.this, 10));
        locationText.setText("全部地区");
        locationText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.black_5));
        locationText.setTextSize(14);
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationPicker.newInstance().setCallback(new LocationPicker.LocationCallback() {
                    @Override
                    public void onCitySelected(LocationBean.RecordBean record) {
                        // Choosing a city shows its name, stores its id and reloads, so the next
                        // request is limited to that city.
                        String cityName = record.getCity();
                        locationText.setText(cityName);
                        cityId = record.getCityid();
                        loadData();
                    }

                    @Override
                    public void onAreaSelected(String areaCode, String areaName) {
                        // Choosing an area shows its name but clears cityId and does not use
                        // areaCode, so the reload asks for hospitals with no city filter.
                        locationText.setText(areaName);
                        cityId = "";
                        loadData();
                    }
                }).show(HospitalActivity.this);
            }
        });
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        presenter = new HospitalPresenter();
        listView = (ListView) findView(R.id.lv_hospital);
        searchEdit = (PowerfulEditText) findView(R.id.se_search);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // getItemAtPosition reads the adapter's current list, so after filtering the
                // position points at the filtered row the user tapped.
                HospitalBean.RecordBean recordBean = (HospitalBean.RecordBean) listView.getItemAtPosition(position);
                String hoscode = recordBean.getHoscode();
                String hosname = recordBean.getHosname();
                bundle.putString("hoscode", hoscode);
                bundle.putString("hosname", hosname);
                bundle.putString("type", "0");
                openActivity(NoticeOfAppointmentActivity.class, bundle);
            }
        });
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int tag) {
                loadLayout.setStatus(LoadDataLayout.LOADING, listView);
                loadData();
            }
        });
    }

    @Override
    public void widgetClick(View view) {
    }

    @Override
    public void doBusiness(Context context) {
        // loadData sends this value, so it must be read before the first request is made.
        idCardNumber = (String) SpUtils.get(BaseApplication.getInstance(), "IdCardNumber", "");
    }

    @Override
    public void hideLoading() {
        int status = loadLayout.getStatus();
        if (status == LoadDataLayout.EMPTY) {
            loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
        } else if (status == LoadDataLayout.ERROR) {
            loadLayout.setStatus(LoadDataLayout.ERROR, listView);
        } else if (status == LoadDataLayout.SUCCESS) {
            loadLayout.setStatus(LoadDataLayout.SUCCESS, listView);
        } else {
            loadLayout.setStatus(LoadDataLayout.LOADING, listView);
        }
    }

    public HospitalPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        presenter.loadHospitals(cityId, idCardNumber, "1");
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, listView);
    }

    @Override
    public void showError(String msg) {
        // The presenter's message is placed into the error view before the view is switched, so
        // the error state shows that message.
        loadLayout.setErrorText(msg);
        loadLayout.setStatus(LoadDataLayout.ERROR, listView);
    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void showEmpty() {
        loadLayout.setEmptyText("暂无医院");
        loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
    }

    public void showHospitals(HospitalBean hospitalBean) {
        final List<HospitalBean.RecordBean> records = hospitalBean.getRecord();
        hospitals = new ArrayList<>();
        if (records != null && !records.isEmpty()) {
            for (HospitalBean.RecordBean record : records) {
                // Turns isCollection into the row's checked flag. Only "Y" checks the row, and
                // null, "N" or any other value leaves it unchecked. For example, the values "Y",
                // null and "X" give true, false and false.
                String charOrId = record.getIsCollection();
                if (charOrId == null) {
                    charOrId = "N";
                }
                if (charOrId.equals("Y")) {
                    record.setChecked(true);
                } else if (charOrId.equals("N")) {
                    record.setChecked(false);
                } else {
                    record.setChecked(false);
                }
            }
            // The copy is filled from records before the adapter shares that list, so filtering
            // cannot shrink the full set.
            hospitals.addAll(records);
            // The adapter holds records itself, the same list the watcher clears and refills, so
            // notifyDataSetChanged shows the filtered rows.
            adapter = new HospitalAdapter(HospitalActivity.this, records);
            listView.setAdapter(adapter);
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable content) {
                    // Rebuilds the shown list from the full copy on each edit. An empty query
                    // matches every hospital, because every string contains "".
                    records.clear();
                    for (HospitalBean.RecordBean hospital : hospitals) {
                        // A hospital is kept if either its name after StringUtils.toSearchText or
                        // its raw name contains the typed text.
                        String name = StringUtils.toSearchText(hospital.getHosname());
                        if (name.contains(content.toString()) || hospital.getHosname().contains(content.toString())) {
                            records.add(hospital);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // The success state is set only after the adapter and watcher are in place. A null or
            // empty result goes to the empty state instead.
            loadLayout.setStatus(LoadDataLayout.SUCCESS, listView);
        } else {
            loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
        }
    }

    @Override
    public BasePresenter bindPresenter() {
        return getPresenter();
    }

}
