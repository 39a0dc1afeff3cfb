/*
 * Shows each disease record in an item_symptom row: the disease name in tv_name and the department
 * name in tv_info.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.BodyPartsListBean;

import java.util.List;

/**
 * The diseases of a body part, each with the department that treats it.
 */
public class DiseaseAdapter extends BaseListAdapter<BodyPartsListBean.RecordBean> {

    public DiseaseAdapter(Context context, List<BodyPartsListBean.RecordBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_symptom;
    }

    /**
     * Same layout as DepartmentResultAdapter and BodyPartAdapter; only the fields mapped to
     * tv_name and tv_info differ.
     */
    @Override
    public void bindItem(ViewHolder helper, BodyPartsListBean.RecordBean item) {
        helper.setText(R.id.tv_name, item.getDiseaseName());
        helper.setText(R.id.tv_info, item.getDepartmentName());
    }
}
