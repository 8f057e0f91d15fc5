/*
 * Provides the base screen for accepting terms. `onCreate` chooses a GDPR or a standard layout
 * through `TncUtil`. Subclasses then call `initialize` and `initBottomButtons` to look up and
 * style the views of that layout. Next and disagree button styling depends on theme,
 * show-button-background and country checks. `doNextButton` stores the acceptance settings and
 * closes the screen. A configuration change sets the layout again, which replaces every view, so
 * subclasses must repeat their setup afterwards.
 */
package com.samsung.android.game.gametools.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.common.utility.TncUtil;

public class CommonTNCActivity extends Activity {
    private final static String TAG = CommonTNCActivity.class.getSimpleName();
    protected Button mNextButton;
    protected Button mDisagreeButton;

    /**
     * Application context wrapped in `AppTheme`; used for theme checks and the GDPR check, so it
     * must be set before either runs.
     */
    protected Context mThemeContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first because the layout choice below depends on it.
        mThemeContext = new ContextThemeWrapper(getApplicationContext(), R.style.AppTheme);
        SAToolsUtil.sendEventToSA("002");

        if (TncUtil.isUnderEUGDPR(mThemeContext)) {
            setContentView(R.layout.layout_dream_tnc_gdpr);
        } else {
            setContentView(R.layout.layout_dream_tnc);
        }
    }

    @TargetApi(23)
    protected void initialize() {
        if (getActionBar() != null) {
            getActionBar().setTitle(getString(R.string.DREAM_GH_HEADER_GAME_TOOLS));
        }
    }

    @TargetApi(23)
    protected void initBottomButtons() {
        mNextButton = (Button) findViewById(R.id.button_next);
        mNextButton.getCompoundDrawablesRelative()[2].setAutoMirrored(true);

        mDisagreeButton = (Button) findViewById(R.id.button_disagree);

        // The disagree button is shown only when the China country ISO check passes; otherwise it
        // is `GONE`, and subclasses only attach a listener when it is visible.
        if (DeviceUtil.isChinaCountryIso()) {
            mDisagreeButton.setVisibility(View.VISIBLE);
            mDisagreeButton.setBackgroundResource(R.drawable.show_button_round_ripple);
            if (ThemeUtil.isThemeOn(mThemeContext)) {
                mDisagreeButton.setTextColor(getResources().getColor(R.color.common_sub_app_bar_text_color, null));
            }
            // Runs after the ripple background is set above, so with the show-button-background
            // setting on this background wins.
            if (CommonUiUtil.isShowButtonBackground(this)) {
                mDisagreeButton.setBackgroundResource(R.drawable.next_round_ripple_show_button_background);
            }
        } else {
            mDisagreeButton.setVisibility(View.GONE);
        }
    }

    @TargetApi(23)
    protected void invalidateNextButton() {
        if (ThemeUtil.isThemeOn(mThemeContext)) {
            mNextButton.setTextColor(getResources().getColor(R.color.common_sub_app_bar_text_color, null));
            mNextButton.getCompoundDrawablesRelative()[2].setTint(getResources().getColor(R.color.common_sub_app_bar_text_color, null));
        }
        if (CommonUiUtil.isShowButtonBackground(this)) {
            mNextButton.setBackgroundResource(R.drawable.next_round_ripple_show_button_background);
        }
    }

    /**
     * Example: `chk` false gives a disabled button at alpha 0.28, and true restores full opacity.
     * The background is always reset here, which overrides any earlier show-button background.
     */
    protected void enableNextButton(boolean chk) {
        if (chk) {
            mNextButton.setEnabled(true);
            mNextButton.setAlpha(1.0F);
        } else {
            mNextButton.setEnabled(false);
            mNextButton.setAlpha(0.28F);
        }

        mNextButton.setBackgroundResource(R.drawable.show_button_round_ripple);
    }

    protected void doNextButton() {
        // Records acceptance and the display flag before closing.
        Context ctx = getApplicationContext();
        SettingData.setDisclaimerConfirm(ctx, true);
        SettingData.setDisplayDalroVel(ctx, true);

        // Only for the home-app status value 2 is the game launcher also enabled and the enable
        // event sent.
        if (CommonUtil.getGameHomeAppStatus(ctx) == 2) {
            SettingData.setGameLauncherEnabled(getApplicationContext(), true);
            GameLauncherEventSender.sendEnableEvent(getApplicationContext(), "enable_with_dalrovel");
        }

        SAToolsUtil.sendEventToSA("002", "0006");

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            // The action bar home item closes the screen; other items get the default handling.
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes fullscreen and portrait leaves it; any other orientation keeps the
        // current flags.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Setting the layout again replaces all views found earlier, including their listeners and
        // states.
        if (TncUtil.isUnderEUGDPR(mThemeContext)) {
            setContentView(R.layout.layout_dream_tnc_gdpr);
        } else {
            setContentView(R.layout.layout_dream_tnc);
        }
    }

    /**
     * `isTOS` true opens the terms details, false the privacy details. `SINGLE_TOP` reuses that
     * activity if it is already on top.
     */
    protected void launchDetailsActivity(boolean isTOS) {

        Intent intent = new Intent(getApplicationContext(), DreamTNCDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isTOS", isTOS);

        startActivity(intent);
        TLog.u(TAG, "launchDetailsActivity : " + isTOS);
    }
}
