/*
 * Ends itself in onCreate right after the base setup, so starting it never leaves an activity on
 * screen or changes any state.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.Activity;
import android.os.Bundle;

public class GameLauncherSettingsActivity extends Activity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Closes right away without showing anything.
        finish();
	}
}
