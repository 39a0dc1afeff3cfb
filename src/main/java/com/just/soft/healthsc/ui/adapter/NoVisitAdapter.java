/*
 * Lists upcoming reservations and, when mode is 0, lets the user cancel one. Each cancel button
 * sends the reservation code and the row position to a CancelReservationPresenter built in the
 * constructor, which has this adapter attached as its StatusCallback view. The callback methods
 * share one loading dialog: showLoading shows it, and onCancelled, showMessage, hideLoading and
 * showEmpty dismiss it. onCancelled also removes the record at the returned position from records
 * and refreshes the list.
 */
package com.just.soft.healthsc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.NoVisitBean;
import com.just.soft.healthsc.callback2.StatusCallback;
import com.just.soft.healthsc.presenter.CancelReservationPresenter;
import com.just.soft.healthsc.util.DateUtils;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.Logger;

import java.util.List;

public class NoVisitAdapter extends BaseListAdapter<NoVisitBean.RecordBean> implements StatusCallback {
    /**
     * The same list object given to the superclass, kept here so that onCancelled can remove a
     * cancelled record from it.
     */
    private List<NoVisitBean.RecordBean> records;
    private final CancelReservationPresenter presenter;
    private final Dialog loadingDialog;
    /**
     * Fixed for the adapter's lifetime. In convert it decides whether rows offer cancellation.
     */
    private int mode;

    public NoVisitAdapter(Context context, List<NoVisitBean.RecordBean> list, int mode) {
        super(context, list);
        this.records = list;
        this.mode = mode;
        presenter = new CancelReservationPresenter();
        // Attaches this adapter so that the presenter's results come back through the
        // StatusCallback methods below.
        presenter.attachView(this);
        loadingDialog = LoadingDialogHelper.createLoadingDialog(context, "载入中");
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_registration;
    }

    @Override
    public void convert(final ViewHolder holder, final NoVisitBean.RecordBean recordBean) {
        TextView cancelView = (TextView) holder.getView(R.id.tv_cancel);
        // 只有 mode 为 0 时显示取消按钮
        cancelView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        if (cancelView.getVisibility() == View.VISIBLE) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String reservationCode = recordBean.getReservationcode();
                    // The position is read when the button is clicked, not when the row is bound.
                    // The presenter hands it back to onCancelled, which removes that row.
                    final int position = holder.getPosition();
                    presenter.cancelReservation(reservationCode, position);
                }
            });
        }

        // createTime is first converted to a timestamp and then formatted by DateUtils for
        // display.
        holder.setText(R.id.tv_date, DateUtils.formatTimestamp(DateUtils.toTimestamp(recordBean.getCreateTime())));
        // The doctor and department names are joined with no separator between them.
        holder.setText(R.id.tv_doctor, recordBean.getDoctorname() + recordBean.getDepartmentname());
        holder.setText(R.id.tv_hos_name, recordBean.getHospitalname());
        holder.setText(R.id.tv_people, recordBean.getPatientname());
        holder.setText(R.id.tv_take_time, recordBean.getSourceDate());
    }

    @Override
    public void onCancelled(String message, int position) {
        loadingDialog.dismiss();
        Logger.showToast(message);
        // Removes by the position captured at click time, so that position must still index the
        // same record. An out-of-range position throws IndexOutOfBoundsException.
        records.remove(position);
        // Refreshes the rows after the removal so that the cancelled reservation disappears from
        // the list.
        notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Only dismisses the loading dialog; the message itself is not shown here.
        loadingDialog.dismiss();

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
    public void showEmpty() {
        loadingDialog.dismiss();

    }
}
