/*
 * Checks that the menu's two buttons carry their labels and that each one starts its own screen.
 */
package com.tellavan.apps.fishmoves;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void playAndSettingsStartTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Button play = main.findViewById(R.id.play);
        Button settings = main.findViewById(R.id.settings);
        assertEquals("Play", play.getText().toString());
        assertEquals("Settings", settings.getText().toString());

        // getNextStartedActivity takes the intent off the queue, so each click is checked on its
        // own.
        play.performClick();
        assertEquals(GameActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        settings.performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
