/*
 * Reports whether the app is in the foreground to ConfigUtil from the activity lifecycle: true on
 * create and resume, false on pause, and false on destroy only if the activity was never paused.
 */
package com.zenverex.gtouch.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.zenverex.gtouch.ui.util.ConfigUtil;

public class BaseActivity extends Activity {

    private boolean mPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ConfigUtil.setForeground(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (!mPaused) {
            ConfigUtil.setForeground(false);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mPaused = true;
        ConfigUtil.setForeground(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        ConfigUtil.setForeground(true);
        super.onResume();
    }
}
