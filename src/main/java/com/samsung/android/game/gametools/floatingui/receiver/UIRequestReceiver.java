/*
 * Process-wide singleton that listens for local edge-light broadcasts and forwards each one to
 * EdgeLightingManager, using the duration carried in the intent.
 */
package com.samsung.android.game.gametools.floatingui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.solradex.altanor.manager.EdgeLightingManager;

import java.util.Optional;

public enum UIRequestReceiver {
    INSTANCE;
    /**
     * Sentinel returned by getLongExtra when the intent has no duration extra.
     */
    private static final int UNDEFINED = -1;

    private final String TAG = UIRequestReceiver.class.getSimpleName();

    public void register(@NonNull Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.game.gametools.request.EDGE_LIGHT");
        // LocalBroadcastManager delivers only broadcasts sent inside this app process, so
        // system-wide broadcasts never reach mReceiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or null action becomes an empty string, which fails the check below
            // and is dropped.
            String action = Optional.ofNullable(intent).map(Intent::getAction).orElse("");
            if (action.equals("com.samsung.android.game.gametools.request.EDGE_LIGHT")) {
                try {
                    long duration = intent.getLongExtra("duration", UNDEFINED);
                    // Both a missing extra and an explicit -1 fall back to 5000 ms. For example,
                    // an intent with no duration gives -1 here, which leads to request(...,
                    // 5000L).
                    if (duration == UNDEFINED) {
                        // The application context is passed rather than the context given to
                        // onReceive.
                        EdgeLightingManager.INSTANCE.request(context.getApplicationContext(), 5000L);
                    } else {
                        EdgeLightingManager.INSTANCE.request(context.getApplicationContext(), duration);
                    }
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        }
    };
}
