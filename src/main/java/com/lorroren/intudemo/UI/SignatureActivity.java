/*
 * Turns the drawing into a JPEG data URI and sends it as the single image of an
 * ImageUploadRequest, with the token AppSingleton holds at submit time, through
 * APIUtility.SendImages. A true status clears the stored token, a false status shows the server's
 * message, and both then close the screen. A null answer only alerts, so the screen stays open and
 * the user can submit again.
 */
package com.lorroren.intudemo.UI;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorroren.intudemo.Model.EpodImageUpload.Request.ImageUploadRequest;
import com.lorroren.intudemo.Model.EpodImageUpload.Request.img;
import com.lorroren.intudemo.Model.SendForm.Response.SendFormResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.AppSingleton;
import com.lorroren.intudemo.Utilities.CommonUtils;
import com.simplify.ink.InkView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Signature proof of delivery. The drawing is sent as the one image of an upload, with the token
 * that EpodFormActivity stored in AppSingleton.
 */
public class SignatureActivity extends AppCompatActivity implements View.OnClickListener {

    InkView inkView;
    ImageView clear;
    Button submit;
    APIUtility apiUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        initViews();
        apiUtility = DemoApplication.getApiUtility();
    }

    void initViews()
    {
        inkView = findViewById(R.id.inkView);
        // Ink is drawn in black; the background colour is only chosen when the bitmap is taken in
        // getSignatureBase64.
        inkView.setColor(ContextCompat.getColor(this, R.color.black));
        clear = findViewById(R.id.iv_clear);
        submit = findViewById(R.id.btn_submit);
        clear.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Only wipes the canvas; nothing is sent or stored.
                inkView.clear();
                break;
            case R.id.btn_submit:
                sendSignature();
                break;
        }
    }

    void sendSignature()
    {
        img image = new img();
        image.setData(getSignatureBase64());
        // A list of exactly one image, filling the request's images array.
        List<img> ImageList = new ArrayList<img>();
        ImageList.add(image);

        ImageUploadRequest imageUploadRequest = new ImageUploadRequest();
        imageUploadRequest.setImages(ImageList);
        // Read at submit time, so it is whatever value AppSingleton holds at that moment.
        imageUploadRequest.setToken(AppSingleton.getInstance().getToken());

        // Answered as EpodActivity.sendImages answers its upload.
        apiUtility.SendImages(this, true, imageUploadRequest, new APIUtility.APIResponseListener<SendFormResponse>() {
            @Override
            public void onReceiveResponse(SendFormResponse result) {
                if(result != null)
                {
                    // After a success the token is cleared (EpodTest expects it to read "" then),
                    // so it is not sent again.
                    if(result.isStatus())
                        AppSingleton.getInstance().clearToken();
                    else
                        CommonUtils.alert(SignatureActivity.this, result.getMessage());
                    finish();
                }
                else
                    CommonUtils.alert(SignatureActivity.this, "Something went wrong");
            }
        });
    }

    /**
     * The ink on a back_white background as a JPEG data URI, as EpodActivity.getSignatureBase64
     * builds it.
     */
    String getSignatureBase64()
    {
        // JPEG has no alpha channel, so the canvas is given a back_white background before
        // encoding.
        Bitmap bitmap = inkView.getBitmap(ContextCompat.getColor(this, R.color.back_white));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 60 of 100 trades some detail for a smaller request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        // Base64.DEFAULT breaks its output into lines, so the data URI carries newline characters.
        return "data:image/jpeg;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
}
