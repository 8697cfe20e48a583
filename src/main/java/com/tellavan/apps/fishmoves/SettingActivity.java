/*
 * Shows a switch for game sound. The switch reflects and updates the value held in the
 * SettingStatus application object, where 1 means sound off and 0 means on. The switch starts
 * checked unless the stored value is 1. Changes made by the user write 1 when it is switched off
 * and 0 when it is switched on.
 */
package com.tellavan.apps.fishmoves;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SettingActivity extends AppCompatActivity  {

Switch soundSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Get access to global variable
        final SettingStatus settingVariable = ((SettingStatus) getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        soundSwitch=findViewById(R.id.simpleSwitch);
        int sound_setting=settingVariable.getSetting();// global variable

        // Checked means sound on, so the switch is unchecked only when the stored value is 1.
        soundSwitch.setChecked(true);
        if(sound_setting==1) {//sound off
            soundSwitch.setChecked(false);
        }

// attach a listener to check for changes in state
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
  // Acts only on changes made by pressing the switch. The setChecked calls above run before the
  // listener is attached.
  if (buttonView.isPressed()) {

    if(!isChecked)
    {

            settingVariable.setSetting(1); //sound off

        Log.d("Spinner_selected_after","setting is "+settingVariable.getSetting());


    }
    else
    {settingVariable.setSetting(0);

        Log.d("Spinner_selected_after0","setting is "+settingVariable.getSetting());


    }
  }
}});
    }


}
