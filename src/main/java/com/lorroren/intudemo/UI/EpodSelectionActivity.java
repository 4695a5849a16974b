/*
 * Lets the user choose between the photo screen (EpodActivity) and the signature screen
 * (SignatureActivity). Each choice starts its screen and finishes this one, so back from either
 * does not return here.
 */
package com.lorroren.intudemo.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorroren.intudemo.R;

public class EpodSelectionActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout picture;
    LinearLayout signature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epod_selection);
        initView();
    }

    void initView()
    {
        picture = findViewById(R.id.ll_picture);
        signature = findViewById(R.id.ll_signature);
        picture.setOnClickListener(this);
        // Both layouts share this activity as their listener; onClick tells them apart by view id.
        signature.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.ll_picture:
                startActivity(new Intent(EpodSelectionActivity.this, EpodActivity.class));
                finish();
                break;
            case R.id.ll_signature:
                startActivity(new Intent(EpodSelectionActivity.this, SignatureActivity.class));
                finish();
                break;
        }
    }
}
