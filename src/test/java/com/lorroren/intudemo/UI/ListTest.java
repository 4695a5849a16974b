/*
 * Screen tests for the LR list and what its rows open. Each test seeds the server for a fresh
 * number, opens the list from the home screen and waits for both rows, since the answer arrives on
 * another thread; rows are then found by label after forcing a layout.
 */
package com.lorroren.intudemo.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorroren.intudemo.AppTest;
import com.lorroren.intudemo.Model.SendForm.Request.SendFromRequest;
import com.lorroren.intudemo.Model.SendForm.Response.SendFormResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Utilities.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in phone with one generated LR and one that is not.
 */
public class ListTest extends AppTest {

    /**
     * A fresh ten-digit number per test, as the server keeps earlier tests' LRs; the GEN and PEN
     * prefixes tell the two LRs apart.
     */
    String phone = unique();
    String generated = "GEN" + phone;
    String pending = "PEN" + phone;
    ListActivity list;
    RecyclerView rows;

    @Before
    public void logIn() throws Exception {
        // Posts straight to the server: a generated note created_by this phone and an order LR
        // with this phone.
        stub("https://epod.example/alt/generate-note", "{\"job_no\":\"" + generated + "\",\"created_by\":\"" + phone + "\"}");
        stub("https://epod.example/alt/orderplace/lr", "{\"job_no\":\"" + pending + "\",\"phone\":\"" + phone + "\"}");
        // With LOGIN true and PHONE set, the screens act as signed in for this number without the
        // OTP steps.
        Preferences.setPreference(RuntimeEnvironment.getApplication(), "LOGIN", true);
        Preferences.setPreference(RuntimeEnvironment.getApplication(), "PHONE", phone);
        SelectionActivity home = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        home.findViewById(R.id.ll_lr_list).performClick();
        list = awaitOpened(home, ListActivity.class);
        rows = list.findViewById(R.id.rv_list);
        // The list loads asynchronously, so the adapter may still be null at first.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    View row(String lr) {
        // RecyclerView creates row views only during layout, and only rows inside this exact
        // 480x800 area exist as children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_label)).getText().toString().equals(lr))
                return rows.getChildAt(i);
        throw new AssertionError(lr + " not shown");
    }

    @Test
    public void listShowsMyLrs() {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The second label holds the date, checked only by its year so the test passes on any day.
        assertTrue(((TextView) row(generated).findViewById(R.id.tv_label2)).getText().toString().contains(year));
        // Only the generated LR offers mail, and the pending row also hides rl_line.
        assertEquals(View.VISIBLE, row(generated).findViewById(R.id.iv_email).getVisibility());
        assertEquals(View.GONE, row(pending).findViewById(R.id.iv_email).getVisibility());
        assertEquals(View.GONE, row(pending).findViewById(R.id.rl_line).getVisibility());
    }

    @Test
    public void searchNarrowsRowsIgnoringCase() throws Exception {
        EditText search = list.findViewById(R.id.et_search);
        // A lowercase query still matches the uppercase GEN label, leaving one row.
        search.setText(generated.toLowerCase());
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(generated);
        search.setText("");
        await(() -> rows.getAdapter().getItemCount() == 2);

        // Types a query after create but before start and resume, then checks that an adapter is
        // still set once the activity runs.
        ActivityController<ListActivity> early = Robolectric.buildActivity(ListActivity.class).create();
        ((EditText) early.get().findViewById(R.id.et_search)).setText(generated);
        RecyclerView earlyRows = early.start().resume().get().findViewById(R.id.rv_list);
        await(() -> earlyRows.getAdapter() != null);
    }

    @Test
    public void ewayBillIsCheckedSentAndOpened() throws Exception {
        row(pending).findViewById(R.id.ll_card).performClick();
        EWayBillActivity eway = awaitOpened(list, EWayBillActivity.class);
        EditText bill = eway.findViewById(R.id.et_bill_no);
        eway.findViewById(R.id.btn_submit).performClick();
        assertEquals(eway.getString(R.string.form_error), bill.getError().toString());
        // Surrounding spaces are ignored, so this counts as 11 digits and fails the length check.
        bill.setText("  12345678901  ");
        eway.findViewById(R.id.btn_submit).performClick();
        assertEquals(eway.getString(R.string.form_length_error), bill.getError().toString());

        // Twelve digits pass, and the screen then opens a document view whose URL names the LR.
        bill.setText("123456789012");
        eway.findViewById(R.id.btn_submit).performClick();
        Intent view = awaitStarted(eway);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains(pending));
        // Returning from that view closes the e-way screen, and the server now lists the LR as
        // generated.
        shadowOf(eway).receiveResult(view, Activity.RESULT_OK, null);
        assertTrue(eway.isFinishing());
        assertTrue(stub("https://epod.example/alt/getLrs?created_by=" + phone, null)
                .contains("\"lr\":\"" + pending + "\",\"generated\":true"));

        // An LR the server does not know, given through the "LR" extra, comes back with the
        // server's message.
        Intent unknown = new Intent(list, EWayBillActivity.class).putExtra("LR", "NO" + phone);
        EWayBillActivity missing = Robolectric.buildActivity(EWayBillActivity.class, unknown).setup().get();
        ((EditText) missing.findViewById(R.id.et_bill_no)).setText("123456789012");
        missing.findViewById(R.id.btn_submit).performClick();
        assertEquals("LR not found", awaitAlert());
    }

    @Test
    public void generatedRowOpensItsDocument() throws Exception {
        row(generated).findViewById(R.id.ll_card).performClick();
        Intent view = awaitStarted(list);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains(generated));
    }

    /**
     * Fills and confirms the mail dialog of the generated row, then returns the message of the
     * alert that follows.
     */
    String mail(String address) throws Exception {
        row(generated).findViewById(R.id.iv_email).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(address);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return awaitAlert();
    }

    @Test
    public void mailIsCheckedSentAndRejectionsShown() throws Exception {
        // A malformed address gets the app's own message; a well-formed one the server refuses
        // shows the server's message, which here is the address itself.
        assertEquals("Enter a Valid Email", mail("driver@"));
        assertEquals("Mail sent", mail("driver@example.com"));
        assertEquals("driver@example.invalid", mail("driver@example.invalid"));
    }

    @Test
    public void sendFormMakesAnLrThatIsListed() throws Exception {
        SendFromRequest request = new SendFromRequest();
        request.setJob_no("FORM" + phone);
        request.setCreated_by(phone);
        SendFormResponse[] answer = new SendFormResponse[1];
        // The answer goes into an array because a local assigned inside the lambda must be
        // effectively final.
        DemoApplication.getApiUtility().SendFormData(list, false, request, response -> answer[0] = response);
        await(() -> answer[0] != null);
        assertTrue(answer[0].isStatus());
        assertEquals("FORM" + phone, answer[0].getResult().getLr());

        // Calls onResume directly to reload, and the new LR joins the two seeded ones.
        list.onResume();
        await(() -> rows.getAdapter().getItemCount() == 3);
        row("FORM" + phone);
    }
}
