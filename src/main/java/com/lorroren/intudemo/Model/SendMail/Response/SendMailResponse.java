/*
 * Answer to a mail send: BaseResponse's status and message, plus the payload Gson reads from
 * "result".
 */
package com.lorroren.intudemo.Model.SendMail.Response;

import com.google.gson.annotations.SerializedName;
import com.lorroren.intudemo.Model.BaseResponse;

public class SendMailResponse extends BaseResponse {
    @SerializedName("result")
    SendMailResultResponse result;

    public SendMailResultResponse getResult() {
        return result;
    }
}
