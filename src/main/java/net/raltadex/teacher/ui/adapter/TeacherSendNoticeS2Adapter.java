/*
 * Lists StudentSortBean items as checkable rows, with a letter header on the first row of each
 * sort-letter group, and keeps the selection as a list of row positions. setAdapterData replaces
 * the items and addAdapterData appends to them. setCheckPositionlist preloads a selection, and
 * returnSelectData hands back that same list object. On bind, each checkbox is set from the list,
 * and then a fresh checked-change listener keeps the list in step as the box toggles, whether the
 * tap lands on the box or the row. Because selection is stored by position, it follows rows rather
 * than the beans in them.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentSortBean;

public class TeacherSendNoticeS2Adapter extends RecyclerView.Adapter<TeacherSendNoticeS2Adapter.ViewHolder> implements SectionIndexer {
    private Context mContext;
    private List<StudentSortBean> list = null;
    /**
     * Positions of the ticked rows; returnSelectData returns this object itself, so a caller
     * holding it sees later toggles.
     */
    private ArrayList<Integer> checkPositionlist = new ArrayList<>();

    /**
     * Replaces the whole selection and rebinds so every box reflects it; null is allowed and stands
     * for an empty selection, all rows unchecked.
     */
    public void setCheckPositionlist(ArrayList<Integer> checkPositionlist) {
        this.checkPositionlist = checkPositionlist != null ? checkPositionlist : new ArrayList<Integer>();
        notifyDataSetChanged();
    }

    public ArrayList<Integer> returnSelectData() {
        return checkPositionlist;
    }

    public void setAdapterData(List<StudentSortBean> sortBeans) {
        list = sortBeans;
        notifyDataSetChanged();
    }

    /**
     * When list was null the new items become the list; otherwise they are appended to it and
     * announced from its old end.
     */
    public void addAdapterData(List<StudentSortBean> sortBeans) {
        if (sortBeans != null) {
            if (list == null) {
                setAdapterData(sortBeans);
                return;
            }
            int startIndex = list.size();
            int itemCount = sortBeans.size();
            list.addAll(sortBeans);
            notifyItemRangeInserted(startIndex, itemCount);
        }
    }

    /**
     * Reads list.size() with no null check, so list must be set first; getPositionForSection
     * relies on it.
     */
    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_parent, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With sort letters "C" the section is 67, and the header shows only if this is the first
        // row whose letters start with C.
        int section = getSectionForPosition(position);
        StudentSortBean mContent = list.get(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(list.get(position).getName());
        // The position tag is what the change listener tests when deciding whether the position is
        // already recorded.
        holder.cbBaby.setTag(position);
        if (checkPositionlist != null) {
            // The boxed Integer makes contains compare by value against the stored positions.
            holder.cbBaby.setChecked(checkPositionlist.contains(new Integer(position)));
        } else {
            holder.cbBaby.setChecked(false);
        }
        // The row click finds the box through this tag; toggling the box fires its change
        // listener, which updates the stored positions.
        holder.itemView.setTag(holder.cbBaby);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CheckBox box = (CheckBox) v.getTag();
                box.setChecked(!box.isChecked());
            }
        });
        check(holder, position);
    }

    /**
     * 给checkbox设置setcheck
     *
     * @param holder
     */
    private void check(final ViewHolder holder, final int position) {
        // Each bind replaces the listener so it captures this row's position. A tick adds the
        // position if it is missing, and an untick removes it. remove(Object) deletes by value:
        // with [0,5], unticking row 5 leaves [0], whereas remove(5) as an index would go out of
        // range.
        holder.cbBaby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    if (!checkPositionlist.contains(holder.cbBaby.getTag()))
                        checkPositionlist.add(new Integer(position));
                } else {
                    if (checkPositionlist.contains(holder.cbBaby.getTag()))
                        checkPositionlist.remove(new Integer(position));
                }
            }
        });
    }

    @Override
    public long getItemId(final int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        CheckBox cbBaby;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_city_name);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_catagory);
            cbBaby = (CheckBox) itemView.findViewById(R.id.cb_chose_baby);
        }
    }

    @Override
    public int getSectionForPosition(final int position) {

        // Returns the first sort character's code, e.g. "D" gives 68.
        return this.list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(final int section) {
        // Returns the first row whose upper-cased first sort character equals the section, or -1
        // if no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // Only the position/section lookups are used for headers, so no section array is built.
        return null;
    }
}
