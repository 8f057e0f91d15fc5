/*
 * Shows the settings "about" screen: an inflated header that holds both a portrait and a landscape
 * copy of the same views, where only the copy for the current orientation is shown and bound to
 * fields and listeners. On rotation it saves the focused id, rebinds to the other copy and
 * restores focus there. The update button appears when the server version stored in SettingData is
 * greater than the installed versionCode. onResume starts an update check whose StubListener
 * callback stores a newer server version and refreshes the button. Taps on the three links are
 * guarded by flags, replace the fragment after 300 ms and re-arm 100 ms later.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.activity.SettingsActivity;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.samsung.android.game.gametools.common.stub.StubData;
import com.samsung.android.game.gametools.common.stub.StubListener;
import com.sec.game.gamecast.common.stub.StubUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ThemeUtil;
import com.sec.game.gamecast.common.utility.VersionUtil;

public class SettingAboutDalroVel extends BaseFragment implements View.OnClickListener, StubListener {
    private static String LOG_TAG = "SettingAboutDalroVel: ";

    TextView mCurrentVersion;
    TextView mTermsAndConditions;
    TextView mOpenSourceLicense;
    TextView mPrivacyPolicy;
    TextView mTitleName;

    /**
     * Looked up again on every initialize, so it always refers to the copy in the visible layout.
     */
    private Button mUpdateButton;
    TextView   mUpdateInfoText;

    /**
     * Orientation the fields are currently bound to; it is 0 until onCreateView and is compared
     * against in onConfigurationChanged.
     */
    private int mCurrentOrientation = 0;
    /**
     * Tap guards for the three links; each is false from a tap until 100 ms after its fragment
     * replacement runs.
     */
    boolean mTermsAndConditionsClickable = true;
    boolean mOpenSourceLicenseClickable = true;
    boolean mPrivacyPolicyClickable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container, no view is inflated and initialize is not run.
        if (container == null) {
            return null;
        } else {
            // Recorded before initialize, which chooses the layout copy from this value.
            mCurrentOrientation = getResources().getConfiguration().orientation;
            mRootView = inflater.inflate(R.layout.setting_aboutgames_header, container, false);
            initialize();
            bindListener();
            // Applied to both layout copies here, so it does not need to run again after rotation.
            setMaxFontScale();
            return mRootView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real change of orientation rebinds; other configuration changes keep the current
        // views, while the super call has already updated the status bar.
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;
            // Focus is saved before initialize swaps mCurrentOrientationRootView; after the swap,
            // findFocus would search the newly shown copy instead.
            if (mCurrentOrientationRootView != null && mCurrentOrientationRootView.findFocus() != null) {
                saveCurrentFocus(mCurrentOrientationRootView.findFocus());
            }
            initialize();
            bindListener();
            // Works because both copies use the same view ids, so the id saved from the old copy
            // is found in the new one.
            loadPrevFocus();
        }

    }

    
    // Shows the layout for the current orientation and binds its views
    private void initialize() {
        // Any orientation other than portrait, including 0, selects the landscape copy.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentOrientationRootView = ((LinearLayout) mRootView.findViewById(R.id.layout_portrait));
            mRootView.findViewById(R.id.layout_landscape).setVisibility(View.GONE);
            mCurrentOrientationRootView.setVisibility(View.VISIBLE);
        } else {
            mCurrentOrientationRootView = ((LinearLayout) mRootView.findViewById(R.id.layout_landscape));
            mRootView.findViewById(R.id.layout_portrait).setVisibility(View.GONE);
            mCurrentOrientationRootView.setVisibility(View.VISIBLE);
        }
        
        mTitleName = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_app_title);
        mTitleName.setText(getmActivity().getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22));
        
        mUpdateButton = ((Button)mCurrentOrientationRootView.findViewById(R.id.btn_update));
        // Has to run after mCurrentOrientationRootView and mUpdateButton are set, because it reads
        // the info text from that layout.
        setUpdateButton();
        
        mCurrentVersion = (TextView) mCurrentOrientationRootView.findViewById(R.id.tv_version_code);
        mCurrentVersion.setText(VersionUtil.getNowVersion(getmActivity()));
        
        mTermsAndConditions = (TextView) mCurrentOrientationRootView.findViewById(R.id.tv_tnc);
        // Underlined through an HTML tag, and the content description appends a button label so
        // screen readers announce the text as a button.
        mTermsAndConditions.setText(Html.fromHtml("<u>" + getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + "</u>"));
        mTermsAndConditions.setContentDescription(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        ThemeUtil.setTextColorToTextColorPrimary(getmContext(), mTermsAndConditions, true);
        
        mPrivacyPolicy = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_privacy_policy);
        mPrivacyPolicy.setText(Html.fromHtml("<u>" +  getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + "</u>"));
        mPrivacyPolicy.setContentDescription(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        ThemeUtil.setTextColorToTextColorPrimary(getmContext(), mPrivacyPolicy, true);
    
        mOpenSourceLicense = (TextView) mCurrentOrientationRootView.findViewById(R.id.tv_opensource);
        mOpenSourceLicense.setText(Html.fromHtml("<u>" + getString(R.string.DREAM_GH_OPT_OPEN_SOURCE_LICENSES_ABB) + "</u>"));
        mOpenSourceLicense.setContentDescription(getString(R.string.DREAM_GH_OPT_OPEN_SOURCE_LICENSES_ABB) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        ThemeUtil.setTextColorToTextColorPrimary(getmContext(), mOpenSourceLicense, true);
    }

    // Shows the update button when the server version is newer than the installed one
    private void setUpdateButton() {
        // When the visible layout has no update button, both the button and the info text are left
        // alone.
        if(mUpdateButton != null) {
            mUpdateInfoText = (TextView)mCurrentOrientationRootView.findViewById(R.id.tv_version_info2);
            PackageInfo pinfo = null;
            try {
                // A NameNotFoundException is swallowed; pinfo stays null and the installed version
                // counts as 0.
                pinfo = getmContext().getPackageManager().getPackageInfo(getmActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Last server version saved by onUpdateAvailable.
            int sVer = SettingData.getToolsStubServerVersion(getmContext());
            int mVer = 0;

            if(pinfo != null) {
                mVer = pinfo.versionCode;
            }

            TLog.i(LOG_TAG, "sVer: " + sVer + ", mVer: " + mVer);

            // For example, sVer 300 and mVer 250 shows the button with "new version" text, while
            // 250 against 250 hides it. With no package info, mVer is 0, so any positive sVer
            // shows the button.
            if(sVer > mVer) {
                mUpdateButton.setVisibility(View.VISIBLE);
                mUpdateInfoText.setText(R.string.IDS_IDLE_BODY_A_NEW_VERSION_IS_AVAILABLE);
            } else {
                mUpdateButton.setVisibility(View.GONE);
                mUpdateInfoText.setText(R.string.DREAM_GH_BODY_THE_LATEST_VERSION_IS_INSTALLED);
            }
        }
    }
	
    @Override
    public void onResume() {
        super.onResume();
        getmActivity().setTitle(String.format(getString(R.string.MIDS_GH_MBODY_ABOUT_PS), getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22)));
        CommonUtil.sendSALog("903");
        // Restores the focus saved before leaving; if no saved view is found, focus goes to the
        // open-source link.
        if (!loadPrevFocus()) {
            mOpenSourceLicense.requestFocus();
        }
        // The result comes back through the StubListener callbacks below.
        StubUtil.checkUpdate(this, getmContext(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Must follow each initialize, because the fields then refer to the views in the newly shown
     * copy.
     */
    void bindListener() {
        mTermsAndConditions.setOnClickListener(this);
        mOpenSourceLicense.setOnClickListener(this);
        mPrivacyPolicy.setOnClickListener(this);
        mUpdateButton.setOnClickListener(this);
    }

    public void onClick(View paramView) {
        final int id = paramView.getId();
        // Saved on every click, so returning to this screen restores focus to the view that was
        // tapped.
        saveCurrentFocus(paramView);
        Handler localHandler = new Handler();

        switch (id) {
            default:
                break;
            case R.id.btn_update:
                CommonUtil.sendSALog("903", "9031");
                startActivity(StubUtil.makeDeepLinkIntent("com.samsung.android.game.dalrovel"));
                break;
            case R.id.tv_tnc: {
                // The first tap clears the flag, the fragment is replaced 300 ms later, and the
                // flag is restored 100 ms after that, so repeat taps within about 400 ms are
                // ignored.
                if (mTermsAndConditionsClickable) {
                    mTermsAndConditionsClickable = false;
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((SettingsActivity)getmActivity()).replaceFragment("FRAGMENT_TERMS_AND_CONDITIONS_TOOLS");

                            // A second handler re-arms the flag only after the replacement has
                            // been issued.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTermsAndConditionsClickable = true;
                                }
                            }, 100);
                        }
                    }, 300);
                }
            }
            break;
            // Same guard-and-delay sequence as the terms link, using its own flag.
            case R.id.tv_privacy_policy: {
                if (mPrivacyPolicyClickable) {
                    mPrivacyPolicyClickable = false;
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((SettingsActivity)getmActivity()).replaceFragment("FRAGMENT_PRIVACY_POLICY");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPrivacyPolicyClickable = true;
                                }
                            }, 100);
                        }
                    }, 300);
                }
            }
            break;
            case R.id.tv_opensource: {
                if (mOpenSourceLicenseClickable) {
                    mOpenSourceLicenseClickable = false;
                    localHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Logged when the delayed replacement runs, not at tap time.
                            CommonUtil.sendSALog("903", "9032");
                            ((SettingsActivity) getmActivity()).replaceFragment("FRAGMENT_OPEN_SOURCE_LICENSE_TOOLS");

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOpenSourceLicenseClickable = true;
                                }
                            }, 100);
                        }
                    }, 300);
                }
            }
            break;
        }
    }

    /**
     * Only onUpdateAvailable acts on a result; the other callbacks just log.
     */
    @Override
    public void onUpdateCheckFail(StubData stubData) {
        TLog.e(LOG_TAG, "onUpdateCheckFail: ");
    }

    @Override
    public void onNoMatchingApplication(StubData stubData) {
        TLog.e(LOG_TAG, "onNoMatchingApplication: ");
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        TLog.e(LOG_TAG, "onUpdateNotNecessary: ");
    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        TLog.e(LOG_TAG, "onUpdateAvailable: ");

        // Skipped once the fragment is detached, because getmActivity then returns null.
        if(getmActivity() != null && getmActivity().getApplicationContext() != null) {
            String pkgName = stubData.getAppId();
            // Server versions are stored per package, but only this app's own package affects the
            // update button.
            if (pkgName.equals("com.samsung.android.game.gamehome")) {
                SettingData.setLauncherStubServerVersion(getmActivity().getApplicationContext(), stubData.getVersionCode());
            } else if (pkgName.equals("com.samsung.android.game.dalrovel")) {
                SettingData.setToolsStubServerVersion(getmActivity().getApplicationContext(), stubData.getVersionCode());
                // Recomputes the button from the version just stored.
                setUpdateButton();
            }
        }
    }

    @Override
    public void onGetDownloadUrlFail(StubData stubData) {
        TLog.e(LOG_TAG, "onGetDownloadUrlFail: ");
    }

    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {
        TLog.e(LOG_TAG, "onGetDownloadUrlSuccess: ");
    }

    @Override
    public void onDownloadApkFail() {
        TLog.e(LOG_TAG, "onDownloadApkFail: ");
    }

    @Override
    public void onDownloadApkSuccess(String apkFilePath) {
        TLog.e(LOG_TAG, "onDownloadApkSuccess: " + apkFilePath);
    }

    /**
     * Caps the font scale on the links and the update button in both layout copies, including the
     * hidden one.
     */
    public void setMaxFontScale() {
        View landView = mRootView.findViewById(R.id.layout_landscape);
        View portView = mRootView.findViewById(R.id.layout_portrait);

        // btn_update can be cast to TextView because Button extends TextView.
        TextView[] landTextView = {
                (TextView) landView.findViewById(R.id.tv_tnc),
                (TextView) landView.findViewById(R.id.tv_privacy_policy),
                (TextView) landView.findViewById(R.id.tv_opensource),
                (TextView) landView.findViewById(R.id.btn_update),
        };

        TextView[] portTextView = {
                (TextView) portView.findViewById(R.id.tv_tnc),
                (TextView) portView.findViewById(R.id.tv_privacy_policy),
                (TextView) portView.findViewById(R.id.tv_opensource),
                (TextView) portView.findViewById(R.id.btn_update),
        };

        CommonUiUtil.setMaxFontScaleToLarge(getmActivity().getApplicationContext(), landTextView);
        CommonUiUtil.setMaxFontScaleToLarge(getmActivity().getApplicationContext(), portTextView);

    }
}
