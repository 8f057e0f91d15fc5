/*
 * Builds a settings screen with two switch rows, keyed "gamehome" and "dalrovel", loaded from an
 * XML preference resource. After the activity exists, initialize wires both rows to this fragment.
 * A toggle arrives through onPreferenceChange or a switch's checked-change listener and goes to
 * onClickGameHomeSwitch or onClickDalroVelSwitch, which store the state through SettingData, send
 * logs and call updateCurrentStatusFromSharedPreference to refresh the rows. A tap on a row body
 * goes to onPreferenceClick, which opens SettingsActivity at a deeplink after a delay, guarded by
 * a per-row clickable flag. The status bar is shown in portrait and hidden otherwise, and this is
 * applied again on create, resume and configuration change.
 */
package com.samsung.android.game.dalrovel.setting.preference;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;
import com.sec.game.gamecast.common.activity.DreamTNCActivity;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

/*
 * This class defines options in main menu
 */
public class MainSettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Must match the keys in main_settings_preference, because initialize finds the rows by them
     * and onPreferenceClick compares getKey() against them.
     */
    public static final String GAME_HOME_PREFERENCE_KEY = "gamehome";
    public static final String GAME_TOOLS_PREFERENCE_KEY = "dalrovel";

    SettingsSwitchPreference mGameHomePreference;
    SettingsSwitchPreference mDalroVelPreference;

    private static String LOG_TAG = "MainSettingsFragment: ";
    /**
     * A row's flag is cleared when a tap schedules a launch and set again 100 ms after that
     * launch. A second tap in that window returns false without scheduling another launch.
     */
    private boolean mGameHomeClickable = true;
    private boolean mDalroVelClickable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rows must be inflated here, before onActivityCreated runs initialize, or
        // findPreference returns null.
        addPreferencesFromResource(R.xml.main_settings_preference);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        changeStatusBarStateByOrientation();
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();//always call super class implementation at beginning
        changeStatusBarStateByOrientation();
        getActivity().setTitle(R.string.MIDS_GH_MBODY_GAMES);
        // Stored state is read again on each resume, so a value changed while the screen was away,
        // for example in the screen opened by onPreferenceClick, shows on return.
        updateCurrentStatusFromSharedPreference();
        CommonUtil.sendSALog("800");
    }

    /**
     * Looks up the switch preferences and registers their listeners.
     */
    private void initialize() {
        // Game Home switch
        mGameHomePreference = (SettingsSwitchPreference) findPreference(GAME_HOME_PREFERENCE_KEY);
        // If the key is missing from the XML, the row gets no listeners at all.
        if (mGameHomePreference != null) {
            mGameHomePreference.setCheckedChangeListener(mGameHomeSwitchListener);
            // without a registered click listener, onPreferenceClick will never be called
            mGameHomePreference.setOnPreferenceClickListener(this);
            mGameHomePreference.setOnPreferenceChangeListener(this);
        }

        // Game Tools switch
        mDalroVelPreference = (SettingsSwitchPreference) findPreference(GAME_TOOLS_PREFERENCE_KEY);
        if (mDalroVelPreference != null) {
            mDalroVelPreference.setCheckedChangeListener(mDalroVelSwitchListener);
            mDalroVelPreference.setOnPreferenceClickListener(this);
            mDalroVelPreference.setOnPreferenceChangeListener(this);
        }
    }

    /**
     * SettingsSwitchPreference.onBindView installs this listener on the row's inner Switch. The
     * listener mirrors the switch into the preference and then applies it, passing the switch
     * along so onClickDalroVelSwitch can turn it back off.
     */
    CompoundButton.OnCheckedChangeListener mDalroVelSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton mSwitch, boolean isChecked) {
            mDalroVelPreference.setChecked(isChecked);
            MainSettingsFragment.this.onClickDalroVelSwitch(mSwitch, isChecked);
        }
    };

    /**
     * Same pattern for the "gamehome" row, except that the switch itself is not passed on.
     */
    CompoundButton.OnCheckedChangeListener mGameHomeSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton mSwitch, boolean isChecked) {
            mGameHomePreference.setChecked(isChecked);
            MainSettingsFragment.this.onClickGameHomeSwitch(isChecked);
        }
    };

    /**
     * Returning true lets the preference accept the new value, and any other row gets false. For
     * "gamehome" the new Boolean is used as given. For "dalrovel" the new state is the inverse of
     * the bound switch's current state, for example switch off → true. This needs onBindView to
     * have run so that getSwitch() is set.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object objValue) {

        if (preference.equals(mGameHomePreference)) {
            onClickGameHomeSwitch((Boolean) objValue);
            return true;
        }
        else if(preference.equals(mDalroVelPreference)) {
            onClickDalroVelSwitch(mDalroVelPreference.getSwitch(), !mDalroVelPreference.getSwitch().isChecked());
            return true;
        }
        return false;
    }

    /*
     * to update the Preference summary texts
     */
    void updateCurrentStatusFromSharedPreference() {
        // If the fragment is detached there is nothing to refresh, and getActivity() would be null
        // below.
        if (getActivity() == null) {
            return;
        }
        Context applicationContext = getActivity().getApplicationContext();
        // A row whose package is not installed is removed from the screen. Otherwise its summary
        // shows On or Off and its checked state mirrors the stored value.
        if (!CommonUtil.isAppInstalled(applicationContext, "com.samsung.android.game.gamehome")) {
            getPreferenceScreen().removePreference(mGameHomePreference);
        } else {
            boolean isGameHomeOn = SettingData.isGameHomeEnableSync(getActivity().getApplicationContext());
            mGameHomePreference.setSummary(isGameHomeOn ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF);
            mGameHomePreference.setChecked(isGameHomeOn);
            mGameHomePreference.semSetSummaryColorToColorPrimaryDark(true);
        }

        if (!CommonUtil.isAppInstalled(applicationContext, "com.samsung.android.game.dalrovel")) {
            getPreferenceScreen().removePreference(mDalroVelPreference);
        } else {
            boolean isDalroVelOn = SettingData.isDisplayDalroVel(getActivity().getApplicationContext());
            mDalroVelPreference.setSummary(isDalroVelOn ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF);
            mDalroVelPreference.setChecked(isDalroVelOn);
            mDalroVelPreference.semSetSummaryColorToColorPrimaryDark(true);
        }

        // When performance game mode is on, both rows take the disabled look. A tap on either then
        // shows a toast whose text is the can't-change format string with the game mode header put
        // into it.
        boolean isPerformanceGameModeOn = SettingData.isPerformanceGameModeOn(getActivity().getApplicationContext());
        String format = getString(R.string.IDS_ST_TPOP_CANT_CHANGE_THIS_SETTING_WHILE_PS_IS_ON);
        String msg = String.format(format, getString(R.string.IDS_ST_HEADER_GAME_MODE));

        mGameHomePreference.setToastMsg(applicationContext, msg);
        mDalroVelPreference.setToastMsg(applicationContext, msg);

        // setEnabledAppearance calls notifyChanged, so the rows bind again with their controls
        // enabled or disabled.
        mGameHomePreference.setEnabledAppearance(!isPerformanceGameModeOn);
        mDalroVelPreference.setEnabledAppearance(!isPerformanceGameModeOn);
    }

    /*
     * when Game Home was clicked the preference content will be updated by setting the switch on/off
     */
    void onClickGameHomeSwitch(boolean isChecked) {
        mGameHomePreference.setChecked(isChecked);
        SettingData.setGameHomeEnableSync(getActivity(), isChecked);
        // Turning on writes feature log "GT16" and sends analytics value 1. Turning off sends 0
        // and marks the game launcher as needing a fresh start.
        if (isChecked == true)
        {
            ContextProviderUtil.getinstance(getActivity().getApplicationContext()).insertFeatureLog(getActivity().getApplicationContext().getPackageName(), "GT16",null,0);
            CommonUtil.sendSALog("800", "8002", 1);
        } else {
            CommonUtil.sendSALog("800", "8002", 0);
            SettingData.setGameLauncherNeedFreshStart(getActivity().getApplicationContext(), true);
        }
        // Refreshes the summary and the look from what was just stored.
        updateCurrentStatusFromSharedPreference();
    }

    /*
     * Applies the Game Tools switch state, asking for the disclaimer first when turning it on.
     */
    void onClickDalroVelSwitch(CompoundButton switchCountHide, boolean isChecked) {
        boolean isDisclaimerConfirm = SettingData.isDisclaimerConfirm(getActivity().getApplicationContext());
        // Turning on without a confirmed disclaimer stores nothing here. It opens the disclaimer
        // activity in a new task instead.
        if (isChecked && !isDisclaimerConfirm) {   //state turn on, ask user to read Disclaimer
            Intent intent = new Intent(getActivity().getApplicationContext(), DreamTNCActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // startActivity returns without waiting for the launched activity, so this reads the
            // flag as it stands now. If the flag is still unconfirmed, the switch is set off. With
            // this fragment's listener bound, that change re-enters this method with false, which
            // stores off.
            if (!SettingData.isDisclaimerConfirm(getActivity().getApplicationContext())) //user cancel Disclaimer confirm
            {
                switchCountHide.setChecked(false);
            }
        } else {
            // Turning off while the game launcher is disabled also stores the no-alerts setting as
            // off.
            if (!isChecked && !CommonUtil.isGameLauncherEnabled(getActivity().getApplicationContext()))
                SettingData.setNoAlertsOn(getActivity().getApplicationContext(), false);
            SettingData.setDisplayDalroVel(getActivity(), isChecked);

            CommonUtil.sendSALog("800", "8004", isChecked ? 1 : 0);

            updateCurrentStatusFromSharedPreference();
        }
    }

    /*
     * Opens the detail settings of the clicked preference unless performance game mode is on.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context applicationContext = getActivity().getApplicationContext();
        // In performance game mode the click is consumed and nothing is opened.
        if (SettingData.isPerformanceGameModeOn(applicationContext)) {
            return true;
        }
        String packageName = applicationContext.getPackageName();
        if (preference.getKey().equals(GAME_HOME_PREFERENCE_KEY)) {
            if (mGameHomeClickable == false) {
                return false;
            }
            mGameHomeClickable = false;
            ContextProviderUtil.getinstance(applicationContext).insertFeatureLog(packageName, "GT07",null,0);
            CommonUtil.sendSALog("800", "8001");
            // Handler() binds to the calling thread's looper, which here is the UI thread running
            // this callback. Timeline: tap at 0 ms, launch at about 300 ms, taps accepted again at
            // about 400 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // launch delayed, then accept clicks again shortly after; a screen left
                    // meanwhile opens nothing
                    if (getActivity() == null) return;
                    Intent intent = new Intent(MainSettingsFragment.this.getActivity(), SettingsActivity.class);
                    intent.putExtra("deeplink", "FRAGMENT_GAMEHOME_ONOFF");
                    startActivity(intent);
                    Handler timer = new Handler();
                    timer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGameHomeClickable = true;
                        }
                    }, 100);
                }
            }, 300);
        } else if (preference.getKey().equals(GAME_TOOLS_PREFERENCE_KEY)) {
            if (mDalroVelClickable == false) {
                return false;
            }
            mDalroVelClickable = false;
            ContextProviderUtil.getinstance(applicationContext).insertFeatureLog(packageName, "GT06",null,0);
            CommonUtil.sendSALog("800", "8003");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // launch delayed, then accept clicks again shortly after; a screen left
                    // meanwhile opens nothing
                    if (getActivity() == null) return;
                    Intent intent = new Intent(MainSettingsFragment.this.getActivity(), SettingsActivity.class);
                    intent.putExtra("deeplink", "FRAGMENT_GAME_TOOLS");
                    startActivity(intent);
                    Handler timer = new Handler();
                    timer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDalroVelClickable = true;
                        }
                    }, 100);
                }
            }, 300);
        }
        // Every path past the performance check returns false, so the click is reported as not
        // consumed.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(LOG_TAG + "onConfigurationChanged()");
        changeStatusBarStateByOrientation();
    }

    protected void changeStatusBarStateByOrientation() {
        // Reads the current configuration each time and needs an attached activity, because
        // getActivity() is dereferenced.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // show the status bar in portrait, hide it otherwise
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
