/*
 * Shows a switch and a radio group for the two settings and writes each change straight to the
 * default preferences. On open the switch shows the stored flag, and the radio button whose colour
 * equals the stored colour is checked; both listeners are attached after this, so restoring the
 * state writes nothing back.
 */
package com.lanbefen.portal_paymentbird.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lanbefen.portal_paymentbird.R;

/**
 * Writes the two display settings that the screens read from the default preferences: the dark
 * page ("theme_switch") and the theme colour ("mythemeColor").
 */
public class SettingsActivity extends MainActivity {
    private SharedPreferences mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.settings, frameLayout);
        // The title comes from the stored "AppName", or is empty when it is missing.
        setTitle(prefs.getFromPrefs(this, "AppName", ""));
        mSettings = PreferenceManager.getDefaultSharedPreferences(this);
        SwitchCompat themeSwitch = (SwitchCompat) findViewById(R.id.switchTheme);
        themeSwitch.setChecked(mSettings.getBoolean("theme_switch", false));
        themeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the value is stored before the listener returns.
                mSettings.edit().putBoolean("theme_switch", isChecked).commit();
            }
        });
        RadioGroup colorGroup = (RadioGroup) findViewById(R.id.radioThemeColor);
        for (int i = 0; i < colorGroup.getChildCount(); i++) {
            int buttonId = colorGroup.getChildAt(i).getId();
            // The contains check means no button is checked while no colour has been stored yet.
            if (mSettings.contains("mythemeColor") && mSettings.getInt("mythemeColor", 0) == colorOf(buttonId)) {
                colorGroup.check(buttonId);
            }
        }
        // Set after the loop, because check() above would otherwise fire this listener and rewrite
        // the value just read.
        colorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mSettings.edit().putInt("mythemeColor", colorOf(checkedId)).commit();
            }
        });
    }

    /**
     * Maps the green and orange buttons to their colours and any other id to colorPrimary; the
     * stored value is the resolved colour integer, not the button id.
     */
    private int colorOf(int buttonId) {
        return ContextCompat.getColor(this, buttonId == R.id.radioColorGreen ? R.color.green
                : buttonId == R.id.radioColorOrange ? R.color.holo_orange_dark : R.color.colorPrimary);
    }
}
