/*
 * Shows one class's students as a checkable list grouped under sort-letter headers, and keeps the
 * selection in a map of lists keyed by class name. The caller supplies the rows through
 * setStudents, along with the map, the class name and a check-all listener. onBindViewHolder shows
 * a letter header only on the first row of each letter group and restores each checkbox from the
 * selected flags in the map. A row click flips the checkbox and writes the new state into the map
 * entry at that row's position. It then scans the class's list so the listener hears check() when
 * every student is selected and unCheck() otherwise.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;
import net.raltadex.teacher.ui.activity.DeanSendParentNoticeS2Activity;

/**
 * As a SectionIndexer only the position/section lookups matter here, since getSections returns an
 * empty array; a section is the character code of a sort letter.
 */
public class StudentSortAdapter extends RecyclerView.Adapter<StudentSortAdapter.ViewHolder> implements SectionIndexer {

    /**
     * 选中的班级
     */
    private long classID;
    /**
     * 存放所有行政班的学生
     */
    public Map<String, List<StudentBean.RootEntity>> allStuden;
    /**
     * 当前行政班名字
     */
    private String mClassName;

    public long getClassID() {
        return classID;
    }

    public void setAllStudents(final Map<String, List<StudentBean.RootEntity>> allStudent) {
        this.allStuden = allStudent;
    }

    /**
     * Called after every row click through checkAllChecked, with no null check, so it must be set
     * before the first click.
     */
    onCheckAllListener checkListener;

    public void setCheckListener(final onCheckAllListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setClassID(final long classID) {
        this.classID = classID;
    }

    public void setmClassName(final String className) {
        this.mClassName = className;
    }

    public String getmClassName() {
        return mClassName;
    }

    /**
     * Rows in display order; a row's position is also used as an index into
     * allStuden.get(mClassName), so both lists are expected to line up entry by entry.
     */
    public List<StudentBean.RootEntity> mStudents;
    private Context mContext;

    /**
     * Replaces the rows and redraws them all; a null list gives zero rows through getItemCount.
     */
    public void setStudents(final List<StudentBean.RootEntity> student) {
        this.mStudents = student;
        notifyDataSetChanged();
    }

    public StudentSortAdapter(final Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The parent's context replaces the one given to the constructor, and onBindViewHolder
        // casts this context to DeanSendParentNoticeS2Activity.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_parent, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The itemView tag carries the holder so the click listener can find it. The tvTitle tag
        // carries the position used to index the map list. The tvLetter tag carries the class
        // name, which check() compares with the current class.
        holder.itemView.setTag(holder);
        holder.tvTitle.setTag(position);
        holder.tvLetter.setTag(mClassName);
        // The section is the first sort character as an int, e.g. "B" gives 66.
        // getPositionForSection(66) returns the first row starting with B, so only that row shows
        // the header.
        int section = getSectionForPosition(position);
        StudentBean.RootEntity mContent = mStudents.get(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mStudents.get(position).getStudentName());
        // Holders are recycled, so the box is cleared first; otherwise a reused row would keep the
        // previous row's ticked state until check() runs.
        holder.getCbBaby().setSelected(false);
        holder.getCbBaby().setChecked(false);
        // 1 勾选tag所对应的学生 2赋值给转账数据源（以班级名字为k ）
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((ViewHolder) v.getTag()).getCbBaby().setSelected(!((ViewHolder) v.getTag()).getCbBaby().isSelected());
                ((ViewHolder) v.getTag()).getCbBaby().setChecked(((ViewHolder) v.getTag()).getCbBaby().isSelected());
                // The state goes into the shared map, not mStudents, so it is kept when rows
                // rebind and when the shown class changes.
                allStuden.get(mClassName).get((int) ((ViewHolder) v.getTag()).getTvTitle().getTag()).setIsSelected(((ViewHolder) v.getTag()).getCbBaby().isSelected());
                // Re-evaluates the check-all state after each toggle.
                checkAllChecked();
            }
        });
        check(holder, position);
        if (mClassName.equals(mStudents.get(0).getStudentName())) {
            ((DeanSendParentNoticeS2Activity) mContext).showNoDataTips();
        }
    }

    /**
     * 判断该行政班学生是否勾选完毕 （勾选完毕加all 否则删除all）
     */
    private void checkAllChecked() {
        // Returns at the first unselected student after calling unCheck(). check() fires only if
        // the loop completes, i.e. allNum equals the size. With 3 students and the second
        // unselected, i=0 counts 1, then i=1 calls unCheck(). An empty list gives 0 == 0 and
        // reports check().
        List<StudentBean.RootEntity> list = allStuden.get(mClassName);
        int allNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isSelected()) {
                checkListener.unCheck();
                return;
            } else {
                allNum += 1;
            }
        }
        if (allNum == list.size()) {
            checkListener.check();
            return;
        }
    }

    /**
     * 给checkbox设置setcheck
     *
     * @param holder
     */
    private void check(final ViewHolder holder, final int position) {
        // Ticks the box only for the map index equal to the row's tagged position and only while
        // the row's letter tag matches the current class. For example, row 2 is ticked when entry
        // 2 of the class list is selected.
        for (int i = 0; i < allStuden.get(mClassName).size(); i++) {
            if (allStuden.get(mClassName).get(i).isSelected() && (int) holder.getTvTitle().getTag() == i && mClassName.equals(holder.getTvLetter().getTag())) {
                holder.getCbBaby().setSelected(true);
                holder.getCbBaby().setChecked(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null row list counts as empty.
        return mStudents == null ? 0 : mStudents.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(final int sectionIndex) {
        // Linear scan for the first row whose upper-cased first sort character equals
        // sectionIndex. It returns -1 when none matches, and then no bound row shows a header.
        for (int i = 0; i < mStudents.size(); i++) {
            String sortStr = (mStudents.get(i)).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(final int position) {
        // Returns the raw first character's code, e.g. 'A' gives 65; an empty sort string throws.
        return (mStudents.get(position)).getSortLetters().charAt(0);
    }

    /**
     * Holds the title, header letter and checkbox views from item_chose_parent.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        CheckBox cbBaby;

        public CheckBox getCbBaby() {
            return cbBaby;
        }

        public TextView getTvTitle() {
            return tvTitle;
        }

        public TextView getTvLetter() {
            return tvLetter;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_city_name);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_catagory);
            cbBaby = (CheckBox) itemView.findViewById(R.id.cb_chose_baby);
        }
    }

    /**
     * Lets the host react to the whole class being selected (check) or not (unCheck).
     */
    public interface onCheckAllListener {
        void check();

        void unCheck();
    }
}
