package com.example.ultrapopis;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that GetParam.postParamFromMainDbAndGetAllData opens while the data loads; it shows only
 * a progress indicator.
 */
public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
    }
}
