package net.raltadex.teacher.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentSortBean;

/**
 * Colleagues or directors sorted by pinyin (the rows of SortAdapter, with a head); tapping a row
 * opens a private chat with that person.
 */
public class ColleagueAdapter extends SortAdapter {

    public ColleagueAdapter() {
        super(R.layout.item_colleague_list, R.id.tv_name);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // One shared listener is attached only to new views. It reads the person from the tag,
        // which is reset on every bind, so a recycled view opens the current person.
        if (convertView == null) {
            view.setOnClickListener(onClickListener);
        }
        StudentSortBean bean = getItem(position);
        // The screens put each person's full head address in the IM user cache.
        UserInfo info = RongIM.getInstance().getUserInfo(bean.getStudentId());
        // The image is set only for a cached user that has a head address.
        if (info != null && info.getPortraitUri() != null) {
            ((SimpleDraweeView) view.findViewById(R.id.iv_head)).setImageURI(info.getPortraitUri());
        }
        view.setTag(bean);
        return view;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StudentSortBean bean = (StudentSortBean) v.getTag();
            RongIM.getInstance().startPrivateChat(v.getContext(), bean.getStudentId(), bean.getName());
        }
    };
}
