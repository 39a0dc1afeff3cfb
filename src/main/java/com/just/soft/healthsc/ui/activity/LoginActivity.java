/*
 * Logs the user in with account and password through LoginPresenter, shows a loading dialog while
 * waiting, and on success stores the profile in preferences. A caller that passed a
 * "StartActivity" extra gets a result code back and the screen closes; without that extra, the app
 * goes on to MainActivity. The password field blocks the text selection menu and long press, and
 * the footer links open the registration and password-recovery screens.
 */
package com.just.soft.healthsc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.LoginBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.LoginPresenter;
import com.just.soft.healthsc.mvp.view.LoginView;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.SpUtils;

public class LoginActivity extends MvpActivity implements LoginView<LoginBean> {

    private LoginPresenter presenter;
    private LinearLayout backLayout, rightLayout, submitLayout;
    private TextView titleText, loginText, registerText, forgetText;
    private EditText accountEdit, passwordEdit;
    private String account, password;
    /**
     * Loading dialog built in initView. Each presenter callback dismisses it, so every request
     * path has to end in one of those callbacks or the dialog stays up.
     */
    private Dialog loadingDialog;

    private void finishWithResult(Intent intent, int code) {
        setResult(code, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onViewReady(Context context) {
        // The back button is hidden and is not given a listener in this class.
        backLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        titleText.setText("登录");
        loginText.setText("登录");
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        loadingDialog.dismiss();
        LoginBean.DataBean dataBean = bean.getData();
        SpUtils.put("UserName", dataBean.getName()); //姓名
        SpUtils.put("IdCardNumber", dataBean.getIdnum());//身份证号
        SpUtils.put("Birthday", dataBean.getBirthday());//生日
        // DoctorMessageActivity checks for "IsAuto" = "1" to collect a doctor without opening this
        // screen.
        SpUtils.put("IsAuto", "1");//登陆状态
        SpUtils.put("Sex", dataBean.getGender());     //性别
        SpUtils.put("Phone", dataBean.getHomephone());//电话
        // A null picture URL is stored as "", so readers of "Photo" get a string either way.
        if (dataBean.getPictureUrl() != null)
            SpUtils.put("Photo", dataBean.getPictureUrl()); //图片
        else
            SpUtils.put("Photo", "");
        Intent intent = new Intent();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "StartActivity" extra chooses the result code: Mine and DoctorMessage give 100,
            // Order gives 200, CollectionHospital gives 300, SymptomResult gives 600.
            String fromActivity = bundle.getString("StartActivity");
            if (fromActivity != null) {
                // Starts at 100 and the switch overwrites it; despite its name, the value is
                // passed as the result code.
                int requestCode = 100;
                switch (fromActivity) {
                    case "Mine":
                        requestCode = 100;
                        break;
                    case "Order":
                        requestCode = 200;
                        break;
                    case "CollectionHospital":
                        requestCode = 300;
                        break;
                    case "DoctorMessage":
                        requestCode = 100;
                        break;
                    case "SymptomResult":
                        requestCode = 600;
                        break;
                    default:
                        // An unknown caller name returns here with the profile saved, no result
                        // set and the screen still open.
                        return;
                }
                finishWithResult(intent, requestCode);
                return;
            }
        }
        // Reached when there are no extras or no "StartActivity" value: a plain login opens
        // MainActivity and removes this screen.
        startActivityTo(MainActivity.class);
        finish();
    }

    @Override
    protected void showData(String data) {
        loadingDialog.dismiss();
        showToast(data);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        submitLayout.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
    }

    public LoginPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onMessage(String text) {
        loadingDialog.dismiss();
        showToast(text);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void initView(View view) {
        // Created first in initView because the show and dismiss calls elsewhere expect the dialog
        // to exist.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "登入中");
        presenter = new LoginPresenter();
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        accountEdit = (EditText) findView(R.id.et_accounts);
        passwordEdit = (EditText) findView(R.id.et_psd);
        loginText = (TextView) findView(R.id.tv_text);
        submitLayout = (LinearLayout) findView(R.id.ll_checked);
        registerText = (TextView) findView(R.id.tv_register);
        forgetText = (TextView) findView(R.id.tv_forget_psd);

        //禁用粘贴功能
        passwordEdit.setCustomSelectionActionModeCallback(new AbsListView.MultiChoiceModeListener() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            // Returning false aborts the action mode, so the selection toolbar with copy and paste
            // never appears; the other callbacks do nothing.
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            }
        });
        // Turning off long press closes the remaining route to the paste menu.
        passwordEdit.setLongClickable(false);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        loadingDialog.dismiss();
    }

    @Override
    public void widgetClick(View v) {
        Class<?> clazz;
        switch (v.getId()) {
            case R.id.ll_checked:
                // Both values are trimmed, so leading or trailing spaces in the password are
                // dropped before login.
                account = accountEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                loadingDialog.show();
                presenter.login(account, password);
                return;
            case R.id.tv_forget_psd:
                clazz = FindPasswordActivity.class;
                break;
            case R.id.tv_register:
                clazz = RegisterActivity.class;
                break;
            default:
                return;
        }
        // Only the two links reach here; each opens its screen on top of this one without
        // finishing it.
        startActivityTo(clazz);
    }
}
