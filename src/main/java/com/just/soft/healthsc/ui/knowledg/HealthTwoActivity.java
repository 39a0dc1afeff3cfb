/*
 * Second-level knowledge-base screen for one column, whose flow arrives in the launching bundle
 * under kbtFlow. loadData asks HealthTwoPresenter for the column's tabs; showTabs puts the first
 * three on radio buttons, labels the fourth 更多 and at once requests the article list of the first
 * tab. Tapping a tab, or a cell of the 更多 grid that lists every tab, calls requestList with that
 * tab's flow, and showListItems shows the articles behind a LoadDataLayout. Tapping an article
 * opens HealthyDetailActivity with its name and flow.
 */
package com.just.soft.healthsc.ui.knowledg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.LogUtils;
import com.xiaolu.utils.TitleBar;
import com.xiaolu.views.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

//二级栏目
public class HealthTwoActivity extends BaseActivity implements TabView {
    /**
     * Tabs of the latest response as returned; showTabs reads the first three from it.
     */
    private List<TabBean.Item> tabItems;
    /**
     * Every tab of the latest response, shown in the 更多 grid. A reload replaces them.
     */
    private List<TabBean.Item> allItems = new ArrayList<>();
    private RadioGroup radioGroup;
    private ListView listHealth;
    private LoadDataLayout loadDataLayout;
    private HealthTwoPresenter presenter;
    private ListItemAdapter listAdapter;
    private GridView gridView;
    private LinearLayout listContainer;
    private LinearLayout loadingLayout;
    /**
     * Created once in initView and reused for every article tap, so each tap overwrites kbName and
     * kbFlow.
     */
    private Bundle bundle;
    private RadioButton tabOne, tabTwo, tabThree, tabFour;
    private LinearLayout mainLayout;
    /**
     * Name and flow of the first tab from the response; a grid choice changes tabOne's text but
     * not these, so tapping tabOne restores the first tab.
     */
    private String tabOneName;
    /**
     * tabTwoId and tabThreeId are only set when the response has that many tabs; their buttons are
     * hidden otherwise.
     */
    private String tabOneId, tabTwoId, tabThreeId;
    private String flow, name;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void initParams(Bundle bundle) {
        // The column's flow and name come under kbtFlow and kbtName; flow is the key loadData
        // sends for the tabs.
        flow = bundle.getString("kbtFlow");
        name = bundle.getString("kbtName");
    }

    public void showTabs(TabBean tabBean) {
        tabItems = tabBean.getData();
        // allItems is cleared and refilled rather than replaced, so it holds the newest tabs;
        // getData must not return null, since size and addAll are called on it.
        allItems.clear();
        allItems.addAll(tabItems);
        // With two tabs, tabOne and tabTwo show their names, tabThree is hidden and tabFour still
        // reads 更多; with five, tabs four and five are reachable only through the grid.
        if (tabItems.size() > 0) {
            radioGroup.setVisibility(View.VISIBLE);
            LogUtils.log("HealthTwoActivity", allItems.size() + "", 1);
            TabBean.Item tabOneItem = tabItems.get(0);
            tabOneName = tabOneItem.getName();
            tabOneId = tabOneItem.getFlow();
            tabOne.setText(tabOneName);
            // The first tab's list is requested as soon as the tabs arrive, without waiting for a
            // tap.
            presenter.requestList(tabOneId);
            // A column with fewer than three tabs hides the buttons it has no tab for.
            tabTwo.setVisibility(tabItems.size() > 1 ? View.VISIBLE : View.GONE);
            if (tabItems.size() > 1) {
                TabBean.Item tabTwoItem = tabItems.get(1);
                String tabTwoName = tabTwoItem.getName();
                tabTwoId = tabTwoItem.getFlow();
                tabTwo.setText(tabTwoName);
            }

            tabThree.setVisibility(tabItems.size() > 2 ? View.VISIBLE : View.GONE);
            if (tabItems.size() > 2) {
                TabBean.Item tabThreeItem = tabItems.get(2);
                String tabThreeName = tabThreeItem.getName();
                tabThreeId = tabThreeItem.getFlow();
                tabThree.setText(tabThreeName);
            }

            tabFour.setText("更多");
        } else {
            // No tabs hide the whole RadioGroup and no list is requested.
            radioGroup.setVisibility(View.GONE);
        }
    }

    public void showListItems(ListBean list) {
        List<ListBean.Item> listItems = list.getData();
        // Each response gets a new adapter; an empty list shows the EMPTY state and leaves the
        // previous adapter in the ListView.
        if (listItems.size() > 0) {
            listAdapter = new ListItemAdapter(this, listItems);
            listHealth.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS, loadingLayout);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY, loadingLayout);
        }
    }

    @Override
    protected void initTitle(TitleBar title) {
        title.setLeftImage(R.mipmap.left);
        title.setTitle("知识库");
        title.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(HealthTwoActivity.class);
            }
        });
    }

    @Override
    public void onTabsLoaded(Object o) {
        showTabs((TabBean) o);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_health_two;
    }

    @Override
    public void onListLoaded(Object o) {
        showListItems((ListBean) o);
    }

    @Override
    public void setListener() {
        // The activity is the listener for all four tabs and mainLayout; widgetClick switches on
        // the same view ids.
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // A reload starts over from the tab request rather than repeating the last list
                // request.
                loadDataLayout.setStatus(LoadDataLayout.LOADING, loadingLayout);
                loadData();
            }
        });
        listHealth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListBean.Item item = (ListBean.Item) listHealth.getItemAtPosition(position);
                String name = item.getName();
                String flow = item.getFlow();
                // These keys are the ones HealthyDetailActivity reads in initParams.
                bundle.putString("kbName", name);
                bundle.putString("kbFlow", flow);
                openActivity(HealthyDetailActivity.class, bundle);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid choice reuses tabOne: its text becomes the chosen name, it is checked,
                // the chosen tab's list is requested and the grid is hidden.
                TabBean.Item item = (TabBean.Item) gridView.getItemAtPosition(position);
                String name = item.getName();
                String flow = item.getFlow();
                tabOne.setText(name);
                presenter.requestList(flow);
                tabOne.setChecked(true);
                listContainer.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showEmpty() {
        loadDataLayout.setStatus(LoadDataLayout.EMPTY, loadingLayout);
    }

    @Override
    public void loadData() {
        // Requests the tabs for the column flow taken from initParams.
        presenter.requestTabs(flow);
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING, loadingLayout);
    }

    @Override
    public void showError(String s) {
        loadDataLayout.setErrorText(s);
        loadDataLayout.setStatus(LoadDataLayout.ERROR, loadingLayout);
    }

    public HealthTwoPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void resetStatus() {
        int status;
        // Reapplies the current status; anything other than EMPTY, ERROR or SUCCESS falls back to
        // LOADING.
        status = loadDataLayout.getStatus();
        if (status == LoadDataLayout.EMPTY) {  //内容为空时,点击会重新调用接口。用该状态重置。
            loadDataLayout.setStatus(LoadDataLayout.EMPTY, loadingLayout);
        } else if (status == LoadDataLayout.ERROR) {
            loadDataLayout.setStatus(LoadDataLayout.ERROR, loadingLayout);
        } else if (status == LoadDataLayout.SUCCESS) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS, loadingLayout);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.LOADING, loadingLayout);
        }

    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        presenter = new HealthTwoPresenter();
        tabOne = (RadioButton) findView(R.id.tv_one);
        tabTwo = (RadioButton) findView(R.id.tv_two);
        tabThree = (RadioButton) findView(R.id.tv_three);
        tabFour = (RadioButton) findView(R.id.tv_four);
        listHealth = (ListView) findView(R.id.health_lv);
        loadDataLayout = (LoadDataLayout) findView(R.id.load_status);
        listContainer = (LinearLayout) findView(R.id.ll_is_show);
        gridView = (GridView) findView(R.id.myGridView);
        loadingLayout = (LinearLayout) findView(R.id.ll_load);
        mainLayout = (LinearLayout) findView(R.id.ll);
        radioGroup = (RadioGroup) findView(R.id.rg);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                // Restores the first tab's name in case a grid choice had replaced it.
                tabOne.setText(tabOneName);
                presenter.requestList(tabOneId);
                listContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                // Hiding listContainer closes the 更多 grid whenever a tab is chosen.
                presenter.requestList(tabTwoId);
                listContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_three:
                presenter.requestList(tabThreeId);
                listContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_four:
                // Builds a new grid adapter from allItems on each tap, so the grid lists every tab
                // of the latest response, including those without a button.
                listContainer.setVisibility(View.VISIBLE);
                TabGridAdapter gridAdapter = new TabGridAdapter(BaseApplication.getAppContext(), allItems);
                gridView.setAdapter(gridAdapter);
                break;

            case R.id.ll:
                // A tap on the outer layout closes the grid.
                listContainer.setVisibility(View.GONE);
                break;
        }
    }
}
