/*
 * Lists the family members tied to the id card number stored in preferences and lets the user pick
 * one. initView reads that number and builds the FamilyPresenter. onAfterInit, which the reload
 * listener also runs, asks the presenter to load the members. Results come back through
 * showRecords, showData, showEmpty and the loading hooks, and each of these switches the
 * LoadDataLayout around the list. A tapped row either returns the member's name and id number to
 * the caller or, when the caller passed no Registration value, opens the main screen.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.FimalyBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.RequestCallback;
import com.just.soft.healthsc.presenter.FamilyPresenter;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.ui.adapter.PeopleChooseAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

public class ChosePeopleActivity extends MvpActivity implements RequestCallback<FimalyBean> {

    private LinearLayout rightLayout, leftButton;
    private TextView titleView;
    /**
     * Read from preferences in initView with a default of "", so when no number is stored the
     * family load is sent with an empty string.
     */
    private String idCardNumber;

    private ListView listView;
    private FamilyPresenter familyPresenter;
    private LoadDataLayout loadDataLayout;

    /**
     * Hands the intent back to the launching activity under result code i and closes this screen;
     * the caller's onActivityResult sees it only if it started this activity for a result.
     */
    private void finishWithResult(Intent intent, int i) {
        setResult(i, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the FamilyPresenter that initView creates, the same object onAfterInit drives.
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("家庭成员");
        rightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    /**
     * Builds a fresh adapter over the record list on every call and marks the list as loaded even
     * when it has no rows; the empty state comes only through showEmpty.
     */
    public void showRecords(FimalyBean bean) {
        List<FimalyBean.RecordBean> record = bean.getRecord();
        PeopleChooseAdapter adapter = new PeopleChooseAdapter(this, record);
        listView.setAdapter(adapter);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS, listView);
    }

    @Override
    protected void showData(String msg) {
        // The error view replaces the list and shows the message; reloading from there goes
        // through the listener set in initData.
        loadDataLayout.setStatus(LoadDataLayout.ERROR, listView);
        loadDataLayout.setErrorText(msg);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_people;
    }

    @Override
    public void onWarn(String warn) {

    }

    @Override
    public void initData() {
        leftButton.setOnClickListener(this);
        // Reload puts the list back into the loading state before asking for the data again
        // through onAfterInit.
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                loadDataLayout.setStatus(LoadDataLayout.LOADING, listView);
                onAfterInit();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the PeopleChooseAdapter set in showRecords, so each item is a
                // RecordBean.
                FimalyBean.RecordBean recordBean = (FimalyBean.RecordBean) listView.getItemAtPosition(position);
                String name = recordBean.getName();
                String idnum = recordBean.getIdnum();
                Intent intent = new Intent();
                // There are three outcomes. Extras with Registration "People" return name and
                // idnum under result code 100. Extras with any other Registration value do nothing
                // and keep the screen open. No extras, or no Registration key, opens MainActivity
                // and finishes.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String registration = extras.getString("Registration");
                    if (registration != null) {
                        switch (registration) {
                            case "People":
                                intent.putExtra("name", name);
                                intent.putExtra("idnum", idnum);
                                finishWithResult(intent, 100);
                                break;
                        }
                        return;
                    }
                }
                startActivityTo(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void onAddSuccess(String message) {

    }

    @Override
    public void onAfterInit() {
        // idCardNumber is "" when preferences hold none, and the request is still sent with it.
        familyPresenter.loadFamily(idCardNumber);
    }

    @Override
    public void onCodeSent(String message) {

    }

    public FamilyPresenter getPresenter() {
        return familyPresenter;
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING, listView);
    }

    @Override
    public void initView(View view) {
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        leftButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        listView = (ListView) findView(R.id.list);
        loadDataLayout = (LoadDataLayout) findView(R.id.load_status);
        loadDataLayout.setEmptyText("暂无就诊人");
        // The presenter is created after the views, so getPresenter and onAfterInit rely on
        // initView having run.
        familyPresenter = new FamilyPresenter();
    }

    @Override
    public void hideLoading() {
        // States 11, 12 and 13 are applied again, any other state falls back to 10
        int status = loadDataLayout.getStatus();
        int newStatus;
        switch (status) {
            case LoadDataLayout.EMPTY:
                newStatus = LoadDataLayout.EMPTY;
                break;

            case LoadDataLayout.ERROR:
                newStatus = LoadDataLayout.ERROR;
                break;

            case LoadDataLayout.SUCCESS:
                newStatus = LoadDataLayout.SUCCESS;
                break;

            default:
                newStatus = LoadDataLayout.LOADING;
                break;
        }
        loadDataLayout.setStatus(newStatus, listView);
    }

    @Override
    public void showEmpty() {
        loadDataLayout.setStatus(LoadDataLayout.EMPTY, listView);
    }

    @Override
    public void widgetClick(View v) {
        // initData registers only the back button with this handler, so iv_left is the one case.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
