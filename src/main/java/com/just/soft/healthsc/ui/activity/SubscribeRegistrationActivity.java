/*
 * Shows the booking form for one appointment slot and submits it. The slot's keys arrive as
 * arguments, and initView reads the stored account ID number and name. onAfterInit then asks
 * AppointmentPresenter to load the slot, and onRegistrationLoaded fills the doctor, place, time
 * and fee views and the card spinner. Submitting calls submitAppointment at once when the stored
 * IsAuto flag is "1"; otherwise it goes through a login screen whose result submits in
 * onActivityResult. Picking another patient reloads the slot with that patient's ID number, and a
 * successful booking replaces this screen with the success screen.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.SubscribeRegistrationBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.OptionCallback;
import com.just.soft.healthsc.presenter.AppointmentPresenter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预约挂号
 */
public class SubscribeRegistrationActivity extends MvpActivity implements OptionCallback<SubscribeRegistrationBean> {

    /**
     * Slot keys come from onReceiveArguments. idCardNumber starts as the stored account number and
     * is replaced by a picked patient's number, while idCard keeps the account number and is only
     * re-read after login. selectedPatient holds the spinner's current entry and consultationFee
     * the loaded fee; both are sent on submit.
     */
    private String sourceId, date, time, departmentId, hospitalId, doctorId, userName, selectedPatient, patientName, consultationFee,
            idCard, idCardNumber;
    private LinearLayout leftButton, rightLayout, checkedLayout, showLayout;
    private TextView titleView, registerView, doctorNameView, jobView, departmentView, placeView, timeView, takeTimeView, moneyView,
            peopleView, chosePeopleView, confirmText;
    private Spinner spinner;
    private AppointmentPresenter presenter;
    private LoadDataLayout loadDataLayout;
    private ImageView doctorPicView;
    private View bottomView;
    /**
     * One Bundle is reused for every launch from widgetClick, so keys put for one launch stay in
     * it for later ones.
     */
    private Bundle extras;

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever the presenter field holds at call time, which is null until initView
        // assigns it.
        return getPresenter();
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_registration;
    }

    @Override
    public void onViewReady( Context context) {
        titleView.setText("预约挂号");
        rightLayout.setVisibility(View.GONE);
        confirmText.setText("确认");
        // userName is read from storage in initView, so initView must run before this for the name
        // to show.
        peopleView.setText(userName);

        bottomView.setBackgroundResource(R.color.white);
    }

    @Override
    public void initData() {
        // All three views route their taps to widgetClick through this activity.
        leftButton.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
        chosePeopleView.setOnClickListener(this);
        //----------------加载数据View点击
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Tapping retry on the status layout switches back to loading and repeats the
                // request through onAfterInit.
                loadDataLayout.setStatus(LoadDataLayout.LOADING, showLayout);
                onAfterInit();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //当Item子项被点击的时候
            @Override
            public void onItemSelected( AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because every adapter set in onRegistrationLoaded holds Strings. With no card
                // it is the "暂无就诊卡" entry, and that value is what gets submitted.
                selectedPatient = (String) spinner.getItemAtPosition(position);
            }

            //没有Item子项选中的时候会执行
            @Override
            public void onNothingSelected( AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onAfterInit() {
        // Sends the slot keys with idCardNumber, which is the stored account number at first and
        // the chosen patient's number after ChosePeopleActivity returns; the loaded bean arrives
        // in onRegistrationLoaded.
        presenter.loadRegistration(sourceId, date, time, doctorId, hospitalId, departmentId, idCardNumber);
    }

    public AppointmentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onReceiveArguments(Bundle args) {
        // Keys must match the sender exactly, including the lowercase "sourceid". A missing key
        // leaves its field null, and that null is passed on to the presenter.
        date = args.getString("date");
        sourceId = args.getString("sourceid");
        time = args.getString("time");
        doctorId = args.getString("doctorId");
        departmentId = args.getString("departmentId");
        hospitalId = args.getString("hospitalId");
    }

    @Override
    public void initView(View view) {
        extras = new Bundle();
        // Both ID fields start from the same stored value, so a submit before any pick or login
        // uses the account's own number for both.
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        idCard = (String) SpUtils.get("IdCardNumber", "");
        userName = (String) SpUtils.get("UserName", "");
        leftButton = findView(R.id.iv_left);
        titleView = findView(R.id.tv_title_name);
        confirmText = findView(R.id.tv_text);
        rightLayout = findView(R.id.tv_right);
        doctorNameView = findView(R.id.tv_doctor_name);
        jobView = findView(R.id.tv_doc_zhi_wu);
        departmentView = findView(R.id.tv_doc_shan_c);
        placeView = findView(R.id.tv_place);
        timeView = findView(R.id.tv_time);
        takeTimeView = findView(R.id.tv_take_time);
        moneyView = findView(R.id.tv_money);
        peopleView = findView(R.id.tv_people);
        chosePeopleView = findView(R.id.tv_chose_people);
        spinner = findView(R.id.spinner);
        checkedLayout = findView(R.id.ll_checked);
        doctorPicView = findView(R.id.iv_doc_pic);
        registerView = findView(R.id.tv_register);
        bottomView = findView(R.id.iv_is_show_bootm);
        showLayout = findView(R.id.ll_is_show);
        loadDataLayout = findView(R.id.load_status);
        // The presenter is only created here, so createPresenter and onAfterInit depend on
        // initView having run.
        presenter = new AppointmentPresenter();
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING, showLayout);
    }

    @Override
    public void hideLoading() {
        // Ending a load reveals the content by marking the status layout SUCCESS.
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS, showLayout);
    }

    @Override
    public void showEmpty() {
        // Re-applies the current status; any other status falls back to 10
        switch (loadDataLayout.getStatus()) {
            case LoadDataLayout.EMPTY:
                loadDataLayout.setStatus(LoadDataLayout.EMPTY, showLayout);
                break;
            case LoadDataLayout.ERROR:
                loadDataLayout.setStatus(LoadDataLayout.ERROR, showLayout);
                break;
            case LoadDataLayout.SUCCESS:
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS, showLayout);
                break;
            default:
                loadDataLayout.setStatus(LoadDataLayout.LOADING, showLayout);
                break;
        }
    }

    @Override
    public void onRegistrationLoaded( SubscribeRegistrationBean subscribeRegistrationBean) {
        // getData() must be non-null here, because its fields are read without a check.
        SubscribeRegistrationBean.DataBean data = subscribeRegistrationBean.getData();
        String docName = data.getDocName();
        String principalship = data.getPrincipalship();
        String hosName = data.getHosName();
        String depName = data.getDepName();
        String sourcedate = data.getSourcedate();
        String sourcetype = data.getSourcetype();
        String imgUrl = data.getImgUrl();
        String hosresrule = data.getHosresrule();
        consultationFee = data.getConsultationfee();
        // With no image URL the bundled doctor picture is loaded directly; otherwise it serves as
        // the placeholder while the URL loads.
        if (imgUrl != null) {
            Picasso.with(this).load(imgUrl).placeholder(R.mipmap.doctor_pic).into(doctorPicView);
        } else {
            Picasso.with(this).load(R.mipmap.doctor_pic).into(doctorPicView);
        }
        doctorNameView.setText(docName);
        jobView.setText(principalship);
        departmentView.setText("擅长 : ");
        placeView.setText(hosName + "丨" + depName);
        // Date and source type are joined with a hyphen, so sourcedate "D" and sourcetype "T" show
        // as "D-T" in both time views.
        timeView.setText(sourcedate + "-" + sourcetype);
        moneyView.setText("￥" + consultationFee);
        takeTimeView.setText(sourcedate + "-" + sourcetype);
        // The hospital rule text is parsed as HTML so its markup renders as styled text.
        registerView.setText(Html.fromHtml(hosresrule));

        List<SubscribeRegistrationBean.DataBean.PatientBean> patient = data.getPatient();
        // This single-entry list is the fallback used whenever no card numbers are available.
        List<String> numberList = new ArrayList<>();
        numberList.add("暂无就诊卡");
        // Only the first patient's card numbers feed the spinner. A first entry whose cardNo is
        // ["A", "B"] shows A and B, while a null or empty patient list, or a null cardNo, shows
        // just "暂无就诊卡".
        if (patient != null && !patient.isEmpty()) {
            List<String> cardNo = patient.get(0).getCardNo();
            if (cardNo != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_select, cardNo);
                adapter.setDropDownViewResource(R.layout.item_drop);
                spinner.setAdapter(adapter);
            } else {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_select, numberList);
                adapter.setDropDownViewResource(R.layout.item_drop);
                spinner.setAdapter(adapter);
            }
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_select, numberList);
            adapter.setDropDownViewResource(R.layout.item_drop);
            spinner.setAdapter(adapter);
        }
        // Selecting position 0 makes the first card, or the placeholder entry, the default that
        // onItemSelected stores in selectedPatient.
        spinner.setSelection(0);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS, showLayout);
    }

    @Override
    public void onBooked( String orderNum) {
        // Finishing after starting the success screen removes the form from the back stack, so
        // back does not return to a submitted booking.
        startActivityTo(SubscribeRegistrationSuccessActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the ChosePeopleActivity launch. Result 100 carries the picked name and
        // ID number and triggers a reload. Request 2 is the login opened by submit: result 200
        // submits with the current selections for the account just logged in.
        if (requestCode == 1 && resultCode == 100) {
            patientName = data.getStringExtra("name");
            idCardNumber = data.getStringExtra("idnum");
            peopleView.setText(patientName);
            // Reloading rebuilds the spinner from the cards returned for the newly picked ID
            // number.
            onAfterInit();
        } else if (requestCode == 2 && resultCode == 200) {
            // Login may have stored a different number, so both ID fields are re-read from storage
            // before submitting.
            idCard = (String) SpUtils.get("IdCardNumber", "");
            idCardNumber = idCard;
            presenter.submitAppointment(sourceId, date, time, doctorId, hospitalId, departmentId, idCardNumber,
                    selectedPatient, consultationFee, idCard);
        }

    }

    @Override
    protected void showData( String errorMsg) {
        // The message appears on the error view, whose retry runs the reload listener set in
        // initData.
        loadDataLayout.setErrorText(errorMsg);
        loadDataLayout.setStatus(LoadDataLayout.ERROR, showLayout);
    }

    @Override
    public void widgetClick( View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_checked:
                // A stored IsAuto of "1" submits at once. Any other value, including the default
                // "0", first opens LoginActivity with request code 2, which onActivityResult
                // handles.
                if (((String) SpUtils.get("IsAuto", "0")).equals("1")) {
                    presenter.submitAppointment(sourceId, date, time, doctorId, hospitalId, departmentId, idCardNumber,
                            selectedPatient, consultationFee, idCard);
                } else {
                    extras.putString("StartActivity", "Order");
                    startActivityForResultWithExtras(LoginActivity.class, extras, 2);
                }
                break;
            case R.id.tv_chose_people:
                extras.putString("Registration", "People");
                // Request code 1 ties the chosen patient's result to the first branch of
                // onActivityResult.
                startActivityForResultWithExtras(ChosePeopleActivity.class, extras, 1);
                break;
        }
    }
}
