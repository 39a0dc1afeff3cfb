/*
 * Row holder for BaseListAdapter. A row layout is inflated once, the holder is stored as that
 * view's tag, and obtain recovers it when the list hands the view back for reuse, updating only
 * position. getView caches child views by id, and the setters return the holder so calls can be
 * chained.
 */
package com.just.soft.healthsc.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * 万用的ViewHolder
 */
public class ViewHolder {
    /**
     * 布局view
     */
    private View convertView;
    /**
     * layout中的view集合
     */
    private SparseArray<View> views;
    /**
     * list的position
     */
    private int position;

    private ViewHolder(Context context, int position, int layoutId, ViewGroup parent) {
        this.position = position;
        views = new SparseArray<>();
        // attachToRoot is false so the parent supplies layout params without the row being added
        // to it, as AdapterView requires.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * @return ViewHolder
     */
    public static ViewHolder obtain(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(context, position, layoutId, parent);
        }
        // Assumes the recycled view came from this class; layoutId is ignored on reuse, so one
        // adapter must use one layout.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * @return 获取填充的View实体,用于原始接口方式
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so the lookup repeats on the next call instead of being
        // cached.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * @param text 要填充的文字
     * @return ViewHolder以便链式调用
     */
    public ViewHolder setText(int tvId, CharSequence text) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row lacks it.
        TextView tv = getView(tvId);
        tv.setText(text);
        return this;
    }

    /**
     * 提供获取本地图片资源id的接口
     * @param resId 要填充的图片id
     * @return ViewHolder以便链式调用
     */
    public ViewHolder setImageResource(Context context, int ivId, int resId) {
        ImageView iv = getView(ivId);
        Picasso.with(context).load(resId).into(iv);
        return this;
    }

    /**
     * 加载网络图片
     *
     * @param url       图片地址
     * @param ivId      控件id
     * @param imgResSrc 图片资源id
     */
    public ViewHolder setImageUrl(Context context, int ivId, String url, int imgResSrc) {
        ImageView iv = getView(ivId);
        // Picasso cancels an earlier request on a reused ImageView, so a scrolled row does not
        // show a previous row's image; the placeholder shows while loading.
        Picasso.with(context).load(url).placeholder(imgResSrc).into(iv);
        return this;
    }

    public int getPosition() {
        return position;
    }
}
