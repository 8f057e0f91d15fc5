/*
 * Turns the config popup's switch toggles into numbered events on the shared AltaNorEventMgr. Each
 * switch is identified by the String tag on its view, and each known tag maps to one event code
 * for checked and another for unchecked. Views with no tag, a non-String tag or an unknown tag are
 * ignored. Turning on the no-alert switch is the only case with a precondition: a permission and
 * notification check that can undo the toggle.
 */
package com.samsung.android.game.gametools.floatingui.altanor.listener;

import android.widget.CompoundButton;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.util.FloatingPermissionUtil;

/**
 * DalroVel Config 팝업창 관련한 OnCheckedChangeListener
 */

public class AltaNorOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Supplied once by the constructor and not null-checked, so a null manager only fails when a
     * matching switch is toggled.
     */
    private AltaNorEventMgr mEventMgr;

    public AltaNorOnCheckedChangeListener(AltaNorEventMgr eventMgr) {
        mEventMgr = eventMgr;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Switches are told apart by tag, not by id, so the same listener can serve every switch
        // row.
        Object tag = buttonView.getTag();
        if (tag != null) {
            if (tag instanceof String) {
                TLog.u(TAG, "onCheckedChanged : " + tag);

                switch ((String) tag) {
                    case "tag_no_alert_mainsw":
                        TLog.d(TAG, "no alerts Click");

                        if (isChecked) {
                            // If the check fails, the switch is set back to unchecked.
                            // CompoundButton.setChecked calls this listener again when the state
                            // changes, so that second call takes the else branch and adds 4010.
                            if (FloatingPermissionUtil.checkPermissionAndNotificationForNoAlert(
                                    mEventMgr.getContext(), true)) {
                                mEventMgr.addEvent(4011);
                            } else {
                                buttonView.setChecked(false);
                            }
                        } else {
                            // Unchecking needs no permission check and always adds 4010.
                            mEventMgr.addEvent(4010);
                        }

                        break;
                    case "tag_recent_key_locksw":
                        TLog.i(TAG, "onClick : switch_recent_key_lock - " + isChecked);
                        if (isChecked) {
                            mEventMgr.addEvent(4061);
                        } else {
                            mEventMgr.addEvent(4060);
                        }
                        break;
                    case "tag_back_key_locksw":
                        TLog.i(TAG, "onClick : switch_back_key_lock - " + isChecked);
                        if (isChecked) {
                            mEventMgr.addEvent(4071);
                        } else {
                            mEventMgr.addEvent(4070);
                        }
                        break;
                    case "tag_auto_brightness_locksw":
                        TLog.i(TAG, "onClick : switch_autobrightness_lock - " + isChecked);
                        if (isChecked) {
                            mEventMgr.addEvent(4051);
                        } else {
                            mEventMgr.addEvent(4050);
                        }
                        break;
                }
            }
        }
    }
}
