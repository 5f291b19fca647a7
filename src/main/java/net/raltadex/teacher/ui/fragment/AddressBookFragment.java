/*
 * Shows the address book screen. It inflates the layout, binds four entry views, and sends each
 * tap to an activity chosen by the tapped view's id and, for two entries, by the current user's
 * role type. Role type 2 also decides whether the boss entry is shown at all. All navigation goes
 * through forward from BaseFragment.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.activity.ClassMailListDeanThreeActivity;
import net.raltadex.teacher.ui.activity.ClassMailListDeanTwoActivity;
import net.raltadex.teacher.ui.activity.ColleagueActivity;
import net.raltadex.teacher.ui.activity.JianChaActivity;
import net.raltadex.teacher.ui.activity.ParentMallActivity;
import net.raltadex.teacher.ui.activity.kindergartenActivity;
import net.raltadex.teacher.user.User;

public class AddressBookFragment extends BaseFragment {

    @InjectView(R.id.jianchalayout)
     View mJianCha;
    @InjectView(R.id.tv_tongshi)
     View mTongShi;
    @InjectView(R.id.tv_jiazhang)
     View mJiaZhang;
    @InjectView(R.id.tv_boss)
     View mBoss;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        ButterKnife.inject(this, view);
        // initViews must run after ButterKnife.inject, because it dereferences the injected fields
        // straight away.
        initViews();

        return view;
    }

    private void initViews()
    {
        // The boss entry is shown only for role type 2; otherwise it is GONE, so it takes no space
        // and cannot be tapped.
        mBoss.setVisibility(User.getRoleType() == 2 ? View.VISIBLE : View.GONE);
        // One listener serves all four views and hands off to the private onClick, which tells
        // them apart by view id.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBookFragment.this.onClick(v);
            }
        };
        mJianCha.setOnClickListener(onClickListener);
        mTongShi.setOnClickListener(onClickListener);
        mJiaZhang.setOnClickListener(onClickListener);
        mBoss.setOnClickListener(onClickListener);
    }
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_boss:
                forward(kindergartenActivity.class);
                break;
            case R.id.jianchalayout:
                // Role type 2 opens the check screen; every other role type opens the dean-three
                // class mail list. The parents entry below branches the same way.
                if (User.getRoleType()==2)
                {
                    forward(JianChaActivity.class);
                }else {
                    forward(ClassMailListDeanThreeActivity.class);
                }
                break;
            case R.id.tv_tongshi:
                forward(ColleagueActivity.class);
                break;
            case R.id.tv_jiazhang:
                if (User.getRoleType()==2)
                {
                    forward(ParentMallActivity.class);
                }else {
                    forward(ClassMailListDeanTwoActivity.class);
                }
                break;
        }

    }
}
