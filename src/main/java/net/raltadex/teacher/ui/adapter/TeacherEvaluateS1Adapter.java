package net.raltadex.teacher.ui.adapter;

import net.raltadex.teacher.bean.StudentBean;

/**
 * The class's children to evaluate, one name per grid cell: the grid of BabyLocationAdapter.
 */
public class TeacherEvaluateS1Adapter extends BabyLocationAdapter {

    public void setOnItemListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public StudentBean.RootEntity getItem(int position) {
        // position must be below getItemCount; the list from setAdapterData is read directly.
        return datas.get(position);
    }
}
