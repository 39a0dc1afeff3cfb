/*
 * Lists records of type "1" for the ID number kept in preferences, using a LoadDataLayout to
 * switch between loading, content, empty and error views. initState sends the query through
 * NoVisitPresenter. The reply comes back on onRecordsLoaded, showEmpty or showMessage, and each of
 * these picks the layout status. The layout's reload action returns it to loading and queries
 * again.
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
import com.just.soft.healthsc.callback2.TypedCallback;
import com.just.soft.healthsc.presenter.NoVisitPresenter;
import com.just.soft.healthsc.ui.adapter.NoVisitAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

public class NoVisitRecordFragment extends MvpFragment implements TypedCallback<NoVisitBean> {
    private ListView recordList;
    private NoVisitPresenter model;
    private LoadDataLayout loadLayout;
    private String idCardNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_break_a_contract;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    protected void setupActivity(Activity activity) {

    }

    @Override
    public void initViews() {
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        recordList = (ListView) findView(R.id.lv_registration);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);

        model = new NoVisitPresenter();
        // Shown when the presenter reports no records through showEmpty.
        loadLayout.setEmptyText("暂无就诊信息");
    }

    @Override
    public void initListeners() {
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int i) {
                // Switching to loading first replaces the error or empty view while the new query
                // runs.
                loadLayout.setStatus(LoadDataLayout.LOADING, recordList);
                initState();
            }
        });
    }

    @Override
    public void initState() {
        // The second argument selects the record set. It must stay paired with adapter mode 0 in
        // onRecordsLoaded.
        model.queryNoVisit(idCardNumber, "1");
    }

    @Override
    public BasePresenter createPresenter() {
        return getModel();
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, recordList);
    }

    @Override
    public void hideLoading() {
        // Keeps the status the last callback chose by setting it again, rather than moving to a
        // new state.
        int status = loadLayout.getStatus();
        // Status codes: 10 loading, 11 content, 12 empty, 13 error; any other status falls back to loading
        switch (status) {
            case LoadDataLayout.LOADING:
                loadLayout.setStatus(LoadDataLayout.LOADING, recordList);
                break;
            case LoadDataLayout.SUCCESS:
                loadLayout.setStatus(LoadDataLayout.SUCCESS, recordList);
                break;
            case LoadDataLayout.ERROR:
                loadLayout.setStatus(LoadDataLayout.ERROR, recordList);
                break;
            case LoadDataLayout.EMPTY:
                loadLayout.setStatus(LoadDataLayout.EMPTY, recordList);
                break;
            default:
                loadLayout.setStatus(LoadDataLayout.LOADING, recordList);
                break;
        }
    }

    @Override
    public void showEmpty() {
        loadLayout.setStatus(LoadDataLayout.EMPTY, recordList);
    }

    @Override
    public void showMessage(String message) {
        // The message itself is not displayed; any message shows the error view, from which reload
        // queries again.
        loadLayout.setStatus(LoadDataLayout.ERROR, recordList);
    }

    public NoVisitPresenter getModel() {
        return model;
    }

    @Override
    public void onRecordsLoaded(NoVisitBean bean) {
        List<NoVisitBean.RecordBean> record = bean.getRecord();
        // Each response gets a fresh adapter that replaces the previous list contents.
        NoVisitAdapter adapter = new NoVisitAdapter(activity, record, 0);
        recordList.setAdapter(adapter);
        loadLayout.setStatus(LoadDataLayout.SUCCESS, recordList);
    }

    /**
     * Toasts are ignored; the layout status is the only feedback to the user.
     */
    @Override
    public void showToast(String msg) {

    }
}
