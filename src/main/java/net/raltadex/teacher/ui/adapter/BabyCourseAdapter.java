/*
 * Lists course entries, each with a time, a text and a nested three-column grid for photos. The
 * grid's layout manager is set once when the holder is built, and each bind gives the grid a new
 * ImageAdapter. setAdapterData replaces the list and addAdapterData appends to it for paging.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyCourseBean;

public class BabyCourseAdapter extends RecyclerView.Adapter<BabyCourseAdapter.ViewHolder> {
    List<BabyCourseBean> mDatas;
    /**
     * Filled in onCreateViewHolder before the holder is constructed, because the holder's
     * GridLayoutManager is built from it.
     */
    Context mContext;

    public void setAdapterData(List<BabyCourseBean> babyCourseBeans) {
        mDatas = babyCourseBeans;
        notifyDataSetChanged();
    }

    /**
     * The first call stores the list; later calls append to it and notify the range starting at
     * the old size.
     */
    public void addAdapterData(List<BabyCourseBean> babyCourseBeans) {
        if (babyCourseBeans != null) {
            if (mDatas == null) {
                setAdapterData(babyCourseBeans);
                return;
            }
            int start = mDatas.size();
            int count = babyCourseBeans.size();
            mDatas.addAll(babyCourseBeans);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_course, parent, false);
        // This must stay before new ViewHolder: the holder's constructor reads mContext to build
        // its grid.
        mContext = parent.getContext();
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BabyCourseBean bean = mDatas.get(position);
        holder.tv_time.setText(bean.getTime());
        holder.tv_course_content.setText(bean.getCourseContent());
        // A fresh adapter on every bind, built with no arguments; the bean's time and content go
        // only to the two text views.
        ImageAdapter mAdapter = new ImageAdapter();
        //填充适配器
        holder.gv_course_photos.setAdapter(mAdapter);

    }

    @Override
    public int getItemCount() {
        // With no list set the view shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's mContext.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_course_content;
        RecyclerView gv_course_photos;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            gv_course_photos = (RecyclerView) itemView.findViewById(R.id.rc_course_photo);
            tv_course_content = (TextView) itemView.findViewById(R.id.tv_course_content);
            // Three columns, so photos wrap into rows of three.
            GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
            gv_course_photos.setLayoutManager(mgr);

        }
    }
}
