/*
 * Lists parents with a relationship label, name, address and head image, plus a pair of icons that
 * show whether each parent has a recorded last login time. For every row one icon of the pair is
 * visible and the other is gone. setAdapterData replaces the list, and addAdapterData appends a
 * page and notifies only the new rows. Rows have no click handling.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.net.FrescoFactory;

public class ClassJianChaAdapter extends RecyclerView.Adapter<ClassJianChaAdapter.ViewHolder> {
    /**
     * Held by reference, so appends also change the list the caller passed in.
     */
    private List<BabyFamilyBean> mData;

    public void setAdapterData(List<BabyFamilyBean> babyFamilyBeans) {
        mData = babyFamilyBeans;
        notifyDataSetChanged();
    }

    /**
     * The first call stores the list; later calls append to it and notify the inserted range,
     * which starts at the old size.
     */
    public void addAdapterData(List<BabyFamilyBean> babyFamilyBeans) {
        if (babyFamilyBeans != null) {
            if (mData == null) {
                setAdapterData(babyFamilyBeans);
                return;
            }
            // With 20 parents shown and 10 added, the inserted range is (20, 10).
            int start = mData.size();
            int count = babyFamilyBeans.size();
            mData.addAll(babyFamilyBeans);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_jiancha_list_detail_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BabyFamilyBean bean = mData.get(position);
        // Codes outside 1 to 7 leave a recycled row's old label. A null role is shown as "其他"
        // (code 7).
        switch (bean.getParentRole() == null ? "7" : bean.getParentRole()) {
            case "1":
                holder.tv_relationship.setText("爸爸");
                break;
            case "2":
                holder.tv_relationship.setText("妈妈");
                break;
            case "3":
                holder.tv_relationship.setText("爷爷");
                break;
            case "4":
                holder.tv_relationship.setText("奶奶");
                break;
            case "5":
                holder.tv_relationship.setText("外公");
                break;
            case "6":
                holder.tv_relationship.setText("外婆");
                break;
            case "7":
                holder.tv_relationship.setText("其他");
                break;
        }
        holder.tv_parent_name.setText(bean.getParentName());
        holder.tv_parent_address.setText(bean.getAddress());
        // The head image address is the face path appended to a fixed host prefix.
        holder.iv_head.setController(FrescoFactory.newAutoPlayAnimationsDraweeController("http://admin.nursery.example" + bean.getParent_face()));
        // A null or empty login time counts as no login. Both branches set both icons, so a
        // recycled row never keeps the previous parent's state.
        if (bean.getLast_login_time() != null && !bean.getLast_login_time().isEmpty()) {
            holder.iv_true.setVisibility(View.VISIBLE);
            holder.iv_fasle.setVisibility(View.GONE);
        } else {
            holder.iv_true.setVisibility(View.GONE);
            holder.iv_fasle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // With no list set the view shows no rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * iv_true is shown when a login time is present and iv_fasle when it is absent.
         */
        public ImageView iv_fasle, iv_true;
        public TextView tv_relationship;
        public TextView tv_parent_name;
        public TextView tv_parent_address;
        public SimpleDraweeView iv_head;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_fasle = (ImageView) itemView.findViewById(R.id.iv_fasle);
            iv_true = (ImageView) itemView.findViewById(R.id.iv_true);
            tv_relationship = (TextView) itemView.findViewById(R.id.tv_relationship);
            tv_parent_name = (TextView) itemView.findViewById(R.id.tv_parent_name);
            tv_parent_address = (TextView) itemView.findViewById(R.id.tv_parent_address);
            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
        }
    }
}
