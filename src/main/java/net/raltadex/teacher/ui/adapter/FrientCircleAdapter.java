/*
 * Binds a feed of MomentBean posts into RecyclerView rows, each with text, a three-column image
 * grid and a comment list. The type passed to the constructor decides which action icons appear: 1
 * hides commenting, 3 hides share and collect, and 2 shows all of them. isShowMores keeps one
 * expand flag per post. Posts with more than four comments stay collapsed until their more button
 * is tapped. Comments are written in CommentEditPopupWindow, opened from the comment icon or by
 * tapping an existing comment to reply. The shared listener then appends the result to that post,
 * marks the post expanded and refreshes the list.
 */
package net.raltadex.teacher.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CommentBean;
import net.raltadex.teacher.bean.MomentBean;
import net.raltadex.teacher.listener.OnShareBtnListener;
import net.raltadex.teacher.ui.activity.ExpertDetailActivity;
import net.raltadex.teacher.ui.view.CommentEditPopupWindow;
import net.raltadex.teacher.ui.view.CustomListView;
import net.raltadex.teacher.util.ToastUtils;

public class FrientCircleAdapter extends RecyclerView.Adapter<FrientCircleAdapter.ViewHolder> {

    List<MomentBean> datas;
    Context mContext;
    /**
     * Must always be as long as datas. setAdapterData builds it and addAdapterData lengthens it,
     * so every bound position has a flag.
     */
    boolean isShowMores[];
    /**
     * A scratch value set again on every bind for the row being drawn, then copied into that row's
     * CommentsAdapter.
     */
    boolean isShowMore = false;
    int type;
    Activity activity;
    /**
     * Replaced on every bind, so it refers only to the adapter of the row bound last.
     */
    CommentsAdapter commentsAdapter;

    public FrientCircleAdapter(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }


    /**
     * The position comes from the popup, which gets it from the row that opened it. The refresh
     * redraws that post expanded, so all its comments show, including the new one.
     */
    private CommentEditPopupWindow.SendCommentListener listener = new CommentEditPopupWindow.SendCommentListener() {
        @Override
        public void sendComment(CommentBean commentBean, int position) {
            datas.get(position).getComments().add(commentBean);
            isShowMores[position] = true;
            notifyDataSetChanged();
        }
    };

    public void setAdapterData(List<MomentBean> momentBeans) {
        this.datas = momentBeans;
        // Built here; addAdapterData lengthens it for the items it appends.
        isShowMores = new boolean[datas.size()];
        notifyDataSetChanged();
    }

    public void addAdapterData(List<MomentBean> momentBeans) {
        if (null == momentBeans)
            return;
        if (datas == null) {
            setAdapterData(momentBeans);
            return;
        }
        int sizeBefore = datas.size();
        int count = momentBeans.size();
        datas.addAll(momentBeans);
        // Arrays.copyOf keeps the old flags and pads the new slots with false. For example, 10
        // posts plus 5 gives length 15, with indexes 10 to 14 collapsed.
        isShowMores = Arrays.copyOf(isShowMores, datas.size());
        notifyItemRangeInserted(sizeBefore, count);
    }

    /**
     * Holds the post index and that post's comment list. Tapping a comment opens a reply popup
     * aimed at the author of the tapped comment.
     */
    private class ReplyCommentItemCilckListener implements android.widget.AdapterView.OnItemClickListener {
        private int monentIndex;
        private List<CommentBean> list;

        public ReplyCommentItemCilckListener(int monentIndex, List<CommentBean> list) {
            this.monentIndex = monentIndex;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int commentIndex, long l) {
            //回复某条评论时，该评论的作者作为被评论人
            String commentedUserName = list.get(commentIndex).getName();
            showCommentPopupWindow(null, "小明", commentedUserName, listener, monentIndex);
        }
    }

    /**
     * 显示评论的PopupWindow
     *
     * @param userName      评论人
     * @param commentedName 被评论人
     */
    private void showCommentPopupWindow(ImageView commentBtn, final String userName, final String commentedName, final CommentEditPopupWindow.SendCommentListener listener, final int position) {
        // With a null button the popup opens at once, which is the reply path. Otherwise it only
        // installs a click handler that opens a popup on each tap.
        if (commentBtn == null) {
            CommentEditPopupWindow menuWindow = null;
            // A new popup window is built on every call.
            menuWindow = menuWindow == null ? new CommentEditPopupWindow(activity, userName, commentedName, listener, position) : menuWindow;
            // The hosting activity must contain a view with the id ll_activity_container, because
            // the popup is anchored at its bottom centre.
            menuWindow.showAtLocation((View) activity.findViewById(
                    R.id.ll_activity_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentEditPopupWindow menuWindow = null;
                    menuWindow = menuWindow == null ? new CommentEditPopupWindow(activity, userName, commentedName, listener, position) : menuWindow;
                    menuWindow.showAtLocation((View) activity.findViewById(
                            R.id.ll_activity_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kindergarten_activity, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Type is fixed for the adapter's life, so each branch sets the same visibility on every
        // recycled row.
        if (type == 1) {
            holder.iv_comment.setVisibility(View.GONE);
        }
        if (type == 3) {
            holder.iv_share.setVisibility(View.GONE);
            holder.iv_collection.setVisibility(View.GONE);
        }
        if (type == 2) {
            holder.iv_comment.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(View.VISIBLE);
            holder.iv_collection.setVisibility(View.VISIBLE);
        }
        MomentBean moment = datas.get(position);
        holder.tv_time.setText(moment.getTime());
        holder.tv_content.setText(moment.getMomentContent());
        holder.tv_username.setText(moment.getUserName());
        // The comment list is shown only when the post has comments and the type is not 1.
        if (moment.getComments().size() != 0 && type != 1) {
            holder.lv_activity_comment.setVisibility(View.VISIBLE);
        } else {
            holder.lv_activity_comment.setVisibility(View.GONE);
        }
        // For example, 6 comments on a collapsed post give a visible more button and isShowMore
        // true. After the tap, the flag is true and the rebind hides the button.
        if (type != 1 && !isShowMores[position] && moment.getComments().size() > 4) {
            holder.iv_more.setVisibility(View.VISIBLE);
            isShowMore = true;
        } else {
            holder.iv_more.setVisibility(View.GONE);
            isShowMore = false;
        }
        holder.iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(mContext, "收藏");
            }
        });

        holder.iv_share.setOnClickListener(new OnShareBtnListener(mContext, "", "", "", "", "", "", "", ""));

        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position was captured at bind time. The full refresh rebinds every row, so the
                // expanded post redraws without its more button.
                isShowMores[position] = true;
                notifyDataSetChanged();
            }
        });
        ImageAdapter imageAdapter = new ImageAdapter();
        holder.gridview_activity_img.setAdapter(imageAdapter);

        commentsAdapter = new CommentsAdapter();
        // A collapsed moment with more than four comments shows only the first four.
        commentsAdapter.isShowMore = isShowMore;
        holder.lv_activity_comment.setAdapter(commentsAdapter);
        commentsAdapter.setAdapterData(moment.getComments());
        // Gives the reply listener this post's own comment list, so the tapped index maps to the
        // right author.
        holder.lv_activity_comment.setOnItemClickListener(new ReplyCommentItemCilckListener(position, moment.getComments()));
        // Installs the handler for new top-level comments. The replied-to name is null, and the
        // sender name is fixed.
        showCommentPopupWindow(holder.iv_comment, "陈老师", null, listener, position);

        holder.img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExpertDetailActivity.class);
                // Sends the whole post to ExpertDetailActivity under the key "moment".
                intent.putExtra("moment", moment);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_user;
        TextView tv_username, tv_content, tv_time;
        RecyclerView gridview_activity_img;
        ImageView iv_comment, iv_share, iv_collection, iv_more;
        CustomListView lv_activity_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            img_user = (ImageView) itemView.findViewById(R.id.img_user);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            gridview_activity_img = (RecyclerView) itemView.findViewById(R.id.gridview_activity_img);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_collection = (ImageView) itemView.findViewById(R.id.iv_collection);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            iv_comment = (ImageView) itemView.findViewById(R.id.iv_comment);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            lv_activity_comment = (CustomListView) itemView.findViewById(R.id.lv_activity_comment);
            // mContext is already set here, because onCreateViewHolder stores it before it
            // constructs the holder.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            gridview_activity_img.setLayoutManager(manager);
        }
    }
}
