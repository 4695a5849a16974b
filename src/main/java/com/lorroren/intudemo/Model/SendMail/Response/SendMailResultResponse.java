/*
 * Gson model exposing only the "rejected" JSON array, read as a raw ArrayList with no element
 * type.
 */
package com.lorroren.intudemo.Model.SendMail.Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SendMailResultResponse {
    @SerializedName("rejected")
    private ArrayList rejected;

    public ArrayList getRejected() {
        return rejected;
    }
}
