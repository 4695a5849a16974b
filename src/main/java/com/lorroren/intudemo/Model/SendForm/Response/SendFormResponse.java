/*
 * Gson response model that adds a nested "result" object to the fields inherited from
 * BaseResponse; several APIService calls decode into it.
 */
package com.lorroren.intudemo.Model.SendForm.Response;

import com.google.gson.annotations.SerializedName;
import com.lorroren.intudemo.Model.BaseResponse;

public class SendFormResponse extends BaseResponse{
    @SerializedName("result")
    SendFormResult result;

    public SendFormResult getResult() {
        return result;
    }

    public void setResult(SendFormResult result) {
        this.result = result;
    }

}
