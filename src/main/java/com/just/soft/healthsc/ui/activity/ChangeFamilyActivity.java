/*
 * Sets a new phone number for a family member whose name and identity card arrive in the extras.
 * The get-code button checks the phone, shows the loading dialog and asks ValidatePresenter for a
 * code, with the result arriving in onValidateResult. The checked row validates the phone and
 * code, then sends identity card, name, phone and typed code through ChangeFamilyPresenter. On
 * success the screen shows a toast and closes. The change presenter is the one returned as base
 * presenter; the code presenter is attached in initView and detached in onDestroy.
 */
package com.just.soft.healthsc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.GetValidateBean;
import com.just.soft.healthsc.mvp.presenter.ChangeFamilyPresenter;
import com.just.soft.healthsc.mvp.presenter.ValidatePresenter;
import com.just.soft.healthsc.mvp.view.ChangeFamilyView;
import com.just.soft.healthsc.mvp.view.ValidateView;
import com.just.soft.healthsc.ui.views.VerificationCodeTextView;
import com.just.soft.healthsc.utils.AppUtils;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.CheckUtils;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.TitleBarHelper;
import com.xiaolu.views.PowerfulEditText;

public class ChangeFamilyActivity extends BaseMvpActivity implements ChangeFamilyView, ValidateView<GetValidateBean> {

    private TextView nameTextView, idCardTextView, getValidateTextView, confirmTextView;
    private PowerfulEditText validateEditText, phoneEditText;
    private LinearLayout checkedLayout;
    private String name, idCard,idCardNumber,phone,code;
    private ChangeFamilyPresenter presenter;
    /**
     * Created in loadData and shown or dismissed by the loading, error and result callbacks and by
     * both clicks, so none of them may run before loadData.
     */
    private Dialog loadingDialog;
    private ValidatePresenter validatePresenter;
    private VerificationCodeTextView verificationCodeView;

    @Override
    protected void initTitleBar(TitleBarHelper titleBar) {
        titleBar.setLeftImage(R.mipmap.left);
        titleBar.setTitle("家庭成员");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(ChangeFamilyActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_family;
    }

    @Override
    public void setListeners() {
        checkedLayout.setOnClickListener(this);
        getValidateTextView.setOnClickListener(this);
    }

    public ChangeFamilyPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public BasePresenter getBasePresenter() {
        return presenter;
    }

    @Override
    public void onChangeSuccess() {

        loadingDialog.dismiss();
        showToast("修改成功");
        closeActivity(ChangeFamilyActivity.class);

    }

    //获取验证码结果
    public void onValidateResult(GetValidateBean result) {
        loadingDialog.dismiss();
        // The code comes from the nested data object when the response has one, otherwise from the
        // plain data string.
        GetValidateBean.DataBean data = result.getDatas();
        if (data != null) {
            code = data.getCode();
        } else {
           code = result.getData();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The code presenter is not the base presenter, so it is detached here.
        validatePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Both values are displayed and later sent unchanged with the change request.
        idCard = bundle.getString("idCard");
        name = bundle.getString("name");
    }

    @Override
    public void loadData(Context context) {
        idCardNumber = (String) SpUtils.get(BaseApplication.getContext(),"IdCardNumber","");
        confirmTextView.setText("确定");

        loadingDialog = AppUtils.getDialog(this, "加载中");
        nameTextView.setText(name);
        idCardTextView.setText(idCard);
    }

    @Override
    public void initView(View view) {
        presenter = new ChangeFamilyPresenter();
        validatePresenter = new ValidatePresenter();
        validatePresenter.attachView(this);
        nameTextView = (TextView) findView(R.id.tv_name);
        idCardTextView = (TextView) findView(R.id.tv_id_card);
        validateEditText = (PowerfulEditText) findView(R.id.et_validate);
        phoneEditText = (PowerfulEditText) findView(R.id.et_phone);
        getValidateTextView = (TextView) findView(R.id.tv_get_validate);
        confirmTextView = (TextView) findView(R.id.tv_text);
        checkedLayout = (LinearLayout) findView(R.id.ll_checked);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_checked:
            String validate;
            validate = validateEditText.getText().toString().trim();
            phone = phoneEditText.getText().toString().trim();

                // Checks run in order and only the first failure is shown: empty phone, then empty
                // code, then phone format. The code is only checked for being non-empty here; the
                // typed value itself is what gets sent.
                String msg = null;
                if (TextUtils.isEmpty(phone))
                    msg = "手机号码不能为空";
                else if (TextUtils.isEmpty(validate))
                    msg = "验证码不能为空";
              else if (!CheckUtils.isPhoneNumber(phone)) {
                    msg = "手机号码不正确";
                }
                if (msg != null) {
                    showToast(msg);
                }else{
                    // The dialog is closed again by onChangeSuccess, showError or onComplete.
                    loadingDialog.show();
                    presenter.changeFamily(idCard, name,phone,validate);
                }
                break;
            case R.id.tv_get_validate:

                phone = phoneEditText.getText().toString().trim();
                // isPhone is computed before the empty check, but an empty number still gets the
                // empty message because that branch comes first.
                boolean isPhone = CheckUtils.isPhoneNumber(phone);
                if (phone.isEmpty()) {
                    showToast("手机号不能为空");
                } else if (!isPhone)
                    showToast("手机号码不正确");
                else {
                    loadingDialog.show();
                    // The countdown starts only when getValidateCode returns true, and each such
                    // tap builds a new VerificationCodeTextView counting from 60 on the button.
                    if (validatePresenter.getValidateCode(phone)) {
                        verificationCodeView = new VerificationCodeTextView(this);
                        verificationCodeView.setCount(60);
                        verificationCodeView.startAnim(getValidateTextView);

                    }
                }
                break;
        }
    }


}
