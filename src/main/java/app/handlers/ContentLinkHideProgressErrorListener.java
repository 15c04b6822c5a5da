/*
 * Volley error callback for the content-link screen that only hides the activity's progress bar.
 * The error itself is ignored and the user sees no message.
 */
package app.handlers;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrivik.coderkid.activities.OneContentLinkActivity;

public class ContentLinkHideProgressErrorListener implements Response.ErrorListener {

    public final OneContentLinkActivity activity;

    public ContentLinkHideProgressErrorListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
