/*
 * Lists the departments recommended for one disease and lets the user book with one of them. The
 * disease id and a heading arrive in the launch Bundle as symptomFlow and symptomName. requestData
 * asks SymptomResultPresenter for the departments, and the answer comes back in showDepartments.
 * LoadDataLayout shows a loading, empty, error or success state around the list, driven by the
 * loading and error callbacks and by its reload button. Tapping a department opens DoctorActivity
 * when the stored login flag is set, and otherwise starts LoginActivity for a result.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.DepListBySymptomBean;
import com.just.soft.healthsc.mvp.presenter.SymptomResultPresenter;
import com.just.soft.healthsc.mvp.view.SymptomResultView;
import com.just.soft.healthsc.ui.adapter.DepartmentResultAdapter;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.TitleBuilder;
import com.xiaolu.views.LoadDataLayout;

import java.util.List;

/**
 *
 * 症状导诊结果界面
 */


public class SymptomResultActivity extends BaseMvpActivity implements SymptomResultView<DepListBySymptomBean>{

    private TextView deptNameText;
    private ListView deptList;
    private LoadDataLayout loadLayout;
    private Bundle bundle;
    private String symptomFlow;
    private String symptomName;
    private SymptomResultPresenter presenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_symptom_result;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {
        // symptomFlow is the disease id chosen in SymptomListActivity, and it is the only value
        // sent with the department request.
        symptomFlow = _savedInstanceState.getString("symptomFlow");
        symptomName = _savedInstanceState.getString("symptomName");
    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        titleBuilder.setTitle("导诊结果");
    }

    @Override
    public void initView(View view) {
        presenter = new SymptomResultPresenter();
        bundle = new Bundle();
        deptNameText = (TextView)findView(R.id.tv_dep_name);
        deptList = (ListView)findView(R.id.lv_hospital);
        loadLayout = (LoadDataLayout)findView(R.id.load_status);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {
        deptNameText.setText(symptomName);
    }

    @Override
    public void showNetError() {
        // A network failure is shown as the empty state, not the error state.
        loadLayout.setStatus(LoadDataLayout.EMPTY, deptList);
    }

    @Override
    public void hideLoading() {
        // Re-applies whatever state the layout already holds, so closing the loading indicator
        // does not overwrite an empty, error or success result set earlier. Any other state falls
        // back to LOADING.
        int status = loadLayout.getStatus() ;
        if (status == LoadDataLayout.EMPTY){
            loadLayout.setStatus(LoadDataLayout.EMPTY, deptList);
        }else if (status == LoadDataLayout.ERROR){
            loadLayout.setStatus(LoadDataLayout.ERROR, deptList);
        }else if (status == LoadDataLayout.SUCCESS){
            loadLayout.setStatus(LoadDataLayout.SUCCESS, deptList);
        }else {
            loadLayout.setStatus(LoadDataLayout.LOADING, deptList);
        }
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, deptList);
    }

    @Override
    public void showError(String result) {
        loadLayout.setStatus(LoadDataLayout.ERROR, deptList);
    }

    @Override
    public void setListener() {
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Switches to loading before the new request, so the old error or empty view is
                // replaced at once.
                loadLayout.setStatus(LoadDataLayout.LOADING, deptList);
                requestData();
            }
        });
        deptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is judged from the stored IsAuto flag. A missing value defaults to "0" and
                // counts as not logged in.
                String autoIs = (String) SpUtils.get(BaseApplication.getInstance(),"IsAuto","0");
                if (autoIs.equals("1")){
                    //已登录
                    DepListBySymptomBean.RecordBean bean = (DepListBySymptomBean.RecordBean) deptList.getItemAtPosition(position);
                    String hoscode = bean.getHosCode();
                    String depId = bean.getDepId();
                    String depName = bean.getDepName();
                    // The same Bundle is reused for every tap, so these keys are overwritten each
                    // time. After a login detour the Bundle also still carries StartActivity.
                    bundle.putString("hoscode",hoscode);
                    bundle.putString("depId",depId);
                    bundle.putString("depname",depName);
                    openActivity(DoctorActivity.class,bundle);
                }else {
                    //未登录
                    bundle.putString("StartActivity","SymptomResult");
                    // Request code 6 marks this login request. onActivityResult only passes the
                    // result to the superclass, so nothing here reacts to it.
                    openActivityForResult(LoginActivity.class,bundle,6);
                }
            }
        });
    }

    @Override
    public void requestData() {
        presenter.loadDepartments(symptomFlow);
    }

    public void showDepartments(DepListBySymptomBean data) {
        List<DepListBySymptomBean.RecordBean> record = data.getRecord();
        // A null record leaves the current adapter in place, but the layout is still switched to
        // success.
        if (record != null){
            DepartmentResultAdapter adapter = new DepartmentResultAdapter(this,record);
            deptList.setAdapter(adapter);
        }
        loadLayout.setStatus(LoadDataLayout.SUCCESS, deptList);
    }

    @Override
    public BasePresenter bindPresenter() {
        return getPresenter();
    }

    public SymptomResultPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
