/*
 * Lists students as name tiles whose background and text colour follow each student's status, with
 * an optional item click callback. Data is set with setAdapterData or appended with
 * addAdapterData. The Context used for colours is captured in onCreateViewHolder. The click
 * listener is attached during binding, so it must be registered before rows are bound for them to
 * report clicks.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;

public class SafeTransferAdapter extends RecyclerView.Adapter<SafeTransferAdapter.ViewHolder> {

    /**
     * Held by reference, so addAdapterData appends to the caller's own list.
     */
    List<StudentBean.RootEntity> datas;
    OnItemClickListener onItemClickListener;
    Context context;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setAdapterData(List<StudentBean.RootEntity> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * Appends after recording the old size, so the insert notification covers only the new
     * students. With no list yet it falls back to setAdapterData; null input is ignored.
     */
    public void addAdapterData(List<StudentBean.RootEntity> data) {
        if (data != null) {
            if (datas == null) {
                setAdapterData(data);
            } else {
                int position = datas.size();
                int count = data.size();
                datas.addAll(data);
                notifyItemRangeInserted(position, count);
            }
        }
    }

    @Override
    public SafeTransferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_safe_transfer, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Stored for the colour lookups in onBindViewHolder.
        context = parent.getContext();
        return holder;
    }


    @Override
    public void onBindViewHolder(SafeTransferAdapter.ViewHolder holder, int position) {
        StudentBean.RootEntity student = datas.get(position);
        holder.babyName.setText(student.getStudentName());

        // Status 3 is the leave state, as its comment marks. A status other than 1, 2 or 3 sets
        // neither background nor colour, so the tile keeps whatever styling its recycled view had.
        if (student.getStatus() == 2) {
            holder.babyName.setBackgroundResource(R.mipmap.selector_gird_view_bg_press);
            holder.babyName.setTextColor(context.getResources().getColor(android.R.color.white));
        } else if (student.getStatus() == 1) {
            holder.babyName.setBackgroundResource(R.mipmap.selector_gird_view_bg);
            holder.babyName.setTextColor(context.getResources().getColor(android.R.color.holo_blue_light));
        } else if (student.getStatus() == 3) {//休假
            holder.babyName.setBackgroundResource(R.mipmap.iocn_leave_state);
            holder.babyName.setTextColor(context.getResources().getColor(android.R.color.white));
        }

        // Reads the holder's layout position at click time, so the reported index reflects any
        // moves since binding.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView babyName;

        public ViewHolder(View itemView) {
            super(itemView);
            babyName = (TextView) itemView.findViewById(R.id.tv_baby_name);
        }
    }

    /**
     * Receives the tapped row's view and its layout position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View itemView, int position);
    }

}
