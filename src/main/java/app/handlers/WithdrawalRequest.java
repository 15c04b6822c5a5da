/*
 * Volley string request that submits a withdrawal. Its form fields are read from the activity and
 * the application when Volley builds the body, so they must be filled in before then.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calrivik.coderkid.activities.WithdrawalActivity;
import com.calrivik.coderkid.utils.AppController;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalRequest extends StringRequest {

    public final WithdrawalActivity activity;

    public WithdrawalRequest(WithdrawalActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("withdrawal_user_id", activity.userId);
        // The coin amount comes from the AppController application object rather than the
        // activity. The activity's Application must therefore be an AppController, or this cast
        // throws.
        params.put("withdrawal_req_coin", ((AppController) activity.getApplication()).withdrawalCoin);
        params.put("withdrawal_account_type", activity.accountType);
        params.put("withdrawal_account_name", activity.accountName);
        params.put("withdrawal_user_comment", activity.userComment);

        return params;
    }
}
