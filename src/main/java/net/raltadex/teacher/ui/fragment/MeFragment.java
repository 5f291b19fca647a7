/*
 * Builds the me tab. It shows the user's name and a role label, adds one row per ENTRIES item
 * through ClassFrament.Entry.fill (which drops rows the role lacks), and wires a check-update row
 * and a log-out button. Role type 3 counts as director both for the label here and for Entry's
 * choice of screens.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.RaltaDexApplication;
import net.raltadex.teacher.Updater;
import net.raltadex.teacher.ui.activity.ClassMailListDeanActivity;
import net.raltadex.teacher.ui.activity.MyAddressActivity;
import net.raltadex.teacher.ui.activity.MyCollectionActivity;
import net.raltadex.teacher.ui.activity.MyOrderActivity;
import net.raltadex.teacher.ui.activity.MyQuestionActivity;
import net.raltadex.teacher.ui.activity.PersonalInfoActivity;
import net.raltadex.teacher.ui.activity.SecurityCenterActivity;
import net.raltadex.teacher.user.User;

/**
 * The me tab: the user's name and role, a row per screen, and log-out.
 */
public class MeFragment extends BaseFragment {

    /**
     * One row per screen: its title, the teacher's screen and the director's screen (null where
     * the role has none).
     */
    static final ClassFrament.Entry[] ENTRIES = {
            new ClassFrament.Entry(R.string.me_class_mail_list, null, ClassMailListDeanActivity.class),
            new ClassFrament.Entry(R.string.me_my_collection, MyCollectionActivity.class, MyCollectionActivity.class),
            new ClassFrament.Entry(R.string.me_my_question, MyQuestionActivity.class, MyQuestionActivity.class),
            new ClassFrament.Entry(R.string.me_personal_information, PersonalInfoActivity.class, PersonalInfoActivity.class),
            new ClassFrament.Entry(R.string.change_user_password, SecurityCenterActivity.class, SecurityCenterActivity.class),
            new ClassFrament.Entry(R.string.me_my_order, MyOrderActivity.class, MyOrderActivity.class),
            new ClassFrament.Entry(R.string.me_address_manage, MyAddressActivity.class, MyAddressActivity.class),
            new ClassFrament.Entry(R.string.me_teacher_attend, net.raltadex.teacher.ui.activity.TeacherCheckDutyActivity.class, net.raltadex.teacher.ui.activity.DeanCheckDutyActivity.class),
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Name and role are set once, when the view is built, so they show the user as of that
        // moment.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(User.getUsername());
        ((TextView) view.findViewById(R.id.tv_role)).setText(User.getRoleType() == 3 ? R.string.role_director : R.string.role_teacher);
        // The first entry has no teacher screen, so teachers get seven rows and directors all
        // eight.
        ClassFrament.Entry.fill(this, (ViewGroup) view.findViewById(R.id.ll_entries), ENTRIES, R.layout.item_me_entry);
        view.findViewById(R.id.tv_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on each tap and is handed the hosting activity.
                Updater.forceUpdate(getActivity());
            }
        });
        view.findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The steps run in this order: log out, clear the user, then restart through the
                // application object. The restart comes last, so it runs only after both User
                // calls have returned.
                User.logOut();
                User.clear();
                RaltaDexApplication.getInstance().restart();
            }
        });
        return view;
    }
}
