/*
 * Generic adapter for AdapterView lists. It keeps the caller's list by reference, not a copy, so
 * changes show after notifyDataSetChanged. Each row is built through ViewHolder.obtain with the
 * single layout from getItemLayoutId, and the holder and item are then handed to convert.
 */
package com.just.soft.healthsc.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * 条目布局的id
     */
    public abstract int getItemLayoutId();

    /**
     * 填充条目数据
     *@param item 类型为T的条目数据
     */
    public void convert(ViewHolder holder, T item) {
        // The default forwards to bindItem, so a subclass overrides either one; overriding neither
        // leaves rows unfilled.
        bindItem(holder, item);
    }

    /**
     * 填充条目数据（未重写convert时调用）
     */
    public void bindItem(ViewHolder holder, T item) {
    }

    /**
     * 上下文
     */
    public Context context;
    /**
     * 要展示的数据源
     */
    private List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, which keeps the list from calling getItem or getView, both
        // of which dereference data directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(context, getItemLayoutId(), position, convertView, parent);
        convert(holder, data.get(position));
        return holder.getConvertView();
    }


}
