/*
 * IntentService that takes requests from outside the app as intents, handling them one at a time
 * on its worker thread. Only the "kt_play_game" request with the agreed-from-launcher parameter
 * does anything: when Sep.equalsTo matches "9.5", it posts a runnable through GTHandler that marks
 * KT agreement as given in KTGameManager. Any other request, parameter or version is ignored or
 * only logged.
 */
package com.samsung.android.game.gametools.solradex.service.external;

import android.app.IntentService;
import android.content.Intent;
import androidx.annotation.Nullable;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.Sep;
import com.samsung.android.game.gametools.floatingui.altanor.manager.KTGameManager;

public class ParcelIntentService extends IntentService {
    private static final String TAG = ParcelIntentService.class.getSimpleName();

    /**
     * Intent request string for kt play game
     */
    private static final String REQUEST_KT_PLAY_GAME = "kt_play_game";

    /**
     * Intent request option for kt play game that notifies the user agreed from the launcher
     */
    private static final String PARAMETER_KT_GAME_AGREED_FROM_LAUNCHER =
            "kt_game_agreed_from_launcher";

    /**
     * The name passed to the superclass is used for the service's worker thread.
     */
    public ParcelIntentService() {
        super(ParcelIntentService.class.getSimpleName());
    }

    /**
     * request can be non-null only when intent is non-null, so reading intent inside the switch
     * cannot hit a null intent; the warning suppression covers that.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String request = null;
        if (intent != null) {
            request = intent.getStringExtra("request");
        }
        if (request != null) {
            // Any exception while handling a request is caught and logged, so one bad intent does
            // not stop the service.
            try {
                switch (request) {
                    case REQUEST_KT_PLAY_GAME: {
                        String parameter = intent.getStringExtra("parameter");
                        if (parameter != null && PARAMETER_KT_GAME_AGREED_FROM_LAUNCHER.equals
                                (parameter)) {
                            if (Sep.equalsTo("9.5")) {
                                TLog.u(TAG, "KT_GAME_AGREED_FROM_LAUNCHER");
                                // KTGameManager is updated from the runnable posted through
                                // GTHandler, not directly on this worker thread.
                                GTHandler.INSTANCE.post(1, new Runnable
                                        () {
                                    @Override
                                    public void run() {
                                        KTGameManager.getInstance(getApplicationContext())
                                                .onKTAgreementChanged(true);
                                    }
                                });
                            } else {
                                TLog.e(TAG, "KT_GAME_AGREED_FROM_LAUNCHER not supported on" +
                                        " current SE api");
                            }
                        }
                    }
                    // This break follows the case block and ends the kt_play_game case.
                    break;
                    default:
                        // nothing to do.
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    }
}
