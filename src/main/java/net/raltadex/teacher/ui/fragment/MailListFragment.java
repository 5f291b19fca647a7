/*
 * Hosts the address book as a child fragment, placed into the tab's container once the view
 * exists.
 */
package net.raltadex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.raltadex.teacher.R;

/**
 * The address-book tab: a container (R.id.mail_list_container) for the address book.
 */
public class MailListFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the earlier AddressBookFragment with
        // its state. Adding a fresh one only on first creation keeps that restored fragment from
        // being replaced.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.mail_list_container, new AddressBookFragment()).commit();
        }
    }
}
