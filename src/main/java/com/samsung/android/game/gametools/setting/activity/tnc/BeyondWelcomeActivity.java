/*
 * Shows a welcome screen with four permission rows and an optional max-performance switch;
 * pressing Start saves settings and closes the screen. Both onCreate and onConfigurationChanged
 * inflate the layout, run initialize and apply the orientation's fullscreen flag. initialize fills
 * the permission rows, starts a performance-mode query that races a 1000 ms timeout on the
 * main-looper handler, and animates the title and details in. The Start button stays hidden until
 * the query's end action or the timeout shows it; each of those removes the other from the
 * handler, and a failed bind shows it at once. onStop clears every pending callback on that
 * handler.
 */
package com.samsung.android.game.gametools.setting.activity.tnc;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil;
import app.boost.BindResult;
import com.samsung.android.game.gametools.common.utility.PackageManagerWrapper;
import com.samsung.android.game.gametools.common.utility.Sep;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.floatingui.activity.GameHomeEnableDialogActivity;
import com.samsung.android.game.dalrovel.solradex.receiver.SolteZoBootCompleteReceiver;

public class BeyondWelcomeActivity extends AppCompatActivity implements View.OnClickListener {
    private final static String TAG = BeyondWelcomeActivity.class.getSimpleName();
    /**
     * Longest the Start button waits for the performance-mode query before it is shown without it.
     */
    private static final long GOS_QUERY_TIMEOUT_MS = 1000;
    private Button mStartButton;
    private LinearLayout mTopPermissionsView;
    private TextView mPermissionsTitle;
    private LinearLayout mPermissionsDetailsLayout;
    private TextView mPermissionsDetails;
    /**
     * Loop bound for the four parallel arrays below, which must each hold at least this many
     * entries.
     */
    private static final int PERMISSIONS_COUNT = 4;
    /**
     * Index i across these arrays describes one row: view id, title, details text and icon.
     */
    private int[] permissionItemId = {R.id.permission1, R.id.permission2, R.id.permission3, R.id.permission4};
    private int[] permissionItemTitle = {R.string.DREAM_GH_HEADER_CONTACTS, R.string.DREAM_GH_OPT_CAMERA, R.string.DREAM_GH_HEADER_MICROPHONE, R.string.DREAM_GH_HEADER_STORAGE};
    private int[] permissionItemDetails = {R.string.DREAM_GH_BODY_USED_TO_SHOW_THE_PHONE_NUMBERS_OF_CALLERS_M_STATUS,
                                           R.string.DREAM_GH_BODY_USED_TO_CAPTURE_YOUR_SCREEN_DURING_GAMEPLAY_M_STATUS,
                                           R.string.DREAM_GH_BODY_USED_TO_RECORD_AUDIO_M_STATUS,
                                           R.string.DREAM_GH_BODY_USED_TO_ACCESS_THE_RECORDED_VIDEO_FILES_M_STATUS};
    private int[] permissionItemIcon = {R.drawable.welcomepage_permission_ic_contacts, R.drawable.welcomepage_permission_ic_camera, R.drawable.welcomepage_permission_ic_microphone, R.drawable.welcomepage_permission_ic_storage};

    private LinearLayout mMaxPerformanceModeView;
    private Switch mMaxPerformanceModeSwitch;
    /**
     * Holds the query end action and the timeout so that each can cancel the other and onStop can
     * drop both.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Runnable GOSQueryRunnable;
    private Runnable mGosQueryTimeoutRunnable;

    /**
     * Picks one of the fixed cubic curves that getInterpolatorStyle builds.
     */
    public enum InterpolatorStyle {
        Custom,
        SineInOut33,
        SineInOut80,
        SineInOut90,
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TLog.u(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_beyond_welcome);

        initialize();

        // Fullscreen depends on orientation, so it is set once the views exist.
        setConfigurationLayout(getResources().getConfiguration());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every callback and message on this handler, so neither the query
        // end action nor the timeout touches views after the stop.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs again after each configuration change. It reassigns every view field to the newly
     * inflated views and starts a new query and timeout.
     */
    protected void initialize() {
        TLog.u(TAG, "initialize");

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.DREAM_GH_HEADER_GAME_BOOSTER));
            getSupportActionBar().hide();
        }

        // Passes 15 to the shared rounded-corner helper for the root view.
        CommonUiUtil.setRoundedCorners(this, findViewById(R.id.parent), 15);

        mTopPermissionsView = (LinearLayout)findViewById(R.id.top_permissions_layout);

        mStartButton = (Button) findViewById(R.id.btn_start);
        CommonUiUtil.setMaxFontScaleToLarge(this, mStartButton);
        mStartButton.setOnClickListener(this);

        mTopPermissionsView.setVisibility(View.VISIBLE);

        // initializePermissionsPage must run before showPermissionsAnimation because it assigns
        // the title and details fields that are animated. mStartButton is assigned above because
        // initMaxPerformanceMode can show it synchronously when the bind fails.
        initializePermissionsPage();
        initMaxPerformanceMode();
        showPermissionsAnimation();
    }

    /**
     * Defines both racing callbacks, posts the timeout, then binds with the query runnable as its
     * end action.
     */
    private synchronized void initMaxPerformanceMode() {
        mMaxPerformanceModeView = (LinearLayout) findViewById(R.id.max_performance_mode);

        // Builds the switch row only when the query reports support; otherwise the row stays as
        // inflated and mMaxPerformanceModeSwitch keeps its previous value.
        GOSQueryRunnable = () -> {
            try {
                if (GosQueryUtil.INSTANCE.isSupportMaxPerformanceMode()) {
                    TLog.d(TAG, "SupportMaxPerformance");
                    mMaxPerformanceModeView.setVisibility(View.VISIBLE);
                    ((TextView) mMaxPerformanceModeView.findViewById(R.id.tv_title)).setText(R.string.DREAM_ST_TMBODY_MAX_PERFORMANCE_BOOST);
                    ((TextView) mMaxPerformanceModeView.findViewById(R.id.tv_summary)).setText(R.string.DREAM_ST_SBODY_IN_SOME_GAMES_YOUR_PHONE_COULD_USE_MORE_BATTERY_OR_GET_A_LITTLE_HOTTER_THAN_NORMAL);
                    mMaxPerformanceModeView.findViewById(R.id.divider).setVisibility(View.GONE);
                    mMaxPerformanceModeSwitch = (Switch) mMaxPerformanceModeView.findViewById(R.id.switch_object);
                    mMaxPerformanceModeSwitch.setTooltipText(getString(R.string.MIDS_GH_TBOPT_SWITCH));
                    // Defaults to on, so pressing Start without touching it saves true.
                    mMaxPerformanceModeSwitch.setChecked(true);
                    // A tap anywhere on the row flips the switch.
                    mMaxPerformanceModeView.setOnClickListener(view -> mMaxPerformanceModeSwitch.toggle());

                    CommonUiUtil.setMaxFontScaleToLargeRecursively(this, mMaxPerformanceModeView);
                } else {
                    TLog.d(TAG, "not support MaxPerformance");
                }
            } catch (RuntimeException e) {
                TLog.e(e);
            }
            mMainHandler.removeCallbacks(mGosQueryTimeoutRunnable);
            showStartButtonAnimation();
        };

        // Fires 1000 ms after posting if the end action has not removed it. It drops a
        // still-queued query callback so the switch row is not built later.
        mGosQueryTimeoutRunnable = () -> {
            TLog.i(TAG, "GOS QUERY timeout end");
            mMainHandler.removeCallbacks(GOSQueryRunnable);
            showStartButtonAnimation();
        };

        TLog.i(TAG, "GOS QUERY timeout start");
        // Posted before binding so the timeout is already pending when bindWithEndAction returns.
        mMainHandler.postDelayed(mGosQueryTimeoutRunnable, GOS_QUERY_TIMEOUT_MS);

        BindResult response = GosQueryUtil.INSTANCE.bindWithEndAction(this,
                mMainHandler,
                GOSQueryRunnable);

        // No end action will come, so cancel the timeout and show Start immediately.
        if (response.equals(BindResult.FAILED)) {
            TLog.i(TAG, "GOS QUERY failed");
            mMainHandler.removeCallbacks(mGosQueryTimeoutRunnable);
            showStartButtonAnimation();
        }
    }

    private void initializePermissionsPage() {
        TLog.u(TAG, "initializePermissionsPage: ");

        mPermissionsTitle = (TextView)findViewById(R.id.welcome_title);
        mPermissionsTitle.setText(getString(R.string.DREAM_GH_HEADER_WELCOME_TO_GAME_BOOSTER));

        mPermissionsDetailsLayout = (LinearLayout)findViewById(R.id.welcome_permissions_details_layout);
        mPermissionsDetails = (TextView) findViewById(R.id.welcome_permissions_details);
        mPermissionsDetails.setText(getString(R.string.DREAM_GH_BODY_GAME_BOOSTER_NEEDS_THE_FOLLOWING_PERMISSIONS_C));
        ThemeUtil.setTextColorToSecondary(this, mPermissionsDetails, true);

        for(int i = 0; i < PERMISSIONS_COUNT; i++) {
            LinearLayout layout = (LinearLayout)findViewById(permissionItemId[i]);
            // A row id absent from the layout gives null and that row is skipped.
            if (layout != null) {
                ((TextView)layout.findViewById(R.id.tv_title)).setText(permissionItemTitle[i]);
                ((TextView)layout.findViewById(R.id.tv_details)).setText(permissionItemDetails[i]);
                ((ImageView)layout.findViewById(R.id.image)).setImageResource(permissionItemIcon[i]);
                ((ImageView)layout.findViewById(R.id.image)).setColorFilter(getColor(R.color.settings_list_1line_text_color));

                // The whole permissions block is capped at large font scale after all rows are
                // filled.
                ThemeUtil.setTextColorToSecondary(this, layout.findViewById(R.id.tv_details), true);
            }
        }

        CommonUiUtil.setMaxFontScaleToLargeRecursively(this, mTopPermissionsView);
    }


    @Override
    public void onClick(View view) {
        // Start is the only view registered with this listener.
        if (view != null && view == mStartButton) {
            TLog.u(TAG, "mStartButton is clicked!");
            doStartButton();
        }
    }

    /**
     * Alpha is set to 0 before the view becomes visible, so there is no flash at full opacity. It
     * then fades to 1 over 17 ms on the Custom curve, which is linear.
     */
    private void showStartButtonAnimation() {
        mStartButton.setAlpha(0.0f);
        mStartButton.setVisibility(View.VISIBLE);
        mStartButton.animate()
                .alpha(1f).setInterpolator(getInterpolatorStyle(InterpolatorStyle.Custom))
                .setDuration(17);
    }


    /**
     * Each view starts transparent and shifted down by a dimension resource, then slides to
     * translation 0 and fades in. The details start 100 ms after the title (300 ms versus 200 ms
     * delay).
     */
    private void showPermissionsAnimation() {
        int y = 0;

        //title
        y = getResources().getDimensionPixelSize(R.dimen.welcome_permissions_title_animate_path_top);
        mPermissionsTitle.setTranslationY(y);
        mPermissionsTitle.setAlpha(0.0f);
        mPermissionsTitle.setVisibility(View.VISIBLE);
        mPermissionsTitle.animate()
                .translationY(0)
                .setInterpolator(getInterpolatorStyle(InterpolatorStyle.SineInOut90))
                .setDuration(380).setStartDelay(200);
        mPermissionsTitle.animate()
                .alpha(1f).setInterpolator(getInterpolatorStyle(InterpolatorStyle.SineInOut80))
                .setDuration(270).setStartDelay(200);
        //details
        y = getResources().getDimensionPixelSize(R.dimen.welcome_permissions_details_animate_path_top);
        mPermissionsDetailsLayout.setTranslationY(y);
        mPermissionsDetailsLayout.setAlpha(0.0f);
        mPermissionsDetailsLayout.setVisibility(View.VISIBLE);
        mPermissionsDetailsLayout.animate()
                .translationY(0)
                .setInterpolator(getInterpolatorStyle(InterpolatorStyle.SineInOut80))
                .setDuration(470).setStartDelay(300);
        mPermissionsDetailsLayout.animate()
                .alpha(1f).setInterpolator(getInterpolatorStyle(InterpolatorStyle.SineInOut33))
                .setDuration(280).setStartDelay(300);
    }

    /**
     * Each style gives the two control points of a cubic curve from (0,0) to (1,1). Custom puts
     * both points on the diagonal, which gives linear progress. The SineInOut styles share a first
     * point of (0.33, 0); the second point's x drops from 0.67 to 0.2 to 0.1, so the curve reaches
     * its end value progressively earlier and then settles.
     */
    public static PathInterpolator getInterpolatorStyle(InterpolatorStyle style) {
        PathInterpolator returnInterpolator = null;
        switch (style) {
            case Custom:
                returnInterpolator = new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f);
                break;
            case SineInOut33:
                returnInterpolator = new PathInterpolator(0.33f, 0, 0.67f, 1);
                break;
            case SineInOut80:
                returnInterpolator = new PathInterpolator(0.33f, 0, 0.2f, 1);
                break;
            case SineInOut90:
                returnInterpolator = new PathInterpolator(0.33f, 0, 0.1f, 1);
                break;
            default:
                break;
        }
        return returnInterpolator;
    }

    /**
     * Records that the welcome and permissions steps are done, adjusts launcher and receiver
     * state, saves the switch, then finishes.
     */
    protected void doStartButton() {
        SettingData.setDisplayDalroVel(this, true);
        SettingData.setPermissionsConfirm(this, true);
        // On platform versions below 10 with the launcher app disabled, the launcher setting is
        // turned on and an enable event is sent.
        if(Sep.isLowerThan("10") && CommonUtil.getGameLauncherAppStatus(this) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            SettingData.setGameLauncherEnabled(this, true);
            GameLauncherEventSender.sendEnableEvent(this, "enable_with_dalrovel");
        }

        ComponentName componentName = new ComponentName(this, SolteZoBootCompleteReceiver.class);
        // The return value only chooses which log line is written.
        if(PackageManagerWrapper.INSTANCE.enableComponentIfNotEnabled(this, componentName)) {
            TLog.u(TAG,"enable DalroVel BootCompleteReceiver");
        } else {
            TLog.u(TAG,"BootCompleteReceiver already enabled.");
        }

        // On 10.5 or higher with the launcher disabled, the enable dialog is queued for 1000 ms
        // later. It therefore opens after this activity has finished, so it is started from the
        // application context with NEW_TASK.
        if (!Sep.isLowerThan("10.5") && CommonUtil.getGameLauncherAppStatus(this) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            try {
                GTHandler.INSTANCE.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent gameHomeEnableDialogIntent = new Intent(getApplicationContext(), GameHomeEnableDialogActivity.class);
                        gameHomeEnableDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getApplicationContext().startActivity(gameHomeEnableDialogIntent);
                    }
                }, 1000);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }

        // The preference is saved only if the query built a visible switch; otherwise it is left
        // unchanged.
        if (mMaxPerformanceModeSwitch != null && mMaxPerformanceModeSwitch.getVisibility() == View.VISIBLE) {
            SettingData.setMaxPerformanceMode(this, mMaxPerformanceModeSwitch.isChecked());
        }
       finish();
    }

    /**
     * Rebuilds the whole screen for the new configuration: new layout, a fresh query and timeout,
     * new animations and the orientation's fullscreen flag.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TLog.u(TAG, "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);

        setContentView(R.layout.layout_beyond_welcome);

        initialize();

        setConfigurationLayout(newConfig);
    }

    /**
     * Portrait clears fullscreen and landscape sets it; any other orientation value leaves the
     * flags as they are.
     */
    private void setConfigurationLayout(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Home closes the screen, and the item still goes to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
