/*
 * Activity opened by a URI. It reads the "parameter" query value and acts on it only when
 * Sep.equalsTo("9.5") holds. It finishes itself at the end of onCreate on every path, so it never
 * shows a screen.
 */
package com.samsung.android.game.gametools.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Sep;

@Deprecated
public class DeepLinkActivity extends Activity {
    private static final String TAG = "DalroVel DeepLink";
    private static final String DEEPLINK_KT_GAME_SETTING = "launch_kt_game_setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.u(TAG, "onCreate");
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                String parameter = data.getQueryParameter("parameter");
                if (parameter != null) {
                    // When this check fails, a parameter that is present is ignored without
                    // logging.
                    if (Sep.equalsTo("9.5")) {
                        handleDeepLink(parameter);
                    }
                }else {
                    TLog.e(TAG, "no parameter");
                }
            }
        }
        // Reached even when the intent or its data is null.
        finish();
    }

    private void handleDeepLink(@NonNull String parameter) {
        try {
            // Only launch_kt_game_setting is handled; any other value does nothing.
            switch (parameter) {
                case DEEPLINK_KT_GAME_SETTING:
                    Intent intent = new Intent("com.samsung.android.game.gametools.action.KT_PLAY_GAME_FROM_SETTINGS");
                    // NEW_TASK lets the target start in its own task, and CLEAR_TOP removes
                    // activities above an existing instance of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    public void finish() {
        super.finish();
        TLog.u(TAG, "finish");
    }
}
