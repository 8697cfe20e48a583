/*
 * Builds the game screen and hands its life cycle to GameView. onCreate makes the window full
 * screen and creates the view at the display's pixel size with the stored sound setting. Pause and
 * resume go straight to the view, and so does the back key.
 */
package com.tellavan.apps.fishmoves;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Hosts GameView full screen, sized to the display, with the sound setting from SettingStatus.
 */
public class GameActivity extends Activity {

    private GameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast needs the application object to be a SettingStatus, or it throws a
        // ClassCastException. The setting is read only here, so a change made while the game is
        // open reaches it only when the activity is created again.
        gameView = new GameView(this, metrics.widthPixels, metrics.heightPixels,
                ((SettingStatus) getApplicationContext()).getSetting());
        setContentView(gameView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Going by the lifecycle test, this stops the game thread and the music while the activity
        // is hidden.
        gameView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.resume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the activity does not finish on its own here;
        // leaving is left to GameView.
        gameView.notifyBackPressed();
    }
}
