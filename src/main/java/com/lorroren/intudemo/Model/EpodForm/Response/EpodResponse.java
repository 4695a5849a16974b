/*
 * Gson response body that adds the "result" field, parsed as EpodResult, to the fields inherited
 * from BaseResponse.
 */
package com.lorroren.intudemo.Model.EpodForm.Response;

import com.google.gson.annotations.SerializedName;
import com.lorroren.intudemo.Model.BaseResponse;

public class EpodResponse extends BaseResponse
{
    @SerializedName("result")
    EpodResult result;

    public EpodResult getResult() {
        return result;
    }

    public void setResult(EpodResult result) {
        this.result = result;
    }
}
