/*
 * Lists records of type "5" for the ID number stored in preferences, inside a LoadDataLayout that
 * switches between loading, content, empty and error views. initState asks NoVisitPresenter for
 * the records. The presenter replies on onRecordsLoaded, showEmpty or showMessage, and each of
 * these sets the layout status. Tapping reload in the layout sets it to loading and runs the query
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

public class ContractRecordFragment extends MvpFragment implements TypedCallback<NoVisitBean> {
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
        // This text appears when the presenter reports no records through showEmpty.
        loadLayout.setEmptyText("暂无就诊信息");
    }

    @Override
    public void initListeners() {
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int i) {
                // The status switches to loading before the new query, so the error or empty view
                // is replaced at once.
                loadLayout.setStatus(LoadDataLayout.LOADING, recordList);
                initState();
            }
        });
    }

    @Override
    public void initState() {
        // Type "5" must stay paired with adapter mode 1 in onRecordsLoaded.
        model.queryNoVisit(idCardNumber, "5");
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
        // Re-applies the current status instead of choosing a new one, so hiding the loader keeps
        // whichever view the last callback chose.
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
        // The message text is not shown; any message puts the layout into its error state, from
        // which reload queries again.
        loadLayout.setStatus(LoadDataLayout.ERROR, recordList);
    }

    public NoVisitPresenter getModel() {
        return model;
    }

    @Override
    public void onRecordsLoaded(NoVisitBean bean) {
        List<NoVisitBean.RecordBean> record = bean.getRecord();
        // A new adapter is built for every response and replaces the old list; adapter mode 1 goes
        // with the "5" query.
        NoVisitAdapter adapter = new NoVisitAdapter(activity, record, 1);
        recordList.setAdapter(adapter);
        loadLayout.setStatus(LoadDataLayout.SUCCESS, recordList);
    }

    /**
     * Toasts are ignored here; feedback to the user comes only from the layout status.
     */
    @Override
    public void showToast(String msg) {

    }
}
