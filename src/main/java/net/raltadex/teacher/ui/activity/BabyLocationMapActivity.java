/*
 * Shows a child's watch location as a named marker on a map. On create, the watch id and student
 * name come from the launching intent, and a non-empty id starts a POST to the location service. A
 * successful reply's first Lat/Lon pair is passed through GPSPositionUtil.gps84_To_Gcj02, and the
 * map is centred on the result with a marker added there. Two text buttons open the history
 * screen, which is given the watch id, or the school car map. The map view's pause, resume, stop
 * and destroy calls follow the activity's own lifecycle.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import net.raltadex.teacher.util.GPSPositionUtil;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 儿童位置
 */
public class BabyLocationMapActivity extends BaseActivity{

    @InjectView(R.id.map_view)
    MapView mMapView;
    @InjectView(R.id.title)
    TextView mTitle;

    @InjectView(R.id.tv_history_location)
    TextView mHistoryLocation;

    @InjectView(R.id.tv_school_car_location)
    TextView mSchoolCarLocation;

    /**
     * Both come from the intent extras; the watch id is reused for the request parameter and for
     * the history screen's bundle.
     */
    String mWatchId;
    String mStudentName;
    PoiItem mPoiItem;
    PoiOverlay mPoiOverlay;
    /**
     * The list handed to the overlay; each initMapView call appends one item to it.
     */
    List<PoiItem> mPoiItems = new ArrayList<>();
    GeoPoint mGeoPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_location_map);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must follow setContentView so the views exist, and initToolBar and
        // setListeners must follow injection because they use the injected fields.
        ButterKnife.inject(this);
        initToolBar();
        getBundle();
        setListeners();
    }
    private void initToolBar() {
        mTitle.setText(R.string.btn_baby_location);
    }

    /**
     * getExtras() is dereferenced directly, so the activity expects to be started with a bundle. A
     * null watch id does nothing, an empty one only shows a toast, and any other value starts the
     * location request.
     */
    private void getBundle() {
        mWatchId = getIntent().getExtras().getString("watch_id");
        mStudentName = getIntent().getExtras().getString("student_name");
        if(mWatchId !=null){
            if (mWatchId.length()>0){
                getStudentLocation(mWatchId);
            }else{
                ToastUtils.showToast("您的小孩没有绑定手表");
            }
        }

    }

    /**
     * The point is kept in mGeoPoint, and the marker is a PoiItem carrying the student's name,
     * drawn through a PoiOverlay added to the map view.
     */
    private void initMapView(GeoPoint geoPoint) {
        mGeoPoint = geoPoint;
        // 设置地图中心点
        MapController mapCtrl = mMapView.getController();
        mapCtrl.setCenter(mGeoPoint);
        // 设置地图zoom级别
        mapCtrl.setZoom(18);

        mPoiItem = new PoiItem();
        mPoiItem.point = mGeoPoint;
        mPoiItem.name = mStudentName;
        mPoiItems.add(mPoiItem);

        mPoiOverlay = new PoiOverlay();
        mPoiOverlay.setPoiItems(mPoiItems);
        mMapView.addOverlay(mPoiOverlay);
    }

    /**
     * One listener serves both buttons; click picks the action by the clicked view's id.
     */
    private void setListeners() {
        View.OnClickListener onCmdClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        mHistoryLocation.setOnClickListener(onCmdClicked);
        mSchoolCarLocation.setOnClickListener(onCmdClicked);
    }

    /**
     * The history screen gets the watch id under the key "watch_id"; the school car screen is
     * opened without extras.
     */
    private void click(View v){
        switch (v.getId()){
            case R.id.tv_history_location:
                Bundle bundle = new Bundle();
                bundle.putString("watch_id",mWatchId);
                forward(BabyHistoryLocationActivity.class,bundle);
                break;
            case R.id.tv_school_car_location:
                forward(SchoolCarLocationMapActivity.class);
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * The progress dialog shown here is dismissed in both the JSON callback and the network-error
     * callback. getParams sends the watch id as the form field "watchID".
     */
    private void getStudentLocation(final String watchId) {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://203.0.113.10:802/User/GetLocation",
                new VolleyResponseListener(){
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        Log.e("watch",json.toString());
                        dismissProgressDialog();
                        // Only three result codes are handled; for any other code the dialog is
                        // dismissed and nothing else happens.
                        int resultCode = json.getIntValue("result");
                        switch (resultCode){
                            case 10001:
                                // Only the first element of the data array is used. Lat and Lon
                                // arrive as strings, so Double.valueOf throws if either is missing
                                // or not numeric.
                                JSONObject location = json.getJSONArray("data").getJSONObject(0);
                                String Lat = location.getString("Lat");
                                String Lon = location.getString("Lon");
                                GeoPoint geoPoint =  GPSPositionUtil.gps84_To_Gcj02(Double.valueOf(Lat), Double.valueOf(Lon));
                                initMapView(geoPoint);
                                break;
                            case 10002:
                                ToastUtils.showToast(R.string.get_baby_location_error);
                                break;
                            case 10003:
                                ToastUtils.showToast(R.string.get_location_info_error);
                                break;

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("watchID", watchId);
                return params;
            }
        };
        // Queues the request through the base activity; the reply arrives later in the listeners
        // above.
        addRequest(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Cleared after destroy so the activity no longer references the map view.
        mMapView=null;
    }
}
