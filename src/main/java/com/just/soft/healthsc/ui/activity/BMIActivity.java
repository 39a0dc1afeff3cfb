/*
 * Reads a height in centimetres and a weight, and computes the BMI rounded to two places. It
 * grades the BMI into one of four bands, stores it with a timestamp in the local bmi table, and
 * opens BMIDetailsActivity with the value and the grade. A web view on the same screen loads a
 * server page keyed by the identity number kept in shared preferences. Tapping the info text opens
 * a tip dialog.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.config.ServerConfig;
import com.just.soft.healthsc.db.DBHelper;
import com.just.soft.healthsc.ui.dialog.BmiTipDialog;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.DateUtils;
import com.xiaolu.utils.SoftKeyboardUtils;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.TitleBarHelper;
import com.xiaolu.views.MyWebView;

import java.math.BigDecimal;

public class BMIActivity extends BaseActivity {

    private LinearLayout contentLayout;
    private MyWebView webView;
    /**
     * Server page prefix; loadData appends the stored identity number as the idnum query value.
     */
    private String url = ServerConfig.getBaseUrl()+"bmi/toBmi?idnum=";
    private EditText heightEditText,weightEditText;
    private Button sureButton;
    private TextView heightResultTextView,heightLevelTextView;
    private TextView weightTextView;
    /**
     * Reused for every calculation; each confirm overwrites its bmi and bmiStr keys before it is
     * passed on.
     */
    private Bundle resultBundle;
    private DBHelper dbHelper;

    @Override
    protected void initTitleBar(TitleBarHelper titleBar) {
        titleBar.setLeftImage(R.mipmap.left);
        titleBar.setTitle("BMI计算器");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(BMIActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmi;
    }

    @Override
    public void setListeners() {
        sureButton.setOnClickListener(this);
        weightTextView.setOnClickListener(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void loadData(Context context) {
        // Falls back to an empty string when no number is stored, so the page is then requested
        // with an empty idnum.
        String ID = (String) SpUtils.get(BaseApplication.getContext(), "IdCardNumber", "");
        webView.loadUrl(url+ID);
    }

    @Override
    public void initView(View view) {
        resultBundle = new Bundle();
        heightEditText = (EditText) findView(R.id.bmi_height_et);
        weightEditText = (EditText) findView(R.id.bmi_weight_et);
        weightTextView = (TextView) findView(R.id.bmi_whate_tv);
        sureButton = (Button) findView(R.id.tv_sure);
        heightLevelTextView = (TextView) findView(R.id.bmi_height_result_leve_tv);
        heightResultTextView = (TextView) findView(R.id.bmi_height_result_tv);
        contentLayout = (LinearLayout) findView(R.id.linearLayout3);
        webView = (MyWebView) findView(R.id.my_wb);
        // Created here because widgetClick writes through it on each successful confirm.
        dbHelper = new DBHelper(this);
    }

    /**
     * Height is taken in centimetres and converted to metres, and the quotient is rounded half-up
     * to two decimals through BigDecimal. Example: 70 and 175 give 70 / 3.0625 = 22.857...,
     * returned as 22.86. A zero height makes the quotient infinite or NaN, and on those the
     * BigDecimal constructor throws NumberFormatException.
     */
    private float calculateBmi(float weight,float height)
    {
        float height_m=height/100;
        BigDecimal bigDecimal= new BigDecimal(weight/(height_m*height_m));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Bands are lower-inclusive: under 18.5, 18.5 to under 24, 24 to under 28, and 28 upward, so
     * exactly 24.0 falls in the third band. Only a NaN fails every comparison and reaches the last
     * branch.
     */
    private String getBmiLevel(float bmi)
    {
        if(bmi<18.5)
            return "偏瘦";
        else if(18.5<=bmi&&bmi<24)
            return "正常";
        else if(24<=bmi &&bmi<28)
            return  "偏胖";
        else if(28<=bmi)
            return "肥胖";
        else
            return "输入有误";
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId())
        {
            case R.id.tv_sure:
                String height,weight;
                height = heightEditText.getText().toString();
                weight = weightEditText.getText().toString();
                // Empty fields are checked in order, so when both are empty only the height prompt
                // appears.
                if(TextUtils.isEmpty(height))
                    showToast("请输入身高");
                else if (TextUtils.isEmpty(weight)) {
                    showToast("请输入体重");
                }else {
                    // Float.valueOf throws NumberFormatException on text it cannot parse. That, a
                    // zero height, or any database failure ends in the catch branch, and then
                    // nothing is opened.
                    try {
                        SoftKeyboardUtils.hideSoftKeyboard(this);
                        float h = Float.valueOf(height);
                        float w = Float.valueOf(weight);
                        float bmi=calculateBmi(w,h);
                        String bmiStr = getBmiLevel(bmi);
                        // Each successful calculation adds one row with the time as
                        // yyyyMMddHHmmss, which BMIDetailsActivity reads back and slices by
                        // character position.
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.execSQL("insert into bmi(time,value)" +
                                " values('" + DateUtils.getCurrentTime("yyyyMMddHHmmss") + "',' "+bmi+" ')");
                        db.close();

                        // The keys bmi and bmiStr are the ones BMIDetailsActivity.readArguments
                        // reads.
                        resultBundle.putString("bmi",bmi+"");
                        resultBundle.putString("bmiStr",bmiStr);
                        openActivity(BMIDetailsActivity.class,resultBundle);
                    }catch (Exception e)
                    {
                        showToast("身高或体重输入有误");
                    }

                }
                break;
            case R.id.bmi_whate_tv:

                BmiTipDialog.getInstance().show(this);
                break;

        }
    }

}
