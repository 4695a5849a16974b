/*
 * Retrofit interface declaring the endpoints the app calls. Each method takes the full request URL
 * through @Url instead of a relative path, so Retrofit replaces the configured base URL for that
 * call. APIUtility calls these methods and enqueues the Call objects they return. POST methods
 * send their @Body object, while GET methods carry any parameters inside the URL string.
 */
package com.lorroren.intudemo.Retrofit;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIService {

    @POST
    Call<SendFormResponse> SendFormData(@Body SendFromRequest body, @Url String url);

    @POST
    Call<EpodResponse> SendEpodFormData(@Body EpodFormRequest body, @Url String url);

    /**
     * SendImages, UpdateEWay and ViewLR reuse SendFormResponse as their reply type, so each reply
     * is decoded as the BaseResponse fields plus one result object.
     */
    @POST
    Call<SendFormResponse> SendImages(@Body ImageUploadRequest body, @Url String url);

    @POST
    Call<SendFormResponse> UpdateEWay(@Body UpdateEwayRequest body, @Url String url);

    @POST
    Call<BaseResponse> GenerateOTP(@Body GenerateOTPRequest body, @Url String url);

    @POST
    Call<SendMailResponse> SendMail(@Body SendMailRequest body, @Url String url);

    @POST
    Call<BaseResponse> VerifyOTP(@Body VerifyOTPRequest body, @Url String url);

    /**
     * GET calls have no body, so any query parameters must already be in the url string.
     */
    @GET
    Call<SendFormResponse> ViewLR(@Url String url);

    @GET
    Call<LRResponse> getLr(@Url String url);
}
