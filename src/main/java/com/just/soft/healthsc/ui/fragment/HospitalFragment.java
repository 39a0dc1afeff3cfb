/*
 * Lists hospitals for the current area code in a ListView wrapped by a LoadDataLayout. The screen
 * also has a search field, a city selector and a title bar whose back and right buttons are
 * hidden. initViews finds the views, reads the stored city and area code and creates
 * HospitalPresenter. initState loads the area's hospitals with an empty keyword, and
 * onHospitalsLoaded either binds them or switches to the EMPTY view. Pressing Enter in the search
 * field loads with the typed keyword, choosing a city through LocationActivity reloads for the new
 * area, and tapping a hospital opens DepartmentActivity.
 */
package com.just.soft.healthsc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpFragment;
import com.just.soft.healthsc.bean.HospitalBean;
import com.just.soft.healthsc.callback.CountListener;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.HospitalPresenter;
import com.just.soft.healthsc.callback2.EntityCallback;
import com.just.soft.healthsc.ui.activity.DepartmentActivity;
import com.just.soft.healthsc.ui.activity.LocationActivity;
import com.just.soft.healthsc.ui.adapter.HospitalAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

public class HospitalFragment extends MvpFragment implements View.OnClickListener, EntityCallback<HospitalBean> {
    //返回按钮
    private LinearLayout backLayout;
    //标题
    private TextView titleText;
    //右侧按钮
    private LinearLayout rightLayout;
    //医院列表
    private ListView hospitalList;
    //搜索医院列表
    private ListView searchList;
    //当前城市
    private TextView cityText;
    //搜索栏
    private EditText searchEdit;
    /**
     * Set in onAttach from the host. onActivityResult notifies it with 1 after a city is chosen.
     */
    private CountListener listener;
    //跳转参数
    private Bundle args;
    //当前区域编码
    private String areaCode;
    /**
     * City name from SpUtils key "Location", with "成都" as the default.
     */
    private String city;
    //容器
    private LinearLayout showLayout;
    //加载状态
    private LoadDataLayout loadLayout;
    private HospitalPresenter hospitalPresenter;

    /**
     * Returns whatever hospitalPresenter holds at call time. The field is set only in initViews, so this
     * is null before initViews runs.
     */
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void setupActivity(Activity activity) {
        //隐藏返回按钮和右侧按钮 设置标题
        backLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        titleText.setText("预约挂号");
        // Needs the views and the city found in initViews.
        cityText.setText(city);
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void onHospitalsLoaded(final HospitalBean bean) {
        checkAttached();
        List<HospitalBean.RecordBean> record = bean.getRecord();
        // A null or empty record list gives the EMPTY view, whose text is "暂无医院". Otherwise a new
        // adapter replaces the old one and the status becomes SUCCESS.
        if (record != null && record.size() > 0) {
            HospitalAdapter hospitalAdapter = new HospitalAdapter(activity, record);
            hospitalList.setAdapter(hospitalAdapter);
            loadLayout.setStatus(LoadDataLayout.SUCCESS, showLayout);
        } else {
            loadLayout.setStatus(LoadDataLayout.EMPTY, showLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hospital;
    }

    @Override
    public void showMessage(String message) {
        // Any message only sets ERROR on showLayout; its text is not shown.
        loadLayout.setStatus(LoadDataLayout.ERROR, showLayout);
    }

    @Override
    public void initViews() {
        args = new Bundle();
        hospitalList = (ListView) findView(R.id.lv_hospital);
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        hospitalList = (ListView) findView(R.id.lv_hospital);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        cityText = (TextView) findView(R.id.tv_city);
        searchEdit = (EditText) findView(R.id.et_search);
        searchList = (ListView) findView(R.id.lv_search_hospital);
        showLayout = (LinearLayout) findView(R.id.ll_is_show);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        city = (String) SpUtils.get("Location", "成都");
        // "510100" is the default area code, the same value the search listener uses when areaCode
        // is null.
        areaCode = (String) SpUtils.get("areaCode", "510100");
        hospitalPresenter = new HospitalPresenter();
        // Applies to the EMPTY status that onHospitalsLoaded and showEmpty set.
        loadLayout.setEmptyText("暂无医院");
    }

    @Override
    public void initListeners() {
        cityText.setOnClickListener(this);
        //加载会失败监听 点击重试刷新数据
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Switches to LOADING before re-requesting, so hideLoading later sees either
                // LOADING or the status the result set.
                loadLayout.setStatus(LoadDataLayout.LOADING, showLayout);
                initState();
            }
        });
        //搜索栏键盘监听
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //按下回车
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //获取搜索关键字
                    String keyword = searchEdit.getText().toString().trim();
                    // A keyword that is empty after trimming, for example "  " becoming "", only
                    // raises a toast and sends no request.
                    if (keyword.length() <= 0) {
                        showToast("请输入非空内容");
                        return false;
                    }
                    //按当前区域搜索 无区域时加载默认区域
                    if (areaCode != null) {
                        // With an area code present, searches that area by the typed keyword. The
                        // third argument "1" is the same one initState passes.
                        hospitalPresenter.loadHospitals(
                                areaCode,
                                keyword,
                                "1");
                        // Every branch returns false, so the key event is never consumed and the
                        // EditText still handles Enter itself.
                        return false;
                    }
                    // When areaCode is null, the request uses "510100" with an empty keyword, so
                    // the typed keyword is not sent.
                    hospitalPresenter.loadHospitals(
                            "510100",
                            "",
                            "1");
                }
                return false;
            }
        });
        //选中医院跳科室列表
        hospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked record's four fields go into args. Because args is shared, the
                // "Location" value put by a city click may also travel to DepartmentActivity.
                HospitalBean.RecordBean item = (HospitalBean.RecordBean) hospitalList.getItemAtPosition(position);
                String address = item.getAddress();
                String hoscode = item.getHoscode();
                String hosname = item.getHosname();
                String hoslevel = item.getHoslevel();
                args.putString("address", address);
                args.putString("hoscode", hoscode);
                args.putString("hosname", hosname);
                args.putString("hoslevel", hoslevel);
                goTo(DepartmentActivity.class, args);
            }
        });

    }

    @Override
    public void initState() {
        //地区医院
        hospitalPresenter.loadHospitals(
                areaCode,
                "",
                "1");
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, showLayout);
    }

    @Override
    public void hideLoading() {
        //保持当前状态, 其余状态回到加载中
        int status = loadLayout.getStatus();
        // SUCCESS, ERROR and EMPTY already set by a result are reapplied unchanged; any other
        // status is set to LOADING.
        switch (status) {
            case LoadDataLayout.EMPTY:
                loadLayout.setStatus(LoadDataLayout.EMPTY, showLayout);
                break;
            case LoadDataLayout.ERROR:
                loadLayout.setStatus(LoadDataLayout.ERROR, showLayout);
                break;
            case LoadDataLayout.SUCCESS:
                loadLayout.setStatus(LoadDataLayout.SUCCESS, showLayout);
                break;
            default:
                loadLayout.setStatus(LoadDataLayout.LOADING, showLayout);
                break;
        }
    }

    @Override
    public void showEmpty() {
        loadLayout.setStatus(LoadDataLayout.EMPTY, showLayout);
    }

    public HospitalPresenter getPresenter() {
        return hospitalPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one onClick uses. Result code 200 stores the new area,
        // reloads the list and calls the host listener with 1. onResume then runs and reloads
        // again from the area code stored in SpUtils.
        if (requestCode == 2 && resultCode == 200) {
            //获取城市名称
            String city = data.getStringExtra("city");
            areaCode = data.getStringExtra("cityid");
            cityText.setText(city);
            initState();
            listener.onCountChanged(1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CountListener, or attaching fails with a RuntimeException.
        if (context instanceof CountListener) {
            listener = (CountListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        //点击城市定位筛选医院
        switch (v.getId()) {
            case R.id.tv_city:
                // Puts "Hospital" under "Location" in args, then opens LocationActivity for a
                // result with request code 2.
                args.putString("Location", "Hospital");
                goToForResult(LocationActivity.class, args, 2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored city and area code on every resume, updates the label and issues a
        // new hospital request.
        city = (String) SpUtils.get("Location", "成都");
        areaCode = (String) SpUtils.get("areaCode", "510100");
        cityText.setText(city);
        initState();
    }
}
