/*
 * Shows an about screen for the launcher app, built from one inflated layout that holds both a
 * portrait and a landscape sub-layout. initialize shows the sub-layout matching
 * mCurrentOrientation, stores it in mCurrentOrientationRootView, and fills the icon, title,
 * installed version, update status and underlined link texts from it. bindListener then attaches
 * click handling to those views, so the two calls must run in that order on create and again after
 * each orientation change. Clicks either open a deep-link intent or swap in another settings
 * fragment after a delay, with a per-link flag that drops repeat taps.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.stub.StubUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.VersionUtil;

public class SettingAboutSGames extends BaseFragment implements View.OnClickListener {
    private static String LOG_TAG = "SettingAboutDalroVel: ";
    ImageView mIcon;
    TextView mTitleName;
    TextView mCurrentVersion;
    TextView mTermsAndConditions;
    TextView mOpenSourceLicense;
    TextView mPrivacyPolicy;
    TextView mUpdateInfoText;

    private Button mUpdateButton;
    private int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;

    boolean mTermsAndConditionsClickable = true;
    boolean mOpenSourceLicenseClickable = true;
    boolean mPrivacyPolicyClickable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a parent container no view is inflated, and initialize and bindListener are
        // skipped as well.
        if (container == null) {
            return null;
        }
        // The orientation is recorded before initialize because initialize uses it to pick the
        // portrait or landscape sub-layout.
        mCurrentOrientation = getResources().getConfiguration().orientation;
        mRootView = inflater.inflate(R.layout.setting_aboutgames_header, container, false);
        initialize();
        bindListener();

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a real orientation change rebuilds the screen; other configuration changes fall
        // through untouched.
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;
            if (mCurrentOrientationRootView != null && mCurrentOrientationRootView.findFocus() != null) {
                // Focus is saved while mCurrentOrientationRootView still points at the old
                // sub-layout, because initialize replaces it and findFocus would then search the
                // other subtree.
                saveCurrentFocus(mCurrentOrientationRootView.findFocus());
            }

            // Every view field is looked up again in the newly visible sub-layout, so listeners
            // must be rebound; the old ones sit on views that are now GONE.
            initialize();
            bindListener();

            loadPrevFocus();
        }
    }

    private void initialize() {
        // screen initialize for orientation
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentOrientationRootView = (LinearLayout)mRootView.findViewById(R.id.layout_portrait);
            mRootView.findViewById(R.id.layout_landscape).setVisibility(View.GONE);
            mCurrentOrientationRootView.setVisibility(View.VISIBLE);

            LinearLayout belowLayout = (LinearLayout)mCurrentOrientationRootView.findViewById(R.id.below_layout);
            // The zero-padding check stops the extra padding from being added again each time the
            // screen returns to portrait, since the same inflated view is reused.
            if (belowLayout != null && belowLayout.getPaddingTop() == 0) {
                Point pt = CommonUiUtil.getDisplaySize(getmActivity());
                float density = getResources().getDisplayMetrics().density;
                // Display height is converted from pixels to dp, adjusted, then scaled back to
                // pixels for the padding. For example, pt.y 2000 at density 2.5 gives 800; plus
                // 202 is 1002; (1002 - 246) * 2.5 gives 1890 px of top padding.
                int screenHeight = (int)(pt.y / density);
                boolean isMobileKeyboadrdOn = CommonUiUtil.isEnabledMobileKeyboard(getmActivity().getApplicationContext());
                if (isMobileKeyboadrdOn) {
                    screenHeight += 202;
                    belowLayout.setPadding(belowLayout.getPaddingLeft(), belowLayout.getPaddingTop() + (int)((screenHeight - 246) * density), belowLayout.getPaddingRight(), belowLayout.getPaddingBottom());
                }
            }
        } else {
            mCurrentOrientationRootView = (LinearLayout)mRootView.findViewById(R.id.layout_landscape);
            mRootView.findViewById(R.id.layout_portrait).setVisibility(View.GONE);
            mCurrentOrientationRootView.setVisibility(View.VISIBLE);
        }

        mIcon = (ImageView)mCurrentOrientationRootView.findViewById(R.id.game_icon);
        mIcon.setBackground(getmActivity().getDrawable(R.drawable.gamehome_setting_info));
        mTitleName = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_app_title);
        mTitleName.setText(getmActivity().getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
        mUpdateButton = (Button)mCurrentOrientationRootView.findViewById(R.id.btn_update);
        setUpdateButton();
        mCurrentVersion = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_version_code);
        mCurrentVersion.setText(VersionUtil.getNowVersion(getmActivity(), "com.samsung.android.game.gamehome"));

        mTermsAndConditions = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_tnc);
        // Each link text is underlined through HTML markup, and its content description appends
        // the button label so accessibility services read it as a button.
        mTermsAndConditions.setText(Html.fromHtml("<u>"+ getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE) + "</u>"));
        mTermsAndConditions.setTextColor(getmActivity().getResources().getColor(R.color.hyperlink_text_color));
        mTermsAndConditions.setContentDescription(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        mPrivacyPolicy = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_privacy_policy);
        mPrivacyPolicy.setText(Html.fromHtml("<u>"  + getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + "</u>"));
        mPrivacyPolicy.setTextColor(getmActivity().getResources().getColor(R.color.hyperlink_text_color));
        mPrivacyPolicy.setContentDescription(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        // The privacy policy text is filled and later gets a listener, but it stays hidden here.
        mPrivacyPolicy.setVisibility(View.GONE);
        mOpenSourceLicense = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_opensource);
        mOpenSourceLicense.setText(Html.fromHtml("<u>" + getString(R.string.MIDS_GH_BODY_OPEN_SOURCE_LICENCE) + "</u>"));
        mOpenSourceLicense.setTextColor(getmActivity().getResources().getColor(R.color.hyperlink_text_color));
        mOpenSourceLicense.setContentDescription(getString(R.string.MIDS_GH_BODY_OPEN_SOURCE_LICENCE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));

        // The global font_size setting defaults to 0, and values above 9 are treated as 6, so the
        // margin is 9 minus the level in dp. Level 0 gives 9 dp, level 3 gives 6 dp, and level 12
        // gives 3 dp.
        int mFontLevel = Settings.Global.getInt(getActivity().getContentResolver(), "font_size", 0);
        if (mFontLevel > 9)
            mFontLevel = 6;
        int mPixelMargin = CommonUiUtil.getDpToPix(getContext(), 9-mFontLevel);

        mCurrentOrientationRootView.findViewById(R.id.margin_view_1).setLayoutParams(new LinearLayout.LayoutParams(0, mPixelMargin));
        mCurrentOrientationRootView.findViewById(R.id.margin_view_2).setLayoutParams(new LinearLayout.LayoutParams(0, mPixelMargin));
        // The second spacer is sized like the first and then hidden, so it takes no space.
        mCurrentOrientationRootView.findViewById(R.id.margin_view_2).setVisibility(View.GONE);
    }

    /**
     * Shows the update button only when the server version kept in SettingData is higher than the
     * installed versionCode. If the package is not found, mVer stays 0, so any positive server
     * version shows the button. For example, sVer 300 and mVer 250 show the button with the
     * new-version text, while equal values hide it and show the already-installed text.
     */
    private void setUpdateButton() {
        if (mUpdateButton != null) {
            // The info text is looked up in the current sub-layout, so this must run after
            // initialize has set mCurrentOrientationRootView.
            mUpdateInfoText = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_version_info2);
            PackageInfo pinfo = null;
            try {
                pinfo = getmActivity().getApplicationContext().getPackageManager().getPackageInfo("com.samsung.android.game.gamehome", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            int sVer = SettingData.getLauncherStubServerVersion(getmActivity().getApplicationContext());
            int mVer = 0;
            if (pinfo != null) {
                mVer = pinfo.versionCode;
            }
            Log.i(LOG_TAG, "sVer: " + sVer + ", mVer: " + mVer);
            if (sVer > mVer) {
                mUpdateButton.setVisibility(View.VISIBLE);
                mUpdateInfoText.setText(R.string.IDS_IDLE_BODY_A_NEW_VERSION_IS_AVAILABLE);
            } else {
                mUpdateButton.setVisibility(View.GONE);
                mUpdateInfoText.setText(R.string.IDS_IDLE_BODY_THE_LATEST_VERSION_IS_ALREADY_INSTALLED);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The about string is formatted with the launcher name as its single argument.
        getmActivity().setTitle(String.format(getString(R.string.MIDS_GH_MBODY_ABOUT_PS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        CommonUtil.sendSALog("804");
        // The terms link takes focus only when no previously saved focus could be restored.
        if (!loadPrevFocus()) {
            mTermsAndConditions.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    void bindListener() {
        mTermsAndConditions.setOnClickListener(this);
        mOpenSourceLicense.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
        mUpdateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        // Focus is saved on every click so it can be restored when this fragment resumes after the
        // pushed screen is closed.
        saveCurrentFocus(view);
        // The Handler binds to the looper of the thread running onClick, which for click callbacks
        // is the main thread.
        Handler localHandler = new Handler();

        switch(id) {
            case R.id.btn_update:
                CommonUtil.sendSALog("804", "8041");
                // The update button launches its intent at once and has no repeat-tap guard.
                startActivity(StubUtil.makeDeepLinkIntent("com.samsung.android.game.gamehome"));
                break;
            case R.id.tv_tnc:
                // A tap clears the flag at once, the fragment is replaced 300 ms later, and the
                // flag is reset 100 ms after that. Further taps on this link during those roughly
                // 400 ms are ignored.
                if (mTermsAndConditionsClickable == true) {
                    mTermsAndConditionsClickable = false;
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.sendSALog("804", "8042");
                            ((SettingsActivity) getmActivity()).replaceFragment("FRAGMENT_TERMS_AND_CONDITIONS");
                            Handler delayHandler = new Handler();
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTermsAndConditionsClickable = true;
                                }
                            },100);
                        }
                    }, 300);
                }
                break;
            case R.id.tv_privacy_policy:
                // Same delayed-replace guard as the terms link, but no analytics event is sent.
                if (mPrivacyPolicyClickable == true) {
                    mPrivacyPolicyClickable = false;
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((SettingsActivity) getmActivity()).replaceFragment("FRAGMENT_PRIVACY_POLICY");
                            Handler delayHandler = new Handler();
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPrivacyPolicyClickable = true;
                                }
                            }, 100);
                        }
                    }, 300);
                }
                break;
            case R.id.tv_opensource:
                // Same delayed-replace guard as the terms link, with its own flag and event.
                if (mOpenSourceLicenseClickable == true) {
                    mOpenSourceLicenseClickable = false;
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.sendSALog("804", "8043");
                            ((SettingsActivity) getmActivity()).replaceFragment("FRAGMENT_OPEN_SOURCE_LICENSE");
                            Handler delayHandler = new Handler();
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOpenSourceLicenseClickable = true;
                                }
                            }, 100);
                        }
                    }, 300);
                }
                break;
            default:
                break;
        }
    }
}
