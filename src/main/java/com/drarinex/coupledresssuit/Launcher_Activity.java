/*
 * Forwards straight to MainActivity and finishes in onCreate. It also holds the static ad unit id.
 */
package com.drarinex.coupledresssuit;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: it opens the home screen at once and ends, so Back from home leaves the app.
 */
public class Launcher_Activity extends AppCompatActivity {
    // The ad unit the editor asks its full-page ad for; the ad stand-in never loads one.
    public static String fullPageAdID = "fullpage-ad-unit";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
