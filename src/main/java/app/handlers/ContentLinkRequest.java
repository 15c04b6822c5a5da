/*
 * Volley string request that carries a user's coin update as form fields. The four values are
 * fixed at construction, and the response string goes to whichever listener the caller passes in.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calrivik.coderkid.activities.OneContentLinkActivity;

import java.util.HashMap;
import java.util.Map;

public class ContentLinkRequest extends StringRequest {

    public final OneContentLinkActivity activity;
    public final String userId, userCoin, updateCoinType, expirationTime;

    public ContentLinkRequest(OneContentLinkActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String userCoin, String updateCoinType, String expirationTime) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.userCoin = userCoin;
        this.updateCoinType = updateCoinType;
        this.expirationTime = expirationTime;
    }

    /**
     * Volley calls this when building the body of a POST or PUT request and form-encodes the map.
     * Each key pairs with one constructor argument, so a userCoin of "10" is sent as user_coin=10.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("user_coin", userCoin);
        params.put("update_coin_type", updateCoinType);
        params.put("expiration_time", expirationTime);

        return params;
    }
}
