/*
 * Lets a user enter a school car's number, plate and GPS id and send them to the server. onCreate
 * sets the layout, binds views through ButterKnife and wires the confirm button. A tap on that
 * button runs addSchoolCar, which posts the three trimmed values with Volley and shows a toast
 * with the server's message. The progress dialog opened at the start of a submission is dismissed
 * in the empty-form branch, the reply handler and the error handler.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.util.ToastUtils;

public class AddSchoolCarActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_school_car_id)
    EditText mCarNo;
    @InjectView(R.id.et_school_car_no)
    EditText mCarNum;
    @InjectView(R.id.et_school_car_gps)
    EditText mGps;
    @InjectView(R.id.confirm)
    TextView mConfirm;
    @InjectView(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_school_bus);
        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before initToolBar and setListeners, which dereference the
        // injected fields.
        ButterKnife.inject(this);
        initToolBar(); //初始化标题
        setListeners();
    }

    private void initToolBar() {
        mTitle.setText(R.string.add_school_car);
    }

    private void setListeners() {
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm id is handled; a click from any other view falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.confirm:
                addSchoolCar();
                break;
        }
    }

    private void addSchoolCar() {
        showProgressDialog();
        final String carId = mCarNo.getText().toString().trim();
        final String carNum = mCarNum.getText().toString().trim();
        final String carGps = mGps.getText().toString().trim();
        // The request is blocked only when all three fields are empty after trimming. With, say,
        // just a plate filled in, the empty number and GPS id are still sent as empty strings.
        if (TextUtils.isEmpty(carId) && TextUtils.isEmpty(carNum) && TextUtils.isEmpty(carGps)) {
            dismissProgressDialog();
            ToastUtils.showToast("请填写校车信息");
        } else {
            StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-app.example/Class_addSchoolBus.do", new VolleyResponseListener() {
                @Override
                public void handleJson(JSONObject json) {
                    super.handleJson(json);
                    dismissProgressDialog();
                    int result = json.getIntValue("resultCode");
                    String message = json.getString("message");
                    // resultCode 1 shows the message and closes the screen. 0 shows the message
                    // and keeps the form open for another try. Any other code leaves nothing but
                    // the dismissed dialog.
                    switch (result) {
                        case 0:
                            ToastUtils.showToast(message);
                            break;
                        case 1:
                            ToastUtils.showToast(message);
                            AddSchoolCarActivity.this.finish();
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    ToastUtils.showToast(R.string.net_work_error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Adds the form values to the base request's parameter map. The captured final
                    // locals hold the trimmed values read at the moment of the tap, not whatever
                    // the fields contain when Volley builds the body.
                    Map<String, String> params = super.getParams();
                    params.put("school_bus_number", carId);
                    params.put("license_plate", carNum);
                    params.put("gps_id", carGps);
                    return params;
                }
            };
            addRequest(request);
        }
    }
}
