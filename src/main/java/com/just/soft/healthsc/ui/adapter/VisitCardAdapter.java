/*
 * Lists a patient's hospital cards, showing the hospital name and card number, and opens
 * ChangeCardActivity from each row's change button. The click handler puts the ID card number
 * given to the constructor into a Bundle, together with that row's hosName, hosCode, cardno and
 * cardFlow. It then starts the activity with that Bundle as its extras.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.base.ViewHolder;
import com.just.soft.healthsc.bean.CardBean;
import com.just.soft.healthsc.ui.activity.ChangeCardActivity;

import java.util.List;

public class VisitCardAdapter extends BaseListAdapter<CardBean.RecordBean> {
    private String idCardNumber;
    /**
     * One Bundle is shared by all rows. Each click overwrites the same five keys before starting
     * the activity, so no value from an earlier click survives under those keys.
     */
    private final Bundle extras;

    //需要idCardNumber
    public VisitCardAdapter(Context context, List<CardBean.RecordBean> list, String idCardNumber) {
        super(context, list);
        this.idCardNumber = idCardNumber;
        extras = new Bundle();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_visit_card;
    }

    //显示医院名称和医院卡号
    @Override
    public void convert(ViewHolder holder, final CardBean.RecordBean recordBean) {
        holder.setText(R.id.tv_hos_name, recordBean.getHosName());
        holder.setText(R.id.tv_hos_card, recordBean.getCardno());
        TextView changeButton = (TextView) holder.getView(R.id.tv_change);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are read from the record when the button is clicked, not when the row
                // is bound.
                String hosName = recordBean.getHosName();
                String hosCardNum = recordBean.getCardno();
                String hosCode = recordBean.getHosCode();
                String cardFlow = recordBean.getCardFlow();
                extras.putString("idCardNumber", idCardNumber);
                extras.putString("hosName", hosName);
                extras.putString("hosCode", hosCode);
                extras.putString("cardno", hosCardNum);
                extras.putString("cardFlow", cardFlow);
                Intent intent = new Intent(context, ChangeCardActivity.class);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });


    }
}
