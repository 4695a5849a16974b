/*
 * Robolectric tests drive the phone-login flow from number entry through OTP verification to
 * SelectionActivity. askOtp is the shared setup: it enters a number, presses the button and
 * returns the opened VerificationActivity. sms reads the sent code back from the stubbed gateway
 * response so a test can enter it. Tests check navigation, alert texts and the LOGIN and PHONE
 * preferences left behind.
 */
package com.lorroren.intudemo.UI;

import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.lorroren.intudemo.AppTest;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Utilities.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** A number and the button send an OTP and open VerificationActivity showing it. */
    static VerificationActivity askOtp(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_get_otp).performClick();
        VerificationActivity verification = awaitOpened(login, VerificationActivity.class);
        // The label is the number followed by ". ", so "5551234" must show as "5551234. ".
        assertEquals(phone + ". ", ((TextView) verification.findViewById(R.id.phone_number)).getText().toString());
        return verification;
    }

    static String sms(String phone) throws Exception {
        // The regex swaps the whole response for the digits captured after "otp":", so
        // {"otp":"4821"} yields "4821"; a response without that key comes back unchanged.
        return stub("https://otp-gateway.example/sms?to=" + phone, null).replaceAll(".*\"otp\":\"(\\d+)\".*", "$1");
    }

    @Test
    public void savedLoginGoesStraightHome() {
        // The flag is stored before the activity is built, so it is already set when setup()
        // creates LoginActivity.
        Preferences.setPreference(RuntimeEnvironment.getApplication(), "LOGIN", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SelectionActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Besides starting SelectionActivity, LoginActivity must finish itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void askOtp() throws Exception {
        askOtp(unique());
    }

    @Test
    public void resendOtp() throws Exception {
        // A fresh unique number per test keeps OTP requests from different tests apart.
        VerificationActivity verification = askOtp(unique());
        verification.findViewById(R.id.resendOTP).performClick();
        assertEquals("You will receive a new OTP.", awaitAlert());
    }

    @Test
    public void verifyOtpSavesLoginAndGoesHome() throws Exception {
        String phone = unique();
        VerificationActivity verification = askOtp(phone);
        ((PinView) verification.findViewById(R.id.pinview)).setText(sms(phone));
        verification.findViewById(R.id.verifyButton).performClick();
        // Waiting here means the verify click has finished before the preferences are read.
        awaitOpened(verification, SelectionActivity.class);
        assertTrue(Preferences.getPreference(verification, "LOGIN", false));
        assertEquals(phone, Preferences.getPreference(verification, "PHONE"));
    }

    @Test
    public void changeNumberReturnsToPhoneEntry() throws Exception {
        VerificationActivity verification = askOtp(unique());
        verification.findViewById(R.id.chagenumber).performClick();
        assertTrue(verification.isFinishing());
    }

    @Test
    public void emptyNumberAndWrongOtpAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_get_otp).performClick();
        assertEquals("Enter a Phone number", ((EditText) login.findViewById(R.id.et_phone)).getError().toString());
        // A blank number shows only a field error and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        String phone = unique();
        VerificationActivity verification = askOtp(phone);
        ((PinView) verification.findViewById(R.id.pinview)).setText("0000");
        verification.findViewById(R.id.verifyButton).performClick();
        assertEquals("Invalid OTP", awaitAlert());
        // After a refused code, PHONE is still empty.
        assertEquals("", Preferences.getPreference(verification, "PHONE"));
    }
}
