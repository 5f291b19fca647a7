/*
 * Lists a class's parents with a relationship label, name, address and a head image loaded through
 * a Fresco controller, and opens a private RongIM chat with a parent when the row is tapped. Each
 * bind tags the row with its BabyFamilyBean. One shared click listener reads that bean back to get
 * the parent's id and name. The context passed to startPrivateChat is the one captured in
 * onCreateViewHolder.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.RongIM;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.BabyFamilyBean;
import net.raltadex.teacher.net.FrescoFactory;

public class ClassChatListAdapter extends RecyclerView.Adapter<ClassChatListAdapter.ViewHolder> {

    private List<BabyFamilyBean> mData;
    /**
     * Captured in onCreateViewHolder and used by the click listener to start the chat.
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
            // With 12 parents shown and 6 added, the inserted range is (12, 6).
            int start = mData.size();
            int count = babyFamilyBeans.size();
            mData.addAll(babyFamilyBeans);
            notifyItemRangeInserted(start, count);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_class_chat_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BabyFamilyBean bean = mData.get(position);
        // Role codes 1 to 7 map to relationship labels; a null role is shown as "其他" (code 7).
        // Any other code leaves the text of a recycled row unchanged.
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
        holder.tv_address.setText(bean.getAddress());
        // The image address is the parent's face path appended to a fixed host prefix.
        holder.iv_head.setController(FrescoFactory.newAutoPlayAnimationsDraweeController("http://admin.nursery.example" + bean.getParent_face()));
        // Re-tagged on every bind so a recycled row opens a chat with the parent it now shows.
        holder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        // With no list set the view shows no rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_relationship, tv_parentName, tv_address;
        SimpleDraweeView iv_head;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_relationship = (TextView) itemView.findViewById(R.id.tv_relationship);
            tv_parentName = (TextView) itemView.findViewById(R.id.tv_parent_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_parent_address);
            iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
            // One listener serves every row; it is an instance field, initialised when the adapter
            // is built, so it exists before any holder.
            itemView.setOnClickListener(onClickListener);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bean comes from the row's tag set in onBindViewHolder.
            BabyFamilyBean bean = (BabyFamilyBean) v.getTag();
            // The chat is keyed on the parent's id, with the parent's name as its title.
            RongIM.getInstance().startPrivateChat(mContext, bean.getParentId(), bean.getParentName());
        }
    };
}
