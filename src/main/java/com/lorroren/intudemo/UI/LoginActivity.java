/*
 * The saved LOGIN flag is checked before any layout is set, so a logged-in user never sees this
 * screen, and the early return skips the view and API setup of an activity that is already
 * finishing. Otherwise the Get OTP button trims and checks the number and asks APIUtility for an
 * OTP. A true status opens VerificationActivity with that number, a false status shows the
 * server's message, and a null answer shows a generic alert.
 */
package com.lorroren.intudemo.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lorroren.intudemo.Model.BaseResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.CommonUtils;
import com.lorroren.intudemo.Utilities.Preferences;

/**
 * Phone entry, where the app starts. A saved login goes straight to SelectionActivity; otherwise
 * an OTP is sent to the number and VerificationActivity checks it.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    Button getOTP;
    AppCompatEditText phone;
    APIUtility apiUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag reads as false, so a fresh install stays on this screen.
        if (Preferences.getPreference(this, "LOGIN", false)) {
            startActivity(new Intent(LoginActivity.this, SelectionActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        initViews();
        // The instance DemoApplication built; Application.onCreate has run before this activity,
        // so it is set by now.
        apiUtility = DemoApplication.getApiUtility();
    }

    void initViews()
    {
        phone = findViewById(R.id.et_phone);
        getOTP = findViewById(R.id.btn_get_otp);
        getOTP.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // Only the OTP button is registered with this listener.
            case R.id.btn_get_otp:
                GenerateOTP();
                break;
        }
    }

    void GenerateOTP()
    {
        // Trimmed, so "  98000 " is sent as "98000" and a field of only spaces counts as empty;
        // final so the listener below passes on the same value.
        final String p = phone.getText().toString().trim();
        if (TextUtils.isEmpty(p)) {
            phone.setError("Enter a Phone number");
            phone.requestFocus();
            return;
        }

        apiUtility.GenerateOTP(this, true, p, new APIUtility.APIResponseListener<BaseResponse>() {
            @Override
            public void onReceiveResponse(BaseResponse response) {
                if(response != null)
                {
                    if(response.isStatus())
                    {
                        // This screen stays below, so "change number" on the next one comes back.
                        Intent intent = new Intent(LoginActivity.this, VerificationActivity.class);
                        intent.putExtra("phone", p);
                        startActivity(intent);
                    }
                    else
                        CommonUtils.alert(LoginActivity.this, response.getMessage());
                }
                else
                    CommonUtils.alert(LoginActivity.this, "Something Went Wrong");
            }
        });
    }
}
