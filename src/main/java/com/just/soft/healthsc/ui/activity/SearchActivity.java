/*
 * Searches hospitals by keyword, lists the matches and opens the department screen for the one
 * tapped. The right-hand action text serves as both search and cancel: a text watcher labels it by
 * whether the trimmed input is empty. A click on it either finishes the activity or calls
 * onAfterInit, which sends the keyword, a fixed "1" and the stored ID card number to
 * SearchHospitalPresenter. Results come back to onSearchResult and errors to showData. These two,
 * like showLoading and showEmpty, drive a LoadDataLayout that switches contentLayout between
 * loading, empty, error and success states. The layout's reload callback shows loading and re-runs
 * onAfterInit with the last keyword.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseMvpActivity;
import com.just.soft.healthsc.bean.SearchHospital;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.SearchHospitalPresenter;
import com.just.soft.healthsc.callback2.ValueListener;
import com.just.soft.healthsc.ui.adapter.ChooseHospitalAdapter;
import com.just.soft.healthsc.ui.adapter.StringAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseMvpActivity implements ValueListener<SearchHospital> {

    private EditText searchEdit;
    private LinearLayout rightButton;
    private GridView typeGrid;
    private ListView resultList;
    private TextView actionText;
    private LinearLayout noResultLayout;
    /**
     * Set only when the right button is clicked. The reload callback reuses whatever value it last
     * held.
     */
    private String keyword;
    /**
     * Read once in initView from shared preferences, and empty when nothing is stored there.
     */
    private String idCard;
    private  LoadDataLayout loadStatusLayout;
    private  LinearLayout contentLayout;
    /**
     * One Bundle is reused for every item tap. Each tap overwrites the same four keys before
     * starting the next screen.
     */
    private Bundle bundle;
    private SearchHospitalPresenter presenter;

    public void onSearchResult(SearchHospital data) {

        List<SearchHospital.RecordBean> record = data.getRecord();
        // Example: with 3 records the no-results view is hidden, a new adapter is bound and
        // success is shown. With 0 records the no-results view appears and the layout goes to the
        // empty state.
        if (record.size()>0){
            noResultLayout.setVisibility(View.GONE);
            // A new adapter is built for each result, so the list reflects only the latest search.
            ChooseHospitalAdapter adapter = new ChooseHospitalAdapter(this,record);
            resultList.setAdapter(adapter);
            loadStatusLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
        }else{
            noResultLayout.setVisibility(View.VISIBLE);
            loadStatusLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
        }

    }

    /**
     * Error path: the text goes to setErrorText and status 13 is set, the same code hideLoading later
     * reapplies.
     */
    @Override
    protected void showData(String data) {
        // The text is set before the status so that the error view shows this message.
        loadStatusLayout.setErrorText(data);
        loadStatusLayout.setStatus(LoadDataLayout.ERROR, contentLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(View rootView) {
        bundle = new Bundle();
        searchEdit = (EditText) findView(R.id.et_search);
        rightButton = (LinearLayout) findView(R.id.tv_right);
        typeGrid = (GridView) findView(R.id.gv_type);
        resultList = (ListView) findView(R.id.lv_search);
        actionText = (TextView) findView(R.id.tv_text);
        noResultLayout = (LinearLayout) findView(R.id.ll_is_show);
        contentLayout = (LinearLayout) findView(R.id.ll);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        idCard = (String) SpUtils.get("IdCardNumber", "");
        presenter = new SearchHospitalPresenter();
        // Shown whenever the layout enters the empty state, including through showEmpty and
        // zero-record results.
        loadStatusLayout.setEmptyText("暂无医院");
    }

    @Override
    public void initData() {
        rightButton.setOnClickListener(this);
        loadStatusLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                // Shows the loading state first, since the search reply replaces it.
                loadStatusLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
                onAfterInit();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = searchEdit.getText().toString().trim();

                // Example: typing only spaces trims to empty and shows 取消, while typing "a" shows
                // 搜索. The label matches what a click on the right button will do.
                if (trim.length()>0){
                    actionText.setText("搜索");
                }else{
                    actionText.setText("取消");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击item事件
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cast assumes the list adapter returns RecordBean items, as the adapter set
                // in onSearchResult is built from them.
                SearchHospital.RecordBean recordBean = (SearchHospital.RecordBean) resultList.getItemAtPosition(position);
                String hoscode = recordBean.getHoscode();
                String hoslevel = recordBean.getHoslevel();
                String hosname = recordBean.getHosname();
                String address = recordBean.getAddress();

                bundle.putString("hoscode",hoscode);
                bundle.putString("hoslevel",hoslevel);
                bundle.putString("hosname",hosname);
                bundle.putString("address",address);

                // Passes the tapped hospital's code, level, name and address to
                // DepartmentActivity.
                startActivityWithExtras(DepartmentActivity.class,bundle);

            }
        });
    }

    @Override
    public void onViewReady(Context context) {
        List<String> strings = new ArrayList<>();
        // The type grid gets an adapter over an empty list, so it shows no cells.
        StringAdapter typeAdapter = new StringAdapter(context, strings);
        typeGrid.setAdapter(typeAdapter);
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    public SearchHospitalPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAfterInit() {
        // keyword stays null until the first click on the right button sets it.
        presenter.searchHospitals(keyword,"1",idCard);
    }

    @Override
    public void onReceiveArguments(Bundle extras) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                //搜索或取消
                keyword = searchEdit.getText().toString().trim();
                // Empty trimmed input closes the screen. Any other input runs the search.
                if (TextUtils.isEmpty(keyword)){
                    finish();
                }else{
                    onAfterInit();
                }
                break;

        }
    }

    @Override
    public void showLoading() {
        loadStatusLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
    }

    @Override
    public void hideLoading() {
        // Re-applies the status the result callbacks already set, so ending the load keeps empty,
        // error or success as they are. Any other status, such as loading, is set to loading.
        int status = loadStatusLayout.getStatus();
        switch (status){
            case LoadDataLayout.EMPTY:
                loadStatusLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
                break;
            case LoadDataLayout.ERROR:
                loadStatusLayout.setStatus(LoadDataLayout.ERROR, contentLayout);
                break;
            case LoadDataLayout.SUCCESS:
                loadStatusLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
                break;
            default:
                loadStatusLayout.setStatus(LoadDataLayout.LOADING, contentLayout);

                break;

        }

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void showEmpty() {
        // The same empty state that onSearchResult uses for zero records.
        loadStatusLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
    }
}
