/*
 * Shows department names, one DepartmentBean.RecordBean per row. It keeps the data list so callers
 * can read it through getDepartments.
 */
package com.just.soft.healthsc.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.bean.DepartmentBean;

import java.util.List;

/**
 * 科室的adapter
 */
public class DepartmentAdapter extends BaseQuickAdapter {
    private List<DepartmentBean.RecordBean> departments;

    public DepartmentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        departments = data;
    }

    public List<DepartmentBean.RecordBean> getDepartments() {
        // Returns the list given to the constructor itself, not a copy.
        return departments;
    }

    protected void bindDepartment(BaseViewHolder helper, DepartmentBean.RecordBean item) {
        TextView view = (TextView) helper.getView(R.id.tv_name);
        String name = item.getDepname();
        view.setText(name);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast requires every data item to be a DepartmentBean.RecordBean.
        bindDepartment(baseViewHolder, (DepartmentBean.RecordBean) o);
    }
}
