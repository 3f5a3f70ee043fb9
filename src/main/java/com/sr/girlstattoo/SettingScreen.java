/*
 * Registers this activity as the one click listener of three views found in onCreate. Rate and
 * privacy-policy taps go to SkUtils helpers, and the back image calls onBackPressed.
 */
package com.sr.girlstattoo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sr.girlstattoo.utils.SkUtils;

/**
 * Rate the app, read the privacy policy, or go back.
 */
public class SettingScreen extends AppCompatActivity implements View.OnClickListener {
    Button _btnRate, _btnPolicy;
    ImageView _btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_screen);
        _btnRate = findViewById(R.id.btnRate);
        _btnPolicy = findViewById(R.id.btnPolicy);
        _btnBack = findViewById(R.id.btnBack);
        _btnRate.setOnClickListener(this);
        _btnPolicy.setOnClickListener(this);
        _btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the fields set in onCreate, so those fields
        // must be filled before any click arrives; any other view falls through and is ignored.
        if (v == _btnRate)
            SkUtils.RateApp(this);
        else if (v == _btnPolicy)
            SkUtils.appPolicy(this);
        else if (v == _btnBack)
            onBackPressed();
    }
}
