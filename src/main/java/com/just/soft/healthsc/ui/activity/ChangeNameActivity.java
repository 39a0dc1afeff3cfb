/*
 * Edits the user's own name. The save text in the title bar trims the entry, refuses an empty one,
 * shows the loading dialog and sends the name with the stored identity number through
 * ChangeNamePresenter. On success the server's message is shown, the new name is written to shared
 * preferences under UserName and the screen closes. Errors appear as toasts and leave the screen
 * open.
 */
package com.just.soft.healthsc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.mvp.presenter.ChangeNamePresenter;
import com.just.soft.healthsc.mvp.view.ChangeNameView;
import com.just.soft.healthsc.utils.AppUtils;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.SpUtils;
import com.xiaolu.utils.TitleBarHelper;
import com.xiaolu.views.PowerfulEditText;

public class ChangeNameActivity extends BaseMvpActivity implements ChangeNameView {

    private ChangeNamePresenter presenter;
    private Dialog loadingDialog;
    private PowerfulEditText nameEditText;
    private String newName;
    private String idCardNumber;

    @Override
    protected void initTitleBar(TitleBarHelper titleBar) {
        titleBar.setLeftImage(R.mipmap.left);
        titleBar.setTitle("修改姓名");
        // newName is kept in a field so that onSaveSuccess stores exactly the value that was sent.
        titleBar.setRightText(this, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newName = nameEditText.getText().toString().trim();
                if (newName.isEmpty()) {
                    showToast("姓名不能为空");
                } else {
                    // loadingDialog and idCardNumber are set in loadData, so a save must not run
                    // before loadData.
                    loadingDialog.show();
                    presenter.changeName(idCardNumber,newName);
                }
            }
        }, R.color.black_3, 15f);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(ChangeNameActivity.class);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void setListeners() {

    }

    public ChangeNamePresenter getPresenter() {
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
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSaveSuccess(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
        // Written only after the presenter reports success, so a failed save leaves the old name
        // in preferences.
        SpUtils.put(BaseApplication.getContext(), "UserName", newName);
        closeActivity(ChangeNameActivity.class);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        loadingDialog.dismiss();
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
        // Empty string when nothing is stored, and that value is then sent as the identity number.
        idCardNumber = (String) SpUtils.get(BaseApplication.getContext(),"IdCardNumber","");
        loadingDialog = AppUtils.getDialog(this, "加载中");

    }

    @Override
    public void initView(View view) {
        presenter = new ChangeNamePresenter();
        nameEditText = (PowerfulEditText) findView(R.id.et_name);
    }

    @Override
    public void widgetClick(View view) {

    }
}
