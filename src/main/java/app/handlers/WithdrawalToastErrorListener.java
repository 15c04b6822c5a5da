/*
 * Volley error callback for the withdrawal screen that shows the error in a long toast and hides
 * the progress bar.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrivik.coderkid.activities.WithdrawalActivity;

public class WithdrawalToastErrorListener implements Response.ErrorListener {

    public final WithdrawalActivity activity;

    public WithdrawalToastErrorListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Throwable.toString gives the error's class name followed by its message, if any, so the
        // user also sees the kind of failure.
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
        activity.progressBar.setVisibility(View.GONE);
    }
}
