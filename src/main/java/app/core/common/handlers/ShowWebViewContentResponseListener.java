/*
 * Volley success callback for ShowWebViewContentActivity that toasts the server's text answer. An
 * empty answer shows nothing, so the server can stay silent.
 */
package app.core.common.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.calrivik.coderkid.activities.ShowWebViewContentActivity;

public class ShowWebViewContentResponseListener implements Response.Listener {

    public final ShowWebViewContentActivity activity;

    public ShowWebViewContentResponseListener(ShowWebViewContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on this listener being paired with a StringRequest such as
        // ShowWebViewContentRequest.
        String ServerResponseText = (String) response;
        if(!ServerResponseText.equals("")){
            Toast.makeText(activity.getApplicationContext(), ServerResponseText, Toast.LENGTH_SHORT).show();
        }
    }
}
