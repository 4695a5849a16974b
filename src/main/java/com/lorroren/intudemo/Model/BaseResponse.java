package com.lorroren.intudemo.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every response carries; the typed responses add their result to it.
 */
public class BaseResponse {
    @SerializedName("status")
    boolean status;
    @SerializedName("message")
    String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
