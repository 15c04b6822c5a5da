/*
 * Opens the system image picker only after runtime permissions allow it. requestStoragePermissions
 * checks each permission and either opens the picker at once or asks the system for the missing
 * ones. onRequestPermissionsResult opens the picker once every answer in the result is a grant.
 */
package app.core.common.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not granted yet; once all are granted it opens the image picker with
 * request code 2.
 */
public class PermissionRequestActivity extends AppCompatActivity {

    public void requestStoragePermissions(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        // Collects only the permissions not yet granted, so a partly granted set asks for the rest
        // alone.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            openImagePicker();
        } else {
            // The result will list only these missing permissions, so the grant check there covers
            // just them.
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled.
        if (grantResults.length == 0) {
            return;
        }
        // One denial among several answers is enough to return without opening the picker.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        openImagePicker();
    }

    private void openImagePicker() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }
}
