/*
 * Binds a list of MomentBean posts to a RecyclerView. Each row shows the author, time, text, an
 * image grid and a nested comment list. The int type fixed at construction hides controls: type 1
 * hides the comment button and the comment list, and types 2 and 3 hide share and collect.
 * Expansion state lives in isShowMores, indexed by item position. onBindViewHolder reads it to
 * decide whether that row's CommentsAdapter is capped at four rows, and both the more button and
 * the send-comment listener set it and rebind every row. Comments are posted through
 * showCommentPopupWindow, whose popup is built with listener and the item index.
 */
package net.raltadex.teacher.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class CollectionExpertKnowAdapter extends RecyclerView.Adapter<CollectionExpertKnowAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created. The click handlers and the ViewHolder's grid layout manager read it.
     */
    Context mContext;
    List<MomentBean> datas;
    /**
     * Replaced on every bind, so it only refers to the comment adapter of the row bound most
     * recently.
     */
    CommentsAdapter commentsAdapter;
    /**
     * Scratch value written by each bind and copied at once into that row's CommentsAdapter. It
     * carries no per-item state from one bind to the next.
     */
    boolean isShowMore = false;
    /**
     * Holds one "expanded" flag per item, sized when setAdapterData runs and grown by
     * addAdapterData. Item positions index it directly, so its length must match the data list.
     */
    boolean[] isShowMores;

    /**
     * Screen mode. The binding code only checks for the values 1, 2 and 3.
     */
    int type;
    /**
     * Used by showCommentPopupWindow to build the popup and to find the ll_activity_container view
     * it is anchored to.
     */
    Activity activity;

    public CollectionExpertKnowAdapter(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Replaces the list and resets every flag to false, because a new boolean array starts all
     * false. The list must be non-null, since its size sets the array length.
     */
    public void setAdapterData(List<MomentBean> momentBeans) {
        this.datas = momentBeans;
        isShowMores = new boolean[datas.size()];
        notifyDataSetChanged();
    }

    /**
     * The first call with a null list stores data through setAdapterData. Later calls append the
     * items, with unexpanded flags, and post an insert notice for the range after the old size.
     */
    public void addAdapterData(List<MomentBean> momentBeans) {
        if (momentBeans != null) {
            if (datas == null) {
                setAdapterData(momentBeans);
                return;
            }
            // start is read before addAll so the notice covers only the new rows. For example, 5
            // existing items plus 3 new ones inserts positions 5 to 7.
            int start = datas.size();
            int count = momentBeans.size();
            datas.addAll(momentBeans);
            // Existing flags keep their positions, so items that were already expanded stay
            // expanded.
            isShowMores = Arrays.copyOf(isShowMores, datas.size());
            notifyItemRangeInserted(start, count);
        }
    }

    /**
     * When given a button, it only installs a click listener that opens the popup later. When
     * given null, as a comment-row tap does, it opens the popup at once. In both cases the popup
     * is built with the reply names, listener and commentIndex, and shown at the bottom centre of
     * the activity's ll_activity_container view.
     */
    private void showCommentPopupWindow(ImageView commentBtn, final String userName, final String replyName,
                                        final CommentEditPopupWindow.SendCommentListener listener,
                                        final int commentIndex) {
        if (commentBtn == null) {
            final CommentEditPopupWindow popupWindow = null;
            if (popupWindow == null) {
                CommentEditPopupWindow newPopupWindow = new CommentEditPopupWindow(activity, userName, replyName,
                        listener, commentIndex);
                newPopupWindow.showAtLocation((View) activity.findViewById(R.id.ll_activity_container),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                popupWindow.showAtLocation((View) activity.findViewById(R.id.ll_activity_container),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentEditPopupWindow popupWindow = null;
                    if (popupWindow == null) {
                        popupWindow = new CommentEditPopupWindow(activity, userName, replyName,
                                listener, commentIndex);
                        // 设置好参数之后再show
                        popupWindow.showAtLocation((View) activity.findViewById(R.id.ll_activity_container),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        popupWindow.showAtLocation((View) activity.findViewById(R.id.ll_activity_container),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * commentIndex must be a valid item position, because it indexes both datas and isShowMores.
     * The comment is appended to the bean's own list. The item is then marked expanded, so the new
     * comment shows beyond the four-row cap, and every row is rebound.
     */
    private CommentEditPopupWindow.SendCommentListener listener = new CommentEditPopupWindow.SendCommentListener() {
        @Override
        public void sendComment(CommentBean commentBean, int commentIndex) {
            datas.get(commentIndex).getComments().add(commentBean);
            isShowMores[commentIndex] = true;
            notifyDataSetChanged();
        }
    };


    @Override
    public CollectionExpertKnowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field so the click handlers and the ViewHolder constructor below can use it.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_collection_expert_konw, parent, false);
        CollectionExpertKnowAdapter.ViewHolder holder = new CollectionExpertKnowAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CollectionExpertKnowAdapter.ViewHolder holder, final int position) {
        // type never changes for this adapter, so every holder gets the same views hidden and none
        // needs restoring to visible.
        if (type == 1) {
            holder.iv_comment.setVisibility(View.GONE);
        }
        if (type == 2 || type == 3) {
            holder.iv_share.setVisibility(View.GONE);
            holder.iv_collection.setVisibility(View.GONE);
        }

        MomentBean bean = datas.get(position);
        holder.tv_time.setText(bean.getTime());
        holder.tv_content.setText(bean.getMomentContent());
        holder.tv_username.setText(bean.getUserName());
        // The nested list is hidden when there are no comments, or when commenting is off for type
        // 1.
        if (bean.getComments().size() == 0 || type == 1) {
            holder.lv_activity_comment.setVisibility(View.GONE);
        } else {
            holder.lv_activity_comment.setVisibility(View.VISIBLE);
        }
        // Example: with 6 comments, an unexpanded item and type 2, the more button shows and
        // isShowMore becomes true, so the row lists 4 comments. With 4 or fewer comments, or an
        // expanded item, all comments show and the button is hidden.
        if (type == 1 || isShowMores[position] || bean.getComments().size() <= 4) {
            holder.iv_more.setVisibility(View.GONE);
            isShowMore = false;
        } else {
            holder.iv_more.setVisibility(View.VISIBLE);
            isShowMore = true;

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
                // Uses the position captured at bind time. The full rebind lets this row see the
                // flag and drop its cap.
                isShowMores[position] = true;
                notifyDataSetChanged();
            }
        });

        // ****************模拟数据*****************
        //Gridview
        ImageAdapter adapter = new ImageAdapter();
        // A new image adapter is set on every bind. The three-column layout manager comes from the
        // ViewHolder.
        holder.gridview_activity_img.setAdapter(adapter);
        commentsAdapter = new CommentsAdapter();
        // A collapsed item with more than four comments shows only the first four.
        commentsAdapter.isShowMore = isShowMore;
        holder.lv_activity_comment.setAdapter(commentsAdapter);

        // Called after isShowMore is copied, so the first count already respects the cap. The
        // bean's own list is stored, so comments added by listener show up on the next bind.
        commentsAdapter.setAdapterData(bean.getComments());

        // A tap on a comment opens a reply popup aimed at that comment's author, tied to this
        // item's position.
        holder.lv_activity_comment.setOnItemClickListener(new ReplyCommentItemCilckListener(position,
                bean.getComments()));
        // Installs the handler that opens the comment popup for this item. listener then appends
        // the sent comment at this position.
        showCommentPopupWindow(holder.iv_comment, "李老师", null, listener, position);
        holder.tv_cancel_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only shows a toast and leaves the list unchanged. Cancelling
                // dismisses the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle("确定取消?")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.showToast(mContext, "取消成功");
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
            }
        });
        holder.img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExpertDetailActivity.class);
                // The whole MomentBean is sent as the "moment" extra, so it must be Parcelable or
                // Serializable for this putExtra overload to apply.
                intent.putExtra("moment", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until data is set, so onBindViewHolder never runs against a null list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps the item position and its comment list from bind time. On a tap, the tapped comment's
     * name becomes the reply target, and null is passed as the button so the popup opens
     * immediately.
     */
    private class ReplyCommentItemCilckListener implements AdapterView.OnItemClickListener {
        private int monentIndex;
        private List<CommentBean> list;

        public ReplyCommentItemCilckListener(int monentIndex, List<CommentBean> list) {
            this.monentIndex = monentIndex;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String replyName = list.get(position).getName();
            showCommentPopupWindow(null, "明", replyName,
                    listener, monentIndex);
        }
    }

    //自定义ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_user; //用户头像
        TextView tv_username;//用户昵称
        TextView tv_content;//内容
        RecyclerView gridview_activity_img; //Gridview用于显示网络图片
        TextView tv_time;//显示活动发布时间
        ImageView iv_collection;//收藏
        ImageView iv_share;//分享
        ImageView iv_comment;//评论
        ImageView iv_more;//回复评论展开

        CustomListView lv_activity_comment; //用于显示回复评论的内容

        TextView tv_cancel_collection; //取消收藏

        public ViewHolder(View view) {
            super(view);
            img_user = (ImageView) view.findViewById(R.id.img_user);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            gridview_activity_img = (RecyclerView) view.findViewById(R.id.gridview_activity_img);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
            iv_share = (ImageView) view.findViewById(R.id.iv_share);
            iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
            iv_more = (ImageView) view.findViewById(R.id.iv_more);
            lv_activity_comment = (CustomListView) view.findViewById(R.id.lv_activity_comment);
            tv_cancel_collection = (TextView) view.findViewById(R.id.tv_cancel_collection);

            // Relies on mContext, which onCreateViewHolder sets just before it builds the holder.
            // Images are laid out three per row.
            GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
            gridview_activity_img.setLayoutManager(mgr);

        }
    }
}
