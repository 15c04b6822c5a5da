/*
 * Handles the server's reply to the profile photo upload. The exact text "Success" stores the new
 * image name app-wide and restarts the app at its launch activity. Any other text is shown to the
 * user and the upload button is re-enabled.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.activities.UploadProfilePhotoActivity;
import com.calrivik.coderkid.utils.AppController;

public class UploadProfilePhotoResponseListener implements Response.Listener {

    public final UploadProfilePhotoActivity activity;

    public UploadProfilePhotoResponseListener(UploadProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String ServerResponse = (String) response;

        // The match is exact and case-sensitive, so trailing whitespace or any other text goes to
        // the else branch.
        if(ServerResponse.equals("Success")){
            Toast.makeText(activity, R.string.txt_your_profile_photo_has_been_changed_successfully, Toast.LENGTH_LONG).show();
            ((AppController) activity.getApplication()).userImage = activity.imageName;

            // Relaunch the app so the new photo is shown everywhere
            Intent goTo = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // CLEAR_TOP removes activities stacked above an existing instance of the launch
            // activity, so that instance comes back on top.
            goTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(goTo);
            activity.finish();
        } else {
            Toast.makeText(activity, ServerResponse, Toast.LENGTH_LONG).show();
            activity.uploadButton.setEnabled(true);
        }
        // This runs on both branches, so the spinner is hidden even after finish has been called.
        activity.progressWheel.setVisibility(View.GONE);
    }
}
