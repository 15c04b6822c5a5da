/*
 * Volley string request that carries one user action for ShowWebViewContentActivity. The
 * constructor hands method, URL and listeners to StringRequest and keeps the four form values.
 * Volley reads them through getParams when it builds the body of a POST or PUT.
 */
package app.core.common.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calrivik.coderkid.activities.ShowWebViewContentActivity;

import java.util.HashMap;
import java.util.Map;

public class ShowWebViewContentRequest extends StringRequest {

    public final ShowWebViewContentActivity activity;
    public final String userId, androidId, action, token;

    public ShowWebViewContentRequest(ShowWebViewContentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String androidId, String action, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.androidId = androidId;
        this.action = action;
        this.token = token;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("android_id", androidId);
        params.put("action", action);
        params.put("token", token);

        return params;
    }
}
