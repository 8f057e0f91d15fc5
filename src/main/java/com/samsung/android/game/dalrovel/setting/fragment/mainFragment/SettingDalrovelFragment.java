/*
 * Shows a screen with one switch that turns a stored display setting on or off, next to a
 * two-frame animated picture. onCreateView records the orientation, inflates the layout, creates
 * the Handler and runs initialize, which looks up the views, builds the image runnable and binds
 * the switch listener. onResume loads the stored value into the switch and label and starts the
 * image loop on the shared Handler; onPause, onDestroy and orientation changes clear its queue so
 * only one loop runs. Turning the switch on before the disclaimer is confirmed opens a separate
 * terms activity instead of saving. When the switch goes off, or the disclaimer is already
 * confirmed, the value is written through SettingData and logged. createAndShowDialog offers an
 * in-place disclaimer with an agree checkbox as another way to confirm.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import sem.ViewSem;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.activity.DreamTNCActivity;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DalroVelDisclaimerMgr;
import com.sec.game.gamecast.common.utility.ThemeUtil;

/**
 * Implement DalroVel menu screen.
 */
public class SettingDalrovelFragment extends BaseFragment {

    final String TAG = "SettingDalrovelFragment";

    public static final String GAME_HOME_PACKAGE_NAME = "com.samsung.android.game.gamehome";
    private LinearLayout mTextSwitch;
    /**
     * Rebuilt by each initialize; every run reposts itself, so the Handler queue must be cleared
     * before it is posted again.
     */
    private Runnable mImageChangeRunnable;
    private ImageView mImage;
    /**
     * Chooses which drawable comes next and is flipped on each run.
     */
    private boolean imageSeq;
    private TextView mText;
    private Switch mSwitch;
    private Handler mHandler;
    /**
     * Holds the disclaimer dialog builder while it is open and is set back to null when the dialog
     * is confirmed or cancelled.
     */
    private AlertDialog.Builder mToolsDisclaimerDialogBuilder = null;
    /**
     * Orientation at view creation; onConfigurationChanged rebuilds the views only when the
     * orientation differs, not for other configuration changes.
     */
    private int mCurrentOrientation = 0;

    /**
     * Creates the view hierarchy of this fragment.
     * @param inflater Layout inflater object attached with activity.
     * @param container Container view where this fragment attached.
     * @param savedInstanceState Pre saved instance state of fragment.
     * @return The view hierarchy to represent this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container == null) {
            return null;
        }
        mCurrentOrientation = getResources().getConfiguration().orientation;
        mRootView = inflater.inflate(R.layout.setting_game_tools_guide, container, false);
        // Created once per view creation and shared by the image loop and the lifecycle methods
        // that clear it.
        mHandler = new Handler();
        initialize();
        return mRootView;
    }

    /**
     * Function gets called when configuration changes.
     * @param newconfig Changed configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);

        if (mCurrentOrientation != newconfig.orientation) {
            mCurrentOrientation = newconfig.orientation;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            populateViewForOrientation(inflater, (ViewGroup) getView());
            // Clears pending image runs; the runnable is rebuilt below and each run reposts
            // itself, so a leftover one would make a second loop.
            mHandler.removeCallbacksAndMessages(null);
            if (mRootView != null) {
                if (mRootView.findFocus() != null) {
                    // Focus is saved from the current views before initialize looks up the new
                    // ones, and loadPrevFocus restores it at the end.
                    saveCurrentFocus(mRootView.findFocus());
                }
                initialize();
                updateCurrentStatusFromSharedPreference();
            } else {
                TLog.e(TAG, "onConfigurationChanged: RootView is null!");
            }
            // Cleared again just before restarting, so exactly one image loop is queued.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(mImageChangeRunnable);
            loadPrevFocus();
        }
    }

    /**
     * Replaces the children of the view group with a freshly inflated layout.
     * @param inflater LayoutInflater used to inflate xml layout resource.
     * @param viewGroup Parent view group.
     */
    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflating with a parent attaches the layout to it and returns the parent, so mRootView
        // becomes the fragment's own view group and later lookups search the new children.
        viewGroup.removeAllViewsInLayout();
        mRootView = inflater.inflate(R.layout.setting_game_tools_guide, viewGroup);
        initialize();
        updateCurrentStatusFromSharedPreference();
    }

    /**
     * Gets called when the fragment was created. Overriding function
     * @param savedInstanceState: Instance State of fragment.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Give focus to the switch.
        mSwitch.requestFocus();
    }

    /**
     * Called when the fragment is no longer in use.
     */
    @Override
    public void onDestroy() {
        // mHandler is null when onCreateView returned early without a container, hence the check.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Called when a fragment is first attached to its activity.
     * @param activity Attached activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Function to initialize resource.
     */
    private void initialize() {
        // Set text and linear layout along with switch object
        mTextSwitch = (LinearLayout) mRootView.findViewById(R.id.linear_switch);
        mText = (TextView) mTextSwitch.findViewById(R.id.tv_title);
        CommonUiUtil.setMaxFontScale(getmActivity().getApplicationContext(), mText);
        mSwitch = (Switch) mTextSwitch.findViewById(R.id.switch_object);
        ViewSem.semSetHoverPopupType(mSwitch, 1);
        // The popup text is set only when a hover popup object is returned.
        if (ViewSem.semGetHoverPopup(mSwitch, true) != null) {
            ViewSem.semGetHoverPopup(mSwitch, true).setContent(getString(R.string.MIDS_GH_TBOPT_SWITCH));
        }

        // Initialize image to display image
        mImage = (ImageView) mRootView.findViewById(R.id.image);
        // Alternates two drawables every 1500 ms: with imageSeq first false, the first run shows
        // img_06, then img_05, and so on. It stops once the activity is gone or the Handler queue
        // is cleared.
        mImageChangeRunnable = new Runnable() {

            static final int IMG_DELAY = 1500;

            @Override
            public void run() {
                if (getmActivity() == null) {
                    return;
                }
                mImage.setImageResource(imageSeq ? R.drawable.gamehome_settings_img_05 :
                        R.drawable.gamehome_settings_img_06);

                imageSeq = !imageSeq;
                mHandler.postDelayed(mImageChangeRunnable, IMG_DELAY);
            }
        };

        setTextColorToColorSecondary(mRootView.findViewById(R.id.details));
        bindListener();
    }

    /**
     * Function to bind Listener on switch.
     */
    private void bindListener() {
        // Clicking anywhere on the row toggles the switch, which runs the same switch_listener as
        // touching the switch.
        mSwitch.setOnCheckedChangeListener(switch_listener);

        mTextSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSwitch.toggle();
            }
        });
    }

    /**
     * Function to read the info & update the switch accordingly.
     */
    private void updateCurrentStatusFromSharedPreference() {
        // setChecked fires switch_listener only when the state actually changes, so this refresh
        // can also run onClickSwitch with the stored value.
        boolean setting = SettingData.isDisplayDalroVel(getmActivity().getApplicationContext());
        mText.setText(setting ? R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED :
                R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
        mSwitch.setChecked(setting);
        updateMenuDimStatus();
    }

    /**
     * Function to change content description accordingly.
     */
    public void updateMenuDimStatus() {
        // Updates only the accessibility description: a checked switch gives "<enabled text>,
        // <switch label>", and an unchecked one uses the disabled text.
        Switch alert = (Switch) mTextSwitch.findViewById(R.id.switch_object);

        boolean switchValue = alert.isChecked();
        if (switchValue) {
            mTextSwitch.setContentDescription(getString(R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED) + ", " + getString(R.string.MIDS_GH_TBOPT_SWITCH));
        } else {
            mTextSwitch.setContentDescription(getString(R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED) + ", " + getString(R.string.MIDS_GH_TBOPT_SWITCH));
        }
    }

    /**
     * Gets called when the fragment start interacting with the user.
     */
    @Override
    public void onResume() {
        super.onResume();

        getmActivity().setTitle(R.string.MIDS_GH_MBODY_GAME_TOOLS);
        CommonUtil.sendSALog("901");
        updateCurrentStatusFromSharedPreference();
        // Cleared before posting so a resume never adds a second image loop.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(mImageChangeRunnable);
    }

    /**
     * Fragment no longer being resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles a switch change; opens the disclaimer screen on the first turn on.
     * @param preference Preference object passed when switch changed.
     * @param newValue Value that holds current status of switch
     */
    void onClickSwitch(CompoundButton preference, boolean newValue) {
        // Three cases. Turning on without a confirmed disclaimer opens DreamTNCActivity if the
        // stored flag is still off, and saves nothing. Turning on with the disclaimer confirmed
        // stores the value, logs it as 1 and refreshes the screen. Turning off stores the value,
        // logs it as 0 and refreshes the screen.
        boolean isDisclaimer = SettingData.isDisclaimerConfirm(getmActivity().getApplicationContext());
        if (newValue && !isDisclaimer) {
            // Show disclaimer screen.
            if (!SettingData.isDisplayDalroVel(getmActivity())) {
                Intent intent = new Intent(getmActivity(), DreamTNCActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // startActivity returns before the new screen appears, so this reads the flag
                // stored now; if unconfirmed the switch is unchecked, which calls this method
                // again with false and stores the setting as off.
                if (!SettingData.isDisclaimerConfirm(getmActivity().getApplicationContext())) {
                    preference.setChecked(false);
                }
            }
        } else {
            if (!newValue) {
                // Turning off also clears the noAlertsOn setting.
                SettingData.setNoAlertsOn(getmActivity().getApplicationContext(), false);
            }
            SettingData.setDisplayDalroVel(getmActivity(), newValue);
            CommonUtil.sendSALog("901", "8004", newValue ? 1L : 0L);
            updateCurrentStatusFromSharedPreference();
            updateMenuDimStatus();
        }
    }

    /**
     * Function to create custom dialog.
     * @param preference Current switch preference.
     */
    @TargetApi(23)
    void createAndShowDialog(final CompoundButton preference) {
        // The dialog body is inflated without a parent and filled with one 17sp TextView per
        // disclaimer entry from DalroVelDisclaimerMgr.
        final Context mContext = getContext();
        LinearLayout customLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_text_check, null);
        final DalroVelDisclaimerMgr.DalroVelDisclaimerInfo stringInfo = DalroVelDisclaimerMgr.getDisclaimerInfo(getmActivity());

        Typeface tf = Typeface.create("sec-roboto-light", Typeface.NORMAL);
        // For an mTotalCount of 3, three text views are appended in mDisclaimerIDs order; the
        // array must hold at least mTotalCount entries.
        for (int i = 0; i < stringInfo.mTotalCount; i++) {
            TextView tv = new TextView(getmActivity());
            tv.setTypeface(tf);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            tv.setText(stringInfo.mDisclaimerIDs[i]);
            tv.setTextColor(Color.BLACK);
            ThemeUtil.setTextColorToColorSecondary(getmActivity(), tv, true);
            ((LinearLayout) customLayout.findViewById(R.id.ln_text)).addView(tv);
        }

        CheckBox cText = (CheckBox) customLayout.findViewById(R.id.check_label);
        ThemeUtil.setTextColorToColorSecondary(getmActivity(), cText, true);
        cText.setText(R.string.IDS_ST_BODY_I_AGREE);
        cText.setChecked(false);

        ScrollView scrollView = (ScrollView) customLayout.findViewById(R.id.scrollview);
        scrollView.setScrollIndicators(3);

        mToolsDisclaimerDialogBuilder = new AlertDialog.Builder(mContext);
        mToolsDisclaimerDialogBuilder.setTitle(R.string.MIDS_GH_HEADER_DISCLAIMER_ABB);
        mToolsDisclaimerDialogBuilder.setView(customLayout);

        // Confirm stores noAlertsOn off, disclaimer confirmed and display on, logs value 1, then
        // refreshes the switch. Its setChecked(true) now reaches the storing branch of
        // onClickSwitch.
        mToolsDisclaimerDialogBuilder.setPositiveButton(R.string.MIDS_GH_BUTTON_CONFIRM,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SettingData.setNoAlertsOn(mContext, false);
                        SettingData.setDisclaimerConfirm(mContext, true);
                        SettingData.setDisplayDalroVel(mContext, true);
                        CommonUtil.sendSALog("901", "8004", 1L);
                        updateCurrentStatusFromSharedPreference();
                        updateMenuDimStatus();
                        dialog.dismiss();
                        mToolsDisclaimerDialogBuilder = null;
                    }
                });
        // Cancelling turns the switch off if it is checked; the toggle fires switch_listener,
        // which stores the setting as off.
        mToolsDisclaimerDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Switch alert = (Switch) mSwitch.findViewById(R.id.switch_object);
                if (alert.isChecked()) {
                    alert.toggle();
                }
                mToolsDisclaimerDialogBuilder = null;
            }
        });
        final AlertDialog dialog = mToolsDisclaimerDialogBuilder.create();

        // The agree checkbox enables or disables the Confirm button directly.
        cText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okBtn.setEnabled(isChecked);
            }
        });
        dialog.show();
        // The button exists only after show(), so it is disabled here, and the dialog opens with
        // Confirm off until the box is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Runs onClickSwitch, then refreshes the description; it fires on user toggles and on
     * setChecked or toggle calls in this class.
     */
    CompoundButton.OnCheckedChangeListener switch_listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onClickSwitch(buttonView, isChecked);
            updateMenuDimStatus();
        }
    };
}
