/*
 * Request body the ePOD form sends, written by Gson under snake_case keys; it has setters only,
 * and a field left unset stays null, which Gson's default settings drop from the JSON.
 */
package com.lorroren.intudemo.Model.EpodForm.Request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the ePOD form.
 */
public class EpodFormRequest {
    @SerializedName("client_id")
    String clientId;
    @SerializedName("order_id")
    String orderId;
    @SerializedName("phone")
    String phone;
    @SerializedName("job_no")
    String job_no;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }
}
