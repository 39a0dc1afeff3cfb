/*
 * Lists home-page departments. getItemLayoutId supplies the item_home_page_common row, and convert
 * fills its tv_dep view with the record's depname. Each row shows one department name and nothing
 * else.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.HomePageCommonBean;

import java.util.List;

public class HomePageCommonAdapter extends BaseListAdapter<HomePageCommonBean.RecordBean> {

    public HomePageCommonAdapter(Context context, List<HomePageCommonBean.RecordBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_page_common;
    }

    @Override
    public void convert(ViewHolder holder, HomePageCommonBean.RecordBean recordBean) {
        holder.setText(R.id.tv_dep, recordBean.getDepname());
    }
}
