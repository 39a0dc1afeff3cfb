/*
 * Lists hospitals for the user to pick, with a name search inside the current area and an area
 * picker. HospitalPresenter loads the list, once on open and again for each search; results arrive
 * in onHospitalsLoaded, and the load states drive a LoadDataLayout wrapped around the list. The
 * area starts from SpUtils and can be changed through LocationActivity, whose result updates the
 * area code used by the next search. A tapped hospital is returned to the caller with result code
 * 100 when the launching intent's ChoseHospital extra is AddCard.
 */
package com.just.soft.healthsc.ui.activity;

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
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.HospitalBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.HospitalPresenter;
import com.just.soft.healthsc.callback2.EntityCallback;
import com.just.soft.healthsc.ui.adapter.HospitalChooseAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

public class ChoseHospitalActivity extends MvpActivity implements EntityCallback<HospitalBean> {

    private LinearLayout backButton;
    private TextView titleView;
    private LinearLayout rightLayout;
    private EditText searchEdit;
    private ListView hospitalList;
    private Bundle extras;
    private HospitalPresenter hospitalPresenter;
    private TextView locationText;
    private LoadDataLayout loadStatusLayout;
    /**
     * Passed with every search; starts from SpUtils and is replaced by the cityid returned from
     * LocationActivity.
     */
    private String areaCode;
    private String location;

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_chose_hospital;
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        locationText.setOnClickListener(this);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press triggers a search, so one press sends
                // one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String name = searchEdit.getText().toString().trim();
                    if (name.isEmpty()){
                        showToast("请输入非空内容");
                    }else{
                        // The list stays hidden until a load status is applied for the new
                        // results.
                        hospitalList.setVisibility(View.GONE);
                        requestHospitals(name,areaCode);
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
        hospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HospitalBean.RecordBean object = (HospitalBean.RecordBean) hospitalList.getItemAtPosition(position);
                String name = object.getHosname();
                String code = object.getHoscode();
                Intent i = new Intent();
                // The flag comes from the launching intent; any value other than AddCard makes the
                // tap do nothing.
                String flag = getIntent().getExtras().getString("ChoseHospital");
                switch (flag){
                    case "AddCard":
                        i.putExtra("hosName",name);
                        i.putExtra("hosCode",code);
                        // 100 is the result code that ChangeCardActivity checks for request 1.
                        setResult(100, i);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onAfterInit() {
        // On open the presenter gets empty area and name strings, while searches pass the stored
        // area code and the typed name; both pass 1 as the third argument.
        hospitalPresenter.loadHospitals("","","1");
    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("选择医院");
        rightLayout.setVisibility(View.GONE);
        locationText.setText(location);
    }

    @Override
    public void onReceiveArguments(Bundle arguments) {

    }

    public HospitalPresenter getPresenter(){
        return hospitalPresenter;
    }

    @Override
    protected void showData(String msg) {
        loadStatusLayout.setErrorText(msg);
        loadStatusLayout.setStatus(LoadDataLayout.ERROR, hospitalList);
    }

    @Override
    public void showLoading() {
        loadStatusLayout.setStatus(LoadDataLayout.LOADING, hospitalList);
    }

    @Override
    public void initView(View view) {
        extras = new Bundle();

        backButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        searchEdit = (EditText) findView(R.id.et_search);
        locationText = (TextView) findView(R.id.tv_location);
        hospitalList = (ListView) findView(R.id.lv_hospital);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);

        // These defaults are used when nothing is stored under the two keys.
        areaCode = (String)SpUtils.get("areaCode","510100");
        location = (String)SpUtils.get("Location","成都");
        loadStatusLayout.setEmptyText("没有搜索到医院");
        hospitalPresenter = new HospitalPresenter();
    }

    @Override
    public void hideLoading() {
        // Re-applies the current status to the list. Any status other than SUCCESS, EMPTY or
        // ERROR, including LOADING, ends as LOADING.
        int currentStatus = loadStatusLayout.getStatus();
        switch (currentStatus){
            case LoadDataLayout.SUCCESS:
                loadStatusLayout.setStatus(LoadDataLayout.SUCCESS, hospitalList);
                break;
            case LoadDataLayout.EMPTY:
                loadStatusLayout.setStatus(LoadDataLayout.EMPTY, hospitalList);
                break;
            case LoadDataLayout.ERROR:
                loadStatusLayout.setStatus(LoadDataLayout.ERROR, hospitalList);
                break;
            default:
                loadStatusLayout.setStatus(LoadDataLayout.LOADING, hospitalList);
                break;
        }
    }

    /**
     * The parameters arrive as name then area, but the presenter takes the area first.
     */
    private void requestHospitals(String name,String area) {
        hospitalPresenter.loadHospitals(area,name,"1");
    }

    @Override
    public void showEmpty() {
        loadStatusLayout.setStatus(LoadDataLayout.EMPTY, hospitalList);
    }

    public void onHospitalsLoaded(HospitalBean bean){
        List<HospitalBean.RecordBean> hospitals = bean.getRecord();
        // A null list shows the empty text; a non-null list is shown as SUCCESS, even when it has
        // no entries.
        if (hospitals!=null){
            HospitalChooseAdapter adapter = new HospitalChooseAdapter(ChoseHospitalActivity.this, hospitals);
            hospitalList.setAdapter(adapter);
            loadStatusLayout.setStatus(LoadDataLayout.SUCCESS, hospitalList);
        }else {
            loadStatusLayout.setStatus(LoadDataLayout.EMPTY, hospitalList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == 100){
            // This local shadows the location field, which keeps the value read from SpUtils.
            String location = data.getStringExtra("city");
            // The new area code takes effect on the next search; nothing is reloaded here.
            areaCode = data.getStringExtra("cityid");
            locationText.setText(location);
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_location:
                // The Location extra is set to ChoseHospital for LocationActivity; a reply with
                // code 100 for request 1 is read in onActivityResult.
                extras.putString("Location","ChoseHospital");
                startActivityForResultWithExtras(LocationActivity.class,extras,1);
                break;
        }
    }
}
