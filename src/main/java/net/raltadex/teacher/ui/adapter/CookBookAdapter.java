/*
 * Shows one day's recipe per RecyclerView row from a CookBookBean list. setAdapterData replaces
 * the list, clearAdapterData empties it, and addAdapterData pages more in. Each bind copies the
 * date and five meal fields into the row's TextViews.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CookBookBean;

public class CookBookAdapter extends RecyclerView.Adapter<CookBookAdapter.ViewHolder> {

    List<CookBookBean> mDatas;

    public void setAdapterData(List<CookBookBean> cookBookBeans) {
        this.mDatas = cookBookBeans;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, so the list passed earlier to setAdapterData is emptied as
     * well. Later appends go into that same list. With no list yet, it only refreshes.
     */
    public void clearAdapterData() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * The first call with a null list stores that list. Later calls append to mDatas and post an
     * insert notice for the range starting at the old size.
     */
    public void addAdapterData(List<CookBookBean> cookBookBeans) {
        if (cookBookBeans != null) {
            if (mDatas == null) {
                setAdapterData(cookBookBeans);
                return;
            }
            // start is read before addAll. For example, 10 rows plus 5 new ones inserts positions
            // 10 to 14.
            int start = mDatas.size();
            int count = cookBookBeans.size();
            mDatas.addAll(cookBookBeans);
            notifyItemRangeInserted(start, count);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cook_book,viewGroup,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // mDatas is non-null here, because getItemCount returns 0 until a list is set.
        CookBookBean bean=mDatas.get(position);
        viewHolder.tv_dinner_suggestion.setText(bean.getDinnerSuggestion());
        viewHolder.tv_lunch.setText(bean.getLunchContent());
        viewHolder.tv_high_tea.setText(bean.getLunchAfterContent());
        // The morning-tea slot shows the after-breakfast content, and high tea shows
        // the after-lunch content.
        viewHolder.tv_morning_tea.setText(bean.getBreakfaseAfterContent());
        viewHolder.tv_breakfast.setText(bean.getBreakfastContent());
        viewHolder.tv_date.setText(bean.getRecipeDate());

    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set.
        return mDatas==null?0:mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_breakfast;
        TextView tv_morning_tea;
        TextView tv_lunch;
        TextView tv_high_tea;
        TextView tv_dinner_suggestion;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_breakfast = (TextView) itemView.findViewById(R.id.tv_breakfast);
            tv_morning_tea = (TextView) itemView.findViewById(R.id.tv_morning_tea);
            tv_lunch = (TextView) itemView.findViewById(R.id.tv_lunch);
            tv_high_tea = (TextView) itemView.findViewById(R.id.tv_high_tea);
            tv_dinner_suggestion = (TextView) itemView.findViewById(R.id.tv_dinner_suggestion);


        }

    }
}
