/*
 * Gathers photos and uploads them as Base64 JPEG text. Taking a picture checks permissions,
 * creates an empty JPEG file in the app's external pictures folder and gives its FileProvider URI
 * to the camera app. onActivityResult then reads that file back through mCurrentPhotoPath, encodes
 * it, stores bitmap and text in AppSingleton and rebuilds the horizontal list from all stored
 * images. Submitting sends every stored Base64 string with AppSingleton's token through
 * APIUtility.SendImages. mCurrentPhotoPath is the state shared between file creation and the
 * result handler, and it is carried across activity recreation by the saved instance state.
 */
package com.lorroren.intudemo.UI;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorroren.intudemo.Adapters.ImageAdapter;
import com.lorroren.intudemo.Model.EpodImageUpload.Request.ImageUploadRequest;
import com.lorroren.intudemo.Model.EpodImageUpload.Request.img;
import com.lorroren.intudemo.Model.SendForm.Response.SendFormResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.AppSingleton;
import com.lorroren.intudemo.Utilities.CommonUtils;
import com.lorroren.intudemo.Utilities.Constants;
import com.lorroren.intudemo.Utilities.ImageUtils;
import com.simplify.ink.InkView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EpodActivity extends AppCompatActivity implements View.OnClickListener, ImageAdapter.ImageAdapterCallback {

    InkView inkView;
    ImageView clear;
    RecyclerView imageRV;
    ImageView placeholder;
    Button take_picture;
    Button submit;
    ImageAdapter imageAdapter;
    APIUtility apiUtility;
    /**
     * Absolute path of the file last made by createImageFile; onActivityResult decodes this path,
     * so it must be set before the camera result arrives.
     */
    String mCurrentPhotoPath;
    /**
     * Holds the URI of the latest photo under Constants.KEY_BITMAP; each new photo overwrites the
     * entry.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epod);
        // Non-null only when the activity is being recreated, so a fresh start leaves the path
        // null until a file is created.
        if (savedInstanceState != null)
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");

        initViews();
        apiUtility = DemoApplication.getApiUtility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for onActivityResult, as the screen may be rebuilt while the camera app is in front.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    void initViews()
    {
        inkView = findViewById(R.id.inkView);
        // Signature strokes are drawn in the black colour resource.
        inkView.setColor(ContextCompat.getColor(this, R.color.black));
        clear = findViewById(R.id.iv_clear);
        clear.setOnClickListener(this);
        imageRV = findViewById(R.id.uploaded_images_recycler_view);
        placeholder = findViewById(R.id.placeholder);
        take_picture = findViewById(R.id.btn_take_picture);
        submit = findViewById(R.id.btn_submit);
        take_picture.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_clear:
                inkView.clear();
                break;
            case R.id.btn_take_picture:
                // The camera starts only when camera, read-storage and write-storage permissions
                // are all granted. Otherwise they are asked for, and the next tap starts it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED)
                    dispatchTakePictureIntent();
                else
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                break;
            case R.id.btn_submit:
                sendImages();
        }
    }

    /**
     * Does nothing when no app can handle the capture intent. When the file cannot be created the
     * user sees an alert and the camera is not opened.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                CommonUtils.alert(this, "Something went wrong");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
                // matches a declared provider whose paths cover the pictures folder.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.lorroren.intudemo.Utilities.GenericFileProvider",
                        photoFile);
                bundle.putParcelable(Constants.KEY_BITMAP, photoURI);
                // With EXTRA_OUTPUT the camera writes the full image into the file instead of
                // returning it in the result intent, which is why onActivityResult reads the file
                // path and ignores its data argument.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 101 is the one onActivityResult matches to process the photo.
                startActivityForResult(takePictureIntent, 101);
            }
        }
    }

    /**
     * Builds a name of the form JPEG_yyyyMMdd_HHmmss_ and lets File.createTempFile add a unique
     * part and ".jpg", so two photos taken in the same second still get different files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Recorded as a side effect so the result handler can find the photo once the camera
        // returns.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture returns before any decoding, so no image is added.
        if (resultCode == Activity.RESULT_CANCELED)
            return;

        if (requestCode == 385 && resultCode == RESULT_OK) {

        } else if (requestCode == 101) {

            // The bitmap from ImageUtils is re-encoded as JPEG at quality 100; Base64.DEFAULT
            // wraps the output with line breaks every 76 characters.
            Bitmap photo = ImageUtils.getInstance().getCompressedBitmap(mCurrentPhotoPath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photoByte = baos.toByteArray();
            String base64JPG = Base64.encodeToString(photoByte, Base64.DEFAULT);
            // Images add up in AppSingleton, so each photo adds one entry and the list below shows
            // all stored images, not only the latest.
            AppSingleton.getInstance().addImage(photo, base64JPG);

            // A new adapter is built over the full stored list each time, with this activity as
            // its callback so imagesEmpty can be reached.
            imageAdapter = new ImageAdapter(AppSingleton.getInstance().getImages(), EpodActivity.this);
            imageRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imageRV.setAdapter(imageAdapter);

            // The list is swapped in for the placeholder only on the first photo; after that it is
            // already visible.
            if (imageRV.getVisibility() == View.GONE) {
                imageRV.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void imagesEmpty() {
        imageRV.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one img per stored image carrying only its Base64 text; with no images the request
     * still goes out with an empty list. Success clears the token and closes the screen, a failure
     * status shows the server message and also closes, and a null response shows an alert and
     * keeps the screen open for another try.
     */
    void sendImages()
    {
        List<img> ImageList = new ArrayList<img>();
        for (int i = 0; i < AppSingleton.getInstance().getImages().size(); i++)
        {
            img image = new img();
            image.setData(AppSingleton.getInstance().getImages().get(i).getBase64());
            ImageList.add(image);
        }

        ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
        imageUploadRequest.setImages(ImageList);
        // The token is the one EpodFormActivity stored after the form was accepted.
        imageUploadRequest.setToken(AppSingleton.getInstance().getToken());

        Log.d("ALIEN", String.valueOf(imageUploadRequest.getImages().size()));

        apiUtility.SendImages(this, true, imageUploadRequest, new APIUtility.APIResponseListener<SendFormResponse>() {
            @Override
            public void onReceiveResponse(SendFormResponse result) {

                if(result != null)
                {
                    if(result.isStatus())
                    {
                        AppSingleton.getInstance().clearToken();
                        finish();
                    }
                    else
                    {
                        CommonUtils.alert(EpodActivity.this, result.getMessage());
                        finish();
                    }
                }
                else
                {
                    CommonUtils.alert(EpodActivity.this, "Something went wrong");
                }
            }
        });
    }

    /**
     * Renders the ink over the back_white colour, encodes it as JPEG at quality 60 and adds a data
     * URI header, so the result reads "data:image/jpeg;base64," followed by the encoded bytes.
     */
    String getSignatureBase64()
    {
        Bitmap bitmap = inkView.getBitmap(ContextCompat.getColor(this, R.color.back_white));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        byte[] encodedByte = byteArrayOutputStream.toByteArray();
        return "data:image/jpeg;base64," + Base64.encodeToString(encodedByte, Base64.DEFAULT);
    }
}
