/*
 * Checks that the sound switch mirrors the application's setting, where 0 means sound on and 1
 * means muted. It also checks that only a change made while the switch is pressed is written back.
 */
package com.tellavan.apps.fishmoves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The test application is the SettingStatus itself, so the setting lives there and not in the
     * activity.
     */
    private final SettingStatus app = (SettingStatus) RuntimeEnvironment.getApplication();

    private Switch soundSwitch() {
        return Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.simpleSwitch);
    }

    @Test
    public void switchShowsTheSetting() {
        assertTrue(soundSwitch().isChecked());
        app.setSetting(1);
        assertFalse(soundSwitch().isChecked());
    }

    @Test
    public void onlyTheUsersPressIsStored() {
        Switch sound = soundSwitch();
        // Being pressed stands in for the user's finger; a change while pressed writes 1 for
        // unchecked and 0 for checked.
        sound.setPressed(true);
        sound.setChecked(false);
        assertEquals(1, (int) app.getSetting());
        sound.setChecked(true);
        assertEquals(0, (int) app.getSetting());

        // A change without a press, as from code, leaves the stored 0 alone.
        sound.setPressed(false);
        sound.setChecked(false);
        assertEquals(0, (int) app.getSetting());
    }
}
