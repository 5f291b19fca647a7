package net.raltadex.teacher.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.raltadex.teacher.user.User;

/**
 * A POST (or given method) request whose form parameters start from a mutable map holding the
 * session, which callers add to; answers are read as UTF-8.
 */
public class VolleyStringRequest extends StringRequest {

    public VolleyStringRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Times out after 10 s with zero retries, so a POST such as an SMS request or a publish is
        // sent only once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
    }

    public VolleyStringRequest(String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // With no method given, the request is a POST.
        this(Method.POST, url, listener, errorListener);
    }

    /**
     * The parameters every call sends: the session of the signed-in user.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A fresh map is built for each call, so subclasses can put their own fields into it.
        Map<String, String> params = new HashMap<>();
        // sessionId is sent only when a user is logged in and has a member id.
        if (User.isLogin() && User.getMemberId() != null) {
            params.put("sessionId", User.getMemberId());
        }
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is always decoded as UTF-8, whatever charset the headers name. Java always
            // supports UTF-8, so the fallback is not reached in practice.
            return Response.success(new String(response.data, "UTF-8"),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return super.parseNetworkResponse(response);
        }
    }
}
