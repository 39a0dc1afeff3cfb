/*
 * Lists the family members tied to the saved ID card number, fetched through FamilyPresenter and
 * shown in a ListView. A LoadDataLayout switches that list between loading, success, empty and
 * error states. initView reads the card number and creates the presenter, which the base class
 * obtains through bindPresenter. onResume calls loadData each time the screen comes forward, and
 * the presenter's result arrives in showFamily. The reload action of the layout sets the loading
 * state and fetches again.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.FimalyBean;
import com.just.soft.healthsc.mvp.presenter.FamilyPresenter;
import com.just.soft.healthsc.mvp.view.FamilyView;
import com.just.soft.healthsc.ui.adapter.FamilyAdapter;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.TitleBarBuilder;
import com.xiaolu.views.LoadDataLayout;

import java.util.List;

public class FamilyListActivity extends BaseMvpActivity
        implements FamilyView<FimalyBean> {

    private ListView listView;
    private FamilyPresenter presenter;
    private FamilyAdapter adapter;
    private LoadDataLayout loadLayout;
    private String idCardNumber;

    @Override
    protected void initTitleBar(TitleBarBuilder titleBar) {
        titleBar.setLeftIcon(R.mipmap.left);
        titleBar.setTitle("家庭成员");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(FamilyListActivity.class);
            }
        });
        // The plus icon opens AddFamilyActivity. This screen stays underneath and fetches the list
        // again in its own onResume.
        titleBar.setRightIcon(R.mipmap.blue_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(AddFamilyActivity.class);
            }
        });
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_list;
    }

    @Override
    public void initView(View view) {
        // Read once per creation, so a card number saved later is not used until the screen is
        // created again.
        idCardNumber = (String) SpUtils.get(BaseApplication.getInstance(), "IdCardNumber", "");
        listView = (ListView) findView(R.id.list);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        presenter = new FamilyPresenter();
    }

    @Override
    public void setListener() {
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int tag) {
                // Shows the loading state before the request starts, so a second tap on reload
                // finds the list already hidden.
                loadLayout.setStatus(LoadDataLayout.LOADING, listView);
                loadData();
            }
        });
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void hideLoading() {
        // Reapplies the state the layout already holds, so hiding the loader never changes what is
        // shown. LOADING and any other status both end as LOADING.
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

    public FamilyPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        presenter.loadFamilyList(idCardNumber);
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, listView);
    }

    @Override
    public void showError(String msg) {
        loadLayout.setStatus(LoadDataLayout.ERROR, listView);
    }

    @Override
    public void showEmpty() {
        loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
    }

    @Override
    public void initParams(Bundle bundle) {

    }

    /**
     * A null or empty record list shows the empty state. Otherwise only the first record is
     * checked: if its idnum equals the saved card number, its name becomes the saved "UserName".
     * For example, a first record with the user's own idnum shows the login name instead of the
     * server's.
     */
    public void showFamily(FimalyBean bean) {
        List<FimalyBean.RecordBean> record = bean.getRecord();
        if (record != null && !record.isEmpty()) {
            FimalyBean.RecordBean recordBean = record.get(0);
            String idCard = recordBean.getIdnum();
            if (idCard.equals(SpUtils.get(BaseApplication.getInstance(), "IdCardNumber", ""))) {
                recordBean.setName((String) SpUtils.get(BaseApplication.getInstance(), "UserName", ""));
            }
            // A new adapter is built on each load, replacing the previous one instead of
            // refreshing it.
            adapter = new FamilyAdapter(FamilyListActivity.this, record);
            listView.setAdapter(adapter);
            loadLayout.setStatus(LoadDataLayout.SUCCESS, listView);
        } else {
            loadLayout.setStatus(LoadDataLayout.EMPTY, listView);
        }
    }

    @Override
    public BasePresenter bindPresenter() {
        return getPresenter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, including the first one, so doBusiness starts no load of its
        // own.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
