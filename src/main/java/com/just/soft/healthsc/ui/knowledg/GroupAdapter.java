/*
 * Backs an expandable list with the knowledge base's groups. Each group row shows the group name;
 * each child row shows a column name and, when tapped, starts HealthTwoActivity with that column's
 * flow and name. Both kinds of row inflate item_symptom, with the group filling tv_name and the
 * child filling tv_info. Ids are plain positions, which matches hasStableIds returning false.
 */
package com.just.soft.healthsc.ui.knowledg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.just.soft.healthsc.R;

import java.util.List;

/**
 * The knowledge base's groups; a group opens to its columns, and a column opens HealthTwoActivity.
 */
public class GroupAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<HealthGroupBean.Group> groups;

    public GroupAdapter(Context context, List<HealthGroupBean.Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null list reports no children, so the list view has no child positions to
        // ask getChild or getChildView for.
        List<TabBean.Item> columns = groups.get(groupPosition).getList();
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_symptom, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(groups.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // column is final so the click listener can capture it. The extras use the keys kbtFlow
        // and kbtName, and kbtFlow is also the field name HealthTwoPresenter.requestTabs sends.
        final TabBean.Item column = groups.get(groupPosition).getList().get(childPosition);
        View view = View.inflate(context, R.layout.item_symptom, null);
        ((TextView) view.findViewById(R.id.tv_info)).setText(column.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HealthTwoActivity.class)
                        .putExtra("kbtFlow", column.getFlow())
                        .putExtra("kbtName", column.getName()));
            }
        });
        return view;
    }

    /**
     * Children report as selectable; the tap itself is handled by the listener set on each child
     * row.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
