/*
 * Keeps a list of labels, and each tap flips a label's isTag flag in place. Callers read the
 * choices back through getData, which returns the live list. onlyAddAll appends to the labels
 * already held, while RefreshAdapter drops them and uses the caller's own list.
 */
package net.raltadex.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.LabelBean;

/**
 * Labels of the label popup: a tap marks or unmarks a label (LabelBean.isTag), shown as the
 * selected state.
 */
public class BabyYunAdapter extends BaseAdapter {

    private ArrayList<LabelBean> mData = new ArrayList<>();

    public void onlyAddAll(ArrayList<LabelBean> datas) {
        // Appends, so calling it twice with the same labels shows each of them twice.
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public ArrayList<LabelBean> getData() {
        return mData;
    }

    public void RefreshAdapter(ArrayList<LabelBean> datas) {
        // Takes the caller's list itself, so later taps flip the flags in that list too.
        mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(R.id.tv_tag);
        final LabelBean bean = mData.get(position);
        label.setText(bean.getName());
        label.setSelected(bean.isTag());
        // The listener is rebuilt on every call, so a reused row toggles the label it now shows.
        // The view's selected state is changed directly, so no notify is needed.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setTag(!bean.isTag());
                v.setSelected(bean.isTag());
            }
        });
        return convertView;
    }
}
