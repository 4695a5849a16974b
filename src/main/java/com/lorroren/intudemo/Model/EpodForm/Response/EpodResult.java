package com.lorroren.intudemo.Model.EpodForm.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Payload under "result": the token that the later image upload sends.
 */
public class EpodResult {
    @SerializedName("token")
    String token;

    public String getToken() {
        return token;
    }
}
