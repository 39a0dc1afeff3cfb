/*
 * Shows each department record in an item_symptom row: the department name in tv_name and its
 * hospital name in tv_info.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.DepListBySymptomBean;

import java.util.List;

/**
 * The departments that treat a disease, each with its hospital.
 */
public class DepartmentResultAdapter extends BaseListAdapter<DepListBySymptomBean.RecordBean> {

    public DepartmentResultAdapter(Context context, List<DepListBySymptomBean.RecordBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_symptom;
    }

    /**
     * Uses the body-part row layout and fills its second text view, tv_info, which BodyPartAdapter
     * leaves unset.
     */
    @Override
    public void bindItem(ViewHolder helper, DepListBySymptomBean.RecordBean item) {
        helper.setText(R.id.tv_name, item.getDepName());
        helper.setText(R.id.tv_info, item.getHosName());
    }
}
