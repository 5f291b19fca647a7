/*
 * Shows a feed of album posts in a RecyclerView. Each row has the publishing teacher's avatar,
 * name, optional text and time, a delete link, and either one sized image or a grid of images. The
 * list is replaced by setAdapterData, appended by addAdapterData or emptied by clearAdapterData,
 * and onBindViewHolder fills rows from it. Image taps open BrowerPhotoActivity with the post's
 * picture URLs. The delete link asks for confirmation, posts a delete request through the owning
 * BaseActivity's request queue, and removes the row when the server reports success. mContext is
 * set only in onCreateViewHolder, so the listeners and image sizing depend on a row having been
 * created first.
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.Const;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.AlbumBean;
import net.raltadex.teacher.net.FrescoFactory;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.BaseActivity;
import net.raltadex.teacher.ui.activity.BrowerPhotoActivity;
import net.raltadex.teacher.ui.view.CustomImageView;
import net.raltadex.teacher.ui.view.NineGridlayout;
import net.raltadex.teacher.util.ScreenTools;
import net.raltadex.teacher.util.ToastUtils;

public class PostKindergartenAlbumAdapter extends RecyclerView.Adapter<PostKindergartenAlbumAdapter.ViewHolder> {

    /**
     * Captured from the parent in onCreateViewHolder and used by the click listeners, dialogs,
     * toasts and ScreenTools sizing.
     */
    private Context mContext;
    /**
     * Held by reference, not copied: addAdapterData, clearAdapterData and a successful delete all
     * change the caller's list.
     */
    private List<AlbumBean> datas;

    /**
     * Supplies the progress dialog and the request queue that deleteAlbum uses.
     */
    BaseActivity mActivity;
    private List<String> photos;

    public PostKindergartenAlbumAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Replaces the whole list. Null is accepted, and getItemCount then reports 0.
     */
    public void setAdapterData(List<AlbumBean> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * Appends a page. With no list yet it falls back to setAdapterData. Otherwise the old size is
     * read before addAll, so the insert notification covers exactly the new rows: with 10 existing
     * and 5 new, inserts at 10 through 14 are reported. Null input is ignored.
     */
    public void addAdapterData(List<AlbumBean> data) {
        if (data != null) {
            if (datas == null) {
                setAdapterData(data);
            } else {
                int position = datas.size();
                int count = data.size();
                datas.addAll(data);
                notifyItemRangeInserted(position, count);
            }
        }
    }

    /**
     * Empties the list in place when there is one, and sends the change notification either way.
     */
    public void clearAdapterData() {
        if (datas != null) {
            datas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_post_event, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AlbumBean albumBean = datas.get(position);

        // The avatar URL is the portal host followed by the bean's relative face path. When that
        // path is null, a failure icon is shown instead.
        if (albumBean.getPublishTeacherFace() != null) {
            DraweeController drawcontroller = FrescoFactory.newAutoPlayAnimationsDraweeController("http://admin.school-portal.example" + albumBean.getPublishTeacherFace());
            holder.albumHead.setController(drawcontroller);
        } else {
            // Clearing the controller keeps a recycled row from showing the previous post's
            // avatar.
            holder.albumHead.setController(null);
            holder.albumHead.setBackgroundResource(R.mipmap.icon_failure);
        }

        holder.albumUser.setText(albumBean.getPublishTeacherName());

        // Null or empty text hides the view entirely, so it takes no space in the row.
        if (albumBean.getAlbumContent() == null || albumBean.getAlbumContent().length() == 0) {
            holder.albumContent.setVisibility(View.GONE);
        } else {
            holder.albumContent.setVisibility(View.VISIBLE);
            holder.albumContent.setText(albumBean.getAlbumContent());
        }

        holder.albumTime.setText(albumBean.getPublishTime());

        // The row index at bind time is stored on the delete link, and onClickListener reads it
        // back as the item to delete.
        holder.albumDelete.setTag(position);

        // The image views carry the holder itself so the click listeners can ask it for its
        // current adapter position.
        holder.ivOne.setTag(holder);
        holder.ivMore.setTag(holder);

        // A null picture array hides both image views. Exactly one picture shows the sized single
        // view. Any other length, including zero, shows the grid.
        if (albumBean.getPictureList() == null) {
            holder.ivMore.setVisibility(View.GONE);
            holder.ivOne.setVisibility(View.GONE);
        } else {
            if (albumBean.getPictureList().length == 1) {
                holder.ivMore.setVisibility(View.GONE);
                holder.ivOne.setVisibility(View.VISIBLE);
                this.handlerOneImage(holder, albumBean.getPictureList()[0]);

            } else {
                holder.ivMore.setVisibility(View.VISIBLE);
                holder.ivOne.setVisibility(View.GONE);
                holder.ivMore.setImagesData(albumBean.getPictureList());
            }
        }

    }

    /**
     * Resolves the post from the holder's current adapter position rather than the bound index,
     * then passes that post's whole picture array to the viewer.
     */
    View.OnClickListener oneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();

            Intent intent = new Intent(mContext, BrowerPhotoActivity.class);
            // The single picture is page 0 of the viewer.
            intent.putExtra("currentPage", 0);
            intent.putExtra("imgUrls", datas.get(position).getPictureList());
            mContext.startActivity(intent);
        }
    };
    /**
     * Like oneClickListener, finds the post through the holder's adapter position and hands the
     * viewer that post's full picture array.
     */
    View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            int position = viewHolder.getAdapterPosition();

            Intent intent = new Intent(mContext, BrowerPhotoActivity.class);
            intent.putExtra("currentPage", viewHolder.getAdapterPosition() - position);
            intent.putExtra("imgUrls", datas.get(position).getPictureList());
            mContext.startActivity(intent);
        }
    };

    @Override
    public int getItemCount() {
        // Null-safe: reports 0 rows until a list has been set.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Holds one row's views. The constructor attaches the adapter's listener fields, which already
     * exist because instance fields are initialised when the adapter is constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView albumHead;
        TextView albumUser;
        TextView albumContent;
        TextView albumTime;
        TextView albumDelete;
        public CustomImageView ivOne;

        public NineGridlayout ivMore;

        public ViewHolder(View itemView) {
            super(itemView);

            albumHead = (SimpleDraweeView) itemView.findViewById(R.id.img_head);
            albumUser = (TextView) itemView.findViewById(R.id.tv_name);
            albumContent = (TextView) itemView.findViewById(R.id.tv_event_content);
            ivMore = (NineGridlayout) itemView.findViewById(R.id.iv_ngrid_layout);
            ivOne = (CustomImageView) itemView.findViewById(R.id.iv_oneimage);
            albumTime = (TextView) itemView.findViewById(R.id.tv_time);
            albumDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            // Every row shares one delete listener; the row is identified by the tag set in
            // onBindViewHolder.
            albumDelete.setOnClickListener(onClickListener);

            ivOne.setOnClickListener(oneClickListener);
            ivMore.setOnClickListener(moreClickListener);

        }

    }

    /**
     * 处理第一张图片过大的问题
     *
     * @param viewHolder
     * @param photoUrl
     */
    private void handlerOneImage(ViewHolder viewHolder, String photoUrl) {

        int maxWidth;
        ScreenTools screentools = ScreenTools.instance(mContext);
        //图片宽度设置
        maxWidth = screentools.getScreenWidth() - screentools.dip2px(80);
        int picWidth = screentools.dip2px(320);
        int picHeight = screentools.dip2px(320);
        if (picHeight > maxWidth) {
            picHeight = maxWidth;
            // The width is kept equal to the height, so the single image always stays square.
            picWidth = picHeight * 320 / 320;
        }

        // The view's existing layout params are changed and set back so the new size takes effect
        // on the next layout.
        ViewGroup.LayoutParams lp = viewHolder.ivOne.getLayoutParams();
        lp.height = picHeight;
        lp.width = picWidth;
        viewHolder.ivOne.setLayoutParams(lp);

        viewHolder.ivOne.setClickable(true);
        viewHolder.ivOne.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.ivOne.setImageUrl(photoUrl);

    }

    /**
     * Only the confirm button acts. It looks up the album id at the stored position and starts
     * deleteAlbum; cancel just closes the dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setMessage(R.string.confirm_delete)
                    .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String albumId = datas.get(position).getAlbumId();
                            deleteAlbum(albumId, position);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
            alertDialog.show();

        }
    };

    /**
     * Posts the album id as album_id. On success it removes the row at the index that was captured
     * when the dialog was opened.
     */
    private void deleteAlbum(final String albumId, final int which) {
        mActivity.showProgressDialog();
        // The progress dialog is shown before the request; handleJson or the error listener
        // dismisses it.
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-portal.example/Home_deleteAlbum.do",
                new VolleyResponseListener() {

                    @Override
                    public void handleJson(JSONObject response) {
                        super.handleJson(response);
                        mActivity.dismissProgressDialog();
                        Log.e(PostEventAdapter.class.getSimpleName(), response.toString());
                        // Only the ERROR and SUCCESS codes are handled; any other code dismisses
                        // the dialog without a toast. SUCCESS removes the entry and rebinds the
                        // whole list.
                        int code = response.getIntValue("resultCode");
                        String message = response.getString("message");
                        switch (code) {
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
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure leaves the list untouched and shows a generic error toast.
                mActivity.dismissProgressDialog();
                ToastUtils.showToast(mContext, R.string.net_work_error);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the base request's parameters and adds the album id to them.
                Map<String, String> map = super.getParams();
                map.put("album_id", albumId);
                return map;
            }
        };

        // The request runs on the activity's queue, so its lifetime is tied to that activity.
        mActivity.addRequest(request);
    }


}
