/*
 * Binds the eight view fields of a PersonalInfoActivity to the views with matching resource ids,
 * and clears them again. inject looks up each id in the source through ButterKnife's Finder, which
 * fails with the quoted field description if the view is missing, then casts the view to the
 * field's declared type. reset sets the same eight fields back to null.
 */
package net.raltadex.teacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import net.raltadex.teacher.R;

public class PersonalInfoActivity$$ViewInjector<T extends PersonalInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes the field's description so a missing id can be reported by field name;
     * the local view variable is reused for every lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        // mBack is declared as a plain View, so the found view is stored without castView.
        target.mBack = view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.userIcon, "field 'mUserIcon'");
        target.mUserIcon = finder.castView(view, R.id.userIcon, "field 'mUserIcon'");
        // ItemHead is the row that starts head image selection; it is cast to the LinearLayout
        // type of mItemHead.
        view = finder.findRequiredView(source, R.id.ItemHead, "field 'mItemHead'");
        target.mItemHead = finder.castView(view, R.id.ItemHead, "field 'mItemHead'");
        view = finder.findRequiredView(source, R.id.ll_nick_name, "field 'mShowNickNameEdit'");
        target.mShowNickNameEdit = finder.castView(view, R.id.ll_nick_name, "field 'mShowNickNameEdit'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mNickNameTv'");
        target.mNickNameTv = finder.castView(view, R.id.tv_nick_name, "field 'mNickNameTv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhoneTv'");
        target.mPhoneTv = finder.castView(view, R.id.tv_phone, "field 'mPhoneTv'");
    }

    @Override public void reset(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mUserIcon = null;
        target.mItemHead = null;
        target.mShowNickNameEdit = null;
        target.mNickNameTv = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
    }
}
