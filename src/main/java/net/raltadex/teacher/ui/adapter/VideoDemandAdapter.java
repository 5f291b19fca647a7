/*
 * Lists VideoBean entries as rows showing name, author, play count, price and cover image, with
 * share and play buttons. Data comes in through setAdapterData or addAdapterData. Tapping play
 * does not start playback here: it opens PayOrderActivity with the row's bean as the "video"
 * extra.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.VideoBean;
import net.raltadex.teacher.listener.OnShareBtnListener;
import net.raltadex.teacher.ui.activity.PayOrderActivity;

public class VideoDemandAdapter extends RecyclerView.Adapter<VideoDemandAdapter.ViewHolder> {
    Context mContext;
    private List<VideoBean> datas;

    private String path = "http://222.246.212.31/v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4?wshc_tag=0&wsts_tag=56362a76&wsid_tag=edead1a&wsiphost=ipdbm";

    public void setAdapterData(List<VideoBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * When datas was null the new items become the data; otherwise they are appended and announced
     * from the old size on.
     */
    public void addAdapterData(List<VideoBean> datas) {
        // The parameter has the same name as the field, so this.datas reaches the field. Appending
        // 2 items to 8 reports 2 insertions from index 8.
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
        // Kept for the share listener and for starting PayOrderActivity from a play click.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_player, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final VideoBean bean = datas.get(position);
        holder.title.setText(bean.getName());
        holder.expertName.setText(bean.getAuthor());
        // Appending "" turns the count into a string, so setText takes it as text rather than as a
        // resource id.
        holder.playCount.setText(bean.getFrequence() + "");
        // A price of 5 shows as "点播价格：5/次".
        holder.price.setText("点播价格：" + bean.getPrice() + "/次");
        //TODO 验证图片路径
        holder.head.setImageURI((Uri.parse(bean.getImgUrl())));
        // A new share listener with fixed arguments replaces the one from the holder's previous
        // row.
        holder.share.setOnClickListener(new OnShareBtnListener(mContext, "很不错", ""
                , "依儿鸭", "", "", "", "", ""));
        // bean is final so the click handler opens this row's video, not whichever row the holder
        // shows later.
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(mContext, PayOrderActivity.class);
                // The bean goes as an Intent extra, so VideoBean must be Serializable or
                // Parcelable for this putExtra call.
                intent.putExtra("video",bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Same item_player views as in a plain list, but head is a SimpleDraweeView so it can load
     * images from a URI.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView head;
        TextView title;
        TextView expertName;
        TextView price;
        ImageView collection;
        ImageView share;
        TextView playCount;
        Button btnPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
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
