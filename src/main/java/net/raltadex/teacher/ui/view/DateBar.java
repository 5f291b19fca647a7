/*
 * A compound view that shows one date in a text field, lets the user pick another day of the
 * current week from a drop-down list, and moves that week backward or forward with two buttons.
 * weekDate holds the seven dates of the shown week, dateStrings holds their formatted text, and
 * the adapter built from dateStrings feeds the popup's ListView; each week change rebuilds all
 * three together. The constructor must create the popup list before filling it, and must find the
 * buttons before attaching the week listeners. Each public setter replaces the previous listener
 * but keeps the built-in behaviour.
 */
package net.raltadex.teacher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.util.TimeUtils;

/**
 * 时间选择条
 * <p>
 * 本控件采用动态显示每周7天的方式布局，并采用一个PopWindow配合ListView的方式来显示选择日期
 */
public class DateBar extends LinearLayout {
    private Button btn_last_week;
    private Button btn_next_week;
    private TextView tv_date;

    /**
     * Seven entries, one per day; index 0 is the anchor that the week buttons shift by seven days.
     */
    Date[] weekDate = new Date[7];
    ListView list_date;
    List<String> dateStrings;
    ArrayAdapter<String> adapter;
    PopupWindow popupWindow;
    /**
     * Formatted text of the current date, shown in tv_date until the user picks a day or changes
     * week.
     */
    String today;
    private Context context;

    public DateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_date_bar, this);
        this.context = context;
        today = TimeUtils.getTodayDateString();
        weekDate = TimeUtils.getWholeWeekDate();
        // initPopupWindow must run first because updateListView and setItemClick use list_date,
        // and initView must come before the week setters because they use the buttons it looks up.
        initPopupWindow();
        updateListView();
        // Passing null installs only the built-in handlers; a caller who later calls a setter
        // replaces the handler with one that also forwards to the caller's listener.
        setItemClick(null);
        initView();
        setLastWeekClick(null);
        setNextWeekClick(null);
    }

    /**
     * 初始化PopWindow
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_popup, null);
        list_date = (ListView) view.findViewById(R.id.list_date);

        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Toggles the list: a tap on tv_date while it is open closes it, otherwise it opens anchored
     * below tv_date.
     */
    private void showPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(tv_date);
        }
    }

    private void updateListView() {
        // A new list and adapter are built on every call instead of updating the old ones, so
        // dateStrings always matches the adapter the ListView currently shows.
        dateStrings = new ArrayList<>();
        for (int i = 0; i < weekDate.length; i++) {
            dateStrings.add(TimeUtils.getFormatDateString(weekDate[i]));
        }
        adapter = new ArrayAdapter<>(context, R.layout.item_date_list, dateStrings);

        list_date.setAdapter(adapter);
    }

    /**
     * 查找控件，初始化控件的状态
     */
    private void initView() {
        btn_last_week = (Button) findViewById(R.id.btn_last_week);
        btn_next_week = (Button) findViewById(R.id.btn_next_week);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        tv_date.setText(today);
    }

    /**
     * listview item的点击监听器
     * @param l 上层传进来的监听器
     */
    public void setItemClick(final AdapterView.OnItemClickListener l) {
        list_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (l != null) {
                    l.onItemClick(parent, view, position, id);
                }
                // position indexes dateStrings, which backs the current adapter, so the label
                // shows the row that was tapped; the caller's listener runs before the label
                // changes.
                tv_date.setText(dateStrings.get(position));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 下一周按钮的点击监听器
     * @param l 上层传进来的监听器
     */
    public void setNextWeekClick(final OnClickListener l) {
        btn_next_week.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
                // Moves the anchor seven days ahead and recomputes the whole week from it, e.g. an
                // anchor on the 3rd becomes the 10th.
                Date newDate = TimeUtils.getFormatDateAdd(weekDate[0], 7);
                weekDate = TimeUtils.getWholeWeekDate(newDate);
                updateListView();

                // After the week changes, the label shows the first entry of the new week rather
                // than keeping the weekday picked before.
                tv_date.setText(dateStrings.get(0));
            }
        });
    }

    /**
     * 上一周按钮的点击监听器
     * @param l 上层传进来的监听器
     */
    public void setLastWeekClick(final OnClickListener l) {
        btn_last_week.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }

                // Mirrors the forward button but goes seven days back, e.g. from the 10th to the
                // 3rd.
                Date newDate = TimeUtils.getFormatDateAdd(weekDate[0], -7);
                weekDate = TimeUtils.getWholeWeekDate(newDate);
                updateListView();

                tv_date.setText(dateStrings.get(0));
            }
        });
    }

}
