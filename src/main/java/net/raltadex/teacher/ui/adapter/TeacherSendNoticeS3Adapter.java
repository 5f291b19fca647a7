/*
 * Shows parent entries (role, name, phone and address) as rows with a checkbox, and records the
 * chosen rows as positions in checkPositionlist. Data arrives through setAdapterData or
 * addAdapterData. Binding sets each box from the position list, and a row tap flips the box and
 * then adds or removes that row's position.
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
import net.raltadex.teacher.bean.BabyFamilyBean;

public class TeacherSendNoticeS3Adapter extends RecyclerView.Adapter<TeacherSendNoticeS3Adapter.ViewHolder> {
    ArrayList<BabyFamilyBean> mData;
    Context mContext;
    /**
     * Positions of the ticked rows, stored as Integer values; the list starts empty.
     */
    private List<Integer> checkPositionlist = new ArrayList<>();

    public void setAdapterData(ArrayList<BabyFamilyBean> babyFamilyBeans) {
        mData = babyFamilyBeans;
        notifyDataSetChanged();
    }

    /**
     * If mData was null the new items become the data; otherwise they are appended to it and
     * announced from its old end.
     */
    public void addAdapterData(ArrayList<BabyFamilyBean> babyFamilyBeans) {
        if (babyFamilyBeans != null) {
            if (mData == null) {
                setAdapterData(babyFamilyBeans);
                return;
            }
            // With 4 rows and 3 new ones, rows 4 to 6 are reported as inserted starting at index
            // 4.
            int startIndex = mData.size();
            int itemCount = babyFamilyBeans.size();
            mData.addAll(babyFamilyBeans);
            notifyItemRangeInserted(startIndex, itemCount);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Passing the parent with attach false lets the item take its layout params from the
        // RecyclerView, which attaches the item itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_send_notice_s3, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_relationship.setText(mData.get(position).getParentRole());
        holder.tv_parentName.setText(mData.get(position).getParentName());
        holder.tv_parentPhone.setText(mData.get(position).getParentPhone());
        holder.tv_address.setText(mData.get(position).getAddress());
        if (checkPositionlist != null) {
            // Boxing to Integer makes contains match by value, so a recycled holder shows the
            // state of the row now bound to it.
            holder.cb_ChoseParent.setChecked(checkPositionlist.contains(new Integer(position)));
        } else {
            holder.cb_ChoseParent.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The box is flipped first and its new state decides the update. remove(Object)
                // drops the value: with [1,3], unticking row 3 leaves [1].
                holder.cb_ChoseParent.setChecked(!holder.cb_ChoseParent.isChecked());
                if (holder.cb_ChoseParent.isChecked()) {
                    checkPositionlist.add(new Integer(position));
                } else {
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
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_relationship;
        TextView tv_parentName;
        TextView tv_parentPhone;
        TextView tv_address;
        CheckBox cb_ChoseParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_relationship = (TextView) itemView.findViewById(R.id.tv_relationship);
            tv_parentName = (TextView) itemView.findViewById(R.id.tv_parent_name);
            tv_parentPhone = (TextView) itemView.findViewById(R.id.tv_parent_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_parent_address);
            cb_ChoseParent = (CheckBox) itemView.findViewById(R.id.cb_parent);
        }
    }
}
