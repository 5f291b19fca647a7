package net.raltadex.teacher.ui.activity;

import android.view.View;

import net.raltadex.teacher.bean.ClassBean;
import net.raltadex.teacher.user.User;

/**
 * The teacher's parents' address book: the director's screen for the teacher's own class (no
 * class spinner); a child opens its parents, to chat with one.
 */
public class ParentMallActivity extends ClassMailListDeanTwoActivity {

    @Override
    protected ClassBean.RootEntity firstClass() {
        return ownClass();
    }

    @Override
    protected void initSpinner() {
        nsClassSpinner.setVisibility(View.GONE);
    }

    /** The teacher's own class, as the director's screens hold a class. */
    static ClassBean.RootEntity ownClass() {
        // Built from the signed-in user's class id and name, with no server call.
        ClassBean.RootEntity own = new ClassBean.RootEntity();
        own.setClassId(User.getClassId());
        own.setClassName(User.getClassName());
        return own;
    }
}
