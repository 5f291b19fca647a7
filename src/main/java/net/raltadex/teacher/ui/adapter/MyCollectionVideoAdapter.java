/*
 * Binds a list of title strings to RecyclerView rows built from item_player, giving every row a
 * share button, a play button and a long-press delete prompt. setAdapterData replaces the list
 * outright. addAdapterData extends it, and falls back to replacing it while no list is held yet.
 * onCreateViewHolder records the parent's context in mContext, and onBindViewHolder later uses it
 * for the share listener and the dialog. Every row's play button gets the same path field, not a
 * value taken from its title.
 */
package net.raltadex.teacher.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.listener.OnPlayVideoListener;
import net.raltadex.teacher.listener.OnShareBtnListener;
import net.raltadex.teacher.service.VideoPlayListener;

public class MyCollectionVideoAdapter extends RecyclerView.Adapter<MyCollectionVideoAdapter.ViewHolder> {

    /**
     * Held by reference: addAdapterData and the delete handler change the caller's list in place.
     */
    private List<String> datas;
    Context mContext;
    private  String path="http://222.246.212.31/v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4?wshc_tag=0&wsts_tag=56362a76&wsid_tag=edead1a&wsiphost=ipdbm";
    VideoPlayListener videoPlayListener;

    public MyCollectionVideoAdapter(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /*
    设置adapter 数据
     */
    public void setAdapterData(List<String> datas) {
        this.datas = datas;
        // A full refresh, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    /*
    add data
     */
    public void addAdapterData(List<String> datas) {
        // A null argument is ignored, and an empty one appends nothing and announces a zero-length
        // range.
        if (datas != null) {
            if (this.datas == null) {
                setAdapterData(datas);
                return;
            }
            // Worked example: with 10 items held and 5 added, start is 10 and count is 5, so
            // positions 10 to 14 are announced as inserted and the first ten rows are not rebound.
            int start = this.datas.size();
            int count = datas.size();
            this.datas.addAll(datas);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because the adapter is built without a Context, and binding needs one for the
        // share listener and the dialog.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_player, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // datas is read without a null check; while it is null, getItemCount returns 0, so no row
        // is bound.
        String title = datas.get(position);
        holder.title.setText(title);
        // A new share listener is made on each bind, so a recycled row replaces the one left by
        // its former item.
        holder.share.setOnClickListener(new OnShareBtnListener(mContext, "很不错", "", "依儿鸭",
                "", "", "", "", ""));
        holder.btnPlay.setOnClickListener(new OnPlayVideoListener(path, videoPlayListener));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("确定删除?")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item is removed from the held list, and then setAdapterData
                                // hands the same list back to trigger a full refresh.
                                datas.remove(position);
                                setAdapterData(datas);
                            }
                        })
                        .create();
                dialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Finds every view of item_player once per holder, but binding uses only title, share and
     * btnPlay.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        ImageView collection;
        ImageView share;
        TextView title;
        TextView expertName;
        TextView price;
        TextView playCount;
        Button btnPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.iv_head);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            expertName = (TextView) itemView.findViewById(R.id.tv_expert_name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            collection = (ImageView) itemView.findViewById(R.id.iv_collection);
            share = (ImageView) itemView.findViewById(R.id.iv_share);
            playCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            btnPlay = (Button) itemView.findViewById(R.id.btn_play);
        }
    }
}
