/*
 * Binds hospital records to the row layout used for popular hospitals. convert fills in the name,
 * an address prefixed with "地址 : ", and a grade label with a background image chosen from the
 * hoslevel code. The odd codes "1", "3" and "5" pick the three background, and the even codes pick
 * the two background.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.HospitalBean;

import java.util.List;

public class HospitalAdapter extends BaseListAdapter<HospitalBean.RecordBean> {

    public HospitalAdapter(Context context, List<HospitalBean.RecordBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        // Reuses item_home_page_hot_hospital, so every view id set in convert must stay present in
        // that layout.
        return R.layout.item_home_page_hot_hospital;
    }

    @Override
    public void convert(ViewHolder holder, HospitalBean.RecordBean recordBean) {
        holder.setText(R.id.tv_hos_name, recordBean.getHosname());
        holder.setText(R.id.tv_hos_address, "地址 : " + recordBean.getAddress());
        // A null hoslevel throws NullPointerException here. An unmatched code sets neither the
        // label nor the image, so both keep their earlier contents.
        switch (recordBean.getHoslevel()) {
            case "1":
                holder.setText(R.id.tv_hospital_type, "三级甲等");
                holder.setImageResource(context, R.id.iv_pic, R.mipmap.hot_hospita_background_three);
                break;
            case "2":
                holder.setText(R.id.tv_hospital_type, "三级乙等");
                holder.setImageResource(context, R.id.iv_pic, R.mipmap.hot_hospita_background_two);
                break;
            case "3":
                holder.setText(R.id.tv_hospital_type, "二级甲等");
                holder.setImageResource(context, R.id.iv_pic, R.mipmap.hot_hospita_background_three);
                break;
            case "4":
                holder.setText(R.id.tv_hospital_type, "二级乙等");
                holder.setImageResource(context, R.id.iv_pic, R.mipmap.hot_hospita_background_two);
                break;
            // Code "5" gives 一级甲等 on the three background, which follows the odd-code pattern.
            case "5":
                holder.setText(R.id.tv_hospital_type, "一级甲等");
                holder.setImageResource(context, R.id.iv_pic, R.mipmap.hot_hospita_background_three);
                break;
            case "6":
                holder.setText(R.id.tv_hospital_type, "一级乙等");
                holder.setImageResource(context, R.id.iv_pic, R.mipmap.hot_hospita_background_two);
                break;
        }
    }
}
