/*
 * Displays the activity_sredstva_bez_ident layout and adds no behaviour of its own.
 */
package com.example.ultrapopis;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SredstvaBezIdentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sredstva_bez_ident);
    }
}
