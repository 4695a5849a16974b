/*
 * Request body that pairs an LR number with an e-way bill number. The job_no field is sent under
 * the "lr_number" key, and both fields start null, so Gson leaves out any field that is not set.
 */
package com.lorroren.intudemo.Model;

import com.google.gson.annotations.SerializedName;

public class UpdateEwayRequest {

    @SerializedName("lr_number")
    String job_no;
    @SerializedName("eway_bill_no")
    String eway_bill_no;

    public String getJob_no() {
        return job_no;
    }

    public void setJob_no(String job_no) {
        this.job_no = job_no;
    }

    public String getEway_bill_no() {
        return eway_bill_no;
    }

    public void setEway_bill_no(String eway_bill_no) {
        this.eway_bill_no = eway_bill_no;
    }
}
