/*
 * Lists video titles, given as plain strings, in rows with share and play buttons. setAdapterData
 * replaces the list and addAdapterData appends to it. onBindViewHolder sets the title and attaches
 * an OnShareBtnListener with fixed arguments. It also attaches an OnPlayVideoListener built from
 * the same fixed path for every row plus the videoPlayListener given to the constructor.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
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

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    Context mContext;
    private List<String> datas;
    /**
     * Passed on to each row's play listener; the adapter calls nothing on it itself.
     */
    VideoPlayListener videoPlayListener;

    public VideoAdapter(final VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /**
     * Given to every row's play button, whatever title the row shows.
     */
    private String path = "http://222.246.212.31/v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4?wshc_tag=0&wsts_tag=56362a76&wsid_tag=edead1a&wsiphost=ipdbm";

    public void setAdapterData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * When datas was null the new items become the data; otherwise they are appended and announced
     * from the old size on.
     */
    public void addAdapterData(List<String> datas) {
        // The parameter has the same name as the field, so this.datas is needed to reach the
        // field. With 10 rows and 5 new ones, 5 insertions are reported from index 10.
        if (datas != null) {
            if (this.datas == null) {
                setAdapterData(datas);
                return;
            }
            int startIndex = this.datas.size();
            int itemCount = datas.size();
            this.datas.addAll(datas);
            notifyItemRangeInserted(startIndex, itemCount);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the share listeners built during binding.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_player, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String title = datas.get(position);
        holder.title.setText(title);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.share.setOnClickListener(new OnShareBtnListener(mContext,"很不错",""
        ,"依儿鸭","","","","",""));
        // The path is the same for every row; only videoPlayListener is shared from outside.
        holder.btnPlay.setOnClickListener(new OnPlayVideoListener(path,videoPlayListener));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds every view of item_player; binding here fills only title, share and btnPlay.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView title;
        TextView expertName;
        TextView price;
        ImageView collection;
        ImageView share;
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
