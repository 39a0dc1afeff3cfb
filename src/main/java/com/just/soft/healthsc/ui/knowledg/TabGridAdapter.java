/*
 * Gives BaseListAdapter a row layout and a binder for TabBean items, so every tab of the column
 * appears as one name in the grid.
 */
package com.just.soft.healthsc.ui.knowledg;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;

import java.util.List;

/**
 * Every tab of a knowledge-base column, in the "更多" grid.
 */
public class TabGridAdapter extends BaseListAdapter<TabBean.Item> {

    public TabGridAdapter(Context context, List<TabBean.Item> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId() {
        // Same row layout as ListItemAdapter, so a grid cell and an article row both show a single
        // name.
        return R.layout.item_symptom;
    }

    @Override
    public void bindItem(ViewHolder helper, TabBean.Item item) {
        // Only the name is bound; the tab's flow is never displayed here.
        helper.setText(R.id.tv_name, item.getName());
    }
}
