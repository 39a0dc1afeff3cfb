/*
 * Shows a hospital's appointment rules and, for some entry paths, a button that leads on to
 * department selection. initParams reads the entry type and the hospital code and name, and
 * doBusiness shows the name and hides or shows the button. requestData asks
 * HospitalNoticePresenter to load the hospital by code, and the answer arrives in
 * showHospitalInfo, which fills in the rules and stores the level and address. Clicking the button
 * forwards these values to DepartmentActivity, so what it sends depends on whether the hospital
 * data has arrived first.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.bean.GetHospitalByCodeBean;
import com.just.soft.healthsc.mvp.presenter.HospitalNoticePresenter;
import com.just.soft.healthsc.mvp.view.HospitalNoticeView;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.TitleBuilder;

/**
 *
 * 预约提示界面
 */


public class NoticeOfAppointmentActivity extends BaseMvpActivity implements HospitalNoticeView<GetHospitalByCodeBean> {

    private TextView hosNameText;
    private TextView rulesText;
    private LinearLayout checkedLayout;
    private String hosCode;
    private String hosName;
    private String type;
    /**
     * Start as empty strings so that a click before showHospitalInfo runs still forwards non-null
     * values.
     */
    private String hosLevel = "", address = "";
    /**
     * Reused for every click, so each put overwrites the previous value for that key.
     */
    private Bundle bundle;
    private LinearLayout showLayout;
    private TextView deptText;
    private HospitalNoticePresenter presenter;
    @Override
    public int bindLayout() {
        return R.layout.activity_notice_of_appointment;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {
        // type must be present, because doBusiness calls equals on it directly.
        type = _savedInstanceState.getString("type");
        hosCode = _savedInstanceState.getString("hoscode");
        hosName = _savedInstanceState.getString("hosname");
    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setTitle("预约须知");
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(NoticeOfAppointmentActivity.class);
            }
        });
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        presenter = new HospitalNoticePresenter();
        checkedLayout = (LinearLayout)findView(R.id.ll_checked);
        hosNameText = (TextView)findView(R.id.tv_hos_name);
        showLayout = (LinearLayout) findView(R.id.ll_is_show);
        rulesText = (TextView)findView(R.id.tv);
        deptText = (TextView)findView(R.id.tv_text);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ll_checked:
                bundle.putString("hoscode",hosCode);
                // DepartmentActivity also reads the name, level and address of the hospital.
                bundle.putString("hosname",hosName);
                bundle.putString("hoslevel",hosLevel);
                bundle.putString("address",address);
                openActivity(DepartmentActivity.class,bundle);
                closeActivity(NoticeOfAppointmentActivity.class);
                break;
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {
        deptText.setText("选科室");
        hosNameText.setText(hosName);
        // Type "1" hides the department button, so that entry path only shows the rules. Any other
        // value shows the button.
        if (type.equals("1")){
            checkedLayout.setVisibility(View.GONE);

        }else {
            checkedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String result) {

    }

    @Override
    public void setListener() {
        checkedLayout.setOnClickListener(this);
    }

    @Override
    public void requestData() {
        presenter.loadHospitalInfo(hosCode);
    }

    public void showHospitalInfo(GetHospitalByCodeBean data) {
        // Expects a non-null data part in the response. The values read here are the only ones
        // this screen uses from it.
        GetHospitalByCodeBean.DataBean dataBean = data.getData();
        String isMedicalcard = dataBean.getIsMedicalcard();
        String hosresrule = dataBean.getHosresrule();
        hosLevel = dataBean.getHoslevel();
        address = dataBean.getAddress();
        // Only the exact string "1" shows the extra layout, and null or any other value hides it.
        // Comparing from the literal keeps a null flag from throwing.
        if("1".equals(isMedicalcard)){
            showLayout.setVisibility(View.VISIBLE);
        }else{
            showLayout.setVisibility(View.GONE);
        }
        // A missing rule text becomes 暂无. Otherwise the server text is parsed as HTML, so its tags
        // are rendered rather than shown.
        rulesText.setText(Html.fromHtml(hosresrule==null?"暂无":hosresrule));
    }

    @Override
    public BasePresenter bindPresenter() {
        return getPresenter();
    }

    public HospitalNoticePresenter getPresenter() {
        return presenter;
    }
}
