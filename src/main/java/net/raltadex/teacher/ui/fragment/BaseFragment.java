/*
 * Base for these fragments: keeps the attached context and starts activities by class, optionally
 * with extras.
 */
package net.raltadex.teacher.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 跳转到指定的Activity
     */
    public void forward(Class<?> object) {
        // An explicit intent resolved against the host activity; getActivity is null once the
        // fragment is detached, so call this only while attached.
        Intent intent = new Intent();
        //获取当前的Activity，继承自Fragment的
        intent.setClass(getActivity(), object);
        startActivity(intent);
    }

    public void forward(Class<?> object, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), object);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
