/*
 * Shows at most five BMI records as rows of a table. Each row gets the record's date, its raw
 * value and a weight category, and the category text is grey when normal and red otherwise.
 * getItemCount caps the row count at five, and bindRow uses that cap with the shared beans list to
 * decide which row carries the end marker.
 */
package com.just.soft.healthsc.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.bean.BMIBean;
import com.xiaolu.utils.DateUtils;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter {

    /**
     * Same list the base adapter holds; getItemCount and bindRow read its size.
     */
    private List<BMIBean> beans;

    public TableAdapter(int layoukResId, List data) {
        super(layoukResId, data);
        this.beans = data;
    }

   /**
    * Maps a BMI to a category by half-open ranges: 18.4 gives 偏瘦, 23.9 gives 正常, 24.0 gives 偏胖 and
    * 28.0 gives 肥胖. Only NaN fails every comparison and reaches 数值有误.
    */
   private String classifyBmi(float value) {
        if (value < 18.5) {
            return "偏瘦";
        } else if (18.5 <= value && value < 24) {
            return "正常";
        } else if (24 <= value && value < 28) {
            return "偏胖";
        } else if (28 <= value) {
            return "肥胖";
        } else {
            return "数值有误";
        }
    }

    protected void bindRow(BaseViewHolder baseViewHolder, BMIBean bmiBean) {
        int position = baseViewHolder.getAdapterPosition();
        // Only the first row shows view_first. view_end marks the last row shown: the fifth, or
        // the last record when there are fewer.
        if (position == 0) {
            baseViewHolder.getView(R.id.view_first).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.view_end).setVisibility(View.GONE);
        } else if (position == 4) {
            baseViewHolder.getView(R.id.view_first).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.view_end).setVisibility(View.VISIBLE);
        } else if (position == beans.size() - 1) {
            baseViewHolder.getView(R.id.view_first).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.view_end).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.view_first).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.view_end).setVisibility(View.GONE);
        }
        TextView time = baseViewHolder.getView(R.id.text_time);
        TextView value = baseViewHolder.getView(R.id.text_numb);
        TextView result = baseViewHolder.getView(R.id.text_result);
        // Stored times are yyyyMMddHHmmss, and the row shows only the date part.
        String timeStr = DateUtils.convertFormat("yyyyMMddHHmmss", "yyyy-MM-dd", bmiBean.getTime());
        time.setText(timeStr);
        value.setText(bmiBean.getValue());
        // The value is parsed from the stored string, so a non-numeric value makes parseFloat
        // throw NumberFormatException while the row binds.
        String resultStr = classifyBmi(Float.parseFloat(bmiBean.getValue()));
        if (resultStr.equals("正常")) {
            result.setTextColor(Color.parseColor("#666666"));
        } else {
            result.setTextColor(Color.parseColor("#FF6375"));
        }
        result.setText(resultStr);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindRow(baseViewHolder, (BMIBean) item);
    }

    @Override
    public int getItemCount() {
        // Ten records give 5 rows, three give 3, and a null or empty list gives 0.
        int count = beans == null || beans.isEmpty() ? 0 : beans.size() > 5 ? 5 : beans.size();
        return count;
    }
}
