/*
 * Lists the doctors of one department in one hospital, either for a date picked from a strip of
 * upcoming dates or for all dates. onReceiveArguments takes the department id, hospital code and
 * department name. onViewReady builds the date strip from DateUtils with an argument of 30.
 * onAfterInit and the "all" button request doctors with an empty date, while tapping a date
 * requests that date, and onDoctorsLoaded, showData, showEmpty and the loading hooks switch the
 * LoadDataLayout around the doctor list. Tapping a doctor packs that row's fields into JSON and
 * opens DoctorMessageActivity with it.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.DateBean;
import com.just.soft.healthsc.bean.DoctorBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ItemCallback;
import com.just.soft.healthsc.presenter.DoctorPresenter;
import com.just.soft.healthsc.ui.adapter.DateListViewAdapter;
import com.just.soft.healthsc.ui.adapter.DoctorAdapter;
import com.just.soft.healthsc.util.DateUtils;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorActivity extends MvpActivity implements ItemCallback<DoctorBean> {
    private LinearLayout rightLayout, leftButton;
    private TextView titleView, allText;
    private RecyclerView dateRecycler;
    private ListView doctorList;
    private RelativeLayout allLayout;
    /**
     * Set from the launch extras; depId and hosCode go into every doctor request, and depName
     * becomes the title.
     */
    private String depId, hosCode, depName;
    private DoctorPresenter doctorPresenter;
    /**
     * Reused for each doctor launch; only the "json" key is written, and each launch overwrites
     * the last value.
     */
    private Bundle bundle;
    private DateListViewAdapter dateAdapter;
    private LoadDataLayout loadDataLayout;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        rightLayout.setVisibility(View.GONE);
        titleView.setText(depName);
        // A horizontal layout lets the dates scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecycler.setLayoutManager(linearLayoutManager);
        // Dates and weekday names are paired by index, so the names list must be at least as long
        // as the dates list.
        List<String> dates = DateUtils.getDateRange(30);
        List<String> nameList = DateUtils.getWeekdayNames(30);
        List<DateBean> beans = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            DateBean dateBean = new DateBean();
            String date = dates.get(i);
            String week = nameList.get(i);
            dateBean.setDate(date);
            dateBean.setWeek(week);
            beans.add(dateBean);
        }
        dateAdapter = new DateListViewAdapter(R.layout.item_date_list, beans);
        dateRecycler.setAdapter(dateAdapter);
        // A position of -1 matches no row, so no date is highlighted while the first load covers
        // all dates.
        dateAdapter.setSelectedPosition(-1);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {
        depId = bundle.getString("depId");
        hosCode = bundle.getString("hoscode");
        depName = bundle.getString("depname");
    }

    public void onDoctorsLoaded(DoctorBean bean) {
        List<DoctorBean.RecordBean> record = bean.getRecord();

        // A null or empty record list shows the empty state and keeps the old adapter; otherwise a
        // new adapter replaces the previous one.
        if (record != null && record.size() > 0) {
            DoctorAdapter adapter = new DoctorAdapter(this, record);
            doctorList.setAdapter(adapter);
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS, doctorList);
        } else loadDataLayout.setStatus(LoadDataLayout.EMPTY, doctorList);
    }

    @Override
    protected void showData(String msg) {
        // The error view replaces the doctor list; reloading from there goes back through
        // onAfterInit via the listener in initData.
        loadDataLayout.setErrorText(msg);
        loadDataLayout.setStatus(LoadDataLayout.ERROR, doctorList);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor;
    }

    @Override
    public void initData() {
        leftButton.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                loadDataLayout.setStatus(LoadDataLayout.LOADING, doctorList);
                onAfterInit();
            }
        });
        doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // depId and hosCode here are locals taken from the row and shadow the fields, so
                // the JSON carries the row's own codes.
                DoctorBean.RecordBean recordBean = (DoctorBean.RecordBean) doctorList.getItemAtPosition(position);
                List<DoctorBean.RecordBean.NumSourceListBean> numSourceList = recordBean.getNumSourceList();
                String depId = recordBean.getDepid();
                String hosCode = recordBean.getHoscode();
                String docId = recordBean.getDocid();
                String docName = recordBean.getDocname();
                String principalship = recordBean.getPrincipalship();
                String imageUrl = recordBean.getImgurl();
                HashMap<String, Object> map = new HashMap<>();
                // Both branches write the same keys, except that a null image URL leaves "imgurl"
                // out of the map and so out of the JSON.
                if (imageUrl != null) {
                    map.put("list", numSourceList);
                    map.put("depid", depId);
                    map.put("hoscode", hosCode);
                    map.put("docname", docName);
                    map.put("principalship", principalship);
                    map.put("imgurl", imageUrl);
                } else {
                    map.put("list", numSourceList);
                    map.put("depid", depId);
                    map.put("hoscode", hosCode);
                    map.put("docname", docName);
                    map.put("principalship", principalship);

                }
                map.put("docid", docId);
                String json = JsonUtils.toJson(map);
                bundle.putString("json", json);
                Logger.log("json", json, 1);
                startActivityWithExtras(DoctorMessageActivity.class, bundle);
            }
        });
        // dateAdapter is created in onViewReady, so onViewReady must have run before initData.
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DateBean dateBean = (DateBean) adapter.getData().get(position);
                // Picking a date greys out the "all" button, which widgetClick highlights again.
                allLayout.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.gray_e9));
                allText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.black_3));
                dateAdapter.setSelectedPosition(position);
                String date = dateBean.getDate();
                // The previous date is computed only for the log line; the request uses the tapped
                // date itself.
                String previousDate = DateUtils.getPreviousDate(date);
                Logger.log("DoctorListActivity", previousDate, 1);
                // Each tap sends a new request, and its result arrives in onDoctorsLoaded.
                doctorPresenter.loadDoctors(hosCode, depId, "1", "1", date);
            }
        });

    }

    @Override
    public void onAfterInit() {
        // An empty date is the same request that the "all" button sends.
        doctorPresenter.loadDoctors(hosCode, depId, "1", "1", "");
    }

    public DoctorPresenter getPresenter() {
        return doctorPresenter;
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING, doctorList);
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();

        leftButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        allText = (TextView) findView(R.id.tv_all);
        allLayout = (RelativeLayout) findView(R.id.rl_all);
        dateRecycler = (RecyclerView) findView(R.id.horizontalListView);
        doctorList = (ListView) findView(R.id.lv_doctor);
        loadDataLayout = (LoadDataLayout) findView(R.id.load_status);
        doctorPresenter = new DoctorPresenter();
    }

    @Override
    public void hideLoading() {
        // States 11, 12 and 13 are applied again, any other state falls back to 10
        int status = loadDataLayout.getStatus();
        int newStatus;
        switch (status) {
            case LoadDataLayout.EMPTY:
                newStatus = LoadDataLayout.EMPTY;
                break;

            case LoadDataLayout.ERROR:
                newStatus = LoadDataLayout.ERROR;
                break;

            case LoadDataLayout.SUCCESS:
                newStatus = LoadDataLayout.SUCCESS;
                break;

            default:
                newStatus = LoadDataLayout.LOADING;
                break;
        }
        loadDataLayout.setStatus(newStatus, doctorList);
    }

    @Override
    public void showEmpty() {
        loadDataLayout.setStatus(LoadDataLayout.EMPTY, doctorList);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.rl_all:
                // Clears the date selection, reloads every date's doctors and highlights "all".
                // Picking a date later switches these colours back.
                dateAdapter.setSelectedPosition(-1);
                doctorPresenter.loadDoctors(hosCode, depId, "1", "1", "");
                allLayout.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.dark_blue));
                allText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
                break;
        }
    }
}
