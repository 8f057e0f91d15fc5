/*
 * Receives intents on the IntentService worker thread, stores the intent and its action in fields
 * and logs the action; an intent with a null or empty action returns before the log.
 */
package com.samsung.android.game.gametools.floatingui.notification;

import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.game.gametools.common.logger.TLog;

public class HunResultIntentService extends IntentService {
    private final String TAG = this.getClass().getSimpleName();

    private String mAction;
    private Intent mIntent;

    public HunResultIntentService() {
        super("HunResultIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mIntent = intent;

        // A null intent breaks out before the action is read, so the log prints whatever mAction
        // already holds in the field.
        do {
            if (mIntent == null) break;
            mAction = mIntent.getAction();
            // Nothing to handle without an action
            if (mAction == null || mAction.isEmpty()) return;
        } while (false);

        TLog.u(TAG, "onHandleIntent HunResultIntentService  mAction ::  " + mAction);
    }

}
