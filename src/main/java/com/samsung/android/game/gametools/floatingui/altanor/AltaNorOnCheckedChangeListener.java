/*
 * Turns checked-state changes of tagged switches into AltaNorEvents posted to the shared
 * AltaNorEventMgr, with one ON and OFF pair per tag. The String tag chooses the event, not the
 * view id, and untagged views or unknown tags are ignored. Turning no-alerts on passes through a
 * permission and notification check, and the switch is unchecked again if that check fails.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.widget.CompoundButton;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.PermissionUtil;

public class AltaNorOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final String TAG = getClass().getSimpleName();
	
	private AltaNorEventMgr mEventMgr;
	
	public AltaNorOnCheckedChangeListener(AltaNorEventMgr eventMgr){
		this.mEventMgr = eventMgr;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Object tag = buttonView.getTag();
		if(tag != null && tag instanceof String){
			TLog.u(TAG, "onCheckedChanged : " + tag);
			switch ((String)tag){
                case "tag_full_screen_mainsw":
                    TLog.d(TAG, "fullscreen Click");
                    if(isChecked)
                        mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_FULLSCREEN_ON);
                    else
                        mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_FULLSCREEN_OFF);
                    break;
				case "tag_no_alert_mainsw":
					TLog.d(TAG, "no alerts Click");
					if(isChecked) {
                        // If the check fails, setChecked(false) flips the switch back. That calls
                        // this listener again with isChecked false, which posts
                        // EVENT_SWITCH_NO_ALERTS_OFF, so only a passing check posts ON.
                        if(PermissionUtil.checkPermissionAndNotificationForNoAlert(mEventMgr.getContext(), true, AltaNor.getInstance().getAppInfo().isGameApp))
                            mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_NO_ALERTS_ON);
                        else
                            buttonView.setChecked(false);
                    }
					else
						mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_NO_ALERTS_OFF);
					break;
				case "tag_pressure_touch_lock_mainsw":
					TLog.i(TAG, "onClick : switch_touchlock - " + isChecked);
					if(isChecked)
						mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_PRESSURE_LOCK_ON);
					else
						mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_PRESSURE_LOCK_OFF);
					break;
				case "tag_edge_touch_lock_mainsw":
					TLog.i(TAG, "onClick : switch_edgelock - " + isChecked);
					if(isChecked)
						mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_EDGE_LOCK_ON);
					else
						mEventMgr.addEvent(AltaNorEvent.EVENT_SWITCH_EDGE_LOCK_OFF);
					break;
			}
		}
	}

}
