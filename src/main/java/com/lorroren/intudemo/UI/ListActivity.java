/*
 * Shows the server's list in a RecyclerView with a live text filter and reloads it on every
 * onResume. The adapter calls back in three ways: tapping an item opens EWayBillActivity with the
 * item's string in the "LR" extra, showPDF asks the server for a link through ViewLR and opens it
 * in an external viewer, and OnMailClick asks for an email address and sends the item through
 * SendMail, then reports any rejected recipients.
 */
package com.lorroren.intudemo.UI;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorroren.intudemo.Adapters.LRAdapter;
import com.lorroren.intudemo.Model.LRList.LRResponse;
import com.lorroren.intudemo.Model.SendForm.Response.SendFormResponse;
import com.lorroren.intudemo.Model.SendMail.Request.SendMailRequest;
import com.lorroren.intudemo.Model.SendMail.Response.SendMailResponse;
import com.lorroren.intudemo.R;
import com.lorroren.intudemo.Retrofit.DemoApplication;
import com.lorroren.intudemo.Retrofit.Helper.APIUtility;
import com.lorroren.intudemo.Utilities.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends AppCompatActivity implements LRAdapter.AdapterCallback {

    RecyclerView list;
    APIUtility apiUtility;
    /**
     * Null until the first successful getLR; each later successful load replaces it with a new
     * adapter over the fresh list.
     */
    LRAdapter adapter;
    AppCompatEditText search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initViews();
    }

    void initViews()
    {
        apiUtility = DemoApplication.getApiUtility();
        list = findViewById(R.id.rv_list);
        search = findViewById(R.id.et_search);
        // Filtering needs adapter, which is assigned only after getLR loads the list successfully;
        // text typed before that filters nothing.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {if (adapter != null) adapter.getFilter().filter(s);}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * On success a new adapter and layout manager are set. A failure status shows the server
     * message and a null response a generic alert; in both cases the list already shown stays as
     * it is.
     */
    void getLR()
    {
        apiUtility.getLr(this, true, new APIUtility.APIResponseListener<LRResponse>() {
            @Override
            public void onReceiveResponse(LRResponse result) {
                if(result != null)
                {
                    if(result.isStatus()) {
                        adapter = new LRAdapter(ListActivity.this, result.getResult().getList());
                        list.setLayoutManager(new LinearLayoutManager(ListActivity.this, LinearLayoutManager.VERTICAL, false));
                        list.setAdapter(adapter);
                        // Logs the whole response as JSON under the "ALIEN" tag.
                        Log.d("ALIEN", new Gson().toJson(result));
                    }
                    else
                        CommonUtils.alert(ListActivity.this, result.getMessage());
                }
                else
                    CommonUtils.alert(ListActivity.this, "Something Went Wrong");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and on every return to this screen, so the list is fetched
        // on first show and again after coming back from EWayBillActivity.
        getLR();
    }

    @Override
    public void OnClick(String s) {
        Intent intent = new Intent(ListActivity.this, EWayBillActivity.class);
        intent.putExtra("LR",s);
        startActivity(intent);
    }

    @Override
    public void showPDF(String s)
    {
        apiUtility.ViewLR(this, true, s, new APIUtility.APIResponseListener<SendFormResponse>() {
            @Override
            public void onReceiveResponse(SendFormResponse result) {

                if(result != null)
                {
                    if(result.isStatus()) {

                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getResult().getLr()));
                            startActivityForResult(i,1233);
                        } catch (Exception ex) {}
                    }
                    else
                        CommonUtils.alert(ListActivity.this, "Something went wrong");
                }
            }
        });
    }

    @Override
    public void OnMailClick(final String LR) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ListActivity.this);
        View mView = layoutInflaterAndroid.inflate(R.layout.user_input_dialog_box, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(ListActivity.this);
        alertDialogBuilderUserInput.setView(mView);

        final EditText userInputDialogEditText = mView.findViewById(R.id.userInputDialog);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        // The trimmed text is both checked and sent, so spaces around the address
                        // do not fail the check.
                        if(CommonUtils.isEmailValid(userInputDialogEditText.getText().toString().trim()))
                        {
                            apiUtility.SendMail(ListActivity.this, true, new SendMailRequest(LR, userInputDialogEditText.getText().toString().trim()), new APIUtility.APIResponseListener<SendMailResponse>() {
                                @Override
                                public void onReceiveResponse(SendMailResponse result) {

                                    if(result != null)
                                    {
                                        try {
                                            // Rejected recipients are joined with ", ", e.g. [a,
                                            // b, c] gives "a, b, c", and shown. A missing result or
                                            // rejected list throws, and the catch shows the server
                                            // message instead.
                                            if(result.getResult().getRejected().size() > 0)
                                            {
                                                String s = "";
                                                for(int i = 0; i < result.getResult().getRejected().size(); i++)
                                                    if(i == result.getResult().getRejected().size() - 1)
                                                        s = s + result.getResult().getRejected().get(i);
                                                    else
                                                        s = s + result.getResult().getRejected().get(i) + ", ";
                                                CommonUtils.alert(ListActivity.this, s);
                                            }
                                            else
                                                CommonUtils.alert(ListActivity.this, result.getMessage());
                                        } catch (Exception ex) {
                                            CommonUtils.alert(ListActivity.this, result.getMessage());
                                        }
                                    }
                                    else
                                        CommonUtils.alert(ListActivity.this, "Something Went Wrong");
                                }
                            });
                        }
                        else
                            CommonUtils.alert(ListActivity.this, "Enter a Valid Email");
                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    /**
     * Returns true when read-storage permission is already granted. Otherwise it asks for it with
     * request code 201 and returns false; the answer comes later in onRequestPermissionsResult, so
     * false means "not yet granted", not "denied".
     */
    private boolean checkAndRequestPermissions() {
        int permissionReadExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionReadExternal != PackageManager.PERMISSION_GRANTED)
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 201);
            return false;
        }
        return true;
    }
}
