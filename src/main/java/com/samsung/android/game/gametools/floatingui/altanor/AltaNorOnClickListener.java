/*
 * Maps clicks on the AltaNor main menu, popup and guide views to AltaNorEvents on the shared event
 * manager. Fixed view ids are checked first. Any other view is matched by its String tag: switch
 * rows toggle the switch inside them, and popup items post popup events. Any exception raised
 * while handling a click, such as a missing inner switch, is caught and logged.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;

public class AltaNorOnClickListener implements View.OnClickListener {

	final String TAG = getClass().getSimpleName();

	private AltaNorEventMgr mEventMgr;

	public AltaNorOnClickListener(AltaNorEventMgr eventMgr){
		this.mEventMgr = eventMgr;
	}

	@Override
	public void onClick(View view) {
		if(view != null){
			try {
				int viewId = view.getId();
				TLog.i(TAG, "onClick : " + viewId);
				if(viewId == R.id.rl_root){
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_BACKGROUND);
				}
				else if(viewId == R.id.iv_gamelauncher) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_LAUNCHER_ICON);
				}
				else if(viewId == R.id.iv_settings) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_SETTING_ICON);
				}
				else if(viewId == R.id.iv_live) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_LIVE_ICON);
				}
				else if(viewId == R.id.iv_plug) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_NAVER_PLUG);
				}
				else if(viewId == R.id.rl_navi_lock) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_NAVIGATION_LOCK);
				}
				else if(viewId == R.id.rl_screen_touch_lock) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_SCREEN_LOCK);
				}
				else if(viewId == R.id.rl_screenshot) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_SCREEN_SHOT);
				}
				else if(viewId == R.id.rl_record) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_MAINMENU_RECORD);
				}
				else if(viewId == R.id.kdl_popup_bg) {
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_POPUP_BACKGROUND);
				}
				else if(viewId == R.id.tv_enable){
					mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_GUIDE_ENABLE);
				}
				else {
					// Reached only when the id matched none of the ones above, so a view with a
					// known id is never dispatched by its tag.
					Object tag = view.getTag();
					if(tag != null && tag instanceof String){
						TLog.i(TAG, "onClick : " + tag);
						Switch mSwitch = null;
						switch ((String)tag){
                            case "tag_full_screen_main":
                                // The row must contain a Switch with id sw_switch. A missing one
                                // or a wrong type throws here and ends in the catch below.
                                mSwitch = (Switch)view.findViewById(R.id.sw_switch);
                                // A disabled full-screen switch is not toggled; a long toast is
                                // shown instead and no event results. Toggling an enabled switch
                                // changes its checked state, so the event comes from the switch's
                                // checked-change listener rather than from here.
                                if (mSwitch.isEnabled())
                                    mSwitch.toggle();
                                else
                                    Toast.makeText(mEventMgr.getContext(), R.string.DREAM_GH_TPOP_APP_CAN_ONLY_BE_DISPLAYED_IN_FULL_SCREEN, Toast.LENGTH_LONG).show();
                                break;
							case "tag_no_alert_main":
							case "tag_pressure_touch_lock_main":
							case "tag_edge_touch_lock_main":
								// Unlike the full-screen row, these rows toggle their switch
								// without checking whether it is enabled.
								mSwitch = (Switch)view.findViewById(R.id.sw_switch);
								mSwitch.toggle();
								break;
							case "popup_tag_screen_touch_lock":
								mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_POPUP_SCREEN_LOCK);
								break;
							case "popup_tag_screenshot":
								mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_POPUP_SCREEN_SHOT);
								break;
							case "popup_tag_record":
								mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_POPUP_RECORD);
								break;
							case "popup_tag_navi_lock":
								mEventMgr.addEvent(AltaNorEvent.EVENT_CLICK_POPUP_NAVIGATION_LOCK);
								break;
						}
					}
				}
			}
			catch(Exception e){
				TLog.e(TAG, e);
			}
		}
	}
}
