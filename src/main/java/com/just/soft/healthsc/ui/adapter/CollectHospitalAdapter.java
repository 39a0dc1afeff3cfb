/*
 * Lists collected hospitals, each row with a ticked box. Unticking one sends the hospital code and
 * the row position to CancelCollectionPresenter, which has this adapter registered as its
 * ValueCallback. onRemoved removes the row at that position and redraws the list. onError shows
 * the reason and ticks the box held in checkBox again, and onComplete ticks it again too.
 * showLoading shows the shared loading dialog, and the other callbacks dismiss it.
 */
package com.just.soft.healthsc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.CollectHospitalBean;
import com.just.soft.healthsc.callback2.ValueCallback;
import com.just.soft.healthsc.presenter.CancelCollectionPresenter;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.Logger;
import com.just.soft.healthsc.utils.ErrorsUtils;

import java.util.List;

/**
 * 医院收藏的adapter
 */
public class CollectHospitalAdapter extends BaseListAdapter<CollectHospitalBean.RecordBean> implements ValueCallback {
    /**
     * The box of the row unticked last (before that, of the row bound last). onError and
     * onComplete check this one again.
     */
    private CheckBox checkBox;
    /**
     * This is the same list object handed to super, and onRemoved removes from it by index.
     */
    private List<CollectHospitalBean.RecordBean> collectHospitals;
    private final CancelCollectionPresenter collectPresenter;
    private final Dialog loadingDialog;

    public CollectHospitalAdapter(Context context, List<CollectHospitalBean.RecordBean> recordBeans) {
        super(context, recordBeans);
        collectHospitals = recordBeans;
        collectPresenter = new CancelCollectionPresenter();
        collectPresenter.setCallback(this);
        loadingDialog = LoadingDialogHelper.createLoadingDialog(context, "载入中");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.hospital_collect_ist_item;
    }

    @Override
    public void bindItem(final ViewHolder helper, final CollectHospitalBean.RecordBean item) {
        checkBox = (CheckBox) helper.getView(R.id.cb_start);
        helper.setText(R.id.tv_hospital_list_name, item.getHosname());
        helper.setText(R.id.tv_hospital_list_address, item.getAddress());
        // The box is ticked before the listener is replaced, so an older listener left on the view
        // gets checked true and does nothing.
        checkBox.setChecked(true);
        //根据checkBox的选择状态，执行相应操作
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!checked) {
                    // The row's own box is the one checked again if the removal fails.
                    checkBox = (CheckBox) button;
                    // The position is read at untick time. It comes back in onRemoved as the index
                    // to remove.
                    int position = helper.getPosition();
                    String hosId = item.getHoscode();
                    // 执行相应操作,取消收藏医院
                    collectPresenter.cancelCollection(hosId, position);
                }
            }
        });
    }


    @Override
    public void onRemoved(String message, int position) {
        Logger.showToast(message);
        // Removal is by index: for example, position 2 drops the third hospital, and the rows
        // after it move up by one.
        collectHospitals.remove(position);
        notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String errorMsg) {
        loadingDialog.dismiss();
        Logger.showToast(ErrorsUtils.errors(errorMsg));
        // Ticking the box again fires the row's listener with checked true, so no second request
        // is sent.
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

    /**
     * Runs after a finished request as well, so the box unticked last is checked again even after
     * a successful removal.
     */
    @Override
    public void onComplete() {
        loadingDialog.dismiss();
        checkBox.setChecked(true);
    }

}
