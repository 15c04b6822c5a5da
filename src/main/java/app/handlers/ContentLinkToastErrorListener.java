/*
 * Volley error callback for the content-link screen that reports the failure in a short toast.
 */
package app.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrivik.coderkid.activities.OneContentLinkActivity;

public class ContentLinkToastErrorListener implements Response.ErrorListener {

    public final OneContentLinkActivity activity;

    public ContentLinkToastErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast uses the application context, so it does not depend on the activity window. A
        // null getMessage is concatenated as the text "null", giving "Error: null".
        Toast.makeText(activity.getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
