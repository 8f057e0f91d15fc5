/*
 * Builds the consent screen shown on top of CommonTNCActivity. It shows a legal-information header
 * and a privacy paragraph whose embedded title opens the privacy details. It also shows a Terms of
 * Service line whose title opens the TOS details, a tappable row that toggles the TOS checkbox,
 * and a permissions section. The Next button is enabled only while that checkbox is ticked.
 * Pressing Next stores GDPR status 2 and then calls doNextButton. initialize runs at creation and
 * again on each configuration change, re-reading texts and re-attaching listeners.
 */
package com.samsung.android.game.gametools.common.activity;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.OneClickListener;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.common.utility.TncUtil;

public class DreamTNCGDPRActivity extends CommonTNCActivity implements View.OnClickListener {
    private static final String TAG = DreamTNCGDPRActivity.class.getSimpleName();

    private TextView mLegalInformationTitle;
    private TextView mPrivacyNoticeDetails;
    private TextView mTermsOfServiceTextView;
    private RelativeLayout mTermsOfServiceLayout;
    private CheckBox mTermsOfServiceCheckBox;
    private TextView mRuntimePermissionTitle;
    private TextView mRuntimePermissionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG, "onCreate");
        initialize();
    }

    /**
     * The API 23 target covers the getColor(int, Theme) calls near the end, which exist only from
     * API level 23.
     */
    @TargetApi(23)
    @Override
    protected void initialize() {
        TLog.d(TAG, "initialize");
        // The superclass setup runs first, so that mThemeContext and the bottom buttons it
        // provides can be used by the steps below.
        super.initialize();

        mLegalInformationTitle = (TextView) findViewById(R.id.tv_legal_information_title);
        mLegalInformationTitle.setText(getString(R.string.DREAM_GH_HEADER_LEGAL_INFORMATION));
        mLegalInformationTitle.setContentDescription(getString(R.string.DREAM_GH_HEADER_LEGAL_INFORMATION));
        ThemeUtil.setTextColorToTextColorPrimary(mThemeContext, mLegalInformationTitle, true);

        mPrivacyNoticeDetails = (TextView) findViewById(R.id.tv_privacy_policy);
        String ppDetails = getString(R.string.DREAM_GH_BODY_TO_PROVIDE_YOU_WITH_GAME_LAUNCHER_AND_GAME_TOOLS_SAMSUNG_WILL_USE_YOUR_PERSONAL_DATA_FOR_MORE_INFORMATION_ON_HOW_WE_USE_YOUR_PERSONAL_DATA_REFER_TO_THE_PS);
        String ppTitle = TncUtil.getPrivacyTitle(mThemeContext, false);
        // The privacy title is substituted into the format string, and the link span covers its
        // first occurrence. For example, if the result is "refer to the Privacy Notice." and the
        // title is "Privacy Notice", the span runs from index 13 to 13 + 14 = 27.
        ppDetails = String.format(ppDetails,ppTitle);

        SpannableString spanStringPP = CommonUiUtil.makeSpannableString(
                ppDetails,
                ppDetails.indexOf(ppTitle),
                ppDetails.indexOf(ppTitle) + ppTitle.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        TLog.u(TAG, "DreamTNCPPDetailActivity: ");
                        SAToolsUtil.sendEventToSA("002", "0008");
                        // Opens the details screen with false, which selects the privacy content.
                        launchDetailsActivity(false);
                    }
                });
        mPrivacyNoticeDetails.setText(spanStringPP);
        // LinkMovementMethod is what lets taps on the ClickableSpan reach onClick. Without it the
        // link text would not respond.
        mPrivacyNoticeDetails.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyNoticeDetails.setContentDescription(spanStringPP);
        ThemeUtil.setTextColorToColorSecondary(mThemeContext, mPrivacyNoticeDetails, true);

        mTermsOfServiceTextView = (TextView) findViewById(R.id.tv_terms_of_service);
        String titleTOS = String.format(getString(R.string.DREAM_GH_OPT_PS_FOR_GAME_LAUNCHER_AND_GAME_TOOLS),
                getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
        // Because stringTOS begins with titleTOS, indexOf returns 0 and the link spans exactly the
        // title, from 0 to titleTOS.length(), leaving " : " and the body unlinked.
        String stringTOS = titleTOS + " : " + getString(R.string.DREAM_GH_BODY_THESE_TERMS_OF_SERVICE_APPLY_TO_THE_GAME_LAUNCHER_AND_GAME_TOOLS);
        SpannableString spanStringTOS = CommonUiUtil.makeSpannableString(
                stringTOS,
                stringTOS.indexOf(titleTOS),
                stringTOS.indexOf(titleTOS) + titleTOS.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        TLog.u(TAG, "DreamTNCTOSDetailActivity: ");
                        SAToolsUtil.sendEventToSA("002", "0007");
                        launchDetailsActivity(true);
                    }
                });
        mTermsOfServiceTextView.setText(spanStringTOS);
        // Unlike the privacy paragraph, this view gets no movement method here, so link handling
        // for it is left to this helper.
        CommonUiUtil.setLinkTouchListenerUsingSpan(mTermsOfServiceTextView);

        mTermsOfServiceLayout = (RelativeLayout) findViewById(R.id.rl_terms_of_service);
        // The whole row is the click target. onClick toggles the checkbox when this row is tapped.
        mTermsOfServiceLayout.setOnClickListener(this);
        mTermsOfServiceCheckBox = (CheckBox) findViewById(R.id.tos_check_box);

        mRuntimePermissionTitle = (TextView) findViewById(R.id.tv_runtime_permission_title);
        mRuntimePermissionTitle.setText(getString(R.string.MIDS_GH_HEADER_PERMISSIONS));
        mRuntimePermissionTitle.setContentDescription(getString(R.string.MIDS_GH_HEADER_PERMISSIONS));
        ThemeUtil.setTextColorToTextColorPrimary(mThemeContext, mRuntimePermissionTitle, true);

        mRuntimePermissionDetails = (TextView) findViewById(R.id.tv_runtime_permission_details);
        // The permission text is fetched twice, once for display and once for the content
        // description.
        mRuntimePermissionDetails.setText(TncUtil.getToolsPermissionContent(mThemeContext));
        mRuntimePermissionDetails.setContentDescription(TncUtil.getToolsPermissionContent(mThemeContext));
        ThemeUtil.setTextColorToColorSecondary(mThemeContext, mRuntimePermissionDetails, true);

        mPrivacyNoticeDetails.setLinkTextColor(mThemeContext.getResources().getColor(R.color.hyperlink_text_color, null));
        mTermsOfServiceTextView.setLinkTextColor(mThemeContext.getResources().getColor(R.color.hyperlink_text_color, null));

        // Runs last, so the listeners attach to the buttons that super.initialize already set up.
        initBottomButtons();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the Next button with the checkbox each time the screen returns, for example
        // after coming back from a details screen.
        invalidateNextButton();
    }

    @TargetApi(23)
    @Override
    protected void initBottomButtons() {
        super.initBottomButtons();
        mNextButton.setOnClickListener(mNextButtonOneClickListener);

        // The disagree button gets this listener only when it exists and is visible at setup time.
        if (mDisagreeButton != null && mDisagreeButton.getVisibility() == View.VISIBLE) {
            mDisagreeButton.setOnClickListener(this);
        }
    }

    @TargetApi(23)
    @Override
    protected void invalidateNextButton() {
        // The enabled state follows the checkbox alone: ticked enables Next, unticked disables it.
        // This state is applied before the superclass refresh runs.
        boolean agreeToAll = mTermsOfServiceCheckBox.isChecked();
        enableNextButton(agreeToAll);
        super.invalidateNextButton();
    }

    /**
     * A OneClickListener wraps the Next action.
     */
    protected OneClickListener mNextButtonOneClickListener = new OneClickListener() {
        @Override
        public void onOneClick(View v) {
            // The checkbox is checked again here, so Next does nothing unless the terms are
            // ticked, even if the button was left enabled.
            if (mTermsOfServiceCheckBox.isChecked()) {
                // The status is saved before doNextButton, so it is already stored when the next
                // step runs.
                SettingData.setTNCGDPRStatus(getApplicationContext(), 2);
                doNextButton();
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.equals(mTermsOfServiceLayout)) {
            // Tapping the row flips the checkbox, and Next must be refreshed right away so its
            // enabled state matches.
            mTermsOfServiceCheckBox.toggle();
            invalidateNextButton();
        } else if (v.equals(mDisagreeButton)) {
            // Declining closes the screen and then logs an analytics event. No consent status is
            // written on this path.
            finish();
            SAToolsUtil.sendEventToSA("002", "0013");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "onConfigurationChanged");
        // Rebuilds every text, span, color and listener after a configuration change by calling
        // initialize again, which also re-runs super.initialize.
        initialize();
    }
}
