/*
 * Robolectric tests of UploadProfilePhotoActivity against the local AppServer. They cover the
 * current photo loaded from the server, the storage request with code 1 and the picker with code
 * 2. They also cover the picked image uploaded as a 400x400 JPEG that replaces the old file,
 * errors that re-enable the button, and the launcher reached when nobody is signed in.
 */
package com.calrivik.coderkid.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import app.handlers.UploadProfilePhotoErrorListener;

import com.android.volley.VolleyError;
import com.calrivik.coderkid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadProfilePhotoActivityTest extends AppTest {

    /**
     * Both storage permissions, which grantAndPick grants and answers as a pair.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static UploadProfilePhotoActivity open(String userId) {
        // Set before the activity is built because onCreate reads the user. A null userId means
        // nobody is signed in, as the last test uses.
        app().userId = userId;
        // A file the server holds, so the screen first shows the served image.
        app().profilePhoto = "img_1.png";
        return Robolectric.buildActivity(UploadProfilePhotoActivity.class).setup().get();
    }

    /** Grants the storage permissions the screen asked for and picks an image in the picker it opens. */
    static void grantAndPick(UploadProfilePhotoActivity activity) {
        // The screen asks for storage permissions during setup with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting in the shadow first keeps checkSelfPermission consistent with the result
        // delivered next.
        shadowOf(app()).grantPermissions(STORAGE);
        // The result is delivered by hand in place of the system dialog. Two grants open the
        // picker.
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, picker.requestCode);

        // Robolectric's MediaStore answers any image Uri with a 100x100 bitmap.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Delivers the picked Uri back to the activity with RESULT_OK, as the picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The colour at the centre of the photo shown. */
    static int centre(UploadProfilePhotoActivity activity) {
        Bitmap shown = ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap();
        // The centre pixel, for example (50, 50) of a 100x100 bitmap, is enough to tell grey, blue
        // and blank apart.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void pickedPhotoIsUploadedAndTheAppRelaunches() throws Exception {
        byte[] served = AppServer.photos.get("img_1.png");
        // The colour the screen must show once the served img_1.png has loaded.
        int servedColour = BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(32, 32);
        UploadProfilePhotoActivity activity = open("1");
        // The placeholder is grey, the server's img_1.png blue and Robolectric's picked image blank.
        waitFor(() -> centre(activity) == servedColour);
        grantAndPick(activity);
        // A transparent centre shows that the picked blank image has replaced the served one.
        waitFor(() -> centre(activity) == Color.TRANSPARENT);

        activity.uploadButton.performClick();
        // Finishing marks a successful upload, after which the screen relaunches MainActivity.
        waitFor(activity::isFinishing);

        assertEquals(activity.getString(R.string.txt_your_profile_photo_has_been_changed_successfully), toast());
        assertEquals(activity.imageName, app().userImage);
        // The old file is gone, so an upload replaces the user's photo rather than adding one.
        assertFalse(AppServer.photos.containsKey("img_1.png"));
        byte[] stored = AppServer.photos.get(activity.imageName);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the upload is JPEG whatever the old
        // file's extension.
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 100x100 pick arrives as 400x400, so the screen scales the photo to that size before
        // sending.
        assertEquals(400, uploaded.getWidth());
        assertEquals(400, uploaded.getHeight());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadWithoutAnImageAsksForOne() {
        UploadProfilePhotoActivity activity = open("1");
        // With no image picked, the click only toasts and the button stays enabled.
        activity.uploadButton.performClick();
        assertEquals(activity.getString(R.string.txt_please_select_an_image), toast());
        assertTrue(activity.uploadButton.isEnabled());
    }

    @Test
    public void serverAndNetworkErrorsLetTheUserTryAgain() throws Exception {
        // User 99 is unknown to the server, which answers with the text "Unknown user".
        UploadProfilePhotoActivity activity = open("99");
        grantAndPick(activity);
        activity.uploadButton.performClick();
        // The button is disabled at once on click, before any answer arrives.
        assertFalse(activity.uploadButton.isEnabled());
        waitFor(() -> "Unknown user".equals(toast()));
        assertTrue(activity.uploadButton.isEnabled());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());

        activity.uploadButton.performClick();
        // The error listener is called directly with a VolleyError in place of a real network
        // failure. It must restore the button and hide the wheel.
        new UploadProfilePhotoErrorListener(activity).onErrorResponse(new VolleyError("offline"));
        assertTrue(activity.uploadButton.isEnabled());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
    }

    @Test
    public void nobodySignedInGoesToTheLauncher() {
        // With a null userId the screen finishes at once and starts MainActivity.
        UploadProfilePhotoActivity activity = open(null);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
