/*
 * Shows either notices or notice read states in one row layout, choosing by the type given at
 * construction. Types 0 and 1 bind rows from the datas list of NoticeBean. Types 2 and 3 bind from
 * the state list of NoticeStateBean, and getItemCount counts whichever list the type reads. A tap
 * on a type 0 row opens NoticeDetailActivity with the notice and its index, and a tap on a type 1
 * row opens NoticesReadStateInfo with the notice id. Binding sets no click handler for rows of
 * type 2 or 3.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.NoticeBean;
import net.raltadex.teacher.bean.NoticeStateBean;
import net.raltadex.teacher.ui.activity.NoticeDetailActivity;
import net.raltadex.teacher.ui.activity.NoticesReadStateInfo;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Both lists may be null until their setter runs, and getItemCount treats null as empty.
     */
    List<NoticeBean> datas;
    List<NoticeStateBean> state;
    Context context;

    /**
     * Stays -1 only until the constructor overwrites it. A type outside 0 to 3 binds nothing but
     * still counts datas.
     */
    private int type = -1;

    public NotificationAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Replaces the state list whole and refreshes every row. Only types 2 and 3 read this list.
     */
    public void setState(List<NoticeStateBean> state) {
        this.state = state;
        notifyDataSetChanged();
    }

    public void setData(List<NoticeBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /*
    add data
     */
    public void addData(List<NoticeBean> datas) {
        // A null argument is ignored. The first list is stored through setData, and later lists
        // are appended with only the new range announced: 20 held plus 10 added notifies positions
        // 20 to 29.
        if (datas != null) {
            if (this.datas == null) {
                setData(datas);
                return;
            }
            int start = this.datas.size();
            int count = datas.size();
            this.datas.addAll(datas);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Type 1 puts the notice content in the sender slot and hides the status icon and the
        // sender label.
        if (type == 1) {
            holder.iv_status.setVisibility(View.GONE);
            holder.tv_sender_tips.setVisibility(View.GONE);
            holder.tv_sender.setText(datas.get(position).getContent());
            holder.tv_time.setText(datas.get(position).getPublish_time());

            holder.iv_status.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 1)
                        getReadState(position);
                }
            });
        } else if (type == 0) {
            holder.iv_status.setVisibility(View.VISIBLE);
            // A read flag of "1" picks the read icon and "2" the unread icon. A null or any other
            // value sets no background here.
            if (datas.get(position).getRead_yes_no() != null && datas.get(position).getRead_yes_no().equals("1")) {
                holder.iv_status.setBackgroundResource(R.mipmap.icon_message_read);
            } else if ( datas.get(position).getRead_yes_no() != null&&datas.get(position).getRead_yes_no().equals("2")) {
                holder.iv_status.setBackgroundResource(R.mipmap.icon_message);
            }
            holder.tv_sender_tips.setVisibility(View.VISIBLE);
            holder.iv_status.setSelected(true);
            holder.tv_sender.setText(datas.get(position).getPublisher_name());
            holder.tv_time.setText(datas.get(position).getPublish_time());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0)
                        check(position);
                }
            });
        } else if (type == 3) {
            // Types 3 and 2 bind alike: the recipient name goes in the sender slot and the
            // recipient id, turned into text, goes in the time slot.
            holder.iv_status.setVisibility(View.GONE);
            holder.tv_sender_tips.setVisibility(View.GONE);
            holder.tv_sender.setText(state.get(position).getSendee_name());
            // Concatenating with an empty string makes the id a String, so it is shown as text;
            // setText with an int would instead look up a string resource.
            holder.tv_time.setText(state.get(position).getSendee_id() + "");
        } else if (type == 2) {
            holder.iv_status.setVisibility(View.GONE);
            holder.tv_sender_tips.setVisibility(View.GONE);
            holder.tv_sender.setText(state.get(position).getSendee_name());
            holder.tv_time.setText(state.get(position).getSendee_id() + "");
        }
    }

    /**
     * Opens the read-state screen for the notice at position, passing its id as the "id" extra.
     */
    private void getReadState(int position) {
        Intent intent = new Intent(context, NoticesReadStateInfo.class);
        intent.putExtra("id", datas.get(position).getNotice_id());
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen with the row index and the whole notice as extras. putSerializable
     * accepts the notice only because NoticeBean is Serializable.
     */
    private void check(int position) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putSerializable("notice", datas.get(position));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Types 2 and 3 count the state list and all other types count the notice list, with null
        // counting as zero.
        int size = 0;
        if (type == 2 || type == 3) {
            if (state != null) size = state.size();
        } else {
            if (datas != null) size = datas.size();
        }
        Log.e("size", size + "");
        return size;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
        } else if (type == 1) {

        }
    }

    /**
     * Holds the four views of item_notification that every type reuses, each shown or hidden per
     * type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_sender_tips;
        private TextView tv_sender;
        private TextView tv_time;
        private ImageView iv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sender_tips = (TextView) itemView.findViewById(R.id.sender_tips);
            tv_sender = (TextView) itemView.findViewById(R.id.tv_sender);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }
}
