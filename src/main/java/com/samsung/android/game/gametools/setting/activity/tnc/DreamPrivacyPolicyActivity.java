/*
 * Shows the privacy policy text in the shared terms-and-conditions detail screen. The activity
 * reads an optional "isSetting" boolean from the launching intent and passes it to TncUtil each
 * time it asks for the title or the body text. The same title goes on both the window and the
 * action bar, and the body text doubles as the accessibility description.
 */
package com.samsung.android.game.gametools.setting.activity.tnc;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.gametools.common.activity.DreamTNCDetailsActivity;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.TncUtil;

public class DreamPrivacyPolicyActivity extends DreamTNCDetailsActivity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Stays false unless the launching intent carries "isSetting", so a plain launch gets the
     * non-settings variant of the title and text.
     */
    boolean isSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG, "onCreate");
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("isSetting")) {
            isSetting = intent.getBooleanExtra("isSetting", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has read the extra, so the window title always reflects the intent's
        // flag.
        setTitle(TncUtil.getPrivacyTitle(this, isSetting));
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(TncUtil.getPrivacyTitle(this, isSetting));
        }
    }

    @Override
    protected void initialize() {
        super.initialize();
        String strPrivacy = TncUtil.getPrivacyContent(this, isSetting);
        mDetails.setText(strPrivacy);
        mDetails.setContentDescription(strPrivacy);
    }
}
