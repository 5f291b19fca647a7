/*
 * Binds a list of string maps to rows of two text views, reading the "address" and "date" keys on
 * each bind. setAdapterData replaces the whole list and redraws it.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;

/**
 * A watch's past positions: the address and the time of each, from maps with the keys
 * "address" and "date".
 */
public class BabyHistoryLocationAdapter extends RecyclerView.Adapter<BabyHistoryLocationAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied. It is null until setAdapterData runs, and getItemCount treats
     * that as empty.
     */
    List<Map<String, String>> datas;

    public void setAdapterData(List<Map<String, String>> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_history_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, String> location = datas.get(position);
        // A map without one of the keys gives null from get, and the TextView then shows empty
        // text for it.
        holder.address.setText(location.get("address"));
        holder.date.setText(location.get("date"));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView address;
        TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
