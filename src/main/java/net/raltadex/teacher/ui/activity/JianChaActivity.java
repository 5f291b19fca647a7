package net.raltadex.teacher.ui.activity;

import android.view.View;

import net.raltadex.teacher.bean.ClassBean;

/**
 * The teacher's install check (检查安装): the director's screen for the teacher's own class (no
 * class spinner); a child opens its parents with their last login.
 */
public class JianChaActivity extends ClassMailListDeanThreeActivity {

    @Override
    protected void initToolbar() {
        mTitle.setText("检查安装");
    }

    @Override
    protected ClassBean.RootEntity firstClass() {
        // Shares ParentMallActivity's class builder, so both screens show the same class.
        return ParentMallActivity.ownClass();
    }

    @Override
    protected void initSpinner() {
        // The teacher has only one class, so there is nothing to pick.
        nsClassSpinner.setVisibility(View.GONE);
    }
}
