/*
 * Shows the records that NoVisitPresenter returns for the ID card number stored under
 * "IdCardNumber". A LoadDataLayout wraps the ListView to switch between loading, success and empty
 * views. initViews reads the ID card, finds the views, creates the presenter and sets the empty
 * text. initState calls queryNoVisit with the fixed code "9", and the result arrives in
 * onRecordsLoaded or showMessage. The reload listener from initListeners resets the layout to
 * LOADING and runs the same query again.
 */
package com.just.soft.healthsc.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpFragment;
import com.just.soft.healthsc.bean.NoVisitBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.NoVisitPresenter;
import com.just.soft.healthsc.callback2.TypedCallback;
import com.just.soft.healthsc.ui.adapter.NoVisitAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

/**
 * @Description 取消就诊
 */
public class CancelRecordFragment extends MvpFragment implements TypedCallback<NoVisitBean> {

    private ListView listView;
    private String idCard;
    private NoVisitPresenter noVisitPresenter;
    private LoadDataLayout loadLayout;

    /**
     * Returns whatever noVisitPresenter holds at call time. The field is set only in initViews, so this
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
    public void onRecordsLoaded(final NoVisitBean records) {
        // SUCCESS is set for any list, including an empty one, which leaves a blank ListView. The
        // adapter's third argument here is 2, where BreachRecordFragment passes 3.
        List<NoVisitBean.RecordBean> record = records.getRecord();
        NoVisitAdapter noVisitAdapter = new NoVisitAdapter(activity, record, 2);
        listView.setAdapter(noVisitAdapter);
        loadLayout.setStatus(LoadDataLayout.SUCCESS, listView);
    }

    @Override
    public void showToast(String string) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_break_a_contract;
    }

    @Override
    public void showMessage(final String message) {
        // Any message turns the layout to EMPTY, where the empty text "暂无取消信息" set in initViews
        // applies. The message string itself is discarded.
        loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
    }

    @Override
    public void initViews() {
        // Falls back to an empty string when no ID card number is stored, and that empty value is
        // sent with the query unchanged.
        idCard = (String) SpUtils.get("IdCardNumber", "");
        listView = (ListView) findView(R.id.lv_registration);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        noVisitPresenter = new NoVisitPresenter();
        loadLayout.setEmptyText("暂无取消信息");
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
        // Uses idCard and noVisitPresenter from initViews. The reload listener calls this again
        // after switching to LOADING.
        noVisitPresenter.queryNoVisit(idCard, "9");
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, listView);
    }

    @Override
    public void hideLoading() {
        //保持当前状态, 其余状态回到加载中
        int status = loadLayout.getStatus();
        // A final status that onRecordsLoaded or showMessage has already set (SUCCESS, ERROR or
        // EMPTY) is reapplied here, not overwritten. Anything else is set to LOADING.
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

    public NoVisitPresenter getPresenter() {
        return noVisitPresenter;
    }
}
