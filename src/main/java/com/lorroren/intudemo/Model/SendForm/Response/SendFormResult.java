/*
 * Gson model for the nested "result" object; SerializedName maps both fields to their JSON keys.
 */
package com.lorroren.intudemo.Model.SendForm.Response;

import com.google.gson.annotations.SerializedName;

public class SendFormResult {
    /**
     * Either field stays null when its key is absent from the JSON, because Gson leaves unmatched
     * fields at their defaults.
     */
    @SerializedName("lr")
    String lr;

    @SerializedName("url")
    String url;

    public String getLr() {
        return lr;
    }

    public void setLr(String lr) {
        this.lr = lr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
