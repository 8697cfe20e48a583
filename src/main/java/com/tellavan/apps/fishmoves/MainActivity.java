/*
 * The launcher screen, which starts the game or the settings screen, each as a new activity on top
 * of this one.
 */
package com.tellavan.apps.fishmoves;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen; its buttons call play() and settings() through android:onClick.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * android:onClick finds its handler by name and needs it public, taking one View, so both the
     * signature and the name must stay as they are.
     */
    public void play(View view) {
        startActivity(new Intent(this, GameActivity.class));
    }

    public void settings(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }
}
