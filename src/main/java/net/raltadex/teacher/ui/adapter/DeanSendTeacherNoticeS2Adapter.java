/*
 * Shows a list of students as RecyclerView rows, each with a name, a checkbox and a letter header.
 * The header appears only on the first row whose sort letter matches the row's own. Tapping a row
 * flips its checkbox. The checkbox's change listener then adds or removes that row's position in
 * checkPositionlist. Afterwards the adapter compares the list's size with the row count and
 * reports either all-checked or not-all-checked to onCheckAllListener. Callers can replace the
 * selection with setCheckPositionlist and read it back with returnSelectData.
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

public class DeanSendTeacherNoticeS2Adapter extends RecyclerView.Adapter<DeanSendTeacherNoticeS2Adapter.ViewHolder> implements SectionIndexer {
    private List<StudentSortBean> list = null;
    private Context mContext;
    /**
     * Holds the adapter positions of the checked rows as Integer objects, with no duplicates. The
     * onCheckedChanged callback in check() keeps it in step with the checkboxes.
     */
    private ArrayList<Integer> checkPositionlist = new ArrayList<>();

    /**
     * Must be set before any row is tapped, because checkAllChecked calls it without a null test.
     */
    onCheckAllListener checkListener;

    public void setCheckListener(onCheckAllListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * The list may be null; onBindViewHolder then shows every box unchecked. The full refresh
     * redraws every visible checkbox from the new list.
     */
    public void setCheckPositionlist(ArrayList<Integer> checkPositionlist) {
        this.checkPositionlist = checkPositionlist;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object that the checkbox listeners change, so later taps show up in
     * it.
     */
    public ArrayList<Integer> returnSelectData() {
        return checkPositionlist;
    }

    public void setAdapterData(List<StudentSortBean> sortBeans) {
        this.list = sortBeans;
        notifyDataSetChanged();
    }

    public void addAdapterData(List<StudentSortBean> sortBeans) {
        if (null == sortBeans)
            return;
        // After this call the new items are already the whole list, announced by setAdapterData.
        if (list == null) {
            setAdapterData(sortBeans);
            return;
        }
        int sizeBefore = list.size();
        int count = sortBeans.size();
        // The second argument is a count; the new items are appended and announced from the old
        // end.
        list.addAll(sortBeans);
        notifyItemRangeInserted(sizeBefore, count);
    }

    /**
     * Unlike getItemCount, this needs list to be set. getPositionForSection uses it as the bound
     * for its scan.
     */
    public int getCount() {
        return (list.size());
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_parent, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        StudentSortBean mContent = list.get(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(this.list.get(position).getName());
        // The Integer tag lets the change listener compare this row's position with the entries in
        // checkPositionlist.
        holder.cbBaby.setTag(position);
        if (null != checkPositionlist) {
            holder.cbBaby.setChecked(checkPositionlist.contains(new Integer(position)));
        } else {
            holder.cbBaby.setChecked(false);
        }
        // Stores the checkbox on the row so the row's click handler can reach it through the
        // clicked view alone.
        holder.itemView.setTag(holder.cbBaby);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v.getTag();
                // Flipping the box first fires onCheckedChanged, which updates checkPositionlist.
                // So checkAllChecked, on the next line, already sees the new count.
                cb.setChecked(!cb.isChecked());
                checkAllChecked();
            }
        });
        // Attaches the listener that records or clears this row's position when its box changes.
        check(holder, position);
    }

    /**
     * Compares counts only. For example, with 5 rows and 5 stored positions it calls check(), and
     * with 4 it calls unCheck().
     */
    private void checkAllChecked() {
        if (checkPositionlist.size() == list.size()) {
            checkListener.check();
        } else {
            checkListener.unCheck();
        }
    }

    private void check(final ViewHolder holder, final int position) {
        holder.cbBaby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // 选中时记录该位置，取消选中时移除该位置
                if (isChecked) {
                    // The contains test keeps a position from being stored twice when the box is
                    // set checked again.
                    if (!checkPositionlist.contains(holder.cbBaby.getTag())) {
                        checkPositionlist.add(new Integer(position));
                    }

                } else {
                    if (checkPositionlist.contains(holder.cbBaby.getTag())) {
                        // Remove is called with an Integer object, so it deletes that value rather
                        // than the entry at that index.
                        checkPositionlist.remove(new Integer(position));
                    }
                }
            }
        });
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until data is set, so an empty adapter draws nothing.
        return null == list ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        CheckBox cbBaby;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_city_name);
            this.tvLetter = (TextView) itemView.findViewById(R.id.tv_catagory);
            this.cbBaby = (CheckBox) itemView.findViewById(R.id.cb_chose_baby);
        }
    }

    /**
     * 根据当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Uses the raw first character of the sort letters as the section number, so the string
        // must not be empty.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan over all rows that returns the first index whose upper-cased first letter
        // equals the section, or -1 if none matches.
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
        return null;
    }

    /**
     * check() means every row is checked; unCheck() means at least one row is not.
     */
    public interface onCheckAllListener {
        void check();

        void unCheck();
    }
}
