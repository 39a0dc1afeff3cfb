/*
 * Lists body parts by name in item_symptom rows, painting the row at selectedPosition gray_e9 and
 * every other row white.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.SymptomListsBean;

import java.util.List;

/**
 * The body parts of the symptom list; the selected one is highlighted.
 */
public class BodyPartAdapter extends BaseListAdapter<SymptomListsBean> {
    /**
     * -1 matches no row index, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public BodyPartAdapter(Context context, List<SymptomListsBean> data) {
        super(context, data);
    }

    /**
     * Only stores the index; rows take the new colour when they are next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_symptom;
    }

    @Override
    public void bindItem(ViewHolder helper, SymptomListsBean item) {
        helper.setText(R.id.tv_name, item.getBodyPartsName());
        // Both colours are applied on every bind, so a row that was highlighted goes back to white
        // when it is bound at another position.
        helper.getConvertView().setBackgroundResource(
                helper.getPosition() == selectedPosition ? R.color.gray_e9 : R.color.white);
    }
}
