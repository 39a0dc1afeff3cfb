/*
 * Shows a strip of dates, one DateBean per row, and highlights the row whose layout position
 * equals selectedPosition. The highlighted row gets white text on dark_blue, and every other row
 * gets black_3 text on gray_e9. setSelectedPosition stores a new index and redraws all rows; -1
 * highlights none.
 */
package com.just.soft.healthsc.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.DateBean;

import java.util.List;

/**
 * 选择日期的adapter
 */
public class DateListViewAdapter extends BaseQuickAdapter {

    /**
     * The field starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition; // 选中的位置

    public DateListViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    protected void bindDate(BaseViewHolder helper, DateBean item) {
        // substring(5) drops the first five characters, so a date of the form "YYYY-MM-DD" shows
        // as "MM-DD". The date string must be at least five characters long.
        helper.setText(R.id.date, item.getDate().substring(5));
        helper.setText(R.id.week, item.getWeek());

        TextView tvDate = (TextView) helper.getView(R.id.date);
        TextView tvWeek = (TextView) helper.getView(R.id.week);
        // Both colors are reset to black_3 on every bind, so a row that was highlighted turns
        // plain when the selection moves away.
        tvDate.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.black_3));
        tvWeek.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.black_3));
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl);
        int position = helper.getLayoutPosition();
        int color;
        // -1 means nothing is selected, and every row gets the gray background.
        if (selectedPosition == -1) {
            color = BaseApplication.getInstance().getResources().getColor(R.color.gray_e9);
        } else {
            if (selectedPosition == position) {
                tvDate.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
                tvWeek.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.white));
                color = BaseApplication.getInstance().getResources().getColor(R.color.dark_blue);
            } else {
                color = BaseApplication.getInstance().getResources().getColor(R.color.gray_e9);
            }
        }
        rl.setBackgroundColor(color);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast requires every item in the data list to be a DateBean.
        bindDate(baseViewHolder,(DateBean) o);
    }
}
