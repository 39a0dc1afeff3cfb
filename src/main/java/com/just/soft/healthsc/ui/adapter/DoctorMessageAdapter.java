/*
 * Shows a doctor's number sources as an expandable list, one group per day in lists. Each group
 * has a single child row with morning, afternoon and evening slots. The group header shows the day
 * and marks it 无号 when all three leave counts are "0". The child row marks each slot whose count
 * is "0" as 无号 on red and ignores clicks on it. Clicking a slot with numbers left opens
 * LoginActivity for a result when the stored IsAuto flag is "0". Otherwise it opens
 * SubscribeRegistrationActivity with the day, source id, slot label and the doctor, department and
 * hospital ids. Those ids come from fields that getGroupView writes each time it binds a header,
 * and one Bundle, extras, is shared by every click.
 */
package com.just.soft.healthsc.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.bean.DoctorMessageBean;
import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.just.soft.healthsc.ui.activity.SubscribeRegistrationActivity;
import com.just.soft.healthsc.util.Logger;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

/**
 * 医生号源信息的adapter
 */
public class DoctorMessageAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<DoctorMessageBean.ListBean> lists;
    /**
     * Set by getGroupView from the group it bound last, and read by the child click listeners when
     * a slot is clicked.
     */
    private String doctorId;
    private String currentDate;
    private String departmentId;
    private String hospitalId;
    /**
     * Written by getGroupView for each header it binds. getChildView uses its own locals of the
     * same names instead.
     */
    private String afternoonLeave;
    private String eveningLeave;
    private String morningLeave;
    /**
     * One Bundle serves the whole adapter, so keys put by one click stay in it. For example, a
     * registration intent sent after a login click also carries StartActivity.
     */
    private final Bundle extras;


    public DoctorMessageAdapter(Context context, List<DoctorMessageBean.ListBean> list) {
        this.context = context;
        this.lists = list;
        extras = new Bundle();
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups.
        if (lists == null)
            return 0;
        else
            return lists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each day has exactly one child, the row of three slots.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // The views read lists directly, so no group or child object is returned here.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // A group's id is its index, and the single child's id is its child position, 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not reused.
        View itemView = View.inflate(context, R.layout.item_doctor_message_father, null);
        TextView monthTextView = (TextView) itemView.findViewById(R.id.tv_date);
        TextView isHaveNumb = (TextView) itemView.findViewById(R.id.tv_is_have_numb);


        if (lists != null) {
            DoctorMessageBean.ListBean listBean = lists.get(groupPosition);
            String sourceDate = listBean.getSourceDate();
            afternoonLeave = listBean.getAfternoonleavenum();
            eveningLeave = listBean.getEveningleavenum();
            morningLeave = listBean.getMorningleavenum();
            // A null count is treated as "0", so the 无号 check below compares three non-null
            // strings.
            if (afternoonLeave == null) {
                afternoonLeave = "0";
            }
            if (eveningLeave == null) {
                eveningLeave = "0";
            }
            if (morningLeave == null) {
                morningLeave = "0";
            }
            // The header is relabelled only when all three slots are "0". Otherwise the text from
            // the layout stays.
            if (afternoonLeave.equals("0") && eveningLeave.equals("0") && morningLeave.equals("0")) {
                isHaveNumb.setText("无号");
                isHaveNumb.setTextColor(context.getResources().getColor(R.color.black_6));
            }
            listBean.getSourceid();
            // These fields keep the values of the header bound last. The child click listeners
            // read them at click time.
            doctorId = listBean.getDoctorId();
            departmentId = listBean.getDepartmentId();
            hospitalId = listBean.getHospitalId();
            // Drops the first five characters, so a "YYYY-MM-DD" source date shows as "MM-DD".
            currentDate = sourceDate.substring(5, sourceDate.length());
            monthTextView.setText(currentDate);
        } else {
            Logger.showToast("该医生暂无号源");
        }

        return itemView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View itemView = View.inflate(context, R.layout.item_doctor_message_child, null);
        ChildViewHolder childViewHolder = new ChildViewHolder(itemView);
        // Both intents are built on every bind. Which one starts depends on the stored flag at
        // click time.
        final Intent registrationIntent = new Intent(context, SubscribeRegistrationActivity.class);
        final Intent loginIntent = new Intent(context, LoginActivity.class);
        // This is the child's own group bean, used for the three counts and for the date shown in
        // this child.
        final DoctorMessageBean.ListBean listBean = lists.get(groupPosition);
        // A missing count is "0" here too, as in the group header: that slot is 无号 and ignores
        // clicks.
        final String afternoonLeave = listBean.getAfternoonleavenum() == null ? "0" : listBean.getAfternoonleavenum();
        final String eveningLeave = listBean.getEveningleavenum() == null ? "0" : listBean.getEveningleavenum();
        final String morningLeave = listBean.getMorningleavenum() == null ? "0" : listBean.getMorningleavenum();
        childViewHolder.afternoonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"0".equals(afternoonLeave)) {
                    // IsAuto is read at click time. A missing value defaults to "0", which sends
                    // the user to login. The cast assumes the stored value is a String.
                    boolean auto = ((String) SpUtils.get("IsAuto", "0")).equals("0");
                    if (auto) {
                        // StartActivity marks the login as started from this screen. Request code
                        // 1 identifies the result, and the cast on the next call requires the
                        // adapter's context to be an Activity.
                        extras.putString("StartActivity", "DoctorMessage");
                        loginIntent.putExtras(extras);
                        ((Activity) context).startActivityForResult(loginIntent, 1);
                    } else {
                        // The bean is read again from lists at click time, using the group index
                        // captured when the child was bound.
                        DoctorMessageBean.ListBean listBeantemp = lists.get(groupPosition);
                        String sourceDate = listBeantemp.getSourceDate();
                        String sourceId = listBeantemp.getSourceid();
                        extras.putString("date", sourceDate);
                        extras.putString("sourceid", sourceId);
                        // The slot label sent with the registration. The evening and morning
                        // listeners send 晚上 and 上午 instead.
                        extras.putString("time", "下午");
                        // These three ids come from the fields set for the header bound last, not
                        // from listBeantemp.
                        extras.putString("doctorId", doctorId);
                        extras.putString("departmentId", departmentId);
                        extras.putString("hospitalId", hospitalId);
                        // putExtras copies the bundle's current keys into the intent.
                        registrationIntent.putExtras(extras);
                        context.startActivity(registrationIntent);
                    }
                }

            }
        });
        childViewHolder.eveningContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"0".equals(eveningLeave)) {
                    // Same flow as the afternoon slot, with 晚上 as the time.
                    boolean auto = ((String) SpUtils.get("IsAuto", "0")).equals("0");
                    if (auto) {
                        extras.putString("StartActivity", "DoctorMessage");
                        loginIntent.putExtras(extras);
                        ((Activity) context).startActivityForResult(loginIntent, 1);
                    } else {
                        DoctorMessageBean.ListBean listBeantemp = lists.get(groupPosition);
                        String sourceDate = listBeantemp.getSourceDate();
                        String sourceId = listBeantemp.getSourceid();
                        extras.putString("date", sourceDate);
                        extras.putString("sourceid", sourceId);
                        extras.putString("time", "晚上");
                        extras.putString("doctorId", doctorId);
                        extras.putString("departmentId", departmentId);
                        extras.putString("hospitalId", hospitalId);
                        registrationIntent.putExtras(extras);
                        context.startActivity(registrationIntent);
                    }
                }

            }
        });
        childViewHolder.morningContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!"0".equals(morningLeave)) {
                    // Same flow as the afternoon slot, with 上午 as the time.
                    boolean auto = ((String) SpUtils.get("IsAuto", "0")).equals("0");
                    if (auto) {
                        extras.putString("StartActivity", "DoctorMessage");
                        loginIntent.putExtras(extras);
                        ((Activity) context).startActivityForResult(loginIntent, 1);
                    } else {
                        DoctorMessageBean.ListBean listBeantemp = lists.get(groupPosition);
                        String sourceDate = listBeantemp.getSourceDate();
                        String sourceId = listBeantemp.getSourceid();
                        extras.putString("date", sourceDate);
                        extras.putString("sourceid", sourceId);
                        extras.putString("time", "上午");
                        extras.putString("doctorId", doctorId);
                        extras.putString("departmentId", departmentId);
                        extras.putString("hospitalId", hospitalId);
                        registrationIntent.putExtras(extras);
                        context.startActivity(registrationIntent);
                    }
                }

            }
        });

        // The child shows its own group's day. Only "-" is replaced, so "03-15" becomes "03月15".
        String realDate = listBean.getSourceDate().substring(5).replace("-", "月");
        childViewHolder.afternoonDate.setText(realDate);
        childViewHolder.eveningDate.setText(realDate);
        childViewHolder.morningDate.setText(realDate);

        // Only slots with a "0" count are marked. A slot with numbers keeps the layout's own text
        // and background.
        if ("0".equals(eveningLeave)) {
            childViewHolder.eveningNumb.setText("无号");
            childViewHolder.eveningLayout.setBackgroundResource(R.color.red);

        }
        if ("0".equals(afternoonLeave)) {
            childViewHolder.afternoonNumb.setText("无号");
            childViewHolder.afternoonLayout.setBackgroundResource(R.color.red);

        }
        if ("0".equals(morningLeave)) {
            childViewHolder.morningNumb.setText("无号");
            childViewHolder.morningLayout.setBackgroundResource(R.color.red);

        }

        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds each slot's click container, date text, count text and background layout. getChildView
     * makes a new holder for every child view it inflates.
     */
    public static class ChildViewHolder {
        public LinearLayout afternoonContainer;
        public LinearLayout morningContainer;
        public LinearLayout eveningContainer;
        public View itemView;
        public TextView afternoonDate;
        public TextView morningDate;
        public TextView eveningDate;
        public TextView afternoonNumb;
        public TextView morningNumb;
        public TextView eveningNumb;
        public RelativeLayout afternoonLayout;
        public RelativeLayout morningLayout;
        public RelativeLayout eveningLayout;


        /**
         * Finds every view once in the inflated child layout. Each of these ids must exist in
         * item_doctor_message_child for the casts and later calls to work.
         */
        public ChildViewHolder(View itemView) {
            this.itemView = itemView;
            morningDate = (TextView) itemView.findViewById(R.id.tv_morning_date);
            morningNumb = (TextView) itemView.findViewById(R.id.tv_morning_is_have_numb);
            morningLayout = (RelativeLayout) itemView.findViewById(R.id.rl_morning);
            afternoonDate = (TextView) itemView.findViewById(R.id.tv_afternoon_date);
            afternoonNumb = (TextView) itemView.findViewById(R.id.tv_afternoon_is_have_numb);
            afternoonLayout = (RelativeLayout) itemView.findViewById(R.id.rl_afternoon);
            eveningDate = (TextView) itemView.findViewById(R.id.tv_evening_date);
            eveningNumb = (TextView) itemView.findViewById(R.id.tv_evening_is_have_numb);
            eveningLayout = (RelativeLayout) itemView.findViewById(R.id.rl_evening);
            afternoonContainer = (LinearLayout) itemView.findViewById(R.id.ll_afternoon);
            morningContainer = (LinearLayout) itemView.findViewById(R.id.ll_morning);
            eveningContainer = (LinearLayout) itemView.findViewById(R.id.ll_evening);
        }
    }
}
