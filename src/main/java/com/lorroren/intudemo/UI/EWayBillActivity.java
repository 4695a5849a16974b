/*
 * Collects a bill number for the job named in the "LR" extra, checks it and sends both to the
 * server through APIUtility.UpdateEwayBill. On a successful reply the returned URL is opened in an
 * external viewer with request code 1233, and onActivityResult closes this screen when that viewer
 * returns. Leaving by back runs the default handling and then starts ListActivity.
 */
package com.lorroren.intudemo.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lorroren.intudemo.Model.SendForm.Response.SendFormResponse;
import com.lorroren.intudemo.Model.UpdateEwayRequest;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.CommonUtils;

public class EWayBillActivity extends AppCompatActivity implements View.OnClickListener {

    Button submit;
    AppCompatEditText bill;
    APIUtility apiUtility;
    /**
     * Job number read from the "LR" extra; it stays null when the intent has no such extra and is
     * sent as it is, null included.
     */
    String lr_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eway_bill);

        if(getIntent() != null)
            lr_no = getIntent().getStringExtra("LR");
        initViews();
    }

    void initViews()
    {
        apiUtility = DemoApplication.getApiUtility();
        submit = findViewById(R.id.btn_submit);
        bill = findViewById(R.id.et_bill_no);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_submit:
                updateLR();
                break;
        }
    }

    /**
     * Checks the field, then either focuses it with an error or sends the request. The length test
     * is an else-if, so at most one error is shown: " 12345 " trims to 5 characters and gets the
     * length error, while any text of 12 or more characters after trimming passes.
     */
    void updateLR()
    {
        boolean cancel = false;
        View focusView = null;

        // Emptiness and the 12-character minimum are tested on the trimmed text, which is what
        // gets sent.
        if(TextUtils.isEmpty(bill.getText().toString().trim()))
        {
            bill.setError(getString(R.string.form_error));
            focusView = bill;
            cancel = true;
        }
        else if(bill.getText().toString().trim().length() < 12)
        {
            bill.setError(getString(R.string.form_length_error));
            focusView = bill;
            cancel = true;
        }

        // focusView is never null here when cancel is true, because both failing branches set the
        // two together.
        if(cancel)
            focusView.requestFocus();
        else
        {
            UpdateEwayRequest request = new UpdateEwayRequest();
            request.setEway_bill_no(bill.getText().toString().trim());
            request.setJob_no(lr_no);

            apiUtility.UpdateEwayBill(this, true, request, new APIUtility.APIResponseListener<SendFormResponse>() {
                @Override
                public void onReceiveResponse(SendFormResponse result) {
                    if(result != null)
                    {
                        if(result.isStatus())
                        {
                            // A missing result, a null URL or no app able to view the link throws
                            // here; the exception is only printed, so the screen stays open with
                            // no message.
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getResult().getUrl()));
                                startActivityForResult(i,1233);
                            } catch (Exception e) {e.printStackTrace();}
                        }
                        else
                        {
                            CommonUtils.alert(EWayBillActivity.this, result.getMessage());
                        }
                    }
                    else
                        CommonUtils.alert(EWayBillActivity.this, "Something Went wrong");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Finishes on any result code for 1233, cancel included, so coming back from the viewer
        // always closes this screen.
        if(requestCode == 1233)
            finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then ListActivity is started, so leaving by back
        // lands on the list.
        super.onBackPressed();
        startActivity(new Intent(EWayBillActivity.this, ListActivity.class));
    }
}
