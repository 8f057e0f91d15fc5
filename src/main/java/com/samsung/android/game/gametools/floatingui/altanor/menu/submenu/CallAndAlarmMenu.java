/*
 * Builds the calls and notifications submenu with two rows, minimized caller notifications and
 * do-not-display notifications, each with a title and a switch synced from SettingData.
 * inflateContents looks up both rows and leaves a missing row's fields null. updateStatus sets the
 * title and syncs each row that is present. A tap on the minimize row goes to addSubMenu, while a
 * tap on the notification row flips its switch. Switch changes are saved through AltaNorMenuUtil
 * in onCheckedChanged, where turning on minimized calls first needs a permission check.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu.submenu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenuUtil;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorSubMenu;
import com.samsung.android.game.gametools.floatingui.util.FloatingPermissionUtil;

public class CallAndAlarmMenu extends AltaNorSubMenu implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private RelativeLayout mMinimizeIncomingCalls;
	private TextView mMinimizeIncomingCallsText;
	private Switch mMinimizeIncomingCallsSwitch;
	private RelativeLayout mDoNotDisplayAlarm;
	private TextView mDoNotDisplayAlarmText;
	private Switch mDoNotDisplayAlarmSwitch;
	private TextView mDoNotDisplayAlarmSummary;

	public CallAndAlarmMenu(AltaNorEventMgr eventmanager, AltaNorMenu parent, int type_submenu) {
		super(eventmanager, parent, type_submenu);
	}

	@Override
	protected LinearLayout inflateContents() {
		LinearLayout view = (LinearLayout)LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_call_and_alarm, null);
		if( view!=null ){
			mMinimizeIncomingCalls = (RelativeLayout)view.findViewById(R.id.rl_minimize_incoming_calls);
			mDoNotDisplayAlarm = (RelativeLayout)view.findViewById(R.id.rl_do_not_display_alarm);

			// Either row may be missing from the layout. Its text and switch fields are then never
			// set, and every later use of them sits behind the row's null check.
			if(mMinimizeIncomingCalls!=null){
				mMinimizeIncomingCalls.setClickable(true);
				mMinimizeIncomingCallsText = (TextView)mMinimizeIncomingCalls.findViewById(R.id.tv_title);
				mMinimizeIncomingCallsSwitch = (Switch)mMinimizeIncomingCalls.findViewById(R.id.sw_switch);
			}

			// This row is not made clickable here; the setOnClickListener call in
			// invalidateDoNotDisplayAlarm makes it clickable.
			if(mDoNotDisplayAlarm!=null){
				mDoNotDisplayAlarmText = (TextView)mDoNotDisplayAlarm.findViewById(R.id.tv_title);
				// Only this row has a summary line.
				mDoNotDisplayAlarmSummary = (TextView)mDoNotDisplayAlarm.findViewById(R.id.tv_summary);
				mDoNotDisplayAlarmSwitch = (Switch)mDoNotDisplayAlarm.findViewById(R.id.sw_switch);
			}
		}
		return view;
	}

	@Override
	protected void updateStatus() {
		final TextView title = (TextView) pLayout.findViewById(R.id.tv_submenu_title);
		title.setText(R.string.DREAM_GH_TMBODY_CALLS_AND_NOTIFICATIONS);

		invalidateMinimizeIncomingCalls();
		invalidateDoNotDisplayAlarm();
	}

	private void invalidateMinimizeIncomingCalls(){
		if(mMinimizeIncomingCalls!=null){
			mMinimizeIncomingCallsText.setText(R.string.DREAM_GH_TMBODY_MINIMIZED_CALLER_NOTIFICATIONS);

			mMinimizeIncomingCalls.setOnClickListener(this);
			// The listener is detached around setChecked so a refresh does not land in
			// onCheckedChanged and start the permission check.
			mMinimizeIncomingCallsSwitch.setOnCheckedChangeListener(null);
			mMinimizeIncomingCallsSwitch.setChecked(SettingData.isCallUIBlockOnSystemSettings(pContext));
			mMinimizeIncomingCallsSwitch.setOnCheckedChangeListener(this);
		}
	}

	private void invalidateDoNotDisplayAlarm(){
		if(mDoNotDisplayAlarm!=null) {
			mDoNotDisplayAlarmText.setText(R.string.DREAM_GH_TMBODY_DONT_DISPLAY_NOTIFICATIONS);
			mDoNotDisplayAlarmSummary.setText(R.string.DREAM_GH_BODY_DONT_SHOW_MOST_NOTIFICATIONS_HWITH_THE_EXCEPTION_OF_SOME_APPS_ABB);

			mDoNotDisplayAlarm.setOnClickListener(this);
			mDoNotDisplayAlarmSwitch.setOnCheckedChangeListener(null);
			mDoNotDisplayAlarmSwitch.setChecked(SettingData.isNoAlertsOnSystemSettings(pContext));
			mDoNotDisplayAlarmSwitch.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void subscribe(Publisher p, Object message) {}

	@Override
	public void onClick(View view) {
		if(mMinimizeIncomingCalls == view){
			// The minimize row passes type 111 to addSubMenu instead of flipping its switch. Only
			// the notification row toggles in place, and that change reaches onCheckedChanged.
			addSubMenu( 111 );
		}else if(mDoNotDisplayAlarm == view){
			mDoNotDisplayAlarmSwitch.setChecked( !mDoNotDisplayAlarmSwitch.isChecked() );
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(mMinimizeIncomingCallsSwitch == buttonView){
			// Turning on requires the notification permission; the switch is re-synced either way
			if(isChecked) {
				// If this check returns false, nothing is written, and the invalidate call below
				// sets the switch back to the stored value, for example off.
				if(FloatingPermissionUtil.checkPermissionAndNotificationForNoAlert(pEventMgr.getContext(), true)){
					AltaNorMenuUtil.setCallUIBlock(this, isChecked);
				}
			} else {
				AltaNorMenuUtil.setCallUIBlock(this, isChecked);
			}
			invalidateMinimizeIncomingCalls();
		}else if(mDoNotDisplayAlarmSwitch == buttonView){
			// Saved directly, with no permission check and no re-sync, so the switch keeps the
			// state the user left it in.
			AltaNorMenuUtil.setNoAlerts(this, isChecked);
		}
	}

}
