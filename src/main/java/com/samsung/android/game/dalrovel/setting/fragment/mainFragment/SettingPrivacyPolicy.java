/*
 * Shows the privacy policy text that TncUtil.getPrivacyContent returns in a single text view. The
 * view is inflated and filled directly in onCreateView, and it is filled again only when the
 * orientation changes. The "isTools" argument is read into mIsTools, but the content does not
 * depend on it.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.TncUtil;

public class SettingPrivacyPolicy extends BaseFragment {


    /**
     * The orientation the text was last filled for. It starts at 0 and is set from the current
     * configuration before the first fill.
     */
    private int mCurrentOrientation = 0;
    private boolean mIsTools;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated, so mRootView remains unset.
        if (container == null) {
            return null;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsTools = bundle.getBoolean("isTools", false);
            TLog.d("SettingPrivacyPolicy:bundle = " + mIsTools);
        }

        mCurrentOrientation = getResources().getConfiguration().orientation;
        mRootView = inflater.inflate(R.layout.setting_privacy_policy, container, false);
        initialize();
        bindListener();
        return mRootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;
            initialize();
            bindListener();
        }
    }


    /**
     * Fetches the privacy content through the application context and sets it on tv_content.
     */
    private void initialize() {
        ((TextView) mRootView.findViewById(R.id.tv_content))
                .setText(TncUtil.getPrivacyContent(getmActivity().getApplicationContext()));
    }

    void bindListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getmActivity().setTitle(R.string.MIDS_GH_BODY_PRIVACY_POLICY);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
