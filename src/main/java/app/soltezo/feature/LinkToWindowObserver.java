/*
 * Pauses the game when a link-to-window connection is reported. The changed-state intent is acted
 * on only while pause handling is active, and only a true "state" extra sends an instant pause.
 * The context comes from a lazily created provider.
 */
package app.soltezo.feature;

import android.content.Context;
import android.content.Intent;

import app.appinfo.AppInfoDefaults;
import app.boost.InstantPauseSender;
import kotlin.LazyKt;
import app.log.GameLog;
import android.util.Log;

import dalrovel.floating.callbacks.ResourceProvider;

import kotlin.Lazy;

public abstract class LinkToWindowObserver {
    public static final Lazy contextLazy = LazyKt.lazy(new ResourceProvider(17));

    public static void handleChangedState(Intent intent) {
        if (AppInfoDefaults.INSTANCE.isPauseHandling()) { // a game session is on resume
            // A missing extra reads as false, so such an intent does nothing.
            boolean state = intent.getBooleanExtra("state", false);
            Log.d("LinkToWindowObserver", "onChangedStateReceived state: " + state);
            if (state) {
                GameLog.infoWithTagDirect("LinkToWindowObserver", "linkToWindow CONNECTED, PAUSE SolteZo");
                InstantPauseSender.sendInstantPause((Context) contextLazy.getValue());
            }
        }
    }
}
