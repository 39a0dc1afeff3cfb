/*
 * Reads every stored BMI reading through DBHelper and shows them in a ListView, reusing the
 * RecyclerView TableAdapter and the row layout from the details screen. A BaseListAdapter subclass
 * bridges the two. It takes its count from the table adapter, and for each row it has the table
 * adapter create and bind a view holder, then returns that holder's view.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseListAdapter;
import com.just.soft.healthsc.bean.BMIBean;
import com.just.soft.healthsc.db.DBHelper;
import com.just.soft.healthsc.ui.adapter.TableAdapter;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.utils.TitleBarHelper;

import java.util.ArrayList;

/**
 * Lists the stored BMI readings; the clean row clears them. The back arrow closes the screen.
 */
public class BMIHistoryActivity extends BaseActivity {

    private LinearLayout cleanLayout;
    private ListView listView;
    private DBHelper dbHelper;
    /**
     * Given to both adapters, and emptied in place by widgetClick rather than replaced.
     */
    private ArrayList<BMIBean> records;
    private BaseListAdapter<BMIBean> adapter;
    @Override
    protected void initTitleBar(TitleBarHelper titleBar) {
        titleBar.setLeftImage(R.mipmap.left);
        titleBar.setTitle("测试结果");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(BMIHistoryActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmi_history;
    }

    @Override
    public void setListeners() {
        cleanLayout.setOnClickListener(this);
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

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    public void loadData(Context context) {
        // The stored readings, read and shown as BMIDetailsActivity does: its table adapter and
        // row layout, here on the list.
        records = dbHelper.queryBmi();
        final TableAdapter table = new TableAdapter(R.layout.item_table_list, records);
        adapter = new BaseListAdapter<BMIBean>(context, records) {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_table_list;
            }

            // The count comes from the table adapter, not from the list given to the base adapter.
            @Override
            public int getCount() {
                return table.getItemCount();
            }

            // Every call creates a fresh holder for the position's view type and binds it; only
            // its itemView goes back to the ListView.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RecyclerView.ViewHolder holder = table.createViewHolder(parent, table.getItemViewType(position));
                table.bindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initView(View view) {
        cleanLayout = (LinearLayout) findView(R.id.ll_clean);
        listView = (ListView) findView(R.id.lv);
        // Created here because both loadData and the clean click go through it.
        dbHelper = new DBHelper(this);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId())
        {
            case R.id.ll_clean:
                // Clears the stored readings and the list.
                dbHelper.getWritableDatabase().delete("bmi", null, null);
                // The null where clause in the delete above removes every row of the bmi table.
                // The list object itself is kept and emptied before the ListView adapter is told
                // to redraw.
                records.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
