/*
 * Shows hospital search results as a list. Each SearchHospital.RecordBean is bound to the
 * item_chose_hospital row, and convert writes only the record's hosname into tv_hos_name. No other
 * record field is displayed.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.SearchHospital;

import java.util.List;

public class ChooseHospitalAdapter extends BaseListAdapter<SearchHospital.RecordBean> {

    public ChooseHospitalAdapter(Context context, List<SearchHospital.RecordBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chose_hospital;
    }

    @Override
    public void convert(ViewHolder holder, SearchHospital.RecordBean recordBean) {
        holder.setText(R.id.tv_hos_name, recordBean.getHosname());
    }
}
