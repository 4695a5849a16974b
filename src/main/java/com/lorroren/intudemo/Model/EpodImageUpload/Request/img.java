package com.lorroren.intudemo.Model.EpodImageUpload.Request;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded image, as a JPEG data URI.
 */
public class img {
    @SerializedName("data")
    String data;

    public void setData(String data) {
        this.data = data;
    }
}
