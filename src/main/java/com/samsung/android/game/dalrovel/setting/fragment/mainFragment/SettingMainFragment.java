/*
 * Settings screen fragment with two rows, mGameHome and mDalroVel, each showing a title, an
 * enabled/disabled summary and an on/off switch, and each opening a sub-screen when tapped. Key,
 * touch and click events on the mGameHome switch all end in onClickGameHomeSwitch, which either
 * enables the launcher at once or opens a confirmation popup before disabling it. Check changes on
 * the mDalroVel switch go to onClickDalroVelSwitch, which may first show a disclaimer dialog with
 * an agreement box. Stored state lives in SettingData, and updateCurrentStatusFromSharedPreference
 * re-reads it to sync the summaries and switches. The two builder fields double as "dialog is
 * open" flags and are reset when their dialog closes.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.SettingFocusManager;
import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.DalroVelDisclaimerMgr;
import com.sec.game.gamecast.common.utility.ThemeUtil;

public class SettingMainFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mGameHomeSwitchLayout;
    private LinearLayout mDalroVelSwitchLayout;
    /**
     * Row containers; each holds tv_title, tv_summary and onoff_switch children found in
     * initialize, and each is also a click target handled by onClick.
     */
    private LinearLayout mGameHome;
    private LinearLayout mDalroVel;
    private Switch mGameHomeSwitch;
    private Switch mDalroVelSwitch;
    /**
     * X positions recorded by the touch listener at ACTION_DOWN and ACTION_UP, clamped to
     * 0..measured switch width; their distance decides whether a drag counts as a toggle.
     */
    private int mGameHomeSwitchX1;
    private int mGameHomeSwitchX2;

    /**
     * Non-null only while the matching dialog is open; creation is skipped while set, and the
     * dialogs' button and cancel handlers reset it to null.
     */
    private AlertDialog.Builder mToolsDisclaimerDialogBuilder = null;
    private AlertDialog.Builder mLauncherOffDialogBuilder = null;

    /**
     * Fires for every check change on the tools switch, whether from the user or from setChecked
     * or toggle in code, so code that changes this switch re-enters onClickDalroVelSwitch.
     */
    CompoundButton.OnCheckedChangeListener mDalroVelSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton mSwitch, boolean isChecked) {
            onClickDalroVelSwitch(mSwitch, isChecked);
        }
    };

    CompoundButton.OnCheckedChangeListener mGameHomeSwitchCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton mSwitch, boolean isChecked) {

        }
    };

    View.OnKeyListener mGameHomeSwitchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                // Only the first ACTION_DOWN acts, and repeats and ACTION_UP are still consumed
                // below. true is passed because the switch has not toggled yet at this point.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    onClickGameHomeSwitch(true);
                }
                // Consumed, so the switch does not toggle itself and the click path does not run again.
                return true;
            }
            // Other keys are not consumed, so the switch still handles them.
            return false;
        }
    };

    // A horizontal drag longer than the touch slop is handled as a switch toggle
    View.OnTouchListener mGameHomeSwitchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mGameHomeSwitchX2 = (int) event.getX();
                if (mGameHomeSwitchX2 < 0) {
                    mGameHomeSwitchX2 = 0;
                } else if (mGameHomeSwitchX2 > mGameHomeSwitch.getMeasuredWidth()) {
                    mGameHomeSwitchX2 = mGameHomeSwitch.getMeasuredWidth();
                }
                // Example: down at x=10 and up at x=90 gives deltaX=-80, made 80 below; if the
                // slop were 16, then 80 > 16, so the drag is treated as a toggle request.
                int deltaX = mGameHomeSwitchX1 - mGameHomeSwitchX2;
                final ViewConfiguration vc = ViewConfiguration.get(getmActivity().getApplicationContext());
                int slop = vc.getScaledTouchSlop();
                if (deltaX < 0) {
                    deltaX *= -1;
                }
                if (deltaX > slop) {
                    onClickGameHomeSwitch(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mGameHomeSwitchX1 = (int) event.getX();
                if (mGameHomeSwitchX1 < 0) {
                    mGameHomeSwitchX1 = 0;
                } else if (mGameHomeSwitchX1 > mGameHomeSwitch.getMeasuredWidth()) {
                    mGameHomeSwitchX1 = mGameHomeSwitch.getMeasuredWidth();
                }
            }
            // Returning false lets the switch still receive every event, so its own tap and drag
            // handling runs after this listener.
            return false;
        }
    };

    View.OnClickListener mGameHomeSwitchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickGameHomeSwitch(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so inflation, initialize and listener
        // binding are all skipped.
        if(container == null) {
            return null;
        } else  {
            // A retained instance keeps its fields, including the builder flags, when the activity
            // is recreated.
            setRetainInstance(true);
            mRootView = inflater.inflate(R.layout.fragment_setting_main, container, false);
            // initialize must come before bindListener, because bindListener uses the views that
            // initialize looks up.
            initialize();
            bindListener();

            // Logs screen id 800 once per view creation; the same id prefixes every event log in
            // this class.
            CommonUtil.sendSALog("800");
            return mRootView;
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if(!loadPrevFocus()){

        }
    }

    /**
     * Both rows reuse one item layout, so the same ids are looked up inside each row rather than
     * in mRootView.
     */
    private void initialize() {
        mGameHome = (LinearLayout) mRootView.findViewById(R.id.linear_gamehome);
        TextView tv = (TextView) mGameHome.findViewById(R.id.tv_title);
        tv.setText(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);
        ThemeUtil.setTextColorToColorPrimaryDark(getmActivity(), mGameHome.findViewById(R.id.tv_summary), false);

        mDalroVel = (LinearLayout) mRootView.findViewById(R.id.linear_dalrovel);
        tv = (TextView)mDalroVel.findViewById(R.id.tv_title);
        tv.setText(R.string.MIDS_GH_MBODY_GAME_TOOLS);
        ThemeUtil.setTextColorToColorPrimaryDark(getmActivity(), mDalroVel.findViewById(R.id.tv_summary), false);

        mGameHomeSwitch = (Switch)mGameHome.findViewById(R.id.onoff_switch);
        // Switches take their start state from SettingData; the summaries are filled later, when
        // onResume runs the refresh.
        mGameHomeSwitch.setChecked(SettingData.isGameHomeEnableSync(getmActivity().getApplicationContext()));
        mDalroVelSwitch = (Switch)mDalroVel.findViewById(R.id.onoff_switch);
        mDalroVelSwitch.setChecked(SettingData.isDisplayDalroVel(getmActivity().getApplicationContext()));

        mGameHomeSwitchLayout = (LinearLayout) mGameHome.findViewById(R.id.switch_layout);
        mDalroVelSwitchLayout = (LinearLayout) mDalroVel.findViewById(R.id.switch_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume picks up changes made on the sub-screens that onClick opens.
        getmActivity().setTitle(R.string.MIDS_GH_HEADER_GAMES);
        updateCurrentStatusFromSharedPreference();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A row whose package is not installed is hidden; otherwise its summary shows the enabled or
     * disabled text and its switch shows the stored value. It does nothing while no activity is
     * attached.
     */
    void updateCurrentStatusFromSharedPreference() {
        if (getmActivity()!= null) {
            Context context = getmActivity().getApplicationContext();
            if(CommonUtil.isAppInstalled(context, "com.samsung.android.game.gamehome")) {
                TextView tv = (TextView) mGameHome.findViewById(R.id.tv_summary);
                tv.setText(SettingData.isGameHomeEnableSync(getmActivity().getApplicationContext()) ?
                        R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED : R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
                // No checked-change listener is bound to this switch, so this call only updates
                // the view.
                mGameHomeSwitch.setChecked(SettingData.isGameHomeEnableSync(context));
            } else {
                mGameHome.setVisibility(View.GONE);
            }
            if(CommonUtil.isAppInstalled(context, "com.samsung.android.game.dalrovel")) {
                TextView tv = (TextView)mDalroVel.findViewById(R.id.tv_summary);
                tv.setText(SettingData.isDisplayDalroVel(getmActivity().getApplicationContext()) ?
                        R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED : R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
                // If the stored value differs from the switch, this setChecked fires
                // mDalroVelSwitchListener, which writes the value back through
                // onClickDalroVelSwitch.
                mDalroVelSwitch.setChecked(SettingData.isDisplayDalroVel(context));
            } else {
                mDalroVel.setVisibility(View.GONE);
            }
        }
    }

    public void updateMenuDimStatus() {
    }

    /**
     * The mGameHome switch gets key, touch and click listeners instead of a checked-change
     * listener, so setChecked on it in code never re-enters onClickGameHomeSwitch, unlike the
     * mDalroVel switch.
     */
    void bindListener() {
        mGameHome.setOnClickListener(this);
        mDalroVel.setOnClickListener(this);
        mDalroVelSwitch.setOnCheckedChangeListener(mDalroVelSwitchListener);
        mGameHomeSwitch.setOnKeyListener(mGameHomeSwitchKeyListener);
        mGameHomeSwitch.setOnClickListener(mGameHomeSwitchClickListener);
        mGameHomeSwitch.setOnTouchListener(mGameHomeSwitchTouchListener);
    }

    /**
     * mChecked is the state the switch must show for the action to mean "turn off". The click path
     * passes false, since a click has already toggled the switch. The drag and key paths pass true,
     * since their listeners run before the switch handles the event. A match opens the disable
     * popup; otherwise the launcher is enabled.
     */
    void onClickGameHomeSwitch(boolean mChecked) {
        // Example: a click on a switch that was on leaves it off, so isChecked() is false, equals
        // mChecked=false, and the popup opens. A drag on an off switch gives isChecked() false
        // against true, so it enables.
        if (mGameHomeSwitch.isChecked() == mChecked) {
            updateLauncherDisablePopup();
        } else {
            // Feature log GT16 and event 8002 with 1 record the enable; the OK path of
            // updateLauncherDisablePopup sends 8002 with 0.
            ContextProviderUtil.getinstance(getmActivity().getApplicationContext())
                    .insertFeatureLog( getmActivity().getApplicationContext().getPackageName(), "GT16", null, 0L);
            SettingData.setGameHomeEnableSync(getmActivity(), true);
            CommonUtil.sendSALog("800", "8002", 1L);

            updateCurrentStatusFromSharedPreference();
            updateMenuDimStatus();
        }
    }

    /**
     * currentState is the switch's new state. Turning on needs the disclaimer when it is
     * unconfirmed and getLauncherTncReadCondition returns 0; the dialog opens only if display is
     * stored off and no disclaimer dialog is open, and in either case nothing is stored, so the
     * switch stays checked until the dialog is confirmed or cancelled.
     */
    void onClickDalroVelSwitch(CompoundButton compoundButton, boolean currentState) {
        boolean isDisclaimer = SettingData.isDisclaimerConfirm(getmActivity().getApplicationContext());
        int isDisclaimerFromLauncher = SettingData.getLauncherTncReadCondition(getmActivity().getApplicationContext());

        if (currentState && !isDisclaimer && isDisclaimerFromLauncher == 0) {
            if (!SettingData.isDisplayDalroVel(getmActivity()) && mToolsDisclaimerDialogBuilder == null) {
                createAndShowDialog(compoundButton);
            }
        } else {
            // Turning tools off while the game launcher is disabled also sets NoAlertsOn to false.
            if (!currentState && !CommonUtil.isGameLauncherEnabled(getmActivity().getApplicationContext()))
                SettingData.setNoAlertsOn(getmActivity().getApplicationContext(), false);

            // The refresh that follows calls setChecked with the value just stored, which matches
            // the switch, so the listener does not fire again.
            SettingData.setDisplayDalroVel(getmActivity(), currentState);
            CommonUtil.sendSALog("800", "8004", currentState ? 1L : 0L);
            updateCurrentStatusFromSharedPreference();
            updateMenuDimStatus();
        }
    }


    /**
     * setScrollIndicators below needs API 23.
     */
    @TargetApi(23)
    void createAndShowDialog(CompoundButton compoundButton) {
        final Context mContext = getContext();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final LinearLayout customLayout = (LinearLayout) inflater.inflate(R.layout.dialog_custom_text_check, null);
        final AlertDialog dialog;
        DalroVelDisclaimerMgr.DalroVelDisclaimerInfo stringInfo = DalroVelDisclaimerMgr.getDisclaimerInfo(getmActivity());

        Typeface tf = Typeface.create("sec-roboto-light", Typeface.NORMAL);

        // One TextView per disclaimer string, appended in order to ln_text inside the scroll view.
        for (int i = 0; i < stringInfo.mTotalCount; i++) {
            TextView tv = new TextView(getmActivity());
            tv.setTypeface(tf);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 17sp.
            tv.setTextSize(2, 17);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            tv.setText(stringInfo.mDisclaimerIDs[i]);
            tv.setTextColor(Color.BLACK);
            ThemeUtil.setTextColorToColorSecondary(getmActivity(), tv, true);
            ((LinearLayout) customLayout.findViewById(R.id.ln_text)).addView(tv);
        }

        final CheckBox cText = (CheckBox) customLayout.findViewById(R.id.check_label);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), cText, true);
        cText.setText(R.string.IDS_ST_BODY_I_AGREE);
        cText.setChecked(false);

        ((ScrollView) customLayout.findViewById(R.id.scrollview)).setScrollIndicators(3);
        mToolsDisclaimerDialogBuilder = new AlertDialog.Builder(mContext);
        mToolsDisclaimerDialogBuilder.setTitle(R.string.MIDS_GH_HEADER_DISCLAIMER_ABB);
        mToolsDisclaimerDialogBuilder.setView(customLayout);
        mToolsDisclaimerDialogBuilder.setPositiveButton(R.string.MIDS_GH_BUTTON_CONFIRM, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Applies the same NoAlertsOn rule as the off path, then marks the disclaimer
                // confirmed so later switch-ons skip this dialog, and stores display on; the
                // switch is already checked, so the refresh fires no listener.
                if (!CommonUtil.isGameLauncherEnabled(getmActivity().getApplicationContext()))
                    SettingData.setNoAlertsOn(mContext, false);

                SettingData.setDisclaimerConfirm(mContext, true);

                SettingData.setDisplayDalroVel(mContext, true);
                CommonUtil.sendSALog("800", "8004", 1L);
                updateCurrentStatusFromSharedPreference();
                updateMenuDimStatus();

                dialog.dismiss();
                mToolsDisclaimerDialogBuilder = null;
            }
        });
        mToolsDisclaimerDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Unchecking here fires mDalroVelSwitchListener with false, which takes the
                // non-dialog branch and writes the display setting off.
                if (mDalroVelSwitch.isChecked()) {
                    mDalroVelSwitch.toggle();
                }
                mToolsDisclaimerDialogBuilder = null;
            }
        });
        // The dialog is created before the checkbox listener is set, since that listener reaches
        // the positive button through it.
        dialog = mToolsDisclaimerDialogBuilder.create();
        // The confirm button is only enabled while the agreement box is checked
        cText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isChecked);
            }
        });
        dialog.show();
        // getButton returns the button only once the dialog is shown, so the initial disable must
        // follow show(); together with the checkbox listener this keeps confirm off until the box
        // is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Shows a two-paragraph warning, the icon-removal notice, a blank line, then the re-enable
     * hint, each formatted with the launcher name; nothing happens while one is already open.
     */
    public void updateLauncherDisablePopup() {
        if(mLauncherOffDialogBuilder == null) {
            mLauncherOffDialogBuilder = new AlertDialog.Builder(getmActivity());
            String msg = getmActivity().getString(R.string.MIDS_GH_POP_THE_PS_ICON_ON_YOUR_HOME_SCREEN_AND_IN_APPS_WILL_BE_REMOVED, getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
            msg = msg+"\n\n";
            msg += String.format(getString(R.string.MIDS_GH_POP_YOU_CAN_ENABLE_PS_IN_SETTINGS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
            mLauncherOffDialogBuilder.setMessage(msg);
            mLauncherOffDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Needed for the key and drag paths, where the switch had not toggled yet; it
                    // fires no handler in this class.
                    mGameHomeSwitch.setChecked(false);
                    SettingData.setGameHomeEnableSync(getmActivity(), false);
                    CommonUtil.sendSALog("800", "8002", 0L);
                    SettingData.setGameLauncherNeedFreshStart(getmActivity().getApplicationContext(), true);
                    updateCurrentStatusFromSharedPreference();

                    updateMenuDimStatus();
                    dialog.dismiss();
                    mLauncherOffDialogBuilder = null;
                }
            });
            mLauncherOffDialogBuilder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The click path had already turned the switch off, so cancelling turns it
                    // back on to match the unchanged setting.
                    mGameHomeSwitch.setChecked(true);
                    dialog.dismiss();
                    mLauncherOffDialogBuilder = null;
                }
            });
            mLauncherOffDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Back or outside-touch cancel restores the switch the same way, without
                    // dismiss since the dialog is already closing.
                    mGameHomeSwitch.setChecked(true);
                    mLauncherOffDialogBuilder = null;
                }
            });
            AlertDialog dialog = mLauncherOffDialogBuilder.create();
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        SettingFocusManager.getInstance().clear();
        view.requestFocus();
        saveCurrentFocus(view);
        view.setSelected(true);
        Context localContext = getmActivity().getApplicationContext();
        String localPackageName = localContext.getPackageName();

        if (view.equals(mGameHome)) {
            // The tapped row is bound to an enableSettingViewRunnable posted after
            // TOUCH_DELAY_TIME, while the fragment swap runs after 300 ms.
            Handler localHandler = new Handler();
            BaseFragment.enableSettingViewRunnable localRunnable = new BaseFragment.enableSettingViewRunnable();
            localRunnable.bindLayout(mGameHome);
            localHandler.postDelayed(localRunnable, TOUCH_DELAY_TIME);

            ContextProviderUtil.getinstance(localContext).insertFeatureLog(localPackageName,
                    "GT07", null, 0L);
            CommonUtil.sendSALog("800", "8001");
            // The swap goes through SettingsActivity by tag, so this cast requires the fragment to
            // be hosted by that activity.
            postDelayed(new Runnable() {
                @Override public void run() {
                    ((SettingsActivity)getmActivity()).replaceFragment("FRAGMENT_GAMEHOME_ONOFF");
                }
            },300);
        } else if (view.equals(mDalroVel)) {
            Handler localHandler = new Handler();
            BaseFragment.enableSettingViewRunnable localRunnable = new BaseFragment.enableSettingViewRunnable();
            localRunnable.bindLayout(mDalroVel);
            localHandler.postDelayed(localRunnable, TOUCH_DELAY_TIME);

            ContextProviderUtil.getinstance(localContext).insertFeatureLog(localPackageName,
                    "GT06", null, 0L);
            CommonUtil.sendSALog("800", "8003");
            postDelayed(new Runnable() {
                @Override public void run() {
                    ((SettingsActivity)getmActivity()).replaceFragment("FRAGMENT_GAME_TOOLS");
                }
            },300);
        }
    }

}
