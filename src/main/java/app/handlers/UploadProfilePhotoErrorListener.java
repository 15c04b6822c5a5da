/*
 * Volley error callback for the profile photo upload. It shows the error in a long toast and
 * restores the screen so the user can try again.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrivik.coderkid.activities.UploadProfilePhotoActivity;

public class UploadProfilePhotoErrorListener implements Response.ErrorListener {

    public final UploadProfilePhotoActivity activity;

    public UploadProfilePhotoErrorListener(UploadProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Error: " + error , Toast.LENGTH_LONG).show();
        activity.progressWheel.setVisibility(View.GONE);
        // Re-enabling the button lets the user retry the upload after the failure.
        activity.uploadButton.setEnabled(true);
    }
}
