/*
 * Shows one hospital's header details and its departments, and lets the user collect the hospital.
 * onReceiveArguments takes the hospital code, name, address and level from the launch extras.
 * onViewReady fills the header and wires the index bar to the list. onAfterInit loads the
 * departments and, when an id card number is stored, asks for the hospital's collection state,
 * with results arriving through onSuccess, onCollectState, onCollectAdded, onCollectRemoved and
 * the loading hooks. Toggling the check box removes the collection, adds it directly when IsAuto
 * is "1", or first sends the user to log in and adds it in onActivityResult.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.DepartmentBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ObjectCallback;
import com.just.soft.healthsc.presenter.DepartmentCollectionPresenter;
import com.just.soft.healthsc.ui.adapter.DepartmentAdapter;
import com.just.soft.healthsc.ui.widget.RecyclerDividerDecoration;
import com.just.soft.healthsc.util.SpUtils;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.List;

public class DepartmentActivity extends MvpActivity implements ObjectCallback<DepartmentBean> {
    private RecyclerView recyclerView;
    private LinearLayout rightLayout, leftButton, searchLayout;
    private TextView titleView, hospitalType, hospitalName, hospitalAddress, titleHint;
    private IndexBar indexBar;
    private LinearLayoutManager layoutManager;
    /**
     * The hospital values are filled from the launch extras; idCardNumber comes from preferences
     * instead, read in initView and read again after a successful login.
     */
    private String hosCode, hosName, hosLevel, address, idCardNumber;
    private ImageView hospitalImage;
    private DepartmentCollectionPresenter departmentPresenter;
    private CheckBox checkBox;
    private FrameLayout frameLayout;
    private LoadDataLayout loadDataLayout;
    /**
     * The check box state recorded at the last click, false before any click; showData puts the
     * box back to it.
     */
    private boolean checked;
    private DepartmentAdapter adapter;
    /**
     * One Bundle is reused for the login launch and for every department launch, so keys put for
     * one stay for the next; for example, a DoctorActivity started after a login attempt also
     * carries StartActivity.
     */
    private Bundle bundle;

    private void cancelCollection() {
        // Removal is keyed by hosCode alone, while adding also sends the id card number.
        departmentPresenter.removeCollection(hosCode);
    }

    private void addToCollection() {
        // The "3" matches the value onAfterInit passes to updateCollection.
        departmentPresenter.addCollection(idCardNumber, "3", hosCode);
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleView.setText("预约挂号");
        rightLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        hospitalName.setText(hosName);
        hospitalAddress.setText("地址 : " + address);
        // hoslevel must be among the extras, because switching on a null String throws
        // NullPointerException. Codes "1" to "6" set the grade label; levels 1 and 2 share one
        // background, 3 and 4 another, and 5 and 6 a third. Any other code leaves the label and
        // image as the layout has them.
        switch (hosLevel) {
            case "1":
                hospitalType.setText("三级甲等");
                RequestCreator xLazyRequest = Picasso.with(context).load(R.mipmap.hot_hospita_background_three);
                xLazyRequest.into(hospitalImage);
                break;
            case "2":
                hospitalType.setText("三级乙等");
                Picasso.with(context).load(R.mipmap.hot_hospita_background_three).into(hospitalImage);
                break;
            case "3":
                hospitalType.setText("二级甲等");
                Picasso.with(context).load(R.mipmap.hot_hospita_background_two).into(hospitalImage);
                break;
            case "4":
                hospitalType.setText("二级乙等");
                Picasso.with(context).load(R.mipmap.hot_hospita_background_two).into(hospitalImage);
                break;
            case "5":
                hospitalType.setText("一级甲等");
                Picasso.with(context).load(R.mipmap.hot_hospita_background_one).into(hospitalImage);
                break;
            case "6":
                hospitalType.setText("一级乙等");
                Picasso.with(context).load(R.mipmap.hot_hospita_background_one).into(hospitalImage);
                break;
        }
        // The same LinearLayoutManager is kept in layoutManager and handed to the index bar, so
        // the bar works on the list's own layout manager; titleHint shows the pressed entry.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this, 0, 1, BaseApplication.getInstance().getResources().getColor(R.color.black_6)));
        indexBar.setmPressedShowTextView(titleHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);

    }

    @Override
    public void onReceiveArguments(Bundle bundle) {
        // Each value is null when its key is missing; a null hoslevel fails in the switch in
        // onViewReady.
        hosCode = bundle.getString("hoscode");
        address = bundle.getString("address");
        hosName = bundle.getString("hosname");
        hosLevel = bundle.getString("hoslevel");
    }

    public void onSuccess(DepartmentBean bean) {
        // A new adapter replaces the old one on each load. The index bar is fed the adapter's
        // getDepartments list, and the click handler reads that same list by position, so row
        // positions must follow its order.
        List<DepartmentBean.RecordBean> record = bean.getRecord();
        adapter = new DepartmentAdapter(R.layout.item_hospital_department, record);
        recyclerView.setAdapter(adapter);
        indexBar.setmSourceDatas(adapter.getDepartments()).invalidate();
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS, frameLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through the activity's adapter field rather than the callback parameter;
                // both point to the adapter created here unless a later load has replaced the
                // field.
                DepartmentBean.RecordBean recordBean = (DepartmentBean.RecordBean) DepartmentActivity.this.adapter.getDepartments().get(position);
                String departmentCode = recordBean.getDepid();
                String depname = recordBean.getDepname();
                // These keys are overwritten on each tap, so DoctorActivity receives the latest
                // department.
                bundle.putString("hoscode", hosCode);
                bundle.putString("depId", departmentCode);
                bundle.putString("depname", depname);
                startActivityWithExtras(DoctorActivity.class, bundle);
            }
        });
    }

    @Override
    protected void showData(String msg) {
        loadDataLayout.setStatus(LoadDataLayout.ERROR, frameLayout);
        loadDataLayout.setErrorText(msg);
        // Any request error also sets the box back to the state recorded at the last click.
        checkBox.setChecked(checked);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    public void initData() {
        leftButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                loadDataLayout.setStatus(LoadDataLayout.LOADING, frameLayout);
                onAfterInit();
            }
        });
    }

    @Override
    public void onAfterInit() {
        departmentPresenter.loadDepartments(hosCode);
        // Without a stored id card number the box is cleared and no collection state is requested,
        // although the departments still load.
        if (idCardNumber.equals("")) {
            checkBox.setChecked(false);
            return;
        }
        departmentPresenter.updateCollection(idCardNumber, "3", hosCode);
    }

    @Override
    public void onCollectRemoved() {
        showToast("取消成功");
    }

    @Override
    public void onCollectState(String state) {
        // The box is checked when the state text contains Y anywhere, e.g. "Y"; any other text
        // clears it.
        checkBox.setChecked(state.contains("Y"));
    }

    /**
     * Shows the collect toast once the collection is added.
     */
    @Override
    public void onCollectAdded() {
        showToast("收藏成功");
    }

    public DepartmentCollectionPresenter getPresenter() {
        return departmentPresenter;
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING, frameLayout);
    }

    @Override
    public void initView(View view) {
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        bundle = new Bundle();
        leftButton = (LinearLayout) findView(R.id.iv_left);
        titleView = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        searchLayout = (LinearLayout) findView(R.id.ll_search);
        recyclerView = (RecyclerView) findView(R.id.rv);
        indexBar = (IndexBar) findView(R.id.indexBar);
        titleHint = (TextView) findView(R.id.tvSideBarHint);
        hospitalImage = (ImageView) findView(R.id.iv_pic);
        hospitalType = (TextView) findView(R.id.tv_hospital_type);
        hospitalName = (TextView) findView(R.id.tv_hos_name);
        hospitalAddress = (TextView) findView(R.id.tv_hos_address);
        checkBox = (CheckBox) findView(R.id.ck_is_chose);
        loadDataLayout = (LoadDataLayout) findView(R.id.load_status);
        frameLayout = (FrameLayout) findView(R.id.fl_list_view);
        loadDataLayout.setEmptyText("暂无科室");
        departmentPresenter = new DepartmentCollectionPresenter();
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
        loadDataLayout.setStatus(newStatus, frameLayout);
    }

    @Override
    public void showEmpty() {
        loadDataLayout.setStatus(LoadDataLayout.EMPTY, frameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the login launch in widgetClick, and 300 is the only result
        // treated as success: the hospital is then collected for the account just logged in. Any
        // other result clears the box, including a cancelled login.
        if (requestCode == 3 && resultCode == 300) {
            // The id card number is read again because the login has just stored it; the earlier
            // value may have been "".
            idCardNumber = (String) SpUtils.get("IdCardNumber", "");
            addToCollection();
            return;
        }
        checkBox.setChecked(false);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.ck_is_chose:
                // isChecked already reflects the toggle made by this click, so true means the user
                // is asking to collect.
                checked = checkBox.isChecked();
                if (!checked) {
                    cancelCollection();
                } else {
                    // IsAuto defaults to "0", so without a stored value the login path is taken.
                    String isAuto = (String) SpUtils.get("IsAuto", "0");
                    if (isAuto.equals("1")) {
                        addToCollection();
                    } else {
                        bundle.putString("StartActivity", "CollectionHospital");
                        // Request code 3 is the one onActivityResult checks for.
                        startActivityForResultWithExtras(LoginActivity.class, bundle, 3);
                    }
                }
                break;
        }
    }
}
