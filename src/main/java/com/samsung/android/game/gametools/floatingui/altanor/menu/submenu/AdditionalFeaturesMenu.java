/*
 * Builds the advanced game features submenu as a list of rows, each with a title and, for most
 * rows, a switch tied to a stored setting. inflateContents looks up each row only when its device
 * feature check passes, so an unsupported row's fields stay null. updateStatus then sets the title
 * and calls one invalidate method per row, and each of those methods skips a null row. Row clicks
 * go to onClick and switch changes go to onCheckedChanged; both find the row by comparing the
 * event source with the stored view fields.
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
import com.samsung.android.game.gametools.common.utility.AspectRatioUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.manager.DolbyAtmosManager;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenuUtil;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorSubMenu;

/**
 * The class is its own click and checked-change listener, so both callbacks can only tell rows
 * apart by reference equality against the fields below.
 */
public class AdditionalFeaturesMenu extends AltaNorSubMenu implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener{
	/**
	 * Each row is a RelativeLayout that holds a tv_title TextView and, except for the full screen
	 * apps row, an sw_switch Switch. A row's text and switch fields are looked up only when the
	 * row itself was found.
	 */
	private RelativeLayout mLockScreenFPSControl;
	private TextView mLockScreenFPSControlText;
	private Switch mLockScreenFPSControlSwitch;

	private RelativeLayout mPopupWindowPanel;
	private TextView mPopupWindowPanelText;
	private Switch mPopupWindowPanelSwitch;

	private RelativeLayout mAutoScreenTouchLock;
	private TextView mAutoScreenTouchLockText;
	private Switch mAutoScreenTouchLockSwitch;

	private RelativeLayout mFullScreenApps;
	private TextView mFullScreenAppsText;

	private RelativeLayout mGameDolbyAtmos;
	private TextView mGameDolbyAtmosText;
	private Switch mGameDolbyAtmosSwitch;

	public AdditionalFeaturesMenu(AltaNorEventMgr eventmanager, AltaNorMenu parent, int type_submenu) {
		super(eventmanager, parent, type_submenu);
	}

	@Override
	protected LinearLayout inflateContents() {
		LinearLayout view = (LinearLayout)LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_additional_features, null);
		if(view!=null){
			mLockScreenFPSControl = (RelativeLayout)view.findViewById(R.id.rl_lock_screen_fps_control);
			if(mLockScreenFPSControl!=null){
				mLockScreenFPSControl.setVisibility(View.VISIBLE);
				mLockScreenFPSControl.setClickable(true);
				mLockScreenFPSControlText = (TextView)mLockScreenFPSControl.findViewById(R.id.tv_title);
				mLockScreenFPSControlSwitch = (Switch)mLockScreenFPSControl.findViewById(R.id.sw_switch);
			}

			// When the feature is unsupported, the popup panel and auto screen lock rows are set
			// to null explicitly, which keeps them out of every invalidate method and click
			// branch.
			if (AltaNor.isSupportMultiWindow) {
				mPopupWindowPanel = (RelativeLayout)view.findViewById(R.id.rl_popup_window_panel);
			} else {
				mPopupWindowPanel = null;
			}
			if(mPopupWindowPanel!=null){
				mPopupWindowPanel.setVisibility(View.VISIBLE);
				mPopupWindowPanelText = (TextView)mPopupWindowPanel.findViewById(R.id.tv_title);
				mPopupWindowPanelSwitch = (Switch)mPopupWindowPanel.findViewById(R.id.sw_switch);
			}

            if (AltaNor.isSupportAutoScreenLock) {
                mAutoScreenTouchLock = (RelativeLayout)view.findViewById(R.id.rl_auto_screen_touch_lock);
            }else {
                mAutoScreenTouchLock = null;
            }
			if(mAutoScreenTouchLock!=null){
				mAutoScreenTouchLock.setVisibility(View.VISIBLE);
				mAutoScreenTouchLock.setClickable(true);
				mAutoScreenTouchLockText = (TextView)mAutoScreenTouchLock.findViewById(R.id.tv_title);
				mAutoScreenTouchLockSwitch = (Switch)mAutoScreenTouchLock.findViewById(R.id.sw_switch);
			}

			// Both the platform support check and the settings-screen availability check must
			// pass. Otherwise the field keeps its current value, which is null on a first inflate.
			if(AspectRatioUtil.isFullScreenSwitchingSupported() && AspectRatioUtil.isFullScreenAppsSettingsAvailable(pContext)){
				mFullScreenApps = (RelativeLayout)view.findViewById(R.id.rl_full_screen_apps);
			}
			if(mFullScreenApps!=null){
				mFullScreenApps.setVisibility(View.VISIBLE);
				mFullScreenApps.setClickable(true);
				mFullScreenAppsText = (TextView)mFullScreenApps.findViewById(R.id.tv_title);
			}

			// The Dolby row is looked up only when DolbyAtmosManager reports the feature as
			// available.
			if (DolbyAtmosManager.INSTANCE.isGameDolbyAtmosAvailable() ) {
				mGameDolbyAtmos = (RelativeLayout)view.findViewById(R.id.rl_game_dolby_atmos);
			}
			if(mGameDolbyAtmos!=null){
				mGameDolbyAtmos.setVisibility(View.VISIBLE);
				mGameDolbyAtmos.setClickable(true);
				mGameDolbyAtmosText = (TextView)mGameDolbyAtmos.findViewById(R.id.tv_title);
				mGameDolbyAtmosSwitch = (Switch)mGameDolbyAtmos.findViewById(R.id.sw_switch);
			}
		}
		return view;
	}

	@Override
	protected void updateStatus() {
		// pLayout comes from the base class and must already contain tv_submenu_title, because the
		// result is used without a null check.
		final TextView title = (TextView) pLayout.findViewById(R.id.tv_submenu_title);
		title.setText(R.string.DREAM_GH_TMBODY_ADVANCED_GAME_FEATURES);

		// Each invalidate method re-reads the stored state, so calling updateStatus again after an
		// outside change brings the switches back in line.
		invalidateLockScreenFPSControl();
		invalidatePopupWindowPanel();
		invalidateAutoScreenTouchLock();
		invalidateFullScreenApps();
		invalidateGameDolbyAtmos();
	}

	private void invalidateLockScreenFPSControl(){
		if(mLockScreenFPSControl!=null){
			mLockScreenFPSControl.setOnClickListener(this);
			mLockScreenFPSControlText.setText(R.string.DREAM_GH_TMBODY_POWER_SAVING_WHILE_LOCKED);
			// The listener is detached before setChecked. Otherwise syncing the switch would fire
			// onCheckedChanged and write the same value back through AltaNorMenuUtil.
			mLockScreenFPSControlSwitch.setOnCheckedChangeListener(null);
			mLockScreenFPSControlSwitch.setChecked(SettingData.isLockScreenFPSControlEnabled(pContext));
			mLockScreenFPSControlSwitch.setOnCheckedChangeListener(this);
		}
	}

	private void invalidatePopupWindowPanel(){
		if(mPopupWindowPanel!=null){
			mPopupWindowPanel.setOnClickListener(this);
			mPopupWindowPanelText.setText(R.string.DREAM_GH_TMBODY_POP_UP_PANEL);
			mPopupWindowPanelSwitch.setOnCheckedChangeListener(null);
			mPopupWindowPanelSwitch.setChecked(SettingData.isPopupWindowPanelOn(pContext));
			mPopupWindowPanelSwitch.setOnCheckedChangeListener(this);
		}
	}

	private void invalidateAutoScreenTouchLock(){
		if(mAutoScreenTouchLock!=null){
			mAutoScreenTouchLock.setOnClickListener(this);
			mAutoScreenTouchLockText.setText(R.string.DREAM_GH_TMBODY_AUTO_SCREEN_LOCK);
			mAutoScreenTouchLockSwitch.setOnCheckedChangeListener(null);
			mAutoScreenTouchLockSwitch.setChecked(SettingData.isAutoScreenTouchLockOn(pContext));
			mAutoScreenTouchLockSwitch.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * This row has no switch. A click on it opens a settings screen through AspectRatioUtil
	 * instead of changing a value here.
	 */
	private void invalidateFullScreenApps(){
		if(mFullScreenApps!=null){
			mFullScreenApps.setOnClickListener(this);
			mFullScreenAppsText.setText(R.string.DREAM_ST_TMBODY_FULL_SCREEN_APPS);
		}
	}

	private void invalidateGameDolbyAtmos(){
		if(mGameDolbyAtmos!=null){
			mGameDolbyAtmos.setOnClickListener(this);
			mGameDolbyAtmosText.setText(R.string.DREAM_ST_TMBODY_DOLBY_ATMOS_FOR_GAMING);
			mGameDolbyAtmosSwitch.setOnCheckedChangeListener(null);
			// Unlike the other switches, the Dolby switch reads its state from DolbyAtmosManager
			// rather than from SettingData.
			mGameDolbyAtmosSwitch.setChecked(DolbyAtmosManager.INSTANCE.isGameDolbyAtmosOn());
			mGameDolbyAtmosSwitch.setOnCheckedChangeListener(this);
		}
	}

	/**
	 * Published messages are ignored here; the rows change only through updateStatus and the
	 * listeners.
	 */
	@Override
	public void subscribe(Publisher p, Object message) {}

	@Override
	public void onClick(View view) {
		// Only the popup panel row flips its own switch, and that change then reaches
		// onCheckedChanged, which saves it. The lock screen, auto lock and Dolby rows pass a
		// submenu type to addSubMenu instead, and the full screen apps row opens a settings
		// screen.
		if(mLockScreenFPSControl == view){
			addSubMenu( 24 );
		}
		else if(mPopupWindowPanel == view){
			mPopupWindowPanelSwitch.setChecked( !mPopupWindowPanelSwitch.isChecked() );
		}
		else if(mAutoScreenTouchLock == view){
			addSubMenu(23);
            // The auto lock row also reports an analytics event with fixed codes, sent after the
            // addSubMenu call.
            SAToolsUtil.sendEventToSA("540", "5403");
		}
		else if(mFullScreenApps == view){
			AspectRatioUtil.goToFullScreenAppsSettings(pContext);
		}
		else if(mGameDolbyAtmos == view){
			addSubMenu(22);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This runs only for user or click driven changes, because each invalidate method detaches
		// the listener while it syncs a switch. A source that matches none of the fields is
		// ignored.
		if(mLockScreenFPSControlSwitch == buttonView){
			AltaNorMenuUtil.setLockScreenFPSControl(this, isChecked);
		}
		else if(mPopupWindowPanelSwitch == buttonView){
			AltaNorMenuUtil.setPopupWindowPanel(this, isChecked);
		}
		else if(mAutoScreenTouchLockSwitch == buttonView){
			AltaNorMenuUtil.setAutoScreenTouchLock(this, isChecked);
		}
		else if(mGameDolbyAtmosSwitch == buttonView){
			AltaNorMenuUtil.setGameDolbyAtmos(this, isChecked);
		}
	}
}
