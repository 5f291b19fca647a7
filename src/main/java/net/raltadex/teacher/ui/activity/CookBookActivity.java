/*
 * Shows the kindergarten's recipe list in a RecyclerView and reloads it for a date picked from a
 * calendar button added to the toolbar. Each load posts the kindergarten id and a recipe date to
 * the server. On resultCode 1 it fills the adapter from the "root" array, or clears it with a
 * toast when that array is empty; on resultCode 0 it toasts the server message. The first load, in
 * onCreate, sends an empty date.
 */
package net.raltadex.teacher.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CookBookBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.CookBookAdapter;
import net.raltadex.teacher.ui.view.PickDateDialog;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class CookBookActivity extends BaseActivity {


    @InjectView(R.id.listView_cookbook)
    RecyclerView listView_cookbook;
    @InjectView(R.id.back)
    View mBack;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.toolBar)
    RelativeLayout mToolBar;

    /**
     * Last parsed recipe list; replaced on every resultCode 1 response.
     */
    List<CookBookBean> mCookBooks;
    ImageView mBtnCalendar;
    CookBookAdapter mAdapter;
    /**
     * Recreated on each showCalendar call; the positive-button handler reads the picked date from
     * this field.
     */
    PickDateDialog dateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookbook);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        // initToolbar must run before setListener because it creates mBtnCalendar, which
        // setListener gives a click handler. Injection comes first because both use injected
        // views.
        initToolbar();
        setListener();
        initView();
        getCookBooks("");
    }

    private void initToolbar() {
        mTitle.setText(R.string.btn_baby_recipes);
        int padding = UIUtils.dip2px(this, 8);
        // The button gets id R.id.calendar so the shared onClick can route it to showCalendar.
        mBtnCalendar = UIUtils.createToolbarPrimaryImageButton(this, R.id.calendar, R.mipmap.btn_calendar);
        mBtnCalendar.setPadding(padding, padding, padding, padding);
        mToolBar.addView(mBtnCalendar);
    }

    private void setListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CookBookActivity.this.onClick(v);
            }
        };
        mBack.setOnClickListener(onClickListener);
        mBtnCalendar.setOnClickListener(onClickListener);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar:
                showCalendar();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Sets a vertical linear layout and thin grey dividers between rows. mAdapter must exist
     * before any response arrives, since the handler calls it directly.
     */
    void initView() {
        mAdapter = new CookBookAdapter();
        listView_cookbook.setLayoutManager(new LinearLayoutManager(this));
        listView_cookbook.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.grey_divider_thin)
                .build());
        listView_cookbook.setAdapter(mAdapter);
    }

    void showCalendar() {
        dateDialog = new PickDateDialog(this);
        // Only the positive button triggers a reload, using the picked date as a string; closing
        // the dialog any other way leaves the list as it is.
        dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getCookBooks(dateDialog.getCurrentDateString());
            }
        });
        dateDialog.show();
    }

    //获取菜谱
    private void getCookBooks(final String recipeDate) {
        showProgressDialog();
        // The kindergarten id is read once, when the request is built, and captured for getParams
        // together with recipeDate.
        final String kindergarentId = String.valueOf(User.getKindergarten_Id());
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Recipe_getRecipeList.do", new VolleyResponseListener() {
            @Override
            public void handleJson(JSONObject json) {
                super.handleJson(json);
                dismissProgressDialog();
                Log.e(CookBookActivity.class.getSimpleName(), json.toString());
                int result = json.getIntValue("resultCode");
                // Codes other than 0 and 1 only close the progress dialog.
                switch (result) {
                    case 0:
                        String message = json.getString("message");
                        ToastUtils.showToast(getBaseContext(), message);
                        break;
                    case 1:
                        JSONArray array = json.getJSONArray("root");
                        mCookBooks = JSON.parseArray(array.toJSONString(), CookBookBean.class);
                        Log.e(CookBookActivity.class.getSimpleName(), mCookBooks.size() + "");
                        // An empty array clears the previous list, so a date with no recipes does
                        // not keep showing the last date's entries.
                        if (mCookBooks.size() > 0) {
                            mAdapter.setAdapterData(mCookBooks);
                        } else {
                            mAdapter.clearAdapterData();
                            ToastUtils.showToast(getBaseContext(), "菜谱准备中");
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server failures keep the current list and show a generic error toast.
                dismissProgressDialog();
                ToastUtils.showToast(getBaseContext(), R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds kindergarten_id and recipe_date to the parameters the base request
                // supplies; with recipeDate "" the date field is sent empty.
                Map<String, String> map = super.getParams();
                map.put("kindergarten_id", kindergarentId);
                map.put("recipe_date", recipeDate);
                return map;
            }
        };
        getVolleyRequestQueue().add(request);
    }

}
