/*
 * Feeds an ExpandableListView with one group per class name. Under each group sits a single child
 * row that holds a nested MyListView of that class's students. setDatas takes a map from class
 * name to students and an ordered list of names. Group positions index the name list, and each
 * name is the key into the map, so the two must describe the same classes. getChildView reuses a
 * recycled row only when its tag matches the group's class name; otherwise it builds a new row
 * with a fresh ChildAdapter.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.ui.view.MyListView;

public class DeanSendNoticeChooseParentAdapter extends BaseExpandableListAdapter {

    /**
     * Its order sets the group order. Group positions index this list, not the map.
     */
    private List<String> className;
    private Map<String, List<StudentBean.RootEntity>> allStudents;
    private Context context;


    public DeanSendNoticeChooseParentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null. Both view methods inflate with context, so views need the other
     * constructor.
     */
    public DeanSendNoticeChooseParentAdapter() {
    }


    public void setDatas(Map<String, List<StudentBean.RootEntity>> allStudents, List<String> className) {
        this.className = className;
        this.allStudents = allStudents;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The count comes from the map size, so the map and className must have the same number of
        // entries.
        return allStudents == null ? 0 : allStudents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the nested list that shows the whole class.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Log.e("className", className.get(groupPosition));
        // Returns the class's student list, not its name. getChildView casts the result to that
        // list.
        return allStudents.get(className.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return allStudents.get(className.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = (LayoutInflater.from(context).inflate(R.layout.parent_item, parent, false));
            TextView textView = (TextView) convertView.findViewById(R.id.tv_classname);
            holder = new ViewHolder();
            holder.setTextView(textView);
            convertView.setTag(holder);

        }
        // Read back for both new and recycled rows before the class name is set.
        holder = (ViewHolder) convertView.getTag();
        holder.getTextView().setText(className.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_list, parent, false);
            MyListView listView = (MyListView) convertView.findViewById(R.id.lv_child);
            Log.e("groupPosition", className.get(groupPosition));
            listView.setAdapter(new ChildAdapter((List<StudentBean.RootEntity>) (getGroup(groupPosition)), context));
            convertView.setTag(className.get(groupPosition));//tag表示类是否重用
        } else {
            // A recycled row tagged for another class still holds that class's ChildAdapter, so it
            // is rebuilt. Example: a row tagged "A" offered to group "B" is replaced and retagged
            // "B".
            if (!convertView.getTag().equals(className.get(groupPosition))) {
                convertView = LayoutInflater.from(context).inflate(R.layout.child_list, parent, false);
                MyListView listView = (MyListView) convertView.findViewById(R.id.lv_child);
                Log.e("groupPosition", className.get(groupPosition));
                listView.setAdapter(new ChildAdapter((List<StudentBean.RootEntity>) (getGroup(groupPosition)), context));
                convertView.setTag(className.get(groupPosition));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected in the outer list.
        return false;
    }

    public class ViewHolder {
        private TextView textView;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }
}
