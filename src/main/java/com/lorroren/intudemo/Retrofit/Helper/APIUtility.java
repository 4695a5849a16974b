/*
 * Wraps each APIService endpoint in an asynchronous request that reports back through a single
 * listener callback. The constructor sets APIServiceGenerator's static base URL and JSON
 * content-type header, then builds the APIService proxy that every method uses. Each method can
 * start a progress dialog, enqueues the Retrofit call against a fixed absolute endpoint, and
 * closes the dialog when the call ends. The listener then gets the decoded body on an HTTP 2xx
 * reply, or null on any other status or on a network failure. A 2xx reply with an empty body also
 * yields null, so callers cannot tell it from a failure by the argument alone.
 */
package com.lorroren.intudemo.Retrofit.Helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorroren.intudemo.Model.BaseResponse;
import com.lorroren.intudemo.Model.EpodForm.Request.EpodFormRequest;
import com.lorroren.intudemo.Model.EpodForm.Response.EpodResponse;
import com.lorroren.intudemo.Model.EpodImageUpload.Request.ImageUploadRequest;
import com.lorroren.intudemo.Model.GenerateOTP.Request.GenerateOTPRequest;
import com.lorroren.intudemo.Model.LRList.LRResponse;
import com.lorroren.intudemo.Model.SendForm.Request.SendFromRequest;
import com.lorroren.intudemo.Model.SendForm.Response.SendFormResponse;
import com.lorroren.intudemo.Model.SendMail.Request.SendMailRequest;
import com.lorroren.intudemo.Model.SendMail.Response.SendMailResponse;
import com.lorroren.intudemo.Model.UpdateEwayRequest;
import com.lorroren.intudemo.Model.VerifyOTP.Request.VerifyOTPRequest;
import com.lorroren.intudemo.Retrofit.APIService;
import com.lorroren.intudemo.Utilities.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIUtility {
    /**
     * Log tag for the response dumps written in each onResponse.
     */
    private static final String TAG = "APIUtility";
    /**
     * Built once in the constructor and shared by every request method of this instance.
     */
    private APIService mApiService = null;

    //Global Base URL
    private static final String BASE_URL = "https://api-gateway.example/";


    /**
     * One callback serves both outcomes: it receives null when a request fails or returns a
     * non-2xx status, so implementations must null-check.
     */
    public interface APIResponseListener<T> {
        void onReceiveResponse(T response);
    }


    // Construct the ApiService
    public APIUtility() {
        // Every endpoint below passes an absolute URL through @Url, which Retrofit uses in place
        // of this base URL. This is static state, so each new APIUtility resets the base URL
        // shared across the app.
        APIServiceGenerator.setBaseUrl(BASE_URL);
        // Re-putting the same key on each construction leaves one Content-Type entry rather than
        // duplicates.
        APIServiceGenerator.addHeader("Content-Type", "application/json");
        // Must follow setBaseUrl, because createService reads BASE_URL at the moment it is called.
        mApiService = APIServiceGenerator.createService(APIService.class);
    }

    /**
     * Paired with dismissDialog: callers pass the same flag to both, so a false flag neither
     * starts nor dismisses ProcessDialog.
     */
    public void showDialog(Context context, boolean showDialog) {
        if (showDialog) ProcessDialog.start(context);
    }

    public void dismissDialog(boolean showDialog) {
        if (showDialog) ProcessDialog.dismiss();
    }

    //Send Form Data
    public void SendFormData(Context context, boolean showDialog, SendFromRequest sendFromRequest, final APIResponseListener<SendFormResponse> listener) {
        // The dialog starts before the call is enqueued so that it covers the whole network wait.
        // enqueue returns at once, and the result arrives later in the callback.
        showDialog(context, showDialog);
        // UpdateEwayBill posts to this same endpoint with an UpdateEwayRequest body.
        Call<SendFormResponse> call = mApiService.SendFormData(sendFromRequest, "https://epod.example/alt/generate-note");
        call.enqueue(new Callback<SendFormResponse>() {
            @Override
            public void onResponse(Call<SendFormResponse> call, Response<SendFormResponse> response) {
                // Dismissed before the status is checked, so the dialog closes for successes and
                // HTTP errors alike.
                dismissDialog(showDialog);
                // isSuccessful is true only for status codes 200 to 299. A 4xx or 5xx reply goes
                // to the else branch, the listener gets null and the error body is never read.
                if (response.isSuccessful()) {
                    // Re-serializes the decoded body with a fresh Gson only for logging; a null
                    // body logs as the text null.
                    Log.d(TAG, "onResponse: SendFormData" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<SendFormResponse> call, Throwable t) {
                // onFailure covers transport errors such as no network or a timeout, and also
                // exceptions while decoding the body. The Throwable is dropped, and the listener
                // receives null, the same value it gets for an HTTP error.
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //Send EPOD Form Data
    public void SendEpodFormData(Context context, boolean showDialog, EpodFormRequest epodFormRequest, final APIResponseListener<EpodResponse> listener) {
        // Follows the same dialog, enqueue and null-on-error flow as SendFormData, but decodes the
        // reply as EpodResponse.
        showDialog(context, showDialog);
        Call<EpodResponse> call = mApiService.SendEpodFormData(epodFormRequest, "https://epod.example/alt/orderplace/lr");
        call.enqueue(new Callback<EpodResponse>() {
            @Override
            public void onResponse(Call<EpodResponse> call, Response<EpodResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: SendEPODFormData" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<EpodResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //Send Images
    public void SendImages(Context context, boolean showDialog, ImageUploadRequest imageUploadRequest, final APIResponseListener<SendFormResponse> listener) {
        showDialog(context, showDialog);
        // Sent through @Body rather than as multipart parts, and the reply reuses
        // SendFormResponse.
        Call<SendFormResponse> call = mApiService.SendImages(imageUploadRequest, "https://epod.example/alt/img");
        call.enqueue(new Callback<SendFormResponse>() {
            @Override
            public void onResponse(Call<SendFormResponse> call, Response<SendFormResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: SendImagesData" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<SendFormResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //UpdateEwayBill
    public void UpdateEwayBill(Context context, boolean showDialog, UpdateEwayRequest updateEwayRequest, final APIResponseListener<SendFormResponse> listener) {
        showDialog(context, showDialog);
        // Shares its endpoint with SendFormData; only the body type and the log label differ.
        Call<SendFormResponse> call = mApiService.UpdateEWay(updateEwayRequest, "https://epod.example/alt/generate-note");
        call.enqueue(new Callback<SendFormResponse>() {
            @Override
            public void onResponse(Call<SendFormResponse> call, Response<SendFormResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: EWayBillData" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<SendFormResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //Get LR List
    public void getLr(Context context, boolean showDialog, final APIResponseListener<LRResponse> listener) {
        // This GET also needs the context for the preference lookup, not only for the dialog.
        showDialog(context, showDialog);
        // The created_by value is the stored "PHONE" preference, read with the given context and
        // concatenated into the URL as it stands.
        Call<LRResponse> call = mApiService.getLr("https://epod.example/alt/getLrs?created_by=" + Preferences.getPreference(context, "PHONE"));
        call.enqueue(new Callback<LRResponse>() {
            @Override
            public void onResponse(Call<LRResponse> call, Response<LRResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: LRData" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<LRResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //Generate OTP
    public void GenerateOTP(Context context, boolean showDialog, String mobileNumber, final APIResponseListener<BaseResponse> listener) {
        // The same mobile number fills both identifier and tel; VerifyOTP later sends that number
        // again as identifier alongside the code.
        GenerateOTPRequest generateOTPRequest = new GenerateOTPRequest();
        generateOTPRequest.setIdentifier(mobileNumber);
        generateOTPRequest.setTel(mobileNumber);
        showDialog(context, showDialog);
        // The OTP endpoints sit on a different host from the other calls, and the absolute @Url
        // sends the request there regardless of the shared base URL.
        Call<BaseResponse> call = mApiService.GenerateOTP(generateOTPRequest, "https://otp-gateway.example/latest/generate_otp");
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: GenerateOTP" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //Verify OTP
    public void VerifyOTP(Context context, boolean showDialog, String mobileNumber, String otp, final APIResponseListener<BaseResponse> listener) {
        // Only identifier and otp are set on this request.
        VerifyOTPRequest verifyOTPRequest = new VerifyOTPRequest();
        verifyOTPRequest.setIdentifier(mobileNumber);
        verifyOTPRequest.setOtp(otp);
        showDialog(context, showDialog);
        // An HTTP 2xx alone passes the body through. This method does not inspect the body's
        // fields, so any accept or reject decision is left to the listener.
        Call<BaseResponse> call = mApiService.VerifyOTP(verifyOTPRequest, "https://otp-gateway.example/latest/verify_otp");
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: VerifyOTP" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //Send Mail
    public void SendMail(Context context, boolean showDialog, SendMailRequest sendMailRequest, final APIResponseListener<SendMailResponse> listener) {
        // The request is sent exactly as the caller built it, pairing one lr with one emails
        // string.
        showDialog(context, showDialog);
        Call<SendMailResponse> call = mApiService.SendMail(sendMailRequest, "https://epod.example/alt/sendLr");
        call.enqueue(new Callback<SendMailResponse>() {
            @Override
            public void onResponse(Call<SendMailResponse> call, Response<SendMailResponse> response) {
                dismissDialog(showDialog);
                // The decoded SendMailResponse is handed to the listener without any check of its
                // contents.
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: SendMail" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<SendMailResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

    //View LR
    public void ViewLR(Context context, boolean showDialog, String lr, final APIResponseListener<SendFormResponse> listener) {
        showDialog(context, showDialog);
        // lr is appended directly to the query string; for example, an lr of "A1" becomes the
        // query value lr=A1.
        Call<SendFormResponse> call = mApiService.ViewLR("https://epod.example/alt/lr/getLink?lr=" + lr);
        call.enqueue(new Callback<SendFormResponse>() {
            @Override
            public void onResponse(Call<SendFormResponse> call, Response<SendFormResponse> response) {
                dismissDialog(showDialog);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: SendMail" + new Gson().toJson(response.body()));
                    listener.onReceiveResponse(response.body());
                } else listener.onReceiveResponse(null);
            }

            @Override
            public void onFailure(Call<SendFormResponse> call, Throwable t) {
                dismissDialog(showDialog);
                listener.onReceiveResponse(null);
            }
        });
    }

}
