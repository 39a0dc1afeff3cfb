/*
 * Binds each family member record to an item_chose_people row that shows the member's name, for
 * choosing a person.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.FimalyBean;

import java.util.List;

/**
 * 选择成员界面的adapter
 */
public class PeopleChooseAdapter extends BaseListAdapter<FimalyBean.RecordBean> {
    public PeopleChooseAdapter(Context context, List<FimalyBean.RecordBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_chose_people;
    }

    @Override
    public void bindItem(ViewHolder holder, FimalyBean.RecordBean item) {
        // Only the name is set, and no other field of the member record is shown.
        holder.setText(R.id.tv_name,item.getName());
    }
}
