/*
 * Shows a list of cities with at most one highlighted entry. getView inflates item_location only
 * when no recycled view is offered, and caches the row's views in a ViewHolder stored as the
 * view's tag. It then colours the row by comparing its position with selectedPosition.
 * setSelectedPosition stores a new index and calls notifyDataSetChanged, so the visible rows are
 * redrawn with the new highlight.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.LocationBean;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private Context context;
    private List<LocationBean.RecordBean> locations;
    /**
     * Starts at 0, so the first city is highlighted before any selection is made. An index outside
     * the list highlights no row.
     */
    private int selectedPosition = 0; // 选中的位置

    /**
     * 适配器的构造函数
     */
    public LocationAdapter(Context context, List<LocationBean.RecordBean> locations) {
        this.context = context;
        this.locations = locations;
    }

    /**
     * 根据位置获取位置对象
     */
    public LocationBean.RecordBean getLocation(int position) {
        return locations.get(position);
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor directly, so a null list throws here.
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return getLocation(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. Otherwise the holder cached in
        // the tag saves repeating the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and the text colour because a recycled row may still
        // carry the colours of the position it showed before.
        if (selectedPosition == position) {
            viewHolder.background.setBackgroundResource(R.drawable.feedback_background_blue);
            viewHolder.cityText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.gridview_location_background_black);
            viewHolder.cityText.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.black));
        }

        LocationBean.RecordBean location = locations.get(position);
        viewHolder.cityText.setText(location.getCity());

        return convertView;
    }

    /**
     * 记录当前被选中的位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Without this call the visible rows keep their old colours until they are next redrawn.
        notifyDataSetChanged();
    }

    /**
     * Holds the row views that are looked up once per inflated layout. The fields are public so
     * that getView can read them directly.
     */
    public static class ViewHolder {
        public View itemView;
        public TextView cityText;
        public LinearLayout background;

        public ViewHolder(View convertView) {
            itemView = convertView;
            cityText = (TextView) itemView.findViewById(R.id.tv_location);
            background = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
