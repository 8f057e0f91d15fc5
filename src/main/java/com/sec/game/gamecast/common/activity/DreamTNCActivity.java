/*
 * Shows the terms screen once and records whether the user agreed. onCreate finishes right away if
 * agreement is already saved; otherwise the views are bound in initialize once the window is
 * attached, and bound again after each configuration change rebuilds the layout. Taps on Next and
 * on the two link labels are debounced by flags that delayed handler tasks clear and restore. Next
 * saves agreement and the display flag, Back clears the display flag, and onDestroy reports agree
 * or disagree from the saved flag to two logging channels.
 */
package com.sec.game.gamecast.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;
import com.sec.game.gamecast.common.utility.TncUtil;
import com.sec.game.gamecast.common.utility.UserDataCollector;

/**
 * Terms screen. Next stays disabled until the agree box is checked. Agreement is saved to
 * SettingData, and that saved flag decides the result, set before finishing, and the logs in onDestroy.
 */
public class DreamTNCActivity extends Activity implements View.OnClickListener{

    public static final String TAG = "DreamTNCActivity";

    private TextView mDetails;

    //TextView Link Parts
    private TextView mPrivacyNotice;
    private TextView mTermsOfService;
    private TextView mRuntimePermission;
    private CheckBox mAgree;
    private TextView mAgreeText;
    private Button mNext;
    private Context mThemeContext;

    /**
     * Each flag blocks repeat taps on one control: a tap clears it, the action runs 300 ms later,
     * and the flag is restored 100 ms after that, so taps in roughly the next 400 ms are ignored.
     */
    boolean mTermsofServiceClickable = true;
    boolean mPrivacyNoticeClickable = true;
    boolean mNextClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Skip TNC step if already agreed
        if(SettingData.isDisclaimerConfirm(getApplicationContext())) {
            // Sets the display flag just as Next does, so an earlier agreement ends in the same
            // saved state as a fresh one.
            SettingData.setDisplayDalroVel(getApplicationContext(), true);
            setResult(RESULT_OK);
            // finish only requests the close, so the rest of onCreate still runs and mThemeContext
            // is set; onBackPressed and onDestroy need that context.
            finish();
        }

        TLog.d(TAG, "onCreate");
        setContentView(R.layout.layout_dream_tnc);
        // This wrapper applies AppTheme for the theme checks and colors, and it is also the
        // context used to read and write SettingData.
        mThemeContext = new ContextThemeWrapper(this.getApplicationContext(), R.style.AppTheme);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TLog.d(TAG, "onAttachedToWindow");
        // Views are bound once the window is attached rather than in onCreate;
        // onConfigurationChanged calls initialize again after it sets a new layout.
        initialize();
    }

    /**
     * Each call looks every view up again and reattaches this activity as the click listener,
     * which is needed after setContentView replaces the view objects.
     */
    private void initialize() {
        TLog.d(TAG, "initialize");
        if (getActionBar() != null)
            getActionBar().setTitle(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));

        mDetails = (TextView) findViewById(R.id.details);

        ThemeUtil.setTextColorToColorSecondary(mThemeContext, mDetails, true);

        mTermsOfService = (TextView) findViewById(R.id.tv_terms_of_service);
        // The HTML underline makes the label look like a link, and the content description adds
        // the word for "button" so screen readers announce it as one.
        mTermsOfService.setText(Html.fromHtml("<u>" + getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + "</u>"));
        mTermsOfService.setContentDescription(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mTermsOfService.setOnClickListener(this);

        mPrivacyNotice = (TextView) findViewById(R.id.tv_privacy_notice);
        mPrivacyNotice.setText(Html.fromHtml("<u>" + getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + "</u>"));
        mPrivacyNotice.setContentDescription(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mPrivacyNotice.setOnClickListener(this);

        mRuntimePermission = (TextView) findViewById(R.id.tv_runtime_permission);
        // The visible text has a permissions header, while the content description holds only the
        // permission list.
        String runtimePermissionStr = getString(R.string.MIDS_GH_HEADER_PERMISSIONS)
                + ":\n" + TncUtil.getToolsPermissionContent(getApplicationContext());
        mRuntimePermission.setText(runtimePermissionStr);
        mRuntimePermission.setContentDescription(TncUtil.getToolsPermissionContent(getApplicationContext()));
        ThemeUtil.setTextColorToColorSecondary(mThemeContext, mRuntimePermission, true);

        mAgree = (CheckBox) findViewById(R.id.tnc_check_box);
        mAgree.setOnClickListener(this);

        mAgreeText = (TextView)findViewById(R.id.tnc_text_view);
        mAgreeText.setOnClickListener(this);

        if (ThemeUtil.isThemeOn(mThemeContext)) {
            mTermsOfService.setTextColor(mThemeContext.getResources().getColor(R.color.hyperlink_text_color));
            mPrivacyNotice.setTextColor(mThemeContext.getResources().getColor(R.color.hyperlink_text_color));

            mAgreeText.setTextColor(mThemeContext.getResources().getColor(R.color.primary_dark));
        }

        setNextButton();
    }

    /**
     * The button is looked up on every call so it always refers to the current layout. The
     * checkbox state decides both whether it is enabled and its alpha: 0.85 when checked, 0.28
     * when not.
     */
    public void setNextButton() {
        mNext = (Button) findViewById(R.id.button_next);
        // Index 2 is the end drawable of the relative compound drawables, auto-mirrored so the
        // arrow flips in right-to-left layouts; the layout must supply one, because it is used
        // without a null check.
        mNext.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
        if( mAgree.isChecked() ) {
            mNext.setEnabled(true);
            mNext.setAlpha(0.85f);
        } else {
            mNext.setEnabled(false);
            mNext.setAlpha(0.28f);
        }
        TLog.d(TAG, "setNextButton - isChecked: " + mAgree.isChecked());

        if (ThemeUtil.isThemeOn(mThemeContext)) {
            mNext.setTextColor(getResources().getColor(R.color.common_sub_app_bar_text_color));
            mNext.getCompoundDrawablesRelative()[2].setTint(getResources().getColor(R.color.common_sub_app_bar_text_color));
        }

        if (CommonUiUtil.isShowButtonBackground(this)) {
            mNext.setBackgroundResource(R.drawable.next_round_ripple_show_button_background);
        } else {
            mNext.setBackground(CommonUiUtil.getSelectableItemBackgroundBorderless(this));
        }

        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A Handler created here posts to the UI thread's looper, so the delayed tasks below run
        // on the UI thread.
        Handler localHandler = new Handler();

        // Example: a tap at 0 ms saves and finishes at 300 ms and re-enables Next at 400 ms.
        if (id == R.id.button_next) {
            if(mNextClickable) {
                mNextClickable = false;
                localHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Handler localHandler2 = new Handler();

                        TLog.u(TAG, "onNextPressed : TNC agreed");
                        // Agreement is saved before finish so that onDestroy, which reads this
                        // flag, logs "Agree".
                        SettingData.setDisclaimerConfirm(getApplicationContext(), true);
                        SettingData.setDisplayDalroVel(getApplicationContext(), true);
                        // The result is set before finish so that the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();

                        localHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mNextClickable = true;
                            }
                        }, 100L);
                    }
                }, 300L);
            }
        }else if (id == R.id.tv_terms_of_service) {
            if(mTermsofServiceClickable) {
                mTermsofServiceClickable = false;
                localHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Handler localHandler2 = new Handler();

                        launchDetailsActivity(true);

                        localHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTermsofServiceClickable = true;
                            }
                        }, 100L);
                    }
                }, 300L);
            }
        }else if (id == R.id.tv_privacy_notice) {
            if(mPrivacyNoticeClickable) {
                mPrivacyNoticeClickable = false;
                localHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Handler localHandler2 = new Handler();

                        launchDetailsActivity(false);

                        localHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPrivacyNoticeClickable = true;
                            }
                        }, 100L);
                    }
                }, 300L);
            }
        }else if (id == R.id.tnc_check_box) {
            // The checkbox has already toggled itself on click, so only the button state needs
            // refreshing.
            setNextButton();
        }else if (id == R.id.tnc_text_view) {
            // Tapping the label toggles the box by hand, so it acts the same as tapping the box.
            mAgree.toggle();
            setNextButton();
        }
    }

    /**
     * The isTOS extra tells the details screen which text to show, and SINGLE_TOP reuses that
     * screen if it is already on top instead of stacking a copy.
     */
    private void launchDetailsActivity(boolean isTOS) {
        Intent details = new Intent(getApplicationContext(), DreamTNCDetailsActivity.class);

        details.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        details.putExtra("isTOS", isTOS);
        startActivity(details);
    }

    /**
     * The home button calls finish directly, so onBackPressed does not run and the display flag is
     * left as it is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "onConfigurationChanged");

        // Portrait leaves fullscreen and landscape enters it; any other orientation keeps the
        // current window flags.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The layout is inflated again, so initialize must run afterwards to bind listeners and
        // text to the new views.
        setContentView(R.layout.layout_dream_tnc);
        initialize();
    }

    @Override
    public void onBackPressed() {
        // Leaving by Back clears the display flag, and the result is still OK if agreement had
        // been saved earlier.
        TLog.u(TAG, "onBackPressed : all options except no_alerts_during_game to false");
        SettingData.setDisplayDalroVel(mThemeContext, false);
        setResult(SettingData.isDisclaimerConfirm(mThemeContext) ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        String strValue, strDetail;

        // The outcome comes from the saved flag, not from how the screen was left, so a user who
        // agreed earlier also reports "Agree", with "GL22" and "start" on the two channels.
        if(SettingData.isDisclaimerConfirm(mThemeContext)) {
            setResult(RESULT_OK);
            strDetail = "start";
            strValue = "Agree";
        }else{
            setResult(RESULT_CANCELED);
            strDetail = "cancel";
            strValue = "Disagree";
        }

        //BigData
        ContextProviderUtil.getinstance(mThemeContext).insertFeatureLog(mThemeContext.getPackageName(), "GL22", strValue, 0L);

        //Segmentation
        UserDataCollector.sendBroadIntent(getApplicationContext(), getApplicationContext().getPackageName(), "GLTNCS",
                UserDataCollector.makeJsonObj("value", strDetail), null, null);
    }
}
