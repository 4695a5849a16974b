/*
 * Home screen with two tiles: the LR list opens ListActivity and proof of delivery opens
 * EpodFormActivity. This screen does not finish when it opens either one, so Back from them
 * returns here.
 */
package com.lorroren.intudemo.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorroren.intudemo.R;

/**
 * Home screen after login: the LR list or proof of delivery.
 */
public class SelectionActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout lrList;
    LinearLayout epod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        initView();
    }

    void initView()
    {
        lrList = findViewById(R.id.ll_lr_list);
        epod = findViewById(R.id.ll_epod);
        lrList.setOnClickListener(this);
        epod.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both tiles share this listener and are told apart by view id; a click from any other id
        // does nothing.
        switch (v.getId())
        {
            case R.id.ll_lr_list:
                startActivity(new Intent(SelectionActivity.this, ListActivity.class));
                break;
            case R.id.ll_epod:
                startActivity(new Intent(SelectionActivity.this, EpodFormActivity.class));
                break;
        }
    }
}
