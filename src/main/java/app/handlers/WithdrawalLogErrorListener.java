/*
 * Volley error callback for the withdrawal screen. It logs the error, shows it in a short toast
 * prefixed with the localized error label, and hides the progress bar.
 */
package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.activities.WithdrawalActivity;

public class WithdrawalLogErrorListener implements Response.ErrorListener {

    public final WithdrawalActivity activity;

    public WithdrawalLogErrorListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Concatenating with "" gives Log.i a string even when the error is null.
        Log.i("ExampleCo Volley Error: ", "" + error);
        Toast.makeText(activity, activity.getString(R.string.txt_error) + ": " + error, Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
