package net.raltadex.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentSortBean;

/**
 * Colleagues or directors sorted by pinyin; tapping a row opens a private chat with that person.
 */
public class ColleagueAdapter extends BaseAdapter {

    private List<StudentSortBean> mData;

    public void setAdapterData(List<StudentSortBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public StudentSortBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colleague_list, parent, false);
            convertView.setOnClickListener(onClickListener);
        }
        StudentSortBean bean = mData.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tv_catagory);
        boolean first = position == 0 || !bean.getSortLetters().equals(mData.get(position - 1).getSortLetters());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(bean.getSortLetters());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        // The screens put each person's full head address in the IM user cache.
        UserInfo info = RongIM.getInstance().getUserInfo(bean.getStudentId());
        if (info != null && info.getPortraitUri() != null) {
            ((SimpleDraweeView) convertView.findViewById(R.id.iv_head)).setImageURI(info.getPortraitUri());
        }
        convertView.setTag(bean);
        return convertView;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StudentSortBean bean = (StudentSortBean) v.getTag();
            RongIM.getInstance().startPrivateChat(v.getContext(), bean.getStudentId(), bean.getName());
        }
    };
}
