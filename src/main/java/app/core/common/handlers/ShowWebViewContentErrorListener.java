/*
 * Volley error callback for ShowWebViewContentActivity's requests that shows the error's message
 * in a short toast.
 */
package app.core.common.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrivik.coderkid.activities.ShowWebViewContentActivity;

public class ShowWebViewContentErrorListener implements Response.ErrorListener {

    public final ShowWebViewContentActivity activity;

    public ShowWebViewContentErrorListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A VolleyError with no message concatenates as "Error: null". The application context
        // keeps the toast independent of the activity's window.
        Toast.makeText(activity.getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
