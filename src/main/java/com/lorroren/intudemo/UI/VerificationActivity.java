/*
 * Second step of a phone login: shows the phone number passed in by the launching intent, lets the
 * user type a one-time code, and sends the code for checking through the shared APIUtility. A
 * successful check stores the LOGIN and PHONE preferences and opens SelectionActivity on a fresh
 * task. Failed checks and resend requests report back through CommonUtils.alert, while the
 * change-number control simply closes this screen.
 */
package com.lorroren.intudemo.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.lorroren.intudemo.Model.BaseResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.CommonUtils;
import com.lorroren.intudemo.Utilities.Preferences;

public class VerificationActivity extends AppCompatActivity implements View.OnClickListener
{
    private String phone;
    private APIUtility apiUtility;

    private PinView pinView;
    private Button verify;
    private TextView phone_number,changeNumber,resend_OTP;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        // Read before initViews, which writes it into the label; getStringExtra yields null when
        // the launching intent carried no "phone" extra.
        phone = getIntent().getStringExtra("phone");

        // Must follow setContentView, since every findViewById call searches the layout that it
        // inflated.
        initViews();
        apiUtility = DemoApplication.getApiUtility();
    }

    private void initViews()
    {
        changeNumber = findViewById(R.id.chagenumber);
        pinView = findViewById(R.id.pinview);
        resend_OTP = findViewById(R.id.resendOTP);
        verify = findViewById(R.id.verifyButton);

        verify.setOnClickListener(this);
        resend_OTP.setOnClickListener(this);
        changeNumber.setOnClickListener(this);

        phone_number = findViewById(R.id.phone_number);
        phone_number.setText(phone+". ");
    }

    @Override
    public void onClick(View v)
    {
        // One listener serves all three controls, so dispatch is by view id; any other id falls
        // through and does nothing.
        switch (v.getId())
        {
            case R.id.resendOTP:
                GenerateOTP(phone);
                break;
            case R.id.verifyButton:
                // Trimming drops stray spaces around the typed code before it is sent along with
                // the number shown on screen.
                VerifyOTP(phone,pinView.getText().toString().trim());
                break;
            case R.id.chagenumber:
                // Returns to whichever screen started this one so the user can enter a different
                // number.
                finish();
                break;
        }
    }

    /**
     * Asks the server for a fresh code for the same number; a null response, a false status and
     * success each lead to a different alert.
     */
    void GenerateOTP(String phone)
    {
        apiUtility.GenerateOTP(this, true, phone, new APIUtility.APIResponseListener<BaseResponse>()
        {
            @Override
            public void onReceiveResponse(BaseResponse response)
            {
                if(response!=null)
                {
                    if(response.isStatus())
                    {
                        CommonUtils.alert(VerificationActivity.this,"You will receive a new OTP.");
                    }
                    else
                    {
                        CommonUtils.alert(VerificationActivity.this,response.getMessage());
                    }
                }
                else
                {
                    CommonUtils.alert(VerificationActivity.this,"Something Went Wrong");
                }
            }
        });
    }

    void VerifyOTP(String phone,String otp)
    {
        apiUtility.VerifyOTP(this, true, phone, otp, new APIUtility.APIResponseListener<BaseResponse>()
        {
            @Override
            public void onReceiveResponse(BaseResponse response)
            {
                if(response!=null)
                {
                    if(response.isStatus())
                    {
                        // Both preferences are written before navigation, so the next screen can
                        // already read the logged-in state and the number.
                        Preferences.setPreference(getApplicationContext(),"LOGIN",true);
                        Preferences.setPreference(getApplicationContext(),"PHONE",phone);

                        Intent intent = new Intent(VerificationActivity.this,SelectionActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of
                        // the current task, so Back cannot return to the code screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        CommonUtils.alert(VerificationActivity.this,response.getMessage());
                    }
                }
                else
                {
                    CommonUtils.alert(VerificationActivity.this,"Something Went Wrong");
                }
            }
        });
    }
}
