/*
 * Binds each DoctorBean.RecordBean to an item_doctor row showing the doctor's name, post, a fixed
 * 擅长 label, a photo and an availability label.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.DoctorBean;

import java.util.List;

/**
 * 医生信息的adapter
 */
public class DoctorAdapter extends BaseListAdapter<DoctorBean.RecordBean> {

    private List<DoctorBean.RecordBean> doctors;

    public DoctorAdapter(Context context, List<DoctorBean.RecordBean> list) {
        super(context, list);
        this.doctors = list;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_doctor;
    }

    @Override
    public void bindItem(ViewHolder helper, DoctorBean.RecordBean item) {
        helper.setText(R.id.tv_doctor_name,item.getDocname());
        helper.setText(R.id.tv_doc_zhi_wu,item.getPrincipalship());
        // The label text is fixed, and no value from the item is added after it.
        helper.setText(R.id.tv_doc_shan_c,"擅长 : ");

        //有imgurl时加载图片，否则显示默认图片
        if (item.getImgurl() != null) {
            // The URL is loaded with doctor_pic passed as well; a null URL shows doctor_pic
            // directly.
            helper.setImageUrl(context,R.id.iv_doc_pic,item.getImgurl(),R.mipmap.doctor_pic);
        } else {
            helper.setImageResource(context,R.id.iv_doc_pic,R.mipmap.doctor_pic);
        }

        TextView textView = (TextView) helper.getView(R.id.tv_is_numb);
        // Any non-null number-source list, an empty one included, shows 有号 in black_3. A null list
        // shows 无号 in black_6.
        if (item.getNumSourceList() != null) {
            textView.setText("有号");
            textView.setTextColor(context.getResources().getColor(R.color.black_3));
        } else {
            textView.setText("无号");
            textView.setTextColor(context.getResources().getColor(R.color.black_6));
        }
    }

}
