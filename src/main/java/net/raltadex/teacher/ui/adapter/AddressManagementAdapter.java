/*
 * Shows a list of address strings, one row per string, each row a bare TextView built in code
 * rather than inflated from a layout.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 地址管理: one row of text per address; no list shows none.
 */
public class AddressManagementAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mAddresses;

    public AddressManagementAdapter(Context context, List<String> addresses) {
        mContext = context;
        mAddresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mAddresses == null ? 0 : mAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, which works because every row this adapter makes is a
        // plain TextView.
        TextView view = convertView == null ? new TextView(mContext) : (TextView) convertView;
        view.setText(mAddresses.get(position));
        return view;
    }
}
