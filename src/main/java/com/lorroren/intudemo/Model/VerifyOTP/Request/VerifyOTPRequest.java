/*
 * Body of the OTP check: the identifier and the otp typed in, as JSON strings, either dropped by
 * Gson if null.
 */
package com.lorroren.intudemo.Model.VerifyOTP.Request;

import com.google.gson.annotations.SerializedName;

public class VerifyOTPRequest {
    @SerializedName("identifier")
    String identifier;
    @SerializedName("otp")
    String otp;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
