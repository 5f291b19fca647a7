/*
 * Lets the user pick a school bus and see its current position on a map. onCreate requests the bus
 * list; a successful, non-empty reply fills the spinner with bus numbers and loads the first bus's
 * location by its GPS id. Choosing another bus clears the map and loads that bus's location. For
 * each location reply with result 10001, the first entry's Lat and Lon pass through
 * GPSPositionUtil.gps84_To_Gcj02. The map is then centered on the resulting point with one marker.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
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
import net.raltadex.teacher.bean.SchoolCarBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.view.NiceSpinner.NiceSpinner;
import net.raltadex.teacher.util.GPSPositionUtil;
import net.raltadex.teacher.util.ToastUtils;

/**
 * @描 述: 校车定位地图界面
 */
public class SchoolCarLocationMapActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.map_view)
    MapView mMapView;
    @InjectView(R.id.ns_class_name)
    NiceSpinner mNsSchoolCar;
    /**
     * Bus list from the last successful reply; spinner positions index into it.
     */
    List<SchoolCarBean.RootEntity> mSchoolCars;

    GeoPoint mGeoPoint;
    PoiItem mPoiItem;
    /**
     * Points drawn by the overlay; initMapView appends to it, so it must be emptied before another
     * bus is shown.
     */
    List<PoiItem> mPoiItems = new ArrayList<>();
    PoiOverlay mPoiOverlay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_car_location);
        setImmerseLayout(findViewById(R.id.head_bar));
        ButterKnife.inject(this);
        initToolBar();
        getSchoolCar();
        setListeners();
    }

    private void setListeners(){
        mNsSchoolCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both the overlays and mPoiItems are cleared because initMapView appends; without
                // clearing mPoiItems, the new overlay would also draw the previous bus's point.
                mMapView.clearAllOverlays();
                mPoiItems.clear();
                // The position maps to mSchoolCars because initSchoolCar added the names in list
                // order; for example, position 1 gives the second bus's GPS id.
                String carID = String.valueOf(mSchoolCars.get(position).getGpsId());
                getSchoolCarLocation(carID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSchoolCar() {
        List<String> schoolCar = new ArrayList<>();
        // A null or empty list attaches an empty source.
        if(mSchoolCars != null && mSchoolCars.size() > 0){
            for(SchoolCarBean.RootEntity car : mSchoolCars){
                schoolCar.add(car.getSchoolBusNumber());
            }
        }
        mNsSchoolCar.attachDataSource(schoolCar);
    }

    private void initToolBar() {
        mTitle.setText(R.string.btn_school_car_location);
    }

    private void getSchoolCar(){
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.kindergarten.example/Class_getSchoolBusList.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        Log.e(SchoolCarLocationMapActivity.class.getSimpleName(), json.toString());
                        SchoolCarBean bean = JSON.parseObject(json.toJSONString(), SchoolCarBean.class);
                        // A failed reply and an empty list both end in the same toast and leave
                        // the spinner without data.
                        if(bean.isSuccess()){
                            mSchoolCars = bean.getRoot();
                            if(mSchoolCars.size() > 0){
                                initSchoolCar();
                                // The first bus's location is requested directly, without the
                                // clearing done on spinner selection.
                                getSchoolCarLocation(mSchoolCars.get(0).getGpsId());
                            }else{
                                ToastUtils.showToast("查不到校车数据");
                            }
                        }else{
                            ToastUtils.showToast("查不到校车数据");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No progress dialog was opened for this request, so a toast is all that
                        // is needed.
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the base request's parameters unchanged; the list request adds none of
                // its own.
                return super.getParams();
            }
        };
        addRequest(request);
    }
    /**
     * 初始化地图
     */
    private void initMapView(GeoPoint geoPoint) {
        mGeoPoint = geoPoint;
        MapController mapController = mMapView.getController();
        mapController.setCenter(mGeoPoint);
        mapController.setZoom(18);

        mPoiItem = new PoiItem();
        mPoiItem.point = mGeoPoint;
        mPoiItem.name = "";
        // Appended rather than replaced; the selection listener empties the list before each new
        // bus is requested.
        mPoiItems.add(mPoiItem);
        mPoiOverlay = new PoiOverlay();
        mPoiOverlay.setPoiItems(mPoiItems);
        mMapView.addOverlay(mPoiOverlay);
    }


    /**
     * 获取校车位置
     */
    private void getSchoolCarLocation(final String carID) {
        showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://203.0.113.10:802/User/GetLocation",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject json) {
                        super.handleJson(json);
                        Log.e("watch", json.toString());
                        dismissProgressDialog();
                        // A missing result reads as 0 and matches no case, leaving the map as it
                        // was.
                        int resultCode = json.getIntValue("result");
                        switch (resultCode) {
                            case 10001:
                                // Only the first element of data is used; this screen reads Lat
                                // and Lon rather than the LatBase and LonBase used by the bus map
                                // screen.
                                JSONObject data = json.getJSONArray("data").getJSONObject(0);
                                String lat = data.getString("Lat");
                                String lon = data.getString("Lon");
                                // Double.valueOf throws if either string is missing or not
                                // numeric; the converted point goes straight to initMapView as the
                                // new center.
                                GeoPoint geoPoint = GPSPositionUtil.gps84_To_Gcj02(
                                        Double.valueOf(lat), Double.valueOf(lon));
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismisses the dialog opened at the start of the request; the map is
                        // unchanged.
                        dismissProgressDialog();
                        ToastUtils.showToast(R.string.net_work_error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The bus's GPS id is sent under the watchID key.
                params.put("watchID", carID);
                return params;
            }
        };
        addRequest(request);
    }
}
