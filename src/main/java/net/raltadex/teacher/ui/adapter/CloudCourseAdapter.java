/*
 * Feeds a two-level list. Each group is a day's title and icon, and its seven children are that
 * day's timetable slots; both are read by index from the two lists given at construction. slot
 * maps a child position to one field of the day's course, and both getChild and getChildView go
 * through it. Because of this, the case order in slot and the order of the course_slots string
 * array must match, so that each label sits beside its own value.
 */
package net.raltadex.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CloudClassBean;
import net.raltadex.teacher.bean.Group;

/**
 * One group per day (its date label), under it the day's seven slots in order; groups and courses
 * are index-aligned.
 */
public class CloudCourseAdapter extends BaseExpandableListAdapter {

    private List<Group> groups;
    /**
     * Must hold at least as many entries as groups, since each group position is also used as an
     * index into this list.
     */
    private List<CloudClassBean.Root> courses;

    public CloudCourseAdapter(List<Group> groups, List<CloudClassBean.Root> courses) {
        this.groups = groups;
        this.courses = courses;
    }

    private static String slot(CloudClassBean.Root course, int position) {
        // Example: child 3 gives getClass_two. The default case covers 6, the last slot, and also
        // any larger position.
        switch (position) {
            case 0:
                return course.getBreakfast();
            case 1:
                return course.getClass_one();
            case 2:
                return course.getBreakfast_after();
            case 3:
                return course.getClass_two();
            case 4:
                return course.getLunch();
            case 5:
                return course.getSiesta();
            default:
                return course.getClass_three();
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fixed at seven to match the seven cases of slot, whatever a day's course holds.
        return 7;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return slot(courses.get(groupPosition), childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Unique only within a group. hasStableIds returns false, so the list does not rely on
        // these ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
        }
        Group group = groups.get(groupPosition);
        TextView textView = (TextView) convertView.findViewById(R.id.group);
        // The right-hand arrow is chosen from isExpanded on each call, so it points down while the
        // group is open and right while it is closed.
        textView.setCompoundDrawablesWithIntrinsicBounds(group.drawable, 0,
                isExpanded ? R.mipmap.icon_down_arrow : R.mipmap.icon_right_arrow, 0);
        textView.setText(group.title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        }
        // The array needs at least seven entries, or childPosition 6 goes past its end.
        String[] names = parent.getResources().getStringArray(R.array.course_slots);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(names[childPosition]);
        ((TextView) convertView.findViewById(R.id.tv_course_content)).setText(slot(courses.get(groupPosition), childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
