/*
 * A ListView adapter for students in which tapping a row toggles its check box and writes the new
 * state into the student through setIsSelected. The selection lives in the data, not the views.
 * Each getView resets the box and tags the name view with the row's position, then check()
 * re-ticks the box if the student at that position is selected. getList returns the same list, so
 * a caller can read the selected flags from it.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentBean;

public class ChildAdapter extends BaseAdapter {

    /**
     * 数据源
     **/
    private List<StudentBean.RootEntity> list;

    /**
     * Returns the live list, including the selected flags set by taps, not a copy.
     */
    public List<StudentBean.RootEntity> getList() {
        return list;
    }

    /**
     * 上下文
     **/
    private Context context;

    /**
     * 构造方法
     *
     * @param list    二级列表的数据
     * @param context 上下文对象
     */
    public ChildAdapter(List<StudentBean.RootEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * 获取item的个数
     */
    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return list == null || list.size() <= 0 ? 0 : list.size();
    }

    /**
     * 获取当前的item对象
     */
    @Override
    public Object getItem(int position) {
        // There is no bounds check, so the position must be below getCount.
        return list.get(position);
    }

    /**
     * 获取当前item的id
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    /**
     * 获取View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to reuse; a reused view already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_item, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_child_item);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_child_item);
            ViewHolder holoder = new ViewHolder();
            holoder.setTextView(textView);
            holoder.setCheckBox(checkBox);
            convertView.setTag(holoder);
        }
        ViewHolder holoder = (ViewHolder) convertView.getTag();
        holoder.getTextView().setText(((StudentBean.RootEntity) getItem(position)).getStudentName());
        //初始化所有checkbox的状态
        holoder.getTextView().setTag(position);
        holoder.getCheckBox().setSelected(false);
        holoder.getCheckBox().setChecked(false);
        // The clicked view is convertView, whose tag is the holder, so v.getTag() reaches the same
        // check box and name view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换选中状态，并记录到数据源中
                ((ViewHolder) v.getTag()).getCheckBox().setSelected(!((ViewHolder) v.getTag()).getCheckBox().isSelected());
                ((ViewHolder) v.getTag()).getCheckBox().setChecked(((ViewHolder) v.getTag()).getCheckBox().isSelected());

                // The tagged position picks the student: a tap on row 3 writes the box's new state
                // to list.get(3).
                list.get((Integer) ((ViewHolder) v.getTag()).getTextView().getTag()).setIsSelected(((ViewHolder) v.getTag()).getCheckBox().isSelected());
            }
        });
        //按数据源回显当前选中状态，避免复用导致错位
        check(holoder);
        return convertView;
    }

    /**
     * 检查选中项
     */
    private void check(ViewHolder holoder) {
        // Scans the whole list on each getView, but only the entry whose index equals this row's
        // tagged position can tick it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                // The tag is unboxed to int here, so == compares values rather than object
                // identity.
                if ((Integer) holoder.getTextView().getTag() == i) {
                    holoder.getCheckBox().setSelected(true);
                    holoder.getCheckBox().setChecked(true);
                }
            }
        }
    }

    /**
     * Holds the row's two views, kept in the row's tag so they are looked up once per inflated
     * view.
     */
    public class ViewHolder {
        private TextView textView;
        private CheckBox checkBox;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
        }
    }
}
