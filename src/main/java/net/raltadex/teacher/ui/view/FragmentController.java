package net.raltadex.teacher.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts a new fragment of the given class, with the given arguments, into the container in place
 * of the one shown there.
 */
public class FragmentController {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void add(Class<? extends Fragment> clazz, String tag, Bundle bundle) {
        Fragment fragment;
        try {
            // The class needs a public no-argument constructor. Any failure to create it is
            // rethrown with the class name.
            fragment = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }
}
