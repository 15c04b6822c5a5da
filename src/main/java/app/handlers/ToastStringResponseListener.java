/*
 * Volley response callback that shows the server's plain-text reply as a short toast.
 */
package app.handlers;

import android.widget.Toast;

import com.android.volley.Response;
import com.calrivik.coderkid.activities.OneContentLinkActivity;

public class ToastStringResponseListener implements Response.Listener {

    public final OneContentLinkActivity activity;

    public ToastStringResponseListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String ServerResponseText = (String) response;
        // An empty reply shows nothing. Any other text, including error text, is shown exactly as
        // received.
        if(!ServerResponseText.equals("")){
            Toast.makeText(activity.getApplicationContext(), ServerResponseText, Toast.LENGTH_SHORT).show();
        }
    }
}
