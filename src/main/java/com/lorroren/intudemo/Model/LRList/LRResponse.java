/*
 * Gson response body that carries an LRResult under "result" alongside the fields inherited from
 * BaseResponse.
 */
package com.lorroren.intudemo.Model.LRList;

import com.google.gson.annotations.SerializedName;
import com.lorroren.intudemo.Model.BaseResponse;

public class LRResponse extends BaseResponse {

    @SerializedName("result")
    LRResult result;

    public LRResult getResult() {
        return result;
    }

    public void setResult(LRResult result) {
        this.result = result;
    }
}
