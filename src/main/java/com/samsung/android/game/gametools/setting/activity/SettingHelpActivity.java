/*
 * Shows a Help list with My questions and FAQ rows. A click on either row waits 300 ms and then,
 * through startMuse, logs a feature code and opens an ACTION_VIEW intent for a path that
 * CommonUtil.makeMuseUri turns into a URI. setActivityEnvironment supplies the layout and the app
 * bar, and onCreate calls it before any view lookup.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;

public class SettingHelpActivity extends SettingAppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    private LinearLayout mMyQuestionLayout;
    private LinearLayout mFAQLayout;
    private LinearLayout mContactUsLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, because it sets the content view.
        setActivityEnvironment();

        mMyQuestionLayout = findViewById(R.id.lin_my_question);
        ((TextView) mMyQuestionLayout.findViewById(R.id.tv_title)).setText(getString(R.string.DREAM_GH_TMBODY_MY_QUESTIONS));
        mMyQuestionLayout.findViewById(R.id.tv_summary).setVisibility(View.GONE);

        mFAQLayout = findViewById(R.id.lin_faq);
        ((TextView) mFAQLayout.findViewById(R.id.tv_title)).setText(getString(R.string.MIDS_GH_MBODY_FAQ));
        mFAQLayout.findViewById(R.id.tv_summary).setVisibility(View.GONE);
        // When the localized title is exactly "FAQ", screen readers are given spaced letters so
        // the word is read out letter by letter. Otherwise they read the localized title.
        if (((TextView) mFAQLayout.findViewById(R.id.tv_title)).getText().equals("FAQ")) {
            mFAQLayout.setContentDescription("F A Q");
        } else {
            mFAQLayout.setContentDescription(getString(R.string.MIDS_GH_MBODY_FAQ));
        }

        CommonUiUtil.setRoundedCorners(this, findViewById(R.id.help_list_layout), 15);

        bindListener();
    }

    @Override
    protected void setActivityEnvironment() {
        setContentView(R.layout.setting_dalrovel_help_contents);
        setAppBar(R.string.MIDS_GH_MBODY_HELP);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindListener() {
        mMyQuestionLayout.setOnClickListener(v -> {
            try {
                // The launch is posted to the shared GTHandler with a 300 ms delay, and focus is
                // cleared before it runs. Any exception from posting is only logged.
                GTHandler.INSTANCE.postDelayed(() -> {
                    mMyQuestionLayout.clearFocus();
                    goMyQuestion();
                }, 300);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        });

        mFAQLayout.setOnClickListener(v -> {
            try {
                GTHandler.INSTANCE.postDelayed(this::goFAQ, 300);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        });
    }

    private void goMyQuestion() {
        startMuse("/ticket/searchTicketList.do", "GT41");
    }

    private void goFAQ() {
        startMuse("/csweb/faq/searchFaq.do", "GT42");
    }

    private void goContactUs() {
        startMuse("/ticket/createQuestionTicket.do", "GT43");
    }

    /**
     * The feature code is logged before the intent is built. If no activity resolves the URI,
     * startActivity is skipped and the click has no visible effect.
     */
    private void startMuse(String targetUrl, String logFeature) {
        ContextProviderUtil.insertFeatureLog(this, logFeature, null, 0L);

        Uri uri = CommonUtil.makeMuseUri(this, targetUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation is only logged here, and the handling is left to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                TLog.u(TAG, "onOptionsItemSelected: android.R.id.home");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
