/*
 * Gives BaseListAdapter a row layout and a binder for ListBean items, so the list shows one text
 * per article and nothing else.
 */
package com.just.soft.healthsc.ui.knowledg;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;

import java.util.List;

/**
 * The articles of a knowledge-base tab.
 */
public class ListItemAdapter extends BaseListAdapter<ListBean.Item> {

    public ListItemAdapter(Context context, List<ListBean.Item> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        // Same row layout as TabGridAdapter, so articles and tabs look alike and both write into
        // tv_name.
        return R.layout.item_symptom;
    }

    @Override
    public void bindItem(ViewHolder helper, ListBean.Item item) {
        // Only the name reaches the screen; the item's flow is never shown by this adapter.
        helper.setText(R.id.tv_name, item.getName());
    }
}
