/*
 * Binds one attendance row per child. setAdapterData swaps in the list and redraws it. Each bind
 * picks the status text and colour from the child's status and from the adapter's type, which is
 * fixed when the adapter is built.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;

/**
 * 考勤记录：每个幼儿一行，显示当天入园（type 1）或离园（type 2）是否已点到；
 * status 1 已点到，3 请假，其他未点到。
 */
public class BabyDutyAdapter extends RecyclerView.Adapter<BabyDutyAdapter.ViewHolder> {

    /**
     * 1 means arrival; any other value makes the texts read as leaving.
     */
    private int type;
    private List<StudentBean.RootEntity> mDatas;

    public BabyDutyAdapter(int type) {
        this.type = type;
    }

    public void setAdapterData(List<StudentBean.RootEntity> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_duty, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudentBean.RootEntity student = mDatas.get(position);
        holder.tv_name.setText(student.getStudentName());
        int color;
        // Example: status 1 with type 1 shows the arrived text in the primary colour. Status 3
        // shows the leave text in orange whatever the type. Status 0 or 2 falls through to the
        // last branch.
        if (student.getStatus() == 1) {
            holder.tv_status.setText(type == 1 ? R.string.pickup_arrived : R.string.pickup_left);
            color = R.color.primary;
        } else if (student.getStatus() == 3) {
            holder.tv_status.setText(R.string.text_leave);
            color = R.color.orange_common;
        } else {
            holder.tv_status.setText(type == 1 ? R.string.pickup_not_arrived : R.string.pickup_not_left);
            color = R.color.tab_text;
        }
        // The colour is set on every bind because rows are recycled and would otherwise keep the
        // previous child's colour.
        holder.tv_status.setTextColor(holder.itemView.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        // Before setAdapterData is called the list is null, and the list shows nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_baby_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
