/*
 * Lists baby stories by name. The story whose playing flag is set gets a visible border, and every
 * row gets a share button and an optional item click callback. Stories arrive through
 * setAdapterData or are appended by addAdapterData. mContext is captured in onCreateViewHolder and
 * used when building the share listener. The click callback is attached during binding, so it must
 * be registered with SetItemClickListener before rows are bound.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyStoryBean;
import net.raltadex.teacher.listener.OnShareBtnListener;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ViewHolder> {

    /**
     * Held by reference, so addAdapterData appends to the caller's list.
     */
    List<BabyStoryBean> mDatas;
    OnItemClickListener mOnItemClickListener;
    Context mContext;

    public void SetItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setAdapterData(List<BabyStoryBean> babyStoryBeans) {
        this.mDatas = babyStoryBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends after recording the old size, so with 20 stories and 10 new ones, inserts at 20
     * through 29 are reported. With no list yet it falls back to setAdapterData; null input is
     * ignored.
     */
    public void addAdapterData(List<BabyStoryBean> babyStoryBeans) {
        if (babyStoryBeans != null) {
            if (mDatas == null) {
                setAdapterData(babyStoryBeans);
            } else {
                int position = mDatas.size();
                int count = babyStoryBeans.size();
                mDatas.addAll(babyStoryBeans);
                notifyItemRangeInserted(position, count);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_baby_story, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BabyStoryBean bean = mDatas.get(position);
        holder.tv_story_name.setText(bean.getName());
        // The border follows the bean's playing flag only when the row is rebound, so a changed
        // flag appears after the caller sends a notify call.
        holder.view_border.setVisibility(bean.is_playing() ? View.VISIBLE : View.GONE);
        // A new share listener is built from the row's context on every bind, replacing the one a
        // recycled view carried.
        holder.iv_share.setOnClickListener(new OnShareBtnListener(mContext,"","","","","","","",""));

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's layout position at click time rather than the bound
                    // position, so moved rows report their current index.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.OnItemClick(holder.itemView, position);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_story_name;
        View view_border;
        ImageView iv_collection;
        ImageView iv_share;
        TextView tv_play_count;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_story_name = (TextView) itemView.findViewById(R.id.tv_story_name);
            view_border = itemView.findViewById(R.id.view_border);
            iv_collection = (ImageView) itemView.findViewById(R.id.iv_collection);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            tv_play_count = (TextView) itemView.findViewById(R.id.tv_play_count);


        }
    }

    /**
     * Receives the tapped row's view and its layout position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }


}
