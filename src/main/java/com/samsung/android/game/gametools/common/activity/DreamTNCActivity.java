/*
 * Builds the terms screen on top of the base activity. It shows underlined terms and privacy
 * links, the permission list, an agree row with a checkbox, and Next and disagree buttons. The
 * order is: `onCreate` lets the base set the layout, then `initialize` finds the views, sets
 * texts, colors and listeners, and ends with `initBottomButtons`. Tapping the agree row toggles
 * the checkbox and recomputes whether Next is enabled. Next acts only when the box is checked. The
 * Korean terms category switches the privacy title and the agree text. After a configuration
 * change the base sets the layout again and `initialize` runs once more on the new views.
 */
package com.samsung.android.game.gametools.common.activity;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.OneClickListener;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.common.utility.TncUtil;

public class DreamTNCActivity extends CommonTNCActivity implements View.OnClickListener {
    private final static String TAG = DreamTNCActivity.class.getSimpleName();
    private TextView mTermsOfService;
    private TextView mPrivacyNotice;
    private CheckBox mAgree;
    private TextView mAgreeText;
    private TextView mDetails;
    private RelativeLayout mAgreeLayout;
    private TextView mRuntimePermission;

    /**
     * Opens the terms details after sending its analytics event.
     */
    OneClickListener mTosOneClickListener = new OneClickListener() {
        @Override
        public void onOneClick(View v) {
            SAToolsUtil.sendEventToSA("002", "0007");
            launchDetailsActivity(true);
        }
    };

    /**
     * Opens the privacy details after sending its own event.
     */
    OneClickListener mPrivacyOneClickListener = new OneClickListener() {
        @Override
        public void onOneClick(View v) {
            SAToolsUtil.sendEventToSA("002", "0008");
            launchDetailsActivity(false);
        }
    };

    OneClickListener mNextButtonOneClickListener = new OneClickListener() {
        @Override
        public void onOneClick(View v) {
            // Checked again here, so acceptance is stored only when the box is ticked.
            if (mAgree.isChecked()) {
                doNextButton();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TLog.d(TAG, "onCreate");

        // Runs after `super.onCreate` because it looks up views in the layout set there.
        initialize();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void initialize() {
        TLog.d(TAG, "initialize");
        // Sets the action bar title before the views are bound.
        super.initialize();

        mDetails = (TextView) findViewById(R.id.details);
        ThemeUtil.setTextColorToColorSecondary(mThemeContext, mDetails, true);

        mTermsOfService = (TextView) findViewById(R.id.tv_terms_of_service);
        // Underlined through HTML so it reads as a link; the content description adds the button
        // label for accessibility.
        mTermsOfService.setText(Html.fromHtml("<u>" + getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE) + "</u>"));
        mTermsOfService.setContentDescription(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mTermsOfService.setOnClickListener(mTosOneClickListener);

        mPrivacyNotice = (TextView) findViewById(R.id.tv_privacy_notice);
        // The Korean category shows the privacy policy title; all others show the privacy notice
        // title.
        String ppTitle = TncUtil.getTncCategory() == TncUtil.TNC_CATEGORY.TNC_TYPE_KOREA ? getString(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P1) : getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
        mPrivacyNotice.setText(Html.fromHtml("<u>" + ppTitle + "</u>"));
        mPrivacyNotice.setContentDescription(ppTitle + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mPrivacyNotice.setOnClickListener(mPrivacyOneClickListener);

        mRuntimePermission = (TextView) findViewById(R.id.tv_runtime_permission);
        // The visible text is the permissions header, a colon and a newline, then the list; the
        // content description is the list alone.
        String runtimePermissionStr = getString(R.string.MIDS_GH_HEADER_PERMISSIONS) + ":\n" + TncUtil.getToolsPermissionContent(getApplicationContext());
        mRuntimePermission.setText(runtimePermissionStr);
        mRuntimePermission.setContentDescription(TncUtil.getToolsPermissionContent(getApplicationContext()));
        ThemeUtil.setTextColorToColorSecondary(mThemeContext, mRuntimePermission, true);

        mAgree = (CheckBox) findViewById(R.id.tnc_check_box);
        mAgreeText = (TextView) findViewById(R.id.tnc_text_view);
        if (TncUtil.getTncCategory() == TncUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
            mAgreeText.setText(R.string.DREAM_GH_BODY_I_HAVE_READ_AND_AGREE_TO_THE_TERMS_OF_SERVICE_PRIVACY_POLICY_AND_RUNTIME_PERMISSION_ABOVE);
        } else {
            mAgreeText.setText(R.string.DREAM_GH_BODY_I_HAVE_READ_AND_AGREE_TO_THE_TERMS_OF_SERVICE_PRIVACY_NOTICE_AND_RUNTIME_PERMISSION_ABOVE);
        }
        CommonUiUtil.setLinkTouchListenerUsingSpan(mAgreeText);

        mAgreeLayout = (RelativeLayout) findViewById(R.id.rl_tos_agree);
        // The whole agree row is clickable and handled in `onClick`, not just the checkbox.
        mAgreeLayout.setOnClickListener(this);
        // With the theme on, links and the agree text take theme colors from `mThemeContext`.
        if (ThemeUtil.isThemeOn(mThemeContext)) {
            mTermsOfService.setTextColor(mThemeContext.getResources().getColor(R.color.hyperlink_text_color, null));
            mPrivacyNotice.setTextColor(mThemeContext.getResources().getColor(R.color.hyperlink_text_color, null));
            mAgreeText.setTextColor(mThemeContext.getResources().getColor(R.color.primary_dark, null));
        }

        // Called last, after the other views are bound.
        initBottomButtons();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void initBottomButtons() {
        super.initBottomButtons();
        // The Next listener is attached to the newly found button each time this runs.
        mNextButton.setOnClickListener(mNextButtonOneClickListener);
        // Only a visible disagree button gets a listener, which per the base means only when the
        // China country ISO check passes.
        if (mDisagreeButton != null && mDisagreeButton.getVisibility() == View.VISIBLE) {
            mDisagreeButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings Next in line with the checkbox each time the screen resumes.
        invalidateNextButton();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void invalidateNextButton() {
        // Enabling comes first because `enableNextButton` resets the background; the base method
        // then applies the theme and show-button styling over it. Example: unchecked gives Next
        // disabled at alpha 0.28, then styled.
        enableNextButton(mAgree.isChecked());
        super.invalidateNextButton();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_tos_agree) {
            // Toggling without the checkbox's own touch, then recomputing keeps Next in step with
            // the box.
            mAgree.toggle();
            invalidateNextButton();
        } else if (id == R.id.button_disagree) {
            // Disagreeing closes the screen without storing acceptance, then sends its event.
            finish();
            SAToolsUtil.sendEventToSA("002", "0013");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base replaces the layout, so `initialize` must rebind every field and listener to
        // the new views.
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "onConfigurationChanged");
        initialize();
    }
}
