/*
 * Lists school buses with their number, plate and GPS id, and deletes a bus after a long press and
 * a confirmation. A long press reads the row index from the item tag set in onBindViewHolder and
 * opens a dialog. Confirming posts the bus id to the server through SchoolCarManagerActivity's
 * request queue. On success the entry is removed locally, the list is rebound and the activity's
 * postEventBus is called. mContext is set in onCreateViewHolder, and the dialog depends on it.
 */
package net.raltadex.teacher.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Map;

import net.raltadex.teacher.Const;
import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.SchoolCarBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.activity.SchoolCarManagerActivity;
import net.raltadex.teacher.util.ToastUtils;

/**
 * 描述：校车管理适配器
 */
public class SchoolCarManagerAdapter extends RecyclerView.Adapter<SchoolCarManagerAdapter.ViewHolder> {

    /**
     * Held by reference, so a successful delete removes the entry from the caller's list as well.
     */
    List<SchoolCarBean.RootEntity> mDate;
    Context mContext;
    SchoolCarManagerActivity mActivity;

    public SchoolCarManagerAdapter(SchoolCarManagerActivity activity) {
        mActivity = activity;
    }

    public void setAdapterData(List<SchoolCarBean.RootEntity> data) {
        mDate = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the confirmation dialog, which needs a Context when it is built.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_school_car_manager, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SchoolCarBean.RootEntity carBean = mDate.get(position);
        // mSchoolCarNum, found as school_car_no, shows the licence plate. mSchoolCarNo, found as
        // school_car_number, shows the bus number.
        holder.mSchoolCarGps.setText(carBean.getGpsId());
        holder.mSchoolCarNum.setText(carBean.getLicensePlate());
        holder.mSchoolCarNo.setText(carBean.getSchoolBusNumber());
        // The long-press listener reads this tag as the index of the bus to delete.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDate == null ? 0 : mDate.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mSchoolCarNo;
        TextView mSchoolCarNum;
        TextView mSchoolCarGps;

        public ViewHolder(View itemView) {
            super(itemView);
            mSchoolCarNo = (TextView) itemView.findViewById(R.id.school_car_number);
            mSchoolCarNum = (TextView) itemView.findViewById(R.id.school_car_no);
            mSchoolCarGps = (TextView) itemView.findViewById(R.id.school_car_gps);

            // One shared listener serves every row and tells rows apart only by the tag set in
            // onBindViewHolder.
            itemView.setOnLongClickListener(deleteSchoolCarListener);
        }
    }

    /**
     * The bus id is a long and is passed to the dialog as a string. Returning false leaves the
     * long press unconsumed.
     */
    View.OnLongClickListener deleteSchoolCarListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag();
            long carID = mDate.get(position).getSchoolBusId();
            showDeleteDialog(String.valueOf(carID), position);
            return false;
        }
    };

    /**
     * The confirm label sits on the negative button and the cancel label on the positive one. Only
     * the negative button triggers deleteSchoolCar; the other just closes the dialog.
     */
    private void showDeleteDialog(final String carId, final int index) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("系统提示")
                .setMessage("是否删除?")
                .setPositiveButton(R.string.cancel, null)
                .setNegativeButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSchoolCar(carId, index);
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Shows the progress dialog, then posts school_bus_id. Both the response handler and the error
     * listener dismiss the dialog.
     */
    private void deleteSchoolCar(final String carId, final int index) {
        mActivity.showProgressDialog();
        StringRequest request = new VolleyStringRequest(Request.Method.POST, "http://admin.school-portal.example/Class_delSchoolBus.do",
                new VolleyResponseListener() {
                    @Override
                    public void handleJson(JSONObject response) {
                        super.handleJson(response);
                        mActivity.dismissProgressDialog();
                        int code = response.getIntValue("resultCode");
                        String message = response.getString("message");
                        // ERROR only toasts the server message. SUCCESS removes the item at the
                        // index captured at long-press time, rebinds the list, notifies the
                        // activity and then toasts. Any other code only dismisses the dialog.
                        switch (code) {
                            case Const.respnseResultCode.ERROR:
                                ToastUtils.showToast(message);
                                break;
                            case Const.respnseResultCode.SUCCESS:
                                mDate.remove(index);
                                notifyDataSetChanged();
                                mActivity.postEventBus();
                                ToastUtils.showToast(message);
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure nothing is removed, and a generic error toast is shown.
                mActivity.dismissProgressDialog();
                ToastUtils.showToast(R.string.net_work_error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Starts from the base request's parameters and adds the bus id to them.
                Map<String, String> map = super.getParams();
                map.put("school_bus_id", carId);
                return map;
            }
        };

        mActivity.addRequest(request);
    }

}
