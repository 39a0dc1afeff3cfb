/*
 * Shows the result handed over by BMIActivity, then reads every stored reading through DBHelper
 * and shows them as a horizontal table and as a line chart. readArguments takes the value and
 * grade from the extras, initView binds the views and creates the helper, and loadData fills the
 * screen and calls drawChart. While a finger is on the chart, the surrounding scroll view is told
 * not to take the gesture. The check row shows or hides an extra panel, and the title bar's right
 * text opens BMIHistoryActivity.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.BMIBean;
import com.just.soft.healthsc.db.DBHelper;
import com.just.soft.healthsc.ui.adapter.TableAdapter;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.DateUtils;
import com.xiaolu.utils.TitleBarHelper;
import com.xiaolu.views.LineItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BMIDetailsActivity extends BaseActivity {

    private TextView valueTextView, resultTextView,tipTextView;
    private LinearLayout checkLayout, showLayout;
    private String bmiValue,bmiLevel;
    /**
     * Panel state for widgetClick: "0" means hidden and "1" means shown. It starts at "0", so the
     * first tap shows the panel.
     */
    private String expanded = "0";
    private RecyclerView recyclerView;

    private ArrayList<BMIBean> records;
    private DBHelper dbHelper;

    private LineChart chart;


    private ScrollView scrollView;

    List dataList = new ArrayList<>();

    /**
     * Plots at most the first five readings of the list, so seven readings use indices 0 to 4 and
     * three readings use all three. x is the reading's minutes since midnight from getTimeIndex,
     * and y is its stored value parsed as a float, which throws NumberFormatException on text it
     * cannot read. The date part of each time is dropped, so readings from different days at the
     * same minute share an x.
     */
    private void drawChart(final ArrayList<BMIBean> bmiBeans)
    {

        //不显示图表边框
        chart.setDrawBorders(false);
        List<Entry> yVals_1 = new ArrayList<Entry>();
        if(bmiBeans.size()>5)
        {
            for (int i = 0; i < 5; i++) {
                yVals_1.add(new Entry((float) getTimeIndex(bmiBeans.get(i).getTime()),Float.parseFloat(bmiBeans.get(i).getValue())));
            }
        }
        else {
            for (int i = 0; i < bmiBeans.size(); i++) {
                yVals_1.add(new Entry((float) getTimeIndex(bmiBeans.get(i).getTime()),Float.parseFloat(bmiBeans.get(i).getValue())));
            }
        }
        // The line needs its entries in ascending x, whatever day each reading was taken.
        Collections.sort(yVals_1, new EntryXComparator());
        LineDataSet set1 = new LineDataSet(yVals_1, "");
        set1.setColor(Color.parseColor("#F15A4A"));
        set1.setLineWidth(1.6f);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//曲线为弧形
        set1.setDrawFilled(true);

        LineData lineData = new LineData(set1);

        chart.setNoDataText("暂无数据");
        lineData.setDrawValues(false);

        //自定义X轴标签显示内容
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示在底部
        xAxis.setAxisLineWidth(0.5f);
        // At most four labels, not forced, spaced at least four units apart on the minutes scale.
        xAxis.setLabelCount(4, false);
        xAxis.setGridLineWidth(0f);
        xAxis.setGranularity(4f);
        xAxis.setDrawGridLines(false);

        //显示x轴底部时间
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // Whatever the axis value, every label shows the date of the list's first reading,
            // reformatted from yyyyMMddHHmmss to yyyy-MM-dd; an empty list gives blank labels.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int val = (int) value;
                if(bmiBeans.size()>5){
                    return DateUtils.convertFormat("yyyyMMddHHmmss","yyyy-MM-dd",bmiBeans.get(0).getTime());
                }else if(0<bmiBeans.size()){
                    return DateUtils.convertFormat("yyyyMMddHHmmss","yyyy-MM-dd",bmiBeans.get(0).getTime());
                }else {
                    return "";
                }
            }
        });


        //自定义Y轴标签显示内容
        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisLineWidth(0.5f);
        axisLeft.setLabelCount(5, false);
        axisLeft.setGridLineWidth(0f);
        axisLeft.setGranularity(4f);
        //设置左边Y轴显示内容
        axisLeft.setValueFormatter(new IAxisValueFormatter() {

            // Returns an empty string for every value, so the left axis draws no label text.
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                int val = (int) v;
                if(bmiBeans.size()>5){
                    for (int i = 0; i < 5; i++) {
                        bmiBeans.get(i).getValue();
                    }
                }else{
                    for (int i = 0; i < bmiBeans.size(); i++) {
                        bmiBeans.get(i).getValue();
                    }
                }

                return "";
            }

        });
        chart.getLegend().setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        // The data is handed over only after all styling is set, and invalidate forces a redraw
        // with it.
        chart.setData(lineData);
        chart.invalidate();

    }

    @Override
    protected void initTitleBar(TitleBarHelper titleBar) {
        titleBar.setLeftImage(R.mipmap.left);
        titleBar.setTitle("测试结果");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(BMIDetailsActivity.class);
            }
        });
        titleBar.setRightText(BMIDetailsActivity.this, "测试记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(BMIHistoryActivity.class);
            }
        }, R.color.black_3, 30f);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmi_details;
    }

    @Override
    public void setListeners() {
        checkLayout.setOnClickListener(this);
        // ACTION_DOWN stops the scroll view from intercepting the rest of the gesture, so drags
        // reach the chart, and ACTION_UP or ACTION_CANCEL hands control back. Returning false
        // leaves the event unconsumed by this listener, so the chart's own touch handling still
        // runs.
        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN://按下
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP://抬起
                    case MotionEvent.ACTION_CANCEL:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Expects the bmi and bmiStr keys that BMIActivity puts in its bundle. A missing bmiStr leaves
     * bmiLevel null, and loadData then fails at its equals call.
     */
    @Override
    public void readArguments(Bundle bundle) {
        bmiValue = bundle.getString("bmi");
        bmiLevel = bundle.getString("bmiStr");
    }

    @Override
    public void loadData(Context context) {
        // Every stored reading; the same list feeds both the table adapter and drawChart.
        records = dbHelper.queryBmi();
        tipTextView.setText("<=18.4");
        valueTextView.setText(bmiValue);
        // The grade text is blue only for the normal-band string and red for every other grade.
        if(bmiLevel.equals("正常"))
        {
            resultTextView.setTextColor(Color.parseColor("#00AAFF"));
        }else {
            resultTextView.setTextColor(Color.parseColor("#FF6375"));
        }
        resultTextView.setText(bmiLevel);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Lays the table items out side by side in a horizontally scrolling row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(mLayoutManager);

        TableAdapter adapter = new TableAdapter(R.layout.item_table_list,records);
        recyclerView.addItemDecoration(new LineItemDecoration(this, 1, 1, BaseApplication.getContext().getResources().getColor(R.color.black_6)));
        recyclerView.setAdapter(adapter);

        drawChart(records);
    }

    @Override
    public void initView(View view) {
        valueTextView = (TextView) findView(R.id.tv_value);
        resultTextView = (TextView) findView(R.id.tv_result);
        checkLayout = (LinearLayout) findView(R.id.ll_check);
        chart = (LineChart) findView(R.id.chart);
        tipTextView = (TextView) findView(R.id.tv);
        recyclerView = (RecyclerView) findView(R.id.lv_table);
        showLayout = (LinearLayout) findView(R.id.ll_is_show);
        scrollView = (ScrollView) findView(R.id.scrollView);
        // loadData reads through this helper, so initView must have run before it.
        dbHelper = new DBHelper(this);

    }


    // minutes since midnight, taken from a yyyyMMddHHmmss time
    public int getTimeIndex(String time)
    {
        int timeIndex;
        // Characters 8-9 hold the hour and 10-11 the minute, so a time ending in 083000 gives 8 *
        // 60 + 30 = 510. A string shorter than 12 characters throws
        // StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
        String hour = time.substring(8,10);
        String minute = time.substring(10,12);
        timeIndex = Integer.parseInt(hour)*60 + Integer.parseInt(minute);
        return timeIndex;
    }
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check:
                if (expanded.equals("0")) {
                    showLayout.setVisibility(View.VISIBLE);
                    expanded = "1";
                } else {
                    showLayout.setVisibility(View.GONE);
                    expanded = "0";
                }
                break;
        }
    }
}
