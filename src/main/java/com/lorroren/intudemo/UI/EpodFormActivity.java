/*
 * Collects client ID, order ID, phone and job number, checks them in that order and sends them
 * through APIUtility.SendEpodFormData. On success the returned token is stored in AppSingleton,
 * where EpodActivity later attaches it to its image upload, and this screen is replaced by
 * EpodSelectionActivity. A failure status or a null response shows an alert and leaves the form
 * open.
 */
package com.lorroren.intudemo.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lorroren.intudemo.Model.EpodForm.Request.EpodFormRequest;
import com.lorroren.intudemo.Model.EpodForm.Response.EpodResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.AppSingleton;
import com.lorroren.intudemo.Utilities.CommonUtils;

public class EpodFormActivity extends AppCompatActivity implements View.OnClickListener {

    Button submit;
    APIUtility apiUtility;

    AppCompatEditText client_id;
    AppCompatEditText order_id;
    AppCompatEditText phone;
    AppCompatEditText job_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epod_form);

        initViews();
        apiUtility = DemoApplication.getApiUtility();
    }

    void initViews()
    {
        submit = findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);
        order_id = findViewById(R.id.et_order_id);
        client_id = findViewById(R.id.et_client_id);
        phone = findViewById(R.id.et_phone);
        job_no = findViewById(R.id.et_job_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_submit:
                Validation();
        }
    }

    /**
     * Only the first failing field gets an error and focus; later fields are not checked on that
     * tap. The texts are not trimmed, so "   " counts as filled in and is sent as it is.
     */
    void Validation()
    {
        order_id.setError(null);
        client_id.setError(null);
        phone.setError(null);
        String cid = client_id.getText().toString();
        String oid = order_id.getText().toString();
        String p = phone.getText().toString();
        String jn = job_no.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(cid)) {
            client_id.setError("Enter Client ID");
            focusView = client_id;
            cancel = true;
        }
        else if (TextUtils.isEmpty(oid))
        {
            order_id.setError("Enter Order ID");
            focusView = order_id;
            cancel = true;
        }
        else if(TextUtils.isEmpty(p))
        {
            phone.setError("Enter a Phone number");
            focusView = phone;
            cancel = true;
        }
        else if(TextUtils.isEmpty(jn) || jn.length() != 8)
        {
            job_no.setError("Job number should be 8 digits");
            focusView = job_no;
            cancel = true;
        }

        // focusView is never null when cancel is true, because every failing branch sets both.
        if (cancel)
            focusView.requestFocus();
        else {
            EpodFormRequest request = new EpodFormRequest();
            request.setClientId(cid);
            request.setOrderId(oid);
            request.setPhone(p);
            request.setJob_no(jn);

            apiUtility.SendEpodFormData(this, true, request, new APIUtility.APIResponseListener<EpodResponse>() {
                @Override
                public void onReceiveResponse(EpodResponse result) {
                    if(result != null)
                    {
                        if(result.isStatus())
                        {
                            // Stored before navigating, so the next screens can send it with their
                            // upload.
                            AppSingleton.getInstance().setToken(result.getResult().getToken());
                            Intent i = new Intent(EpodFormActivity.this, EpodSelectionActivity.class);
                            startActivity(i);
                            // Finishing removes the form from the back stack, so back from the
                            // selection screen does not return here.
                            finish();
                        }
                        else
                            CommonUtils.alert(EpodFormActivity.this, result.getMessage());
                    }
                    else
                        CommonUtils.alert(EpodFormActivity.this, "Something went wrong");
                }
            });

        }
    }
}
