/*
 * A full-width popup listing selectable tags, shown below the status bar with the shared gray
 * backdrop. The constructor inflates the layout, wires cancel, confirm and touches above the
 * panel, then attaches one of two tag adapters chosen by the type argument. The public adapter
 * fields let the caller reach the chosen set. Confirm handling belongs entirely to the caller's
 * listener, and the window does not dismiss itself on confirm.
 */
package net.raltadex.teacher.ui.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xfx.label.FamilyYUNLayout;

import net.raltadex.teacher.R;
import net.raltadex.teacher.ui.adapter.BabyYunAdapter;
import net.raltadex.teacher.ui.adapter.YUNAdapter;
import net.raltadex.teacher.util.ScreenUtils;
import net.raltadex.teacher.util.UIUtils;

/**
 * 标签选择窗口
 */
public class LabelPopupWindow extends QBLPopupWindowHelper {

    private int stype;
    private View view;

    FamilyYUNLayout mViewGroup;
    TextView mDetermine;
    TextView mCancel;
    /**
     * Only the adapter that matches stype is created; the other stays null.
     */
    public BabyYunAdapter mBabyYunAdapter;
    public YUNAdapter mLabelYUNAdapter;

    /**
     *
     * @param fragment 调用窗口的Fragment界面对象
     * @param itemsOnClick 设置确定按钮的监听器
     * @param type 设置显示的是宝宝标签还是班级标签
     */
    public LabelPopupWindow(Fragment fragment,View.OnClickListener itemsOnClick,int type){
        super(fragment.getActivity());
        this.stype = type;
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.label_popup_window, null);

        mViewGroup = (FamilyYUNLayout) view.findViewById(R.id.labelviewgroup);
        mDetermine = (TextView) view.findViewById(R.id.determine);
        mCancel = (TextView) view.findViewById(R.id.cancel);

        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        mPopupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //取消标签选择
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A touch released above the top edge of pop_layout closes the window, e.g. a panel top of
        // 200 and a release at y 150 dismisses it. Returning true consumes every touch that
        // reaches the root, including those below that edge.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

        // 确定按钮的监听器由调用者提供
        mDetermine.setOnClickListener(itemsOnClick);

        mViewGroup.setTagCheckedMode(0);
        // 1：宝宝标签，2：班级标签
        switch (stype){
            // Any type other than 1 or 2 sets no adapter, so the tag group stays empty and both
            // adapter fields remain null.
            case 1:
                mBabyYunAdapter = new BabyYunAdapter();
                mViewGroup.setAdapter(mBabyYunAdapter);
                break;
            case 2:
                mLabelYUNAdapter = new YUNAdapter();
                mViewGroup.setAdapter(mLabelYUNAdapter);
                break;
        }

    }

    /**
     * Places the window at the top, pushed down by the status bar height plus 50 dp. For example,
     * a 75 px bar and a 50 dp margin that converts to 150 px give 225 px.
     */
    @Override
    public void show() {
        showShadowBackground();
        if (mPopupWindow != null && mActivity != null) {
            View view = mActivity.getWindow().getDecorView();

            //取得可视Rect
            Rect r = new Rect();
            // 取得整个视图的可视区域
            view.getWindowVisibleDisplayFrame(r);

            //设置偏移
            int offset = ScreenUtils.getStatusBarHeight(mActivity)+ UIUtils.dip2px(mActivity, 50);
            mPopupWindow.showAtLocation(view, Gravity.TOP, 0, offset);
        }
    }

}
