/*
 * Lists parents as contact entries with relationship, name, phone, address and head image, plus a
 * call icon that opens the phone dialer with that parent's number. Each bind stores the phone
 * number on the call icon's tag. One shared phoneCallListener reads the number back and starts the
 * dial intent with the context captured in onCreateViewHolder.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class ClassMailListDetailAdapter extends RecyclerView.Adapter<ClassMailListDetailAdapter.ViewHolder> {
    private List<BabyFamilyBean> mData;
    /**
     * Captured in onCreateViewHolder and used by phoneCallListener to start the dialer.
     */
    private Context mContext;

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
            // With 5 parents shown and 5 added, the inserted range is (5, 5).
            int start = mData.size();
            int count = babyFamilyBeans.size();
            mData.addAll(babyFamilyBeans);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_class_mail_list_detail_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BabyFamilyBean bean = mData.get(position);
        // A null role shows as "其他" (code 7), and any code outside 1 to 7 leaves a recycled row's
        // old label in place.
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
        holder.tv_parentName.setText(bean.getParentName());
        holder.tv_parentPhone.setText(bean.getParentPhone());
        holder.tv_address.setText(bean.getAddress());
        // Re-tagged on every bind so a recycled row dials the number it now shows.
        holder.iv_call.setTag(bean.getParentPhone());
        // The face value is passed to the controller as given, with no host prefix added.
        holder.iv_head.setController(FrescoFactory.newAutoPlayAnimationsDraweeController(bean.getParent_face()));
    }

    @Override
    public int getItemCount() {
        // With no list set the view shows no rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_relationship, tv_parentName, tv_parentPhone, tv_address;
        ImageView iv_call;
        SimpleDraweeView iv_head;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_relationship = (TextView) itemView.findViewById(R.id.tv_relationship);
            tv_parentName = (TextView) itemView.findViewById(R.id.tv_parent_name);
            tv_parentPhone = (TextView) itemView.findViewById(R.id.tv_parent_phone);
            tv_address = (TextView) itemView.findViewById(R.id.tv_parent_address);
            iv_call = (ImageView) itemView.findViewById(R.id.iv_call);
            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            // The listener is an instance field, initialised when the adapter is built, so it is
            // already set when holders are created.
            iv_call.setOnClickListener(phoneCallListener);
        }
    }

    View.OnClickListener phoneCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = (String) v.getTag();
            // ACTION_DIAL opens the dialer with the number filled in, for example "tel:" followed
            // by the stored phone, and places no call by itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // NEW_TASK lets the intent start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    };
}
