/*
 * Confirms a full-screen ratio change for one game and restarts the game once the change succeeds.
 * onCreate reads the LIST_ADDED, ON_OFF and packageName extras, and finishes without a dialog when
 * the package is missing. Restart sends a "set_pkg_ratio" request through GosQueryUtil. Its
 * outcome arrives later as an AltaNor event through subscribe, which is registered between
 * onResume and onStop. On success the activity unsubscribes, restarts the package and, when
 * switching on, shows a warning toast; on failure it retries the request once and then finishes.
 */
package com.samsung.android.game.gametools.floatingui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEvent;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorUtil;
import com.samsung.android.game.gametools.floatingui.util.GosQueryUtil;

public class FullScreenRecommendDialogActivity extends AltaNorDialogActivity implements Subscriber {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Holds the target state from ON_OFF: true asks for full screen and false turns it off. It
     * also selects the message and the analytics id.
     */
    boolean isSwitchOn = false;
    /**
     * When LIST_ADDED is true, the generic recommendation message is shown and neither button
     * sends analytics.
     */
    boolean isCallWhenListAdded = false;
    String mPackageName = null;
    /**
     * Counts retries of a failed ratio request: at most one retry, and it is reset to 0 when the
     * activity gives up.
     */
    int cnt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent myIntent = getIntent();

        isCallWhenListAdded = myIntent.getExtras().getBoolean("LIST_ADDED");
        isSwitchOn = myIntent.getExtras().getBoolean("ON_OFF");
        mPackageName = myIntent.getExtras().getString("packageName");
        if (mPackageName == null) {
            finish();
        }else {
            updateDialog();
        }
    }

    @Override
    public void updateDialog() {
        super.updateDialog();
        if (isCallWhenListAdded) {
            msg = getApplicationContext().getString(R.string.MIDS_GH_POP_IT_IS_RECOMMENDED_THAT_YOU_PLAY_THE_GAME_IN_FULL_SCREEN_MODE_MSG);
        } else {
            if (isSwitchOn) {
                msg = getApplicationContext().getString(R.string.DREAM_GH_POP_TO_VIEW_IN_FULL_SCREEN_RESTART_YOUR_GAME_FULL_SCREEN_MODE_MAY_CAUSE_GAME_TO_DISPLAY_INCORRECTLY);
            } else {
                msg = getApplicationContext().getString(R.string.DREAM_GH_POP_TO_CHANGE_THE_SCREEN_VIEW_RESTART_YOUR_GAME);
            }
        }
        mDialogBuilder.setMessage(msg);
        mDialogBuilder.setPositiveButton(R.string.DREAM_GH_BUTTON_RESTART_22,
            new AltaNorDialogOKListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                    // Only fires the request; the result is delivered to subscribe, not returned
                    // here.
                    GosQueryUtil.getInstance(getApplicationContext()).request("set_pkg_ratio", mPackageName, isSwitchOn);
                    if(!isCallWhenListAdded) {
                        // "4051" is sent when isSwitchOn is true and "4052" when it is false;
                        // Restart sends value 1 and Cancel sends 0.
                        SAToolsUtil.sendEventToSA("402", isSwitchOn ? "4051" : "4052", 1L);
                    }
                }
            });

        mDialogBuilder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
            new AltaNorDialogCancelListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    super.onClick(dialog, which);
                    if(!isCallWhenListAdded) {
                        SAToolsUtil.sendEventToSA("402", isSwitchOn ? "4051" : "4052", 0L);
                    }
                }
            });

        mDialogBuilder.setOnCancelListener(new AltaNorOnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                super.onCancel(dialog);
            }
        });

        dialogCreateAndShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events published while the activity is stopped are not received, because the
        // subscription exists only from onResume to onStop.
        AltaNor.getInstance(getApplicationContext()).getEventMgr().addSubscriber(this);
    }

    @Override
    protected void onStop() {
        AltaNor.getInstance(getApplicationContext()).getEventMgr().removeSubscriber(this);
        super.onStop();
    }

    @Override
    public void subscribe(Publisher publisher,Object o) {
        // Payloads that are not Integer, and Integer codes other than the two handled ones, are
        // ignored.
        if (o instanceof Integer) {
            switch((Integer)o) {
                case AltaNorEvent.EVENT_PUBLISH_SET_PACKAGE_RATIO_TRUE:
                    TLog.i(TAG, "receive EVENT_PUBLISH_SET_PACKAGE_RATIO_TRUE");
                    // Unsubscribing before the restart keeps a repeated success event from
                    // restarting the game a second time.
                    AltaNor.getInstance(getApplicationContext()).getEventMgr().removeSubscriber(this);
                    CommonUtil.restartPackage(getApplicationContext(), mPackageName);
                    if(isSwitchOn) {
                        AltaNorUtil.toast(this, getString(R.string.DREAM_GH_TPOP_GAME_SHOWN_IN_FULL_SCREEN_VIEW_IF_IT_DOESNT_LOOK_RIGHT_TURN_OFF_FULL_SCREEN));
                    }
                    break;
                case AltaNorEvent.EVENT_PUBLISH_SET_PACKAGE_RATIO_FALSE:
                    TLog.i(TAG, "receive EVENT_PUBLISH_SET_PACKAGE_RATIO_FALSE");
                    // retry the request once before giving up
                    if (cnt < 1) {
                        cnt++;
                        GosQueryUtil.getInstance(getApplicationContext()).request("set_pkg_ratio", mPackageName, isSwitchOn);
                    } else {
                        // Second failure in a row: cnt is already 1, so it is reset to 0 and the
                        // activity finishes unless it is already finishing.
                        cnt = 0;
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
