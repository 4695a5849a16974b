/*
 * Request body for APIService.SendMail; Gson writes the two fields under the "lr" and "emails"
 * keys.
 */
package com.lorroren.intudemo.Model.SendMail.Request;

import com.google.gson.annotations.SerializedName;

public class SendMailRequest {
    @SerializedName("lr")
    String lr;

    /**
     * Holds all addresses as one String rather than a list; the constructor stores the given value
     * unchanged.
     */
    @SerializedName("emails")
    String emails;

    public SendMailRequest(String lr, String emails) {
        this.lr = lr;
        this.emails = emails;
    }

    public String getLr() {
        return lr;
    }

    public void setLr(String lr) {
        this.lr = lr;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }
}
