/*
 * Shows shuttle records as rows of text, filling each row's detail view from the record's action
 * description. setAdapterData replaces the list and redraws everything. addAdapterData appends a
 * page and notifies only the new range, falling back to setAdapterData when no list is held yet.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.RecordBean;

public class BabyGoSchoolAdapter extends RecyclerView.Adapter<BabyGoSchoolAdapter.ViewHolder> {
    /**
     * Held by reference, so appends also change the list the caller passed in.
     */
    private List<RecordBean.RootEntity.ShuttleListEntity> mDatas;

    public void setAdapterData(List<RecordBean.RootEntity.ShuttleListEntity> recordBeans) {
        mDatas = recordBeans;
        notifyDataSetChanged();
    }

    /**
     * The first call stores the list; later calls append the records and notify the range
     * they take, starting at the old size.
     */
    public void addAdapterData(List<RecordBean.RootEntity.ShuttleListEntity> recordBeans) {
        if (recordBeans != null) {
            if (mDatas == null) {
                setAdapterData(recordBeans);
                return;
            }
            // With 8 records shown and 4 added, the inserted range is (8, 4).
            int start = mDatas.size();
            int count = recordBeans.size();
            mDatas.addAll(recordBeans);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_go_school, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be below getItemCount, which is the size of this list.
        RecordBean.RootEntity.ShuttleListEntity bean = mDatas.get(position);
        // Only the detail text comes from the record.
        holder.tv_deatil.setText(bean.getAction_desc());
    }

    @Override
    public int getItemCount() {
        // With no list set the view shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per holder and reused for every record bound to it.
         */
        TextView tv_time, tv_deatil;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_deatil = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}
