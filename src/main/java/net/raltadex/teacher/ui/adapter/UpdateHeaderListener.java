/*
 * Supplies and refreshes the pinned header of a PinnedHeaderExpandableListView. getPinnedHeader
 * inflates a group-row view, and updatePinnedHeader fills it with the title and icon of the first
 * visible group from the shared groups list, with a right or down arrow on the end.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.GroupBean;
import net.raltadex.teacher.ui.view.PinnedHeaderExpandableListView;

public class UpdateHeaderListener implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    PinnedHeaderExpandableListView expandableListView;
    Context context;
    ArrayList<GroupBean> groups;

    public UpdateHeaderListener(Context context, ArrayList<GroupBean> groups, PinnedHeaderExpandableListView expandableListView) {
        this.context = context;
        this.groups = groups;
        this.expandableListView = expandableListView;
    }

    @Override
    public View getPinnedHeader() {
        // The view is inflated with no parent, so layout params are set by hand: full width and
        // content height.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_group, null, false);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // firstVisibleGroupPos indexes the groups list directly, so that list must match the list
        // view's groups.
        GroupBean group = groups.get(firstVisibleGroupPos);
        TextView textView = (TextView) headerView.findViewById(R.id.group);
        // The right arrow shows only when group 0 is first and collapsed. For example, group 0
        // expanded shows the down arrow, and group 3 shows the down arrow whether or not it is
        // expanded.
        if (firstVisibleGroupPos == 0 && !expandableListView.isGroupExpanded(firstVisibleGroupPos)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(group.drawable, 0, R.mipmap.icon_right_arrow, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(group.drawable, 0, R.mipmap.icon_down_arrow, 0);
        }
        textView.setText(group.title);
    }
}
