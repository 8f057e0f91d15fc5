package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/*
 * Provides a convenience for sending edge lighting request intent.
 */
public class EdgeLightingIntentSender {

    public static final String INTENT_EXTRA_DURATION = "duration";

    /**
     * One Intent is reused, so a duration set earlier persists across later send calls.
     */
    private Intent mIntent;
    private Context mContext;

    public EdgeLightingIntentSender(@NonNull Context context) {
        mContext = context;
        mIntent = new Intent("com.samsung.android.game.gametools.request.EDGE_LIGHT");
    }

    /* Duration for edge lighting. */
    public EdgeLightingIntentSender withDuration(long duration) {
        mIntent.putExtra(INTENT_EXTRA_DURATION, duration);
        return this;
    }

    /* Send the request for edge lighting. */
    public void send() {
        // LocalBroadcastManager delivers only within this process, and only to receivers
        // registered with it.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(mIntent);
    }
}
