/*
 * Lists posted events. Each row shows the publisher's avatar, name, optional text and time, plus a
 * single photo, a grid of photos or no photo at all. Tapping a photo opens BrowerPhotoActivity
 * with all of that event's photo URLs. Tapping delete asks for confirmation, then posts the event
 * id to the server and drops the row on success. Holders store themselves or their position as
 * view tags, which the two shared click listeners read back to find the item. mContext is captured
 * in onCreateViewHolder, and the activity given at construction supplies the progress dialog and
 * the request queue.
 */
package net.raltadex.teacher.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.Const;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.EventBean;
import net.raltadex.teacher.net.FrescoFactory;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.BaseActivity;
import net.raltadex.teacher.ui.activity.BrowerPhotoActivity;
import net.raltadex.teacher.ui.view.CustomImageView;
import net.raltadex.teacher.ui.view.NineGridlayout;
import net.raltadex.teacher.util.ScreenTools;
import net.raltadex.teacher.util.ToastUtils;

public class PostEventAdapter extends RecyclerView.Adapter<PostEventAdapter.ViewHolder> {

    /**
     * May be null until first set, and getItemCount then reports no rows.
     */
    private List<EventBean> datas;
    private Context mContext;
    /**
     * Supplies the progress dialog and the request queue used by deleteEvent.
     */
    private BaseActivity mActivity;

    public PostEventAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /*
    设置adapter 数据
     */
    public void setAdapterData(List<EventBean> datas) {
        // The old list object is emptied in place before the reference is replaced, so any other
        // holder of that object sees it cleared.
        if (this.datas != null) this.datas.clear();
        this.datas = datas;
        notifyDataSetChanged();
    }

    /*
    add data
     */
    public void addAdapterData(List<EventBean> datas) {
        // A null argument is ignored. With no list yet, the incoming list is adopted; otherwise
        // its items are appended and only their range is announced, so 8 held plus 4 added
        // notifies positions 8 to 11.
        if (datas != null) {
            if (this.datas == null) {
                setAdapterData(datas);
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
        // The adapter is built with an activity, but its context is read from the parent here and
        // reused by binding, the listeners and the request callbacks.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_post_event, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        EventBean bean = datas.get(position);
        if (bean.getPublisherFace() != null) {
            // The avatar field is a path appended to the site host, and it is loaded only when
            // present; without it the row's earlier avatar is cleared.
            holder.userHead.setController(FrescoFactory.newAutoPlayAnimationsDraweeController("http://admin.school-portal.example" + bean.getPublisherFace()));
        } else {
            holder.userHead.setController(null);
        }
        holder.userName.setText(bean.getPublisherName());
        // Empty content hides the text view, and content shows it again in a reused row.
        if (bean.getActivityContent() != null && bean.getActivityContent().length() >= 1) {
            holder.eventContent.setVisibility(View.VISIBLE);
            holder.eventContent.setText(bean.getActivityContent());
        } else {
            holder.eventContent.setVisibility(View.GONE);
        }
        holder.eventTime.setText(bean.getPublishTime());

        // The photo views carry the holder, so clickListener can ask for its current adapter
        // position. The delete view carries the bound position as an Integer for onClickListener.
        holder.ivMore.setTag(holder);
        holder.ivOne.setTag(holder);
        holder.eventDelete.setTag(position);
        // Null photos hide both image views, and exactly one photo uses the single sized view. Any
        // other count, a zero-length array included, goes to the grid.
        if (bean.getEventPhotoUrls() == null) {
            holder.ivMore.setVisibility(View.GONE);
            holder.ivOne.setVisibility(View.GONE);
        } else if (bean.getEventPhotoUrls().length == 1) {
            holder.ivMore.setVisibility(View.GONE);
            holder.ivOne.setVisibility(View.VISIBLE);
            handlerOneImage(holder, bean.getEventPhotoUrls()[0]);
        } else {
            holder.ivMore.setVisibility(View.VISIBLE);
            holder.ivOne.setVisibility(View.GONE);
            holder.ivMore.setImagesData(bean.getEventPhotoUrls());
        }
    }

    /**
     * Shared by ivOne and ivMore. It reads the holder from the tapped view's tag and always opens
     * the browser at the first photo.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // getAdapterPosition gives the row's current place, so an item inserted before it
            // after binding does not shift the lookup.
            int position = holder.getAdapterPosition();
            Intent intent = new Intent(mContext, BrowerPhotoActivity.class);
            intent.putExtra("currentPage", 0);
            intent.putExtra("imgUrls", datas.get(position).getEventPhotoUrls());
            mContext.startActivity(intent);
        }
    };

    private void handlerOneImage(ViewHolder viewHolder, String imgUrl) {

        ScreenTools screentools = ScreenTools.instance(mContext);
        // The available width is the screen width less an 80dp margin.
        int totalWidth = screentools.getScreenWidth() - screentools.dip2px(80);
        int imageWidth = screentools.dip2px(320);

        int imageHeight = screentools.dip2px(320);
        // The image is a 320dp square, shrunk to a square of the available width when that is
        // smaller. If dip2px(80) gave 240 and dip2px(320) gave 960 on a 1080 px screen, totalWidth
        // would be 840 and both sides would become 840.
        if (imageHeight > totalWidth) {
            imageHeight = totalWidth;
            imageWidth = imageHeight * 320 / 320;
        }

        // The view's existing layout params are changed and set back on it, so the new size takes
        // effect.
        android.view.ViewGroup.LayoutParams layoutparams = viewHolder.ivOne.getLayoutParams();
        layoutparams.height = imageHeight;
        layoutparams.width = imageWidth;

        viewHolder.ivOne.setLayoutParams(layoutparams);
        // Kept clickable so taps reach clickListener.
        viewHolder.ivOne.setClickable(true);
        viewHolder.ivOne.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.ivOne.setImageUrl(imgUrl);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    /**
     * Wires the click listeners once per holder at creation; binding only updates the tags they
     * read.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView userHead;
        public TextView userName;
        public TextView eventContent;
        public NineGridlayout ivMore;
        public CustomImageView ivOne;
        public TextView eventTime;
        public TextView eventDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            userHead = (SimpleDraweeView) itemView.findViewById(R.id.img_head);
            userName = (TextView) itemView.findViewById(R.id.tv_name);
            eventContent = (TextView) itemView.findViewById(R.id.tv_event_content);
            ivMore = (NineGridlayout) itemView.findViewById(R.id.iv_ngrid_layout);
            ivOne = (CustomImageView) itemView.findViewById(R.id.iv_oneimage);
            eventTime = (TextView) itemView.findViewById(R.id.tv_time);
            eventDelete = (TextView) itemView.findViewById(R.id.tv_delete);

            // onClickListener is declared later in the class, but field initializers run when the
            // adapter is built, before any holder exists, so it is already set here.
            eventDelete.setOnClickListener(onClickListener);

            ivOne.setOnClickListener(clickListener);
            ivMore.setOnClickListener(clickListener);
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the position stored at bind time, and the confirm button deletes the
            // event at that index.
            final int position = (Integer) v.getTag();
            AlertDialog dialog = new AlertDialog.Builder(mContext).setMessage(R.string.confirm_delete).setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteEvent(datas.get(position).getActivityId(), position);
                }
            }).setNegativeButton(R.string.cancel, null).create();
            dialog.show();

        }
    };

    /**
     * Shows the progress dialog and then posts the event id as activity_id. On SUCCESS the item at
     * which is removed and all rows refresh; on ERROR only the server message is shown.
     */
    private void deleteEvent(final String eventId, final int which) {
        mActivity.showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-portal.example/Home_deleteActivity.do", new VolleyResponseListener() {

            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                mActivity.dismissProgressDialog();
                Log.e(PostEventAdapter.class.getSimpleName(), json.toString());
                // Any result code other than the two handled leaves the list unchanged and shows
                // no toast.
                int result = json.getIntValue("resultCode");
                String message = json.getString("message");
                switch (result) {
                    case Const.respnseResultCode.ERROR:
                        ToastUtils.showToast(mContext, message);
                        break;
                    case Const.respnseResultCode.SUCCESS:
                        ToastUtils.showToast(mContext, message);
                        datas.remove(which);
                        notifyDataSetChanged();
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mActivity.dismissProgressDialog();
                ToastUtils.showToast(mContext, R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the parameters the base request supplies and adds the event id to
                // them.
                Map<String, String> map = super.getParams();
                map.put("activity_id", eventId);
                return map;
            }
        };

        // The request is queued on the hosting activity, and the progress dialog shown above is
        // closed by the JSON handler or the error listener.
        mActivity.addRequest(request);
    }
}
