/*
 * Volley string request that posts the profile photo upload. Its form fields are read from the
 * activity when Volley builds the body, so those activity fields must be set before that happens.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calrivik.coderkid.activities.UploadProfilePhotoActivity;

import java.util.HashMap;
import java.util.Map;

public class UploadProfilePhotoRequest extends StringRequest {

    public final UploadProfilePhotoActivity activity;

    public UploadProfilePhotoRequest(UploadProfilePhotoActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // coded_image carries the encoded image, img_name the new file name, and old_user_image
        // the activity's current photoName.
        params.put("coded_image", activity.encodedImage);
        params.put("user_id", activity.userId);
        params.put("img_name", activity.imageName);
        params.put("old_user_image", activity.photoName);

        return params;
    }
}
