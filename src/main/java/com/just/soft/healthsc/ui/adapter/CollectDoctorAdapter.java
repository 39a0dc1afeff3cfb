/*
 * Lists the user's collected doctors, each row with a ticked box. Unticking a row's box asks
 * CancelCollectionPresenter to cancel that collection and passes the doctor id and the row's
 * position. The adapter registers itself as the presenter's ValueCallback, so the outcome comes
 * back to this class. onRemoved drops the row at the returned position and redraws the list.
 * onError shows the reason and ticks the box held in checkBox again. One shared loading dialog is
 * shown by showLoading and dismissed by hideLoading, onRemoved, onError and onComplete.
 */
package com.just.soft.healthsc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.CollectDoctorBean;
import com.just.soft.healthsc.callback2.ValueCallback;
import com.just.soft.healthsc.presenter.CancelCollectionPresenter;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.Logger;
import com.just.soft.healthsc.utils.ErrorsUtils;

import java.util.List;

/**
 * 医生收藏的adapter
 */
public class CollectDoctorAdapter extends BaseListAdapter<CollectDoctorBean.RecordBean> implements ValueCallback {
    /**
     * The box of the row unticked last (before that, of the row bound last); onError checks it
     * again.
     */
    private CheckBox checkBox;
    /**
     * This is the same list object that the constructor hands to super, so removing from it in
     * onRemoved changes the rows the adapter shows.
     */
    private List<CollectDoctorBean.RecordBean> collectDoctors;
    private final CancelCollectionPresenter collectPresenter;
    private final Dialog loadingDialog;

    public CollectDoctorAdapter(Context context, List<CollectDoctorBean.RecordBean> docList) {
        super(context, docList);
        collectDoctors = docList;
        collectPresenter = new CancelCollectionPresenter();
        collectPresenter.setCallback(this);
        // One dialog is built for each adapter and reused by every cancel request.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(context, "载入中");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collect_doctor;
    }

    @Override
    public void bindItem(final ViewHolder helper, final CollectDoctorBean.RecordBean item) {
        checkBox = (CheckBox) helper.getView(R.id.cb_start);
        helper.setText(R.id.tv_duties,item.getPrincipalship());
        helper.setText(R.id.tv_hospital_list_name,item.getDocname());
        helper.setText(R.id.tv_hospital_list_address,item.getHosname());
        helper.setText(R.id.tv_division,item.getDepname());
        // This field is always set to an empty string, so no row shows a specialty text.
        helper.setText(R.id.tv_shan_chang, "");
        // The box is ticked before the new listener is set. If a listener from an earlier bind of
        // this view is still attached, it sees checked true and sends nothing.
        checkBox.setChecked(true);

        String picUrl = item.getImgurl();
        // A null URL shows the bundled doctor_pic image. Otherwise the URL is loaded, with
        // doctor_pic passed as well.
        if (picUrl != null) {
            helper.setImageUrl(context,R.id.iv_hospital_list_pic,picUrl,R.mipmap.doctor_pic);
        } else {
            helper.setImageResource(context,R.id.iv_hospital_list_pic,R.mipmap.doctor_pic);
        }

        //根据checkBox的选择状态，执行相应操作
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!checked) {
                    // The row's own box is the one checked again if the removal fails.
                    checkBox = (CheckBox) button;
                    // The position is read when the box is unticked, not at bind time. It travels
                    // through the presenter, so onRemoved knows which row to drop.
                    int position = helper.getPosition();
                    String docId = item.getDocid();
                    // 执行相应操作,取消收藏医生
                    collectPresenter.cancelCollection(docId, position);
                }
            }
        });

    }


    @Override
    public void onRemoved(String message, int position) {
        Logger.showToast(message);
        // remove(int) drops the element at that index, which is the position read when the box was
        // unticked. Later rows shift up one place before notifyDataSetChanged redraws them.
        collectDoctors.remove(position);
        notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    /**
     * The row stays, its box is checked again and the reason is shown. Checking the box fires the
     * listener with checked true, which sends nothing.
     */
    @Override
    public void onError(String errorMsg) {
        loadingDialog.dismiss();
        Logger.showToast(ErrorsUtils.errors(errorMsg));
        checkBox.setChecked(true);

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
    public void onComplete() {
        loadingDialog.dismiss();

    }
}
