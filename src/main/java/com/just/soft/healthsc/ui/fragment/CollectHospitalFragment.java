/*
 * Lists the hospitals that CollectListPresenter returns for the ID card number stored under
 * "IdCardNumber". A LoadDataLayout wraps the ListView for the loading, success, empty and error
 * views. initViews reads the ID card, finds the views and creates the presenter. initState calls
 * loadCollectList with the fixed code "3", and the answer reaches onCollectionsLoaded or
 * showMessage. The reload listener from initListeners sets LOADING and repeats the request.
 */
package com.just.soft.healthsc.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpFragment;
import com.just.soft.healthsc.bean.CollectHospitalBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.CollectListPresenter;
import com.just.soft.healthsc.callback2.ModelCallback;
import com.just.soft.healthsc.ui.adapter.CollectHospitalAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

/**
 * @Description 收藏(关注)医院
 */
public class CollectHospitalFragment extends MvpFragment implements ModelCallback<CollectHospitalBean> {
    private ListView listView;
    private String idCard;
    private CollectListPresenter collectListPresenter;
    private LoadDataLayout loadLayout;

    /**
     * Returns whatever collectListPresenter holds at call time. The field is set only in initViews, so this
     * is null before initViews runs.
     */
    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void setupActivity(Activity activity) {

    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void onCollectionsLoaded(CollectHospitalBean hospitals) {
        // A new CollectHospitalAdapter replaces any earlier one. The status becomes SUCCESS for
        // any list size, so an empty result shows a blank list, not the EMPTY view.
        List<CollectHospitalBean.RecordBean> record = hospitals.getRecord();
        CollectHospitalAdapter hospitalAdapter = new CollectHospitalAdapter(activity, record);
        listView.setAdapter(hospitalAdapter);
        loadLayout.setStatus(LoadDataLayout.SUCCESS, listView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_hospital;
    }

    @Override
    public void showMessage(final String message) {
        // Only the ERROR status is set; the message text is never shown.
        loadLayout.setStatus(LoadDataLayout.ERROR, listView);
    }

    @Override
    public void initViews() {
        // If no ID card number is stored, the empty default string is what the request carries.
        idCard = (String) SpUtils.get("IdCardNumber", "");
        listView = (ListView) findView(R.id.lv_hospital);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        collectListPresenter = new CollectListPresenter();
    }

    @Override
    public void initListeners() {
        //加载会失败监听 点击重试刷新数据
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                loadLayout.setStatus(LoadDataLayout.LOADING, listView);
                initState();
            }
        });
    }

    @Override
    public void initState() {
        // Relies on idCard and collectListPresenter from initViews. CollectDoctorFragment passes
        // "5" to the same method.
        collectListPresenter.loadCollectList(idCard, "3");
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, listView);
    }

    @Override
    public void hideLoading() {
        //保持当前状态, 其余状态回到加载中
        int status = loadLayout.getStatus();
        // A final status already set by a result (SUCCESS, ERROR or EMPTY) is reapplied rather
        // than replaced. Anything else falls back to LOADING.
        switch (status) {
            case LoadDataLayout.EMPTY:
                loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
                break;
            case LoadDataLayout.ERROR:
                loadLayout.setStatus(LoadDataLayout.ERROR, listView);
                break;
            case LoadDataLayout.SUCCESS:
                loadLayout.setStatus(LoadDataLayout.SUCCESS, listView);
                break;
            default:
                loadLayout.setStatus(LoadDataLayout.LOADING, listView);
                break;
        }
    }

    @Override
    public void showEmpty() {
        loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
    }

    public CollectListPresenter getPresenter() {
        return collectListPresenter;
    }
}
