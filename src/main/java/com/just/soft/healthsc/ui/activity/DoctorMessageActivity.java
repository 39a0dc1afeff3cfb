/*
 * Shows one doctor's details and appointment schedule, parsed from the JSON string in the "json"
 * extra, and lets the user collect or uncollect that doctor through a CollectPresenter.
 * onReceiveArguments parses the bean, initView finds the views and reads the stored id card
 * number, onViewReady fills the views, and onAfterInit calls the presenter's cancelCollect when an
 * id card number is stored. Checking the box adds the collection directly when the "IsAuto"
 * preference is "1"; otherwise it opens LoginActivity with request 4, and onActivityResult
 * finishes the add. Presenter replies come back through the CollectView callbacks below.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.DoctorMessageBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.CollectPresenter;
import com.just.soft.healthsc.mvp.view.CollectView;
import com.just.soft.healthsc.ui.adapter.DoctorMessageAdapter;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

public class DoctorMessageActivity extends MvpActivity implements CollectView {

    /**
     * Box state read at the last checkbox click; showData copies it back onto the checkbox.
     */
    private boolean collected;
    private CollectPresenter presenter;
    private DoctorMessageBean doctorBean;
    /**
     * docId is set from the same bean in both onReceiveArguments and onViewReady. idCardNumber is
     * "" when no login has stored one, and onActivityResult reads it again after a login.
     */
    private String docId, idCardNumber;
    private TextView doctorNameText, positionText, specialtyText, titleText;
    private LinearLayout backLayout, rightLayout;
    private CheckBox collectCheckBox;
    private ImageView doctorPicView;
    private ExpandableListView scheduleList;
    /**
     * Extras bundle reused for the login launch; the only key put in it is "StartActivity".
     */
    private Bundle argsBundle;


    private void addCollection() {
        // Sends the stored id card number, the literal "5" and the doctor id; onAfterInit passes
        // the same three values to cancelCollect.
        presenter.addCollect(idCardNumber, "5", docId);
    }

    private void cancelCollection() {
        presenter.deleteCollect(docId);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the field set in initView, so it is null if this is called before initView.
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("选择时间");
        rightLayout.setVisibility(View.GONE);
        String docname = doctorBean.getDocname();
        String principalship = doctorBean.getPrincipalship();
        String imgurl = doctorBean.getImgurl();
        docId = doctorBean.getDocid();
        (imgurl != null ? Picasso.with(context).load(imgurl).placeholder(R.mipmap.doctor_pic) : Picasso.with(context).load(R.mipmap.doctor_pic)).into(doctorPicView);
        doctorNameText.setText(docname);
        positionText.setText(principalship);
        specialtyText.setText("擅长 : ");
        List<DoctorMessageBean.ListBean> list = doctorBean.getList();
        // Only a null list shows the no-schedule toast; any other list gets an adapter and has its
        // first group opened.
        if (list != null) {
            DoctorMessageAdapter adapter = new DoctorMessageAdapter(context, list);
            scheduleList.setAdapter(adapter);
            scheduleList.expandGroup(0);
        } else
            showToast("该医生暂无号源");
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {
        // onViewReady reads doctorBean, so it depends on the bean parsed here.
        doctorBean = JsonUtils.fromJson(bundle.getString("json"), DoctorMessageBean.class);
        docId = doctorBean.getDocid();
    }

    @Override
    protected void showData(String data) {
        collectCheckBox.setChecked(collected);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_message;
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        collectCheckBox.setOnClickListener(this);
        // Collapses every other group when one opens, so at most one group stays open; for
        // example, opening group 2 of 4 collapses groups 0, 1 and 3.
        scheduleList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = scheduleList.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        scheduleList.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    public void onAfterInit() {
        // An empty stored id card means no login, so the box is simply unchecked. Otherwise the
        // presenter gets the id, "5" and the doctor id, and onCollectState sets the box from a
        // state string.
        if (idCardNumber.equals("")) {
            collectCheckBox.setChecked(false);
        } else {
            presenter.cancelCollect(idCardNumber, "5", docId);
        }
    }

    @Override
    public void onCollectRemoved() {
        showToast("取消成功");
    }

    @Override
    public void onCollectState(String state) {
        // A state string containing "Y" checks the box and any other string unchecks it; for
        // example, "Y" checks and "N" unchecks.
        collectCheckBox.setChecked(state.contains("Y"));
    }

    /**
     * Shows the collect toast once the collection is added.
     */
    @Override
    public void onCollectAdded() {
        showToast("收藏成功");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        argsBundle = new Bundle();
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        doctorNameText = (TextView) findView(R.id.tv_doctor_name);
        positionText = (TextView) findView(R.id.tv_doc_zhi_wu);
        specialtyText = (TextView) findView(R.id.tv_doc_shan_c);
        collectCheckBox = (CheckBox) findView(R.id.ck_is_chose);
        scheduleList = (ExpandableListView) findView(R.id.list);
        doctorPicView = (ImageView) findView(R.id.iv_doc_pic);
        presenter = new CollectPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4 is the login started from the collect checkbox; LoginActivity answers 300 for
        // "CollectionHospital", and the doctor is then collected for the account just logged in.
        // A cancelled login unchecks the box.
        if (requestCode == 4 && resultCode == 300) {
            idCardNumber = (String) SpUtils.get("IdCardNumber", "");
            addCollection();
        } else if (requestCode == 4)
            collectCheckBox.setChecked(false);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ck_is_chose:
                // isChecked already reflects this click's toggle, so false means the user has just
                // unchecked the box, and the doctor is removed from the collection.
                collected = collectCheckBox.isChecked();
                if (!collected){
                    cancelCollection();
                    return;
                }
                // LoginActivity sets "IsAuto" to "1" on a successful login. Any other value,
                // including the default "0", sends the user to log in first with request 4.
                String isAuto = (String) SpUtils.get("IsAuto", "0");
                if (isAuto.equals("1")) {
                    addCollection();
                } else {
                    argsBundle.putString("StartActivity", "CollectionHospital");
                    startActivityForResultWithExtras(LoginActivity.class, argsBundle, 4);
                }
                break;
        }
    }

    public CollectPresenter getPresenter() {
        return presenter;
    }
}
