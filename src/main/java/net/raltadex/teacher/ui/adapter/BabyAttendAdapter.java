/*
 * Shows students as tappable rows with a check box and tracks the ticked rows in two parallel
 * lists, one of row positions and one of the student objects. A tap flips the row's box and adds
 * or removes both the position and the student. When a recycled row is bound, the position list
 * restores its tick. setAdapterData replaces the list and clears both selections, while
 * addAdapterData appends without touching them, so ticks survive paging. getSelectData turns the
 * ticked students into one comma-joined id string and one name string.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;

public class BabyAttendAdapter extends RecyclerView.Adapter<BabyAttendAdapter.ViewHolder> {
    List<StudentBean.RootEntity> mData;
    OnItemClickListener mOnItemClickListener;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for the text colour, so it is filled
     * before the first bind.
     */
    Context mContext;

    /**
     * Holds students in the order they were ticked, not list order, and getSelectData keeps that
     * order.
     */
    List<StudentBean.RootEntity> mSelectStudents = new ArrayList<>();

    public void setOnItemClicklistener(OnItemClickListener onItemClicklistener) {
        mOnItemClickListener = onItemClicklistener;
    }

    /**
     * The list is kept by reference, not copied, so later appends act on the caller's list too.
     * A new list starts with nothing ticked.
     */
    public void setAdapterData(List<StudentBean.RootEntity> data) {
        mData = data;
        mSelectStudents.clear();
        checkPositionlist.clear();
        notifyDataSetChanged();
    }

    public void addAdapterData(List<StudentBean.RootEntity> data) {
        if (data != null) {
            if (mData == null) {
                setAdapterData(data);
                return;
            }
            // The inserted range starts at the old size: with 10 rows already shown and 5 added,
            // this notifies (10, 5).
            int start = mData.size();
            int count = data.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, count);

        }
    }

    /**
     * 返回已选中学生的id串和姓名串（逗号分隔）
     */
    public List<StringBuffer> getSelectData() {
        List<StudentBean.RootEntity> entities = mSelectStudents;
        List<StringBuffer> sbs = new ArrayList<StringBuffer>();
        StringBuffer idSb = new StringBuffer();
        StringBuffer nameSb = new StringBuffer();
        // With three students selected the result is ids "a,b,c" and names in the same order; with
        // none selected both buffers are empty.
        if (entities.size() > 0 && entities != null) {
            idSb.append(entities.get(0).getStudentId());
            nameSb.append(entities.get(0).getStudentName());
            for (int i = 1; i < entities.size(); i++) {
                idSb.append(",");
                idSb.append(entities.get(i).getStudentId());
                nameSb.append(",");
                nameSb.append(entities.get(i).getStudentName());
            }
            sbs.add(idSb);
            sbs.add(nameSb);
        } else {
            idSb.append("");
            nameSb.append("");
            sbs.add(idSb);
            sbs.add(nameSb);
        }
        // The result always has exactly two entries, the id buffer first and the name buffer
        // second.
        return sbs;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_baby_attend, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StudentBean.RootEntity bean = mData.get(position);
        holder.tv_name.setText(bean.getStudentName());
        //RecyclerView的item在快速滑动重用导致的checkbox被勾中的问题
        holder.tv_name.setBackgroundResource(R.mipmap.selector_gird_view_bg);
        // The holder is put on the row view so the click listener can get back to the check box
        // from the clicked view alone.
        holder.itemView.setTag(holder);
        holder.tv_name.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_light));
        if (checkPositionlist != null) {
            // Boxing the position makes contains compare by value, so row 4 is ticked only if the
            // Integer 4 was stored on a tap.
            holder.tv_select.setChecked(checkPositionlist.contains(new Integer(position)) ? true : false);
        } else {
            holder.tv_select.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures position and bean from this bind; it is replaced on every
                // bind, so a recycled row acts on its current student.
                ViewHolder holder = (ViewHolder) v.getTag();
                //这里由于setOnClickListener会屏蔽掉checkBox本身的点击事件，所以这里需要
                // 把checkBox当前的check状态取反，并手动调用checkBox.setChecked(!checkBox.isChecked())
                holder.tv_select.setChecked(!holder.tv_select.isChecked());
                if (holder.tv_select.isChecked()) {
                    //checkPositionlist也是一个List<Integer>，当需要做多选的时候需要把点击的position添加到checkPositionlist里面去
                    checkPositionlist.add(new Integer(position));
                    mSelectStudents.add(bean);
                } else {
                    //checkBox取消勾中状态的时候，需要把对应的position移除出去。否则会出现改变标记的位置总会是上一次页面中显示时候的标记位置，而导致错位
                    checkPositionlist.remove(new Integer(position));
                    // Removes the first element equal to this bean from the selected students.
                    mSelectStudents.remove(bean);
                }

            }
        });
    }

    /**
     * Positions of ticked rows, not students, so they refer to places in the current list;
     * setAdapterData clears them for a new list.
     */
    private List<Integer> checkPositionlist = new ArrayList<>();

    @Override
    public int getItemCount() {
        // With no list set the view shows no rows.
        return mData == null ? 0 : mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public CheckBox tv_select;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_baby_name);
            tv_select = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }
}
