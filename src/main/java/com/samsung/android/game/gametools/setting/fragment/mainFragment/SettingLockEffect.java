/*
 * Builds its preference screen from the setting_lock_effect XML resource when created and leaves
 * storing values to the preference framework.
 */
package com.samsung.android.game.gametools.setting.fragment.mainFragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.samsung.android.game.gametools.R;

public class SettingLockEffect extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_lock_effect);
    }
}
