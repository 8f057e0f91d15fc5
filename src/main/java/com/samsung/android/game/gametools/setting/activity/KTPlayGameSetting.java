/*
 * Settings screen for the KT play-game option: a switch that stores the user's agreement, a row
 * that enables and opens the game launcher, and a link that opens a promotion page. The device,
 * SIM, network and expiry checks fill a set of boolean flags. invalidate() reruns those checks and
 * rebuilds the switch and row state, while the flags decide whether the switch is enabled and
 * which toast a tap shows. A broadcast receiver is registered in onResume and unregistered in
 * onStop, and it refreshes the screen when connectivity changes or one of the kt_* actions
 * arrives.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.GameLauncherEventSender;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.Sep;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.common.utility.ToastUtil;
import com.samsung.android.game.gametools.floatingui.altanor.manager.KTGameManager;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.time.FastDateFormat;

public class KTPlayGameSetting extends Activity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * How long the switch stays disabled after each toggle before checkSwitchDimCase() decides
     * again whether to enable it.
     */
    private static final long ON_OFF_DELAY_MS = 1000L;
    /**
     * Last day of the offer in yyyyMMdd form; checkExpiration() compares today with it.
     */
    private static final String END_DATE = "20181101";

    /**
     * Built from getClass(), so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private LinearLayout mLnTextSwitch;
    private TextView mTvSwitch;
    private Switch mSwitch;
    protected RelativeLayout mRnGameLauncher = null;
    private TextView mTvTncAgree = null;
    private TextView mTvDetailLink = null;
    private TextView mTvLauncher = null;

    /**
     * These flags are refilled on every invalidate(); the click handler and checkSwitchDimCase()
     * read them without checking again.
     */
    private boolean isNotSupported = false;
    private boolean isSimExist = false;
    private boolean isKTSimExist = false;
    private boolean isRoaming = false;
    private boolean isConnected = false;
    private boolean isMobileDataEnabled = false;
    private boolean isAirplaneMode = false;
    private boolean isExpired = false;
    /**
     * Guards registerReceiver/unregisterReceiver so the receiver is never registered twice or
     * unregistered when it is not registered.
     */
    private boolean mIsReceiverRegistered = false;
    /**
     * Created while the activity is constructed on the main thread, so delayed runnables run on
     * the UI thread and may touch views.
     */
    private Handler mHandler = new Handler();


    /**
     * init() calls setContentView, which replaces the view tree, so views are looked up again and
     * invalidate() rebinds listeners and state on the new views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        init();
        invalidate();
    }

    /**
     * Only the layout is built here; the state is filled in by invalidate() from onResume().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * invalidate() runs first so the flags are current before the toast choice reads them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        invalidate();
        registerBroadcastListener();
        checkToastCaseOnResume();
    }

    /**
     * Airplane mode takes precedence over roaming, so at most one toast is shown per resume.
     */
    private void checkToastCaseOnResume() {
        if (isAirplaneMode) {
            ToastUtil.toast(this, String.format
                    (getString(R.string
                            .DREAM_GHUB_TPOP_TURN_OFF_AIRPLANE_MODE_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT), getString(R.string
                            .ktpg_service_title)));
        } else if (isRoaming) {
            ToastUtil.toast(this, String.format
                    (getString(R.string
                            .DREAM_GHUB_TPOP_CANT_USE_PS_FREE_DATA_SERVICE_WHILE_ROAMING_KOR_KT), getString(R.string
                            .ktpg_service_title)));
        }
    }

    /**
     * Registration happens in onResume but release happens here, so the flag keeps a resume
     * without a stop in between from registering a second time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mIsReceiverRegistered) {
            unregisterReceiver(mBroadCastReceiver);
            mIsReceiverRegistered = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            // The up arrow enabled in init() just closes this screen.
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    /**
     * The action bar can be null under a theme without one, so it is checked before use.
     */
    private void init() {
        setContentView(R.layout.layout_kt_play_game_setting);

        findViews();
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The KT SIM check runs only when a SIM is present; otherwise isKTSimExist is forced false.
     */
    private void checkNetworkStatus(@NonNull Context context) {
        isRoaming = NetworkUtil.isRoaming(context);
        isAirplaneMode = NetworkUtil.isAirplaneModeOn(context);
        isSimExist = NetworkUtil.isSimExist(context);
        if (isSimExist) {
            isKTSimExist = NetworkUtil.isKTSimExist(context);
        } else {
            isKTSimExist = false;
        }
        isConnected = NetworkUtil.isConnected(context);
        isMobileDataEnabled = NetworkUtil.isDataEnabled(context);

        TLog.u(TAG, "isRoaming : " + isRoaming);
        TLog.u(TAG, "isAirplaneMode : " + isAirplaneMode);
        TLog.u(TAG, "isSimExist : " + isSimExist);
        TLog.u(TAG, "isKTSimExist : " + isKTSimExist);
        TLog.u(TAG, "isConnected : " + isConnected);
        TLog.u(TAG, "isMobileDataEnabled : " + isMobileDataEnabled);
    }

    /**
     * The order matters: the flags are filled first, initSwitch() restores the stored state with
     * the listener detached, and bindListener() reattaches it. Because of that,
     * forceDisableNotKTSim() goes through onCheckedChanged, and checkSwitchDimCase() runs last on
     * the final flags.
     */
    private void invalidate() {
        Context context = getApplicationContext();
        checkDeviceSupports();
        checkNetworkStatus(context);
        checkExpiration();
        initSwitch();
        invalidateLayout();
        processUnderLine();
        bindListener();
        adjustTheme();
        checkButtonBackground();
        forceDisableNotKTSim();
        checkSwitchDimCase();
    }

    /**
     * Supported only when Sep.equalsTo reports a match for "10.0".
     */
    private void checkDeviceSupports() {
        isNotSupported = !Sep.equalsTo("10.0");
    }

    /**
     * The listener is already bound here, so setChecked(false) also saves the disagreement and
     * notifies KTGameManager through onCheckedChanged.
     */
    private void forceDisableNotKTSim() {
        // turn the switch off when the inserted SIM is not a KT SIM
        if (isSimExist && !isKTSimExist && mSwitch.isChecked()) {
            TLog.e(TAG, "forceDisableNotKTSim");
            mSwitch.setChecked(false);
        }
    }

    /**
     * The offer counts as expired only when no "kt_play_game_agreed" secure value exists and today
     * is past END_DATE; a user with a stored value is never expired.
     */
    private void checkExpiration() {
        isExpired = false;
        boolean isSecureValueExist = false;
        try {
            // getInt without a default throws SettingNotFoundException when the key is absent, and
            // only its presence matters here.
            Settings.Secure.getInt(getContentResolver(), "kt_play_game_agreed");
            isSecureValueExist = true;
            TLog.u(TAG, "KT secure value exists");
        } catch (Settings.SettingNotFoundException e) {
            TLog.u(TAG, "KT secure value not exists");
        }

        Date endDate = null;

        try {
            // If parsing fails, endDate stays null and the expiry check is skipped, so isExpired
            // stays false.
            endDate = FastDateFormat.getInstance("yyyyMMdd").parse(END_DATE);
        } catch (ParseException ignore) {
        }

        if (endDate != null && !isSecureValueExist && isTodayAfterDate(endDate)) {
            isExpired = true;
        }
        TLog.u(TAG, "isExpired : " + isExpired);
    }

    /**
     * END_DATE parses to midnight at the start of that day, and Calendar.after compares exact
     * instants, so any moment on that day after midnight already returns true.
     */
    private boolean isTodayAfterDate(Date targetDate) {
        Calendar endDateCalendar;
        endDateCalendar = new GregorianCalendar();
        endDateCalendar.setTime(targetDate);

        Calendar todayCalendar = Calendar.getInstance();

        if (todayCalendar.after(endDateCalendar)) {
            TLog.u(TAG, "after target Date : " + targetDate.toString() + ", today : " +
                    todayCalendar.getTime().toString());
            return true;
        } else {
            return false;
        }
    }


    /**
     * Connectivity changes and the three kt_* actions all reach mBroadCastReceiver.
     */
    private void registerBroadcastListener() {
        if (!mIsReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("kt_activation_retry_failed");
            intentFilter.addAction("kt_valid_app_empty");
            intentFilter.addAction("kt_original_app_empty");
            registerReceiver(mBroadCastReceiver, intentFilter);
            mIsReceiverRegistered = true;
        }
    }

    /**
     * The switch is enabled only when every condition holds; any single failing flag, such as
     * roaming alone, disables it.
     */
    private void checkSwitchDimCase() {
        if(!isNotSupported && !isExpired && !isRoaming && !isAirplaneMode && isSimExist &&
                isKTSimExist && isConnected && isMobileDataEnabled) {
            mSwitch.setEnabled(true);
            TLog.u(TAG, "set switch enabled");
        } else {
            mSwitch.setEnabled(false);
            TLog.u(TAG, "set switch disabled");
        }
    }

    ////////////////////////
    // LISTENER AREA
    ///////////////////////
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        // A connectivity change refreshes only the network flags and the enabled state, while the
        // kt_* actions rerun the whole invalidate().
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case ConnectivityManager.CONNECTIVITY_ACTION:
                        checkNetworkStatus(context);
                        checkSwitchDimCase();
                        break;
                    case "kt_activation_retry_failed":
                    case "kt_original_app_empty":
                    case "kt_valid_app_empty":
                        invalidate();
                        break;
                    default: {
                        // nothing to do
                    }
                }
            }
        }
    };

    /**
     * Three targets: the switch row toggles agreement, the detail link opens the promotion page,
     * and the launcher row enables or opens the game launcher.
     */
    @Override
    public void onClick(View v) {
        Context context = getApplicationContext();
        // The guards are checked in a fixed order and the first one that fails decides the toast;
        // for example, airplane mode with mobile data off shows only the airplane-mode toast.
        if (v.equals(mLnTextSwitch)) {
            if (isNotSupported) {
                ToastUtil.toast(this, "Not Supported device");
                return;
            }

            if (isExpired) {
                return;
            }

            // The expired and non-KT SIM cases return without a toast.
            if (!isKTSimExist) {
                return;
            }

            if (isAirplaneMode) {
                ToastUtil.toast(this, String.format(getString(R.string
                        .DREAM_GHUB_TPOP_TURN_OFF_AIRPLANE_MODE_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT),
                        getString(R.string.ktpg_service_title)));
                return;
            }

            if (!isSimExist) {
                ToastUtil.toast(this, String.format(getString(R.string
                                .DREAM_GHUB_TPOP_CONNECT_TO_LTE_NETWORK_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT),
                        getString(R.string.ktpg_service_title)));
                return;
            }
            if (!isMobileDataEnabled) {
                ToastUtil.toast(this, getString(R.string.MIDS_GH_TPOP_NO_NETWORK_CONNECTION_MOBILE_DATA_TURNED_OFF));
                return;
            }

            if (!isConnected) {
                ToastUtil.toast(this, String.format(getString(R.string
                                .DREAM_GHUB_TPOP_CONNECT_TO_LTE_NETWORK_TO_USE_PS_FREE_DATA_SERVICE_KOR_KT),
                        getString(R.string.ktpg_service_title)));
                return;
            }

            if (isRoaming) {
                ToastUtil.toast(this, String.format(getString(R.string
                        .DREAM_GHUB_TPOP_CANT_USE_PS_FREE_DATA_SERVICE_WHILE_ROAMING_KOR_KT), getString(R.string
                        .ktpg_service_title)));
                return;
            }

            // The flip goes through onCheckedChanged, which saves the new value and notifies the
            // manager.
            if (mSwitch != null && mSwitch.isEnabled()) {
                mSwitch.setChecked(!mSwitch.isChecked());
            }

        } else if (v.equals(mTvDetailLink)) {
            openPromotionURL();
        } else if (v.equals(mRnGameLauncher)) {
            // Status 2 first turns the game launcher setting on and reports it before launching,
            // status 3 only launches, and any other value is just logged.
            int launcherStatus = CommonUtil.getGameLauncherAppStatus(context);
            switch (launcherStatus) {
                case 2: {
                    // turn on game launcher, then launch it
                    SettingData.setGameLauncherEnabled(context, true);
                    // KTGameManager is told about the enabled launcher only while KT game mode is
                    // on.
                    if (KTGameManager.isKTGameModeOn(context)) {
                        KTGameManager.getInstance(context).onKTAgreedGameLauncherEnabled();
                    }

                    GameLauncherEventSender.sendEnableEvent(context, "enable_via_kt_game_setting");

                    ToastUtil.toast(context, R.string.DREAM_GHUB_TPOP_GAME_LAUNCHER_TURNED_ON_KOR_KT);
                    CommonUtil.launchGameLauncher(context);
                }
                break;
                case 3:
                    CommonUtil.launchGameLauncher(context);
                    break;
                default:
                    TLog.e(TAG, "game launcher wrong status : " + launcherStatus);
            }
        }
    }

    /**
     * Saves the new agreement, updates the label, notifies KTGameManager, then keeps the switch
     * disabled for ON_OFF_DELAY_MS before checkSwitchDimCase() decides again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingData.setKTPlayGameAgreed(getApplicationContext(), isChecked);
        mTvSwitch.setText(isChecked ? R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED :
                R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
        KTGameManager.getInstance(getApplicationContext()).onKTAgreementChanged(isChecked);
        if (mHandler != null) {
            // Dropping pending callbacks means rapid toggles restart the one-second wait instead
            // of stacking several re-enable runs.
            mHandler.removeCallbacksAndMessages(null);
            mSwitch.setEnabled(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkSwitchDimCase();
                }
            }, ON_OFF_DELAY_MS);
        }

        // The launcher row follows the switch, so it becomes clickable only while agreement is on.
        bindExecuteGameLauncherLayout();
    }

    /**
     * The listener is detached so that restoring the stored value does not fire onCheckedChanged
     * and write the same setting back or notify the manager; bindListener() reattaches it
     * afterwards.
     */
    private void initSwitch() {
        boolean agree = SettingData.isKTPlayGameAgreed(getApplicationContext());

        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(agree);
        mTvSwitch.setText(agree ? R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED :
                R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
    }

    /**
     * The disclaimer text is hidden once the disclaimer has been confirmed and shown otherwise.
     */
    private void invalidateLayout() {
        if (mTvTncAgree != null) {
            if (SettingData.isDisclaimerConfirm(getApplicationContext())) {
                mTvTncAgree.setVisibility(View.GONE);
            } else {
                mTvTncAgree.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkButtonBackground() {
        CommonUiUtil.setShowButtonBackground(this, mTvLauncher, true);
    }

    /**
     * Every exception is swallowed, so a theming failure stops only the remaining theming steps
     * and invalidate() goes on with the rest.
     */
    private void adjustTheme() {
        try {
            ThemeUtil.setTextColorPrimaryRecursively(this, findViewById(android.R.id.content),
                    true);
            mLnTextSwitch.findViewById(R.id.linear_title_switch).setBackgroundTintList(
                    getResources().getColorStateList(
                            R.color.sub_app_bar_background_color_enable, getTheme()));
            CommonUiUtil.setRoundedCorners(this, findViewById(R.id.scrollView), 3);
        } catch (Exception ignore) {
        }
    }

    /**
     * Must run after initSwitch(), otherwise the stored state restored there would go through
     * onCheckedChanged.
     */
    private void bindListener() {
        mSwitch.setOnCheckedChangeListener(this);
        mLnTextSwitch.setOnClickListener(this);
        mTvDetailLink.setOnClickListener(this);
        bindExecuteGameLauncherLayout();
    }

    /**
     * When the switch is off, the row is disabled, its click listener is removed and its label is
     * dimmed from 0.85 to 0.28 alpha.
     */
    private void bindExecuteGameLauncherLayout() {
        if (mRnGameLauncher != null && mSwitch != null) {
            if (mSwitch.isChecked()) {
                mRnGameLauncher.setEnabled(true);
                mRnGameLauncher.setClickable(true);
                mRnGameLauncher.setOnClickListener(this);
                ((TextView) findViewById(R.id.tv_execute_gl)).setAlpha(0.85f);
            } else {
                mRnGameLauncher.setEnabled(false);
                mRnGameLauncher.setClickable(false);
                mRnGameLauncher.setOnClickListener(null);
                ((TextView) findViewById(R.id.tv_execute_gl)).setAlpha(0.28f);
            }
        }
    }

    private void processUnderLine() {
        mTvDetailLink.setText(CommonUiUtil
                .getUnderLineTextSpanned(this, R.string.ktpg_setting_detail_link));
    }

    /**
     * The title and switch are looked up inside the switch row, so they resolve to that row's
     * children.
     */
    private void findViews() {
        mLnTextSwitch = findViewById(R.id.ln_switch);
        mTvSwitch = mLnTextSwitch.findViewById(R.id.tv_title);
        CommonUiUtil.setMaxFontScaleToLarge(this, mTvSwitch);
        mTvTncAgree = findViewById(R.id.tv_tnc_agree);
        mSwitch = mLnTextSwitch.findViewById(R.id.switch_object);
        mTvDetailLink = findViewById(R.id.tv_kt_setting_detail_link);
        mTvLauncher = findViewById(R.id.tv_execute_gl);
        mRnGameLauncher = findViewById(R.id.rl_execute_gl);
    }

    /**
     * Opens the page in a browser through ACTION_VIEW; a failure to start it, for example when no
     * app handles the intent, is only logged.
     */
    private void openPromotionURL() {
        String url = "http://promotion.example/gamewidget/";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
