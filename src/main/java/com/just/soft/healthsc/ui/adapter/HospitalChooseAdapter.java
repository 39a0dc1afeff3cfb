/*
 * Binds each hospital record to an item_chose_hospital row that shows its name, for the list of
 * hospitals to choose from.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.HospitalBean;

import java.util.List;

/**
 * 选择医院界面的adapter
 */
public class HospitalChooseAdapter extends BaseListAdapter<HospitalBean.RecordBean> {

    public HospitalChooseAdapter(Context context, List<HospitalBean.RecordBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chose_hospital;
    }

    @Override
    public void bindItem(ViewHolder helper, HospitalBean.RecordBean item) {
        // Only the hospital name is set, and no other field of the record is shown.
        helper.setText(R.id.tv_hos_name, item.getHosname());
    }
}
