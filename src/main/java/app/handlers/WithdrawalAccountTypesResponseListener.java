/*
 * Builds the withdrawal screen's account type dropdown from a JSON array response. Each title is
 * appended to the activity's accountTypeTitles list, which then backs a new spinner adapter, and
 * the progress bar is hidden.
 */
package app.handlers;

import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.calrivik.coderkid.activities.WithdrawalActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalAccountTypesResponseListener implements Response.Listener {

    public final WithdrawalActivity activity;

    public WithdrawalAccountTypesResponseListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonarray = (JSONArray) response;
        for(int i = 0;i < jsonarray.length();i++){
            // The try sits inside the loop, so a malformed element is logged and skipped while the
            // remaining elements still load.
            try {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                jsonobject.getString("withdrawal_account_type_id");
                String strWithdrawalAccountTypeTitle = jsonobject.getString("withdrawal_account_type_title");
                // Titles are appended rather than replaced, so a second response adds its titles
                // after the first response's titles in the same list.
                activity.accountTypeTitles.add(strWithdrawalAccountTypeTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter wraps the activity's list directly, so the spinner shows the items in list
        // order. An empty response still sets an empty adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity,
                android.R.layout.simple_spinner_dropdown_item,
                activity.accountTypeTitles
        );

        activity.accountTypeSpinner.setAdapter(adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
