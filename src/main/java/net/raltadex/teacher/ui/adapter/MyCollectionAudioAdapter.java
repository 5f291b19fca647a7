/*
 * Lists saved audio stories as RecyclerView rows with a name, a share button and a border marking
 * the story that is playing. A tap forwards the row to an AdapterView.OnItemClickListener. A long
 * press switches one delete mode on or off for every row at once, then notifies
 * OnItemLongClickListener. In delete mode, each row's delete button removes that story from mData
 * and refreshes the list.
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
import net.raltadex.teacher.util.ToastUtils;

public class MyCollectionAudioAdapter extends RecyclerView.Adapter<MyCollectionAudioAdapter.ViewHolder> {

    List<BabyStoryBean> mData;
    Context mContext;
    /**
     * A single flag for the whole list. While it is true, every row that is bound shows its delete
     * button.
     */
    boolean checked; //是否处于删除状态
    OnItemLongClickListener mOnItemLongClickListener; //长按事件处理接口
    android.widget.AdapterView.OnItemClickListener mOnItemClickListener; //点击播放

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.mOnItemLongClickListener = itemLongClickListener;
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setAdapterData(List<BabyStoryBean> babyStoryBeans) {
        this.mData = babyStoryBeans;
        notifyDataSetChanged();
    }

    public void addAdapterData(List<BabyStoryBean> babyStoryBeans) {
        if (null == babyStoryBeans)
            return;
        if (mData == null) {
            setAdapterData(babyStoryBeans);
            return;
        }
        int sizeBefore = mData.size();
        int count = babyStoryBeans.size();
        mData.addAll(babyStoryBeans);
        notifyItemRangeInserted(sizeBefore, count);
    }

    /**
     * The full refresh makes every visible row re-read the flag, so all delete buttons appear or
     * disappear together.
     */
    private void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_audio_collection, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BabyStoryBean babyStoryBean = mData.get(position);
        holder.tv_story_name.setText(babyStoryBean.getName());
        // INVISIBLE, rather than GONE, keeps the border's space, so rows keep their size when
        // playback changes.
        holder.view_border.setVisibility(babyStoryBean.is_playing() ? View.VISIBLE : View.INVISIBLE);
        holder.iv_share.setOnClickListener(new OnShareBtnListener(mContext, "", "", "", "", "", "", "", ""));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before a row is tapped. The parent passed is null and the id is 0,
                // and the position is read at tap time with getLayoutPosition.
                mOnItemClickListener.onItemClick(null, view, holder.getLayoutPosition(), 0);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // If this row's delete button is hidden, delete mode turns on; otherwise it turns
                // off. Because the flag is shared, every row follows.
                setChecked(holder.iv_delete.getVisibility() == View.GONE);   //显示或隐藏删除按钮
                //设置长按事件回调
                int itemPosition = holder.getLayoutPosition();
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.itemLongClick(view, itemPosition);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        holder.iv_delete.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the index captured when this row was bound. After the removal, the
                // full refresh rebinds every row, so each button holds its current index again.
                ToastUtils.showToast(mContext, "删除故事" + position);
                mData.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_story_name, tv_play_count;
        public ImageView iv_share, iv_delete;
        public View view_border;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_story_name = (TextView) itemView.findViewById(R.id.tv_story_name);
            view_border = itemView.findViewById(R.id.view_border);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            tv_play_count = (TextView) itemView.findViewById(R.id.tv_play_count);
        }
    }

    /**
     * Called after delete mode has been toggled, with the pressed row's view and layout position.
     */
    public interface OnItemLongClickListener {
        void itemLongClick(View view, int position);
    }
}
