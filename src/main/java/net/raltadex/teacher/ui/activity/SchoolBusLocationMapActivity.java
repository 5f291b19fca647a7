/*
 * Shows where one school bus is on a map. onCreate binds views, sets the title, reads car_id from
 * the starting intent and posts it as watchID to the location service. When the reply's result is
 * 10001, the first entry's LatBase and LonBase become the map center and a single marker. Results
 * 10002 and 10003 show error toasts, and any other result leaves the map untouched.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapController;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.PoiOverlay;
import com.tencent.tencentmap.mapsdk.search.PoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.util.ToastUtils;

/**
 * @描 述: 校车位置地图界面
 */
public class SchoolBusLocationMapActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.map_view)
    MapView mMapView;

    /**
     * Set by initMapView; the point list only grows, gaining one entry per successful reply.
     */
    GeoPoint mGeoPoint;
    PoiItem mPoiItem;
    List<PoiItem> mPoiItems = new ArrayList<>();
    PoiOverlay mPoiOverlay;
    String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_car_location_map);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolBar();
        getBundle();
        // Must follow getBundle, which sets carId.
        getSchoolCarLocation(carId);
    }

    private void initToolBar() {
        mTitle.setText("校车位置");
    }

    private void getBundle() {
        // The starting intent has to carry extras; getExtras() returns null otherwise and this
        // line throws.
        carId = getIntent().getExtras().getString("car_id");
    }

    /**
     * 初始化地图
     */
    private void initMapView(double lat, double lon) {
        // Degrees become integer microdegrees; for example, a latitude of 30.5 gives 30500000, and
        // the int cast truncates any fraction left after scaling.
        mGeoPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
        MapController mapController = mMapView.getController();
        mapController.setCenter(mGeoPoint);
        mapController.setZoom(14);

        mPoiItem = new PoiItem();
        mPoiItem.point = mGeoPoint;
        mPoiItem.name = "";
        // The list is appended to, not replaced, so the overlay draws every point added so far.
        mPoiItems.add(mPoiItem);
        mPoiOverlay = new PoiOverlay();
        mPoiOverlay.setPoiItems(mPoiItems);
        mMapView.addOverlay(mPoiOverlay);
    }


    /**
     * 获取校车位置
     */
    private void getSchoolCarLocation(final String watchId) {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://203.0.113.10:802/User/GetLocation",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        Log.e("watch", json.toString());
                        dismissProgressDialog();
                        // getIntValue yields 0 when result is absent, which matches no case.
                        int resultCode = json.getIntValue("result");
                        switch (resultCode) {
                            case 10001:
                                // Only the first element of data is used; Double.valueOf below
                                // throws if either coordinate is missing or not numeric.
                                JSONObject data = json.getJSONArray("data").getJSONObject(0);
                                String lat = data.getString("LatBase");
                                String lon = data.getString("LonBase");
                                initMapView(Double.valueOf(lat), Double.valueOf(lon));
                                break;
                            case 10002:
                                ToastUtils.showToast(R.string.get_baby_location_error);
                                break;
                            case 10003:
                                ToastUtils.showToast(R.string.get_location_info_error);
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the dialog and a toast change here; the map stays as it was.
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The car id is sent under the watchID key.
                params.put("watchID", watchId);
                return params;
            }
        };
        addRequest(request);
    }
}
