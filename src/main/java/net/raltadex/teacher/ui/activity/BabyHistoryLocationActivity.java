/*
 * Shows a list of past locations for one watch, whose ID comes from the launching intent under
 * "watch_id". onCreate binds the views, sets the title, reads the ID and sets up a vertical list
 * before it sends a single request. That order matters because the request needs mWatchID and its
 * response writes into mAdapter, and both are set earlier. Each entry in the reply's data array
 * becomes an address/date map that is handed to the adapter. A no-history code shows a toast
 * instead.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.BabyHistoryLocationAdapter;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.ToastUtils;

public class BabyHistoryLocationActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.recycler_view)
    RecyclerView mHistoryLocation;
    BabyHistoryLocationAdapter mAdapter;
    /**
     * Rebuilt from scratch on each 10001 response; each map holds an "address" and a "date" key,
     * copied from the server's Address and SysTime fields.
     */
    List<Map<String, String>> mBabyHistoryLocationBeans;
    String mWatchID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_history_location);
        setImmerseLayout(findViewById(R.id.head_bar));

        // Must run before initToolBar and initViews, which use the injected mTitle and
        // mHistoryLocation.
        ButterKnife.inject(this);

        initToolBar();
        getBundle();
        initViews();

        getBabyHistoryLocation(mWatchID);
    }

    private void getBundle() {
        mWatchID = getIntent().getExtras().getString("watch_id");
    }

    private void initToolBar() {
        mTitle.setText(R.string.title_baby_history_location);
    }

    private void initViews() {

        // Rows stack vertically with a thin grey divider between each one.
        mHistoryLocation.setLayoutManager(new LinearLayoutManager(this));
        mHistoryLocation.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.grey_divider_thin)
                .build());
        mAdapter = new BabyHistoryLocationAdapter();
        mHistoryLocation.setAdapter(mAdapter);
    }

    /**
     * Sends watchID as a form parameter along with blank startTime and endTime values, and passes
     * the request to BaseActivity's addRequest.
     */
    private void getBabyHistoryLocation(final String watchID) {

        StringRequest request = new VolleyStringRequest(
                Request.Method.POST,
                "http://203.0.113.10:802/User/GetHistoryDataMaps",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        Log.e(BabyHistoryLocationActivity.class.getSimpleName(), json.toString());

                        // getIntValue gives 0 when "result" is absent, which matches neither case,
                        // so the handler does nothing; any other unlisted code also does nothing.
                        int result = json.getIntValue("result");
                        Map<String, String> map;
                        JSONObject historyLocation;
                        JSONArray array;

                        // 10001: history data returned, 10003: no history data
                        switch (result) {

                            case 10001: {

                                mBabyHistoryLocationBeans = new ArrayList<Map<String, String>>();
                                array = json.getJSONArray("data");
                                // Example: a data array of two objects gives two maps, in the
                                // server's order, each holding one Address and one SysTime value.
                                for (int i = 0; i < array.size(); i++) {

                                    historyLocation = array.getJSONObject(i);
                                    map = new HashMap<String, String>();
                                    map.put("address", historyLocation.getString("Address"));
                                    map.put("date", historyLocation.getString("SysTime"));

                                    mBabyHistoryLocationBeans.add(map);
                                }

                                // An empty data array leaves the adapter's earlier rows in place
                                // instead of clearing them.
                                if (mBabyHistoryLocationBeans.size() > 0) {
                                    mAdapter.setAdapterData(mBabyHistoryLocationBeans);
                                }

                                break;
                            }

                            case 10003:

                                ToastUtils.showToast("没有任何历史数据");

                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Any request failure, such as a timeout or an HTTP error, only shows the
                        // generic network error toast.
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("watchID", watchID);
                params.put("startTime", "");
                params.put("endTime", "");
                return params;
            }
        };

        addRequest(request);
    }


}
