/*
 * Top-level knowledge-base screen that lists groups in an ExpandableListView behind a
 * LoadDataLayout, which swaps between loading, empty, error and success views. initView creates
 * the HealthPresenter and finds the views, loadData asks the presenter for data, and the show
 * methods turn the answer into a layout status. showList builds a new GroupAdapter from each
 * response. The group click listener keeps at most one group open, with expandedGroup as its only
 * shared state.
 */
package com.just.soft.healthsc.ui.knowledg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.just.soft.healthsc.R;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.TitleBar;
import com.xiaolu.views.LoadDataLayout;

import java.util.List;

//知识库一级栏目
public class HealthActivity extends BaseActivity implements KnowledgeView<HealthGroupBean> {

    private ExpandableListView expandableList;
    private LoadDataLayout loadLayout;

    private GroupAdapter adapter;
    private HealthPresenter presenter;
    /**
     * -1 means no group is open; otherwise it is the index of the one open group, which the click
     * listener collapses before opening another.
     */
    private int expandedGroup = -1;//记录展开的group

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {
    }

    @Override
    public void initParams(Bundle bundle) {
    }

    /**
     * Only a null group list counts as empty; a non-null empty list still sets SUCCESS and shows
     * no groups.
     */
    public void showList(HealthGroupBean healthGroupBean) {
        List<HealthGroupBean.Group> groups = healthGroupBean.getData();
        if (groups != null) {
            adapter = new GroupAdapter(this, groups);
            expandableList.setAdapter(adapter);
            loadLayout.setStatus(LoadDataLayout.SUCCESS, expandableList);
        } else {
            loadLayout.setStatus(LoadDataLayout.EMPTY, expandableList);
        }
    }

    @Override
    protected void initTitle(TitleBar title) {
        title.setLeftImage(R.mipmap.left);
        title.setTitle("知识库");
        title.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_health;
    }

    @Override
    public void setListener() {
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // The loading state is set before the request is sent.
                loadLayout.setStatus(LoadDataLayout.LOADING, expandableList);
                loadData();
            }
        });

        //实现父级的条目点击打开和关闭子级
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // With groups 0 to 4: tapping 2 when none is open expands it and stores 2; tapping
                // 2 again collapses it and stores -1; tapping 3 while 2 is open collapses 2,
                // expands 3 and stores 3.
                if (expandedGroup == -1) {
                    expandableList.expandGroup(groupPosition);
                    // 将选择的组显示在上方
                    expandableList.setSelectedGroup(groupPosition);
                    // 设置当前打开的组
                    expandedGroup = groupPosition;
                } else if (expandedGroup == groupPosition) {   //折叠当前展开的组
                    expandableList.collapseGroup(expandedGroup);
                    // 重置当前打开的组
                    expandedGroup = -1;
                } else {
                    // 折叠已经打开的组
                    expandableList.collapseGroup(expandedGroup);
                    // 展开当前选择的组
                    expandableList.expandGroup(groupPosition);
                    // 将选择的组显示在上方
                    expandableList.setSelectedGroup(groupPosition);
                    // 设置当前打开的组
                    expandedGroup = groupPosition;
                }
                // Returning true marks the click as handled, so the list does not also toggle the
                // group itself; the code above does all expanding and collapsing.
                return true;
            }
        });


    }

    @Override
    public void showEmpty() {
        loadLayout.setStatus(LoadDataLayout.EMPTY, expandableList);
    }

    @Override
    public void loadData() {
        // Needs initView to have run, since presenter is created there.
        presenter.requestData();
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, expandableList);
    }

    @Override
    public void showError(String s) {
        // The message is set before switching to ERROR so the error view shows it.
        loadLayout.setErrorText(s);
        loadLayout.setStatus(LoadDataLayout.ERROR, expandableList);
    }

    public HealthPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void resetStatus() {
        // Reapplies the current status to the list; any status other than EMPTY, ERROR or SUCCESS
        // is treated as LOADING.
        int status;
        status = loadLayout.getStatus();
        if (status == LoadDataLayout.EMPTY) {  //内容为空时,点击会重新调用接口。用该状态重置。
            loadLayout.setStatus(LoadDataLayout.EMPTY, expandableList);
        } else if (status == LoadDataLayout.ERROR) {
            loadLayout.setStatus(LoadDataLayout.ERROR, expandableList);
        } else if (status == LoadDataLayout.SUCCESS) {
            loadLayout.setStatus(LoadDataLayout.SUCCESS, expandableList);
        } else {
            loadLayout.setStatus(LoadDataLayout.LOADING, expandableList);
        }
    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    public void initView(View view) {
        presenter = new HealthPresenter();
        expandableList = (ExpandableListView) findView(R.id.list);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
