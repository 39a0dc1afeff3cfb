/*
 * Lists family members, each row with a confirm label, a delete button and a card button. Delete
 * sends three values to DeleteRecordPresenter: the user's own id card number, read from SpUtils
 * under IdCardNumber, the member's id number, and the row position. It refuses when the member is
 * the user. Each pending row is kept in pendingDeletes under its position. When the presenter
 * reports back through this ResultCallback, onRemoved removes that row and redraws, while onError
 * only shows the reason. The card button opens VisitCardActivity with the member's id number.
 */
package com.just.soft.healthsc.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.FimalyBean;
import com.just.soft.healthsc.callback2.ResultCallback;
import com.just.soft.healthsc.presenter.DeleteRecordPresenter;
import com.just.soft.healthsc.ui.activity.VisitCardActivity;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.Logger;
import com.just.soft.healthsc.util.SpUtils;
import com.just.soft.healthsc.utils.ErrorsUtils;

import java.util.List;

/**
 * 家庭成员的adapter
 */
public class FamilyAdapter extends BaseListAdapter<FimalyBean.RecordBean> implements ResultCallback {
    /**
     * Overwritten on every bind, so it holds the view of the row bound last. The click listeners
     * work on their own row through item and helper.
     */
    private TextView cardView;
    private TextView deleteView;
    private String selectedIdCard;
    private List<FimalyBean.RecordBean> families;
    /**
     * The position of the last delete click. Each request carries its own copy of it.
     */
    private int selectedPosition;
    /** The row each pending delete was sent for, keyed by the position passed to the presenter. */
    private final SparseArray<FimalyBean.RecordBean> pendingDeletes = new SparseArray<>();
    private final DeleteRecordPresenter familyPresenter;
    private final Dialog loadingDialog;

    public FamilyAdapter(Context context, List<FimalyBean.RecordBean> list) {
        super(context, list);
        this.families = list;
        familyPresenter = new DeleteRecordPresenter();
        familyPresenter.setCallback(this);
        // One loading dialog serves all delete requests. showLoading opens it, and hideLoading,
        // onRemoved and onError close it.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(context, "载入中");
    }

    /**
     * The presenter passes the position back to onRemoved, which removes the row kept for it.
     */
    private void deleteFamily(String idCardNumber, int position) {
        // If no own id card is stored, "" is sent as the requester's id card.
        String myIdCard = (String) SpUtils.get("IdCardNumber", "");
        familyPresenter.deleteRecord(myIdCard, idCardNumber, position);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_add_family;
    }

    @Override
    public void bindItem(final ViewHolder helper, final FimalyBean.RecordBean item) {
        cardView = (TextView) helper.getView(R.id.tv_card);
        deleteView = (TextView) helper.getView(R.id.tv_del);
        View view = helper.getView(R.id.iv_is_show_bootm);
        // The bottom divider gets gray_f6 on every row.
        view.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.gray_f6));
        helper.setText(R.id.tv_text, "确定");
        helper.setText(R.id.tv_name, item.getName());
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at click time and its row kept, so onRemoved removes
                // that row even when an earlier result has shifted the list.
                selectedPosition = helper.getPosition();
                selectedIdCard = item.getIdnum();
                String myIdCard = (String) SpUtils.get("IdCardNumber", "");
                // A member whose id number matches the stored own id card cannot be deleted, and
                // the refusal happens before any request is made.
                if (selectedIdCard.equals(myIdCard)) {
                    Logger.showToast("不能删除自己");
                    return;
                }
                // A second click at the same position before its result arrives replaces the kept
                // row.
                pendingDeletes.put(selectedPosition, item);
                deleteFamily(selectedIdCard, selectedPosition);
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                Intent intent = new Intent(context, VisitCardActivity.class);
                selectedIdCard = item.getIdnum();
                // Only the member's id number is passed to the card screen.
                extras.putString("idCardNumber", selectedIdCard);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onRemoved(String message, int position) {
        loadingDialog.dismiss();
        Logger.showToast(message);
        // get returns a RecordBean, so the List.remove(Object) overload runs and removes the first
        // element equal to the kept row, wherever it now sits.
        families.remove(pendingDeletes.get(position));
        // Clears the key, so a later delete at the same position starts fresh.
        pendingDeletes.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onError(String errorMsg) {
        // On failure the row stays in the list and the reason is shown.
        loadingDialog.dismiss();
        Logger.showToast(ErrorsUtils.errors(errorMsg));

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

    }
}
