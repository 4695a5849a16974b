/*
 * Body of the OTP request: the identifier and the tel number as JSON strings, either dropped by
 * Gson if left null.
 */
package com.lorroren.intudemo.Model.GenerateOTP.Request;

import com.google.gson.annotations.SerializedName;

public class GenerateOTPRequest {
    @SerializedName("identifier")
    String identifier;
    @SerializedName("tel")
    String tel;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
