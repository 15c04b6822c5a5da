/*
 * Lets the user pick a new profile photo and send it to the server. onCreate needs a userId from
 * AppController, shows the current photo through Glide and asks for storage permissions through
 * the PermissionRequestActivity base; tapping the photo asks again. A picked image returned with
 * request code 2 is scaled to fit 400 px, JPEG-compressed, kept Base64-encoded in encodedImage and
 * shown. The upload button posts through the app-wide Volley queue only once encodedImage is
 * non-empty.
 */
package com.calrivik.coderkid.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import app.core.common.AppUtils;
import app.core.common.handlers.PermissionRequestActivity;
import app.handlers.UploadProfilePhotoErrorListener;
import app.handlers.UploadProfilePhotoRequest;
import app.handlers.UploadProfilePhotoResponseListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.utils.AppController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

public class UploadProfilePhotoActivity extends PermissionRequestActivity {

    /**
     * encodedImage starts empty, which the upload button reads as no image chosen yet.
     */
    public String userId, encodedImage = "", photoName, imageName;
    public ImageView photoView;
    public Button uploadButton;
    public ProgressWheel progressWheel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_profile_photo);

        progressWheel = findViewById(R.id.upload_profile_progress_wheel);


        userId = ((AppController)getApplication()).userId;
        // A missing userId opens MainActivity and closes this screen.
        if (userId == null){
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }

        photoName = ((AppController)getApplication()).profilePhoto;
        Random rand = new Random();
        // img_ plus a random number from 0 to 99999 plus the user id, e.g. 4821 and user id 57
        // give img_482157.
        imageName = "img_" + rand.nextInt(100000) + userId;

        // Asked with request code 1, both on create and on each photo tap.
        super.requestStoragePermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        // Current photo URL, displayed cropped to the centre with rounded corners (radius 115) and
        // the pre_loading placeholder.
        String photoUrl = AppUtils.PROFILE_PHOTOS_URL + ((AppController)getApplication()).profilePhoto;

        photoView = findViewById(R.id.iv_upload_profile_photo);
        Glide.with(this).load(photoUrl)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115))
                        .placeholder(R.drawable.pre_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                )
                .into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){

                requestStoragePermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });

        uploadButton = findViewById(R.id.btn_upload_profile_photo);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty string means no image has been picked and decoded yet, so only a toast
                // appears.
                if (encodedImage.equals("")) {
                    Toast.makeText(UploadProfilePhotoActivity.this, R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();

                } else {
                    //Display ProgressWheel
                    progressWheel.setVisibility(View.VISIBLE);
                    // The button is disabled so a second tap cannot queue another upload while
                    // this one runs.
                    uploadButton.setEnabled(false);

                    UploadProfilePhotoResponseListener responseListener = new UploadProfilePhotoResponseListener(UploadProfilePhotoActivity.this);
                    UploadProfilePhotoErrorListener errorListener = new UploadProfilePhotoErrorListener(UploadProfilePhotoActivity.this);
                    UploadProfilePhotoRequest uploadProfilePhotoRequest =
                            new UploadProfilePhotoRequest(UploadProfilePhotoActivity.this, Request.Method.POST, AppUtils.UPLOAD_PROFILE_PHOTO_URL + "?api_key=" + "YOUR_API_KEY",
                                    responseListener,
                                    errorListener);

                    //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
                    // Volley does retry for you if you have specified the policy.
                    uploadProfilePhotoRequest.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1.0F));

                    // One retry with multiplier 1 doubles the timeout, so there are at most two
                    // attempts: 35 s, then 70 s.
                    AppController.getInstance().addToRequestQueue(uploadProfilePhotoRequest);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 2 with RESULT_OK and a non-null Uri is handled; a cancelled pick leaves any
        // earlier encoded image in place.
        if (requestCode == 2 && resultCode == RESULT_OK  && null != data && null != data.getData()) {
            Uri filePath = data.getData();

            try {
                Bitmap originBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                // The longer side becomes 400 px and the ratio is kept: 1600x1200 gives 1.333, so
                // 400x300; 1200x1600 gives 0.75, so 300x400; a square gives 400x400, and smaller
                // images are scaled up the same way.
                int requiredImageWidth = 400;
                float aspectRatio = originBitmap.getWidth() /
                        (float) originBitmap.getHeight();
                int width = requiredImageWidth;
                int height = requiredImageWidth;
                if (aspectRatio > 1) {
                    height = (int) (height / aspectRatio);
                } else {
                    width = (int) (width * aspectRatio);
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                        originBitmap, width, height, true);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 JPEG; Base64.DEFAULT wraps the encoded text into lines of 76
                // characters.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byte_arr = stream.toByteArray();
                encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                // The preview uses the original bitmap rather than the scaled one, with the same
                // crop and rounded corners as the current photo.
                Glide.with(this).asBitmap().load(originBitmap)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(115))
                                .placeholder(R.drawable.pre_loading)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                        )
                        .into(photoView);

            } catch (IOException e) {
                // If decoding fails, no earlier selection is left to upload.
                encodedImage = "";
                Toast.makeText(this, R.string.txt_please_select_an_image, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }
}
