/*
 * Activity that finishes as soon as it is created, so starting it shows nothing and has no other
 * effect.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.Activity;
import android.os.Bundle;

public class DalroVelSettingActivity extends Activity {
    /**
     * called when activity is first created
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
