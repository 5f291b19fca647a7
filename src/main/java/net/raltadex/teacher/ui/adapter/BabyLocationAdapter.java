/*
 * Binds children's names into grid cells and reports taps to one optional listener with the cell's
 * position. The caller looks the child up by that position in the same list it passed to
 * setAdapterData. TeacherEvaluateS1Adapter reuses this class unchanged.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;

/**
 * The class's children as a grid, one name per cell (whose position can be looked up; also the
 * children to evaluate, TeacherEvaluateS1Adapter).
 */
public class BabyLocationAdapter extends RecyclerView.Adapter<BabyLocationAdapter.ViewHolder> {

    List<StudentBean.RootEntity> datas;
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAdapterData(List<StudentBean.RootEntity> data) {
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_baby, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.babyName.setText(datas.get(position).getStudentName());
        // The listener is set again on every bind, so a recycled cell never reports the child it
        // showed before. It reads the position at click time, not the position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that happen before setOnItemClickListener runs are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setAdapterData, shows an empty grid.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView babyName;

        public ViewHolder(View itemView) {
            super(itemView);
            babyName = (TextView) itemView.findViewById(R.id.tv_baby_name);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
