/*
 * Binds a list of strings to the item_home_page_common row layout. convert sets no views, so each
 * row appears exactly as the layout was inflated, whatever its string is.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;

import java.util.List;

//创建一个最简单的通用adapter
public class StringAdapter extends BaseListAdapter<String> {

    public StringAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_page_common;
    }

    @Override
    public void convert(ViewHolder holder, String s) {

    }
}
