/*
 * Lists school buses by number. Tapping a row opens SchoolBusLocationMapActivity through the
 * owning SchoolCarManagerActivity and passes the bus's GPS id. The row index is stored as the item
 * view's tag at bind time. One shared click listener reads that tag back to find the bus.
 */
package net.raltadex.teacher.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.SchoolCarBean;
import net.raltadex.teacher.ui.activity.SchoolBusLocationMapActivity;
import net.raltadex.teacher.ui.activity.SchoolCarManagerActivity;

/**
 * 描述：校车定位适配器
 */
public class SchoolCarLocationAdapter extends RecyclerView.Adapter<SchoolCarLocationAdapter.ViewHolder> {


    /**
     * Held by reference from setAdapterData; a null list yields zero rows.
     */
    List<SchoolCarBean.RootEntity> mDate;
    SchoolCarManagerActivity mActivity;

    public SchoolCarLocationAdapter(SchoolCarManagerActivity activity) {
        this.mActivity = activity;
    }

    public void setAdapterData(List<SchoolCarBean.RootEntity> data) {
        mDate = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the layout root's layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_car_location, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SchoolCarBean.RootEntity carBean = mDate.get(position);
        holder.mSchoolCar.setText(carBean.getSchoolBusNumber());
        // The click listener reads this tag to find the bus, so it must be reset on every bind of
        // a recycled view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDate == null ? 0 : mDate.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mSchoolCar;

        public ViewHolder(View itemView) {
            super(itemView);
            mSchoolCar = (TextView) itemView.findViewById(R.id.school_car);
            itemView.setOnClickListener(onClickListener);
        }
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The GPS id is taken from the entry at the tagged index, not the bus number shown in
            // the row.
            int position= (int) v.getTag();
            String carID=mDate.get(position).getGpsId();
            Bundle bundle=new Bundle();
            // The bus's GPS id is passed under "car_id": the map screen sends it as the watchID.
            bundle.putString("car_id",String.valueOf(carID));
            mActivity.forward(SchoolBusLocationMapActivity.class,bundle);
        }
    };
}
