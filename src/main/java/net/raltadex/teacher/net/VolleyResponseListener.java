package net.raltadex.teacher.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

/**
 * Parses every answer of the backend as a JSON object and hands it to handleJson.
 */
public class VolleyResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        handleJson(JSON.parseObject(response));
    }

    public void handleJson(JSONObject json) {
        // Checks for null so that logging alone never throws when the parse yields no object.
        Log.d("VolleyResponse", "resultCode " + (json == null ? null : json.get("resultCode")));
    }
}
