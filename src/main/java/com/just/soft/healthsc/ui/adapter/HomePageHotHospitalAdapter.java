/*
 * Binds popular-hospital records to a row showing a name, an address and a grade badge. convert
 * sets the name and an address prefixed with "地址 : ". It then maps the hoslevel code to a grade
 * label and a background image. The background alternates by code: odd codes use
 * hot_hospita_background_three and even codes use hot_hospita_background_two.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.HomePageHotHospitalBean;

import java.util.List;

public class HomePageHotHospitalAdapter extends BaseListAdapter<HomePageHotHospitalBean.RecordBean> {


    public HomePageHotHospitalAdapter(Context context, List<HomePageHotHospitalBean.RecordBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_page_hot_hospital;
    }

    @Override
    public void convert(ViewHolder holder, HomePageHotHospitalBean.RecordBean recordBean) {
        holder.setText(R.id.tv_hos_name, recordBean.getHosname());
        holder.setText(R.id.tv_hos_address, "地址 : " + recordBean.getAddress());
        // Switching on a String throws NullPointerException when getHoslevel returns null, so each
        // record needs a level. A code outside "1" to "6" matches no case, and then
        // tv_hospital_type and iv_pic keep whatever they already held.
        switch (recordBean.getHoslevel()) {
            // For example, "1" shows 三级甲等 on the three background, while "2" shows 三级乙等 on the two
            // background.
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
