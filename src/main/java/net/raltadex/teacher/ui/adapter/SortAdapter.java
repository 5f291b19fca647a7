/*
 * Shows a sorted list with a letter header on each row that starts a new letter. Subclasses reuse
 * this logic with their own row layout and name view, as ColleagueAdapter does.
 */
package net.raltadex.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentSortBean;

/**
 * Children of a class sorted by pinyin, with a letter header on the first row of each letter.
 */
public class SortAdapter extends BaseAdapter {

    private List<StudentSortBean> mData;
    /**
     * The row layout and the id of its name view. Every layout used must also contain tv_catagory,
     * which getView looks up for the header.
     */
    private final int layout;
    private final int nameId;

    public SortAdapter() {
        this(R.layout.item_sort_list, R.id.tv_city_name);
    }

    /** A row of the given layout: its letter header tv_catagory and the name in nameId. */
    protected SortAdapter(int layout, int nameId) {
        this.layout = layout;
        this.nameId = nameId;
    }

    public void setAdapterData(List<StudentSortBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public StudentSortBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        StudentSortBean bean = mData.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tv_catagory);
        // Example: letters A, A, B show headers on rows 0 and 2 only. This relies on the list
        // being sorted so that equal letters sit together, and on getSortLetters not being null.
        boolean first = position == 0 || !bean.getSortLetters().equals(mData.get(position - 1).getSortLetters());
        // Visibility is set both ways because a recycled row may still carry a header from its
        // earlier use.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(bean.getSortLetters());
        ((TextView) convertView.findViewById(nameId)).setText(bean.getName());
        return convertView;
    }
}
