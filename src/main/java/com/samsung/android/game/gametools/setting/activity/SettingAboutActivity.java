/*
 * Runs the app's About screen, which shows the version text, an update status area, an open-source
 * licenses button and an App info toolbar action. The inflated header holds both a portrait and a
 * landscape subtree. initialize shows the subtree that matches the current orientation, points the
 * widget fields at it and starts an update check that reports back to this activity through the
 * StubListener callbacks. Each callback sets isGetResultStub and isNetworkAvailable and then calls
 * setUpdateButton, which turns those two flags into a progress, update, latest or retry display.
 * initialize reassigns the widget fields, so bindListener has to run after it every time, as both
 * onCreate and onConfigurationChanged do.
 */
package com.samsung.android.game.gametools.setting.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.stub.StubData;
import com.samsung.android.game.gametools.common.stub.StubListener;
import com.samsung.android.game.gametools.common.stub.StubUtil;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.NetworkUtil;
import com.samsung.android.game.gametools.common.utility.ThemeUtil;
import com.samsung.android.game.gametools.common.utility.VersionUtil;
import com.samsung.android.game.gametools.setting.activity.tnc.DreamOpenSourceLicenseActivity;

public class SettingAboutActivity extends AppCompatActivity implements View.OnClickListener, StubListener {

    private String TAG = this.getClass().getSimpleName();

    public static final String TAG_OPEN_SOURCE_LICENSE = "TAG_OPEN_SOURCE_LICENSE";
    public static final float TOP_EMPTY_VIEW_PADDING = 0.07f;
    public static final float BOTTOM_EMPTY_VIEW_PADDING = 0.05f;

    /**
     * Starts as undefined. onCreate stores the real orientation, and onConfigurationChanged
     * compares against it so that only a real orientation change rebuilds the views.
     */
    private int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Root of whichever portrait or landscape subtree is visible. Every widget lookup in
     * initialize and setEmptyView goes through it.
     */
    private View mCurrentOrientationRootView = null;
    private View mHeaderView;

    private TextView mVersionText;
    private Button mUpdateButton;
    private Button mOpenSourceLicense;
    private LinearLayout mUpdateLayout;
    private TextView mUpdateInfoText;
    private ProgressBar mProgress;

    /**
     * Stays false until the first update-check callback arrives, and while it is false
     * setUpdateButton shows only the progress bar. Nothing here resets it, so a retried check
     * keeps showing the earlier state until a new callback lands. onUpdateCheckFail also reads it
     * to tell a first failure from a later one.
     */
    private boolean isGetResultStub = false;
    /**
     * Set to true by every callback except onUpdateCheckFail. It decides whether the update button
     * opens the store link or reruns the check.
     */
    private boolean isNetworkAvailable = false;

    private AlertDialog.Builder mNoNetworkConnectionDialogBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.u(TAG, "onCreateView");

        setContentView(R.layout.setting_aboutgames_header);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            actionBar.setBackgroundDrawable(new ColorDrawable(this.getColor(R.color.settings_about_page_bg_color)));
        }

        // Must be set before initialize, which chooses the subtree from this value.
        mCurrentOrientation = this.getResources().getConfiguration().orientation;
        mHeaderView = findViewById(R.id.header_layout);

        // Order matters: initialize assigns mOpenSourceLicense and mUpdateButton, and bindListener
        // dereferences them.
        initialize();
        bindListener();
        setMaxFontScale();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "onConfigurationChanged");

        // Only an orientation change triggers a rebuild; other configuration changes leave the
        // views as they are. Each rebuild also starts a new update check through initialize.
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;
            initialize();
            bindListener();
        }
    }

    private void initialize() {
        // Any orientation other than portrait, including undefined, gets the landscape subtree.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mCurrentOrientationRootView = mHeaderView.findViewById(R.id.layout_portrait);
            mHeaderView.findViewById(R.id.layout_landscape).setVisibility(View.GONE);
            mCurrentOrientationRootView.setVisibility(View.VISIBLE);
        } else {
            mCurrentOrientationRootView = mHeaderView.findViewById(R.id.layout_landscape);
            mHeaderView.findViewById(R.id.layout_portrait).setVisibility(View.GONE);
            mCurrentOrientationRootView.setVisibility(View.VISIBLE);
        }
        // The check starts before the widget fields below are assigned. A callback that arrives
        // while mUpdateButton or mUpdateLayout is still null is skipped by the null guard in
        // setUpdateButton.
        StubUtil.checkUpdate(this, this);
        mUpdateButton = mCurrentOrientationRootView.findViewById(R.id.btn_update);
        mUpdateLayout = mCurrentOrientationRootView.findViewById(R.id.update_layout);
        mUpdateInfoText = mCurrentOrientationRootView.findViewById(R.id.tv_version_info);
        mProgress = mCurrentOrientationRootView.findViewById(R.id.progress_update);
        // Reapplies the current flags to the widgets of the newly shown subtree, so a result
        // received before a rotation still appears after it.
        setUpdateButton();
        mVersionText = mCurrentOrientationRootView.findViewById(R.id.tv_version);
        mVersionText.setText(String.format(getString(R.string.IDS_IDLE_BODY_VERSION_PS), VersionUtil.getVersionName(this)));

        // The license button sits inside the view with id tv_open_source, which is why there are
        // two lookups.
        mOpenSourceLicense = mCurrentOrientationRootView.findViewById(R.id.tv_open_source).findViewById(R.id.button);
        mOpenSourceLicense.setText(R.string.DREAM_IDLE_OPT_OPEN_SOURCE_LICENSES);

        ThemeUtil.setTextColorToPrimaryDeviceTheme(this, true, (TextView) mCurrentOrientationRootView.findViewById(R.id.tv_app_title),
                mOpenSourceLicense);
        ThemeUtil.setTextColorToSecondary(this, true, mVersionText, mUpdateInfoText);

        setEmptyView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id is Menu.NONE, so the listener below handles its click rather than
        // onOptionsItemSelected.
        MenuItem appInfo = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.DREAM_ST_HEADER_APP_INFO);
        appInfo.setIcon(R.drawable.tw_ic_ab_app_info_mtrl);
        appInfo.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        appInfo.setIconTintList(getResources().getColorStateList(R.color.settings_about_page_action_icon_tint));
        appInfo.setOnMenuItemClickListener(item -> {
            TLog.u(TAG, "onMenuItemClick: app_info is click!");
            goAppInfo();
            return true;
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                TLog.u(TAG, "onOptionsItemSelected: android.R.id.home");
                // Up navigation closes this screen, and the item is still passed on to super.
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the flags to a display. With no result yet, only the progress bar shows. With a result
     * and network, the update button shows when VersionUtil.isServerVersionLatest returns true;
     * otherwise the button row is hidden and the text says the latest version is installed. With a
     * result but no network, a retry button and a no-network message appear. Calls made before
     * initialize has bound the widgets do nothing.
     */
    private void setUpdateButton() {
        if (mUpdateButton != null && mUpdateLayout != null) {
            TLog.u(TAG, "setUpdateButton: isGetResultStub - " + isGetResultStub);
            // Logs the live connectivity, which can differ from isNetworkAvailable because the
            // callbacks set that flag.
            TLog.u(TAG, "setUpdateButton: network connection - "+ NetworkUtil.isConnected(this));
            if (isGetResultStub) {
                mUpdateInfoText.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);

                if (isNetworkAvailable) {
                    if (VersionUtil.isServerVersionLatest(this)) {
                        mUpdateLayout.setVisibility(View.VISIBLE);
                        mUpdateButton.setText(R.string.IDS_IDLE_BUTTON_UPDATE_ABB8);
                        mUpdateInfoText.setText(R.string.IDS_IDLE_BODY_A_NEW_VERSION_IS_AVAILABLE);
                    } else {
                        mUpdateLayout.setVisibility(View.GONE);
                        mUpdateInfoText.setText(R.string.IDS_IDLE_BODY_THE_LATEST_VERSION_IS_ALREADY_INSTALLED);
                    }
                } else {
                    mUpdateLayout.setVisibility(View.VISIBLE);
                    mUpdateButton.setText(R.string.IDS_IDLE_BUTTON_RETRY_ABB6);
                    mUpdateInfoText.setText(R.string.DREAM_IDLE_BODY_CANT_CHECK_FOR_UPDATES_YOUR_PHONE_ISNT_CONNECTED_TO_A_NETWORK);
                }
            } else {
                mProgress.setVisibility(View.VISIBLE);
                mUpdateLayout.setVisibility(View.GONE);
                mUpdateInfoText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In portrait only, sizes the margins as a share of the screen height. For example, a height
     * of 2400 gives top_layout top and bottom margins of 168 (2400 × 0.07) and gives below_layout
     * a bottom margin of 120 (2400 × 0.05). In landscape the layout's own margins stay as they
     * are.
     */
    private void setEmptyView() {
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            int screenHeight = DeviceUtil.getDisplaySize(this).y;

            TLog.d(TAG, "setEmptyView - screenHeight: " + screenHeight);

            LinearLayout topView = mCurrentOrientationRootView.findViewById(R.id.top_layout);
            if (topView != null) {
                LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) topView.getLayoutParams();

                // The int cast truncates the result; for example, 2340 × 0.07 ≈ 163.8 becomes 163.
                topViewParams.topMargin = (int) ((float) screenHeight * TOP_EMPTY_VIEW_PADDING);
                topViewParams.bottomMargin = (int) ((float) screenHeight * TOP_EMPTY_VIEW_PADDING);

                topView.setLayoutParams(topViewParams);
                topView.invalidate();

                TLog.d(TAG, "setEmptyView - topViewParams.topMargin: " + topViewParams.topMargin);
                TLog.d(TAG, "setEmptyView - topViewParams.bottomMargin: " + topViewParams.bottomMargin);
            }

            LinearLayout belowView = mCurrentOrientationRootView.findViewById(R.id.below_layout);
            if (belowView != null) {
                LinearLayout.LayoutParams belowViewParams = (LinearLayout.LayoutParams) belowView.getLayoutParams();

                belowViewParams.bottomMargin = (int) ((float) screenHeight * BOTTOM_EMPTY_VIEW_PADDING);

                belowView.setLayoutParams(belowViewParams);
                belowView.invalidate();

                TLog.d(TAG, "setEmptyView - belowViewParams.bottomMargin: " + belowViewParams.bottomMargin);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.u(TAG, "onResume");
    }

    /**
     * Attaches this activity to the widgets of the current subtree. It must follow initialize,
     * because the earlier widgets are no longer the ones on screen.
     */
    void bindListener() {
        mOpenSourceLicense.setOnClickListener(this);
        mUpdateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // View does not override equals, so this compares identity against the buttons of the
        // current subtree.
        if (view.equals(mUpdateButton)) {
            doUpdateButton();
        } else if (view.equals(mOpenSourceLicense)) {
            TLog.u(TAG, "onClick: OPEN_SOURCE_LICENSE");
            startDetailsActivity(TAG_OPEN_SOURCE_LICENSE);
        }
    }

    private void doUpdateButton() {
        TLog.u(TAG, "onClick: btn_update is click!");
        try {
            // With network, the button shows the update label and opens the store deep link that
            // CommonUtil builds for this package. Without network, it shows the retry label and
            // reruns the check, whose result comes back through the callbacks.
            if (isNetworkAvailable) {
                startActivity(CommonUtil.getSamsungAppsDeepLinkIntent("com.samsung.android.game.gametools"));
            } else {
                StubUtil.checkUpdate(this, this);
            }
        } catch (ActivityNotFoundException e) {
            TLog.e(TAG, "onClick: " + e);
        }
    }

    private void startDetailsActivity(String tag) {
        TLog.d(TAG, "startDetailsActivity : ");
        Intent intent = null;

        // Only TAG_OPEN_SOURCE_LICENSE maps to an activity. Any other tag leaves the intent null,
        // and nothing starts.
        if (tag.equals(TAG_OPEN_SOURCE_LICENSE)) {
            intent = new Intent(this, DreamOpenSourceLicenseActivity.class);
        }

        if (intent != null) {
            // SINGLE_TOP together with CLEAR_TOP brings back an existing license activity instead
            // of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onUpdateCheckFail(StubData stubData) {
        TLog.e(TAG, "onUpdateCheckFail: stubData is null!");
        // The dialog appears only when a failure follows an earlier result, such as a retry, and
        // only while the device is disconnected. A first failure just updates the status area.
        if (isGetResultStub) {
            if (!NetworkUtil.isConnected(this)) {
                showNoNetworkConnectionDialog(false);
            }
        }
        isGetResultStub = true;
        isNetworkAvailable = false;

        setUpdateButton();
    }

    @Override
    public void onNoMatchingApplication(StubData stubData) {
        TLog.e(TAG, "onNoMatchingApplication: ");
        isGetResultStub = true;
        isNetworkAvailable = true;

        setUpdateButton();
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        TLog.e(TAG, "onUpdateNotNecessary: ");
        isGetResultStub = true;
        isNetworkAvailable = true;

        setUpdateButton();
    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        TLog.u(TAG, "onUpdateAvailable: ");
        isGetResultStub = true;
        isNetworkAvailable = true;
        // The server's version code is stored before the status area is refreshed.
        SettingData.setToolsStubServerVersion(this, stubData.getVersionCode());

        setUpdateButton();
    }

    /**
     * These download callbacks belong to StubListener, but this screen only logs them.
     */
    @Override
    public void onGetDownloadUrlFail(StubData stubData) {
        TLog.e(TAG, "onGetDownloadUrlFail: stubData is null!");
    }

    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {
        TLog.u(TAG, "onGetDownloadUrlSuccess: ");
    }

    @Override
    public void onDownloadApkFail() {
        TLog.e(TAG, "onDownloadApkFail: ");
    }

    @Override
    public void onDownloadApkSuccess(String apkFilePath) {
        TLog.u(TAG, "onDownloadApkSuccess: " + apkFilePath);
    }

    /**
     * Opens the system App info page for this package through a package: URI.
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void goAppInfo() {
        // open "App info" page of gt
        String packageName = "com.samsung.android.game.gametools";
        Uri packageUri = Uri.fromParts("package", packageName, null);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(packageUri);
        TLog.d(TAG, "goAppInfo: " + packageUri.toString());
        this.startActivity(intent);
    }

    public void setMaxFontScale() {
        TLog.d(TAG, "setMaxFontScale");
        CommonUiUtil.setMaxFontScaleToLargeRecursively(this, mHeaderView);
    }

    /**
     * The builder is created once and reused, and each call sets the title, message and button and
     * shows a new dialog. isRoaming chooses between the roaming text and the no-network text; the
     * only caller in this class passes false.
     */
    public void showNoNetworkConnectionDialog(boolean isRoaming) {
        if (mNoNetworkConnectionDialogBuilder == null) {
            mNoNetworkConnectionDialogBuilder = new AlertDialog.Builder(this);
        }
        TLog.u(TAG, "showNoNetworkConnectionDialog is called!: isRoaming - " + isRoaming);
        String title = this.getString(R.string.DREAM_IDLE_PHEADER_NO_NETWORK_CONNECTION);
        String msg;

        if (isRoaming) {
            msg = this.getString(R.string.DREAM_IDLE_POP_CONNECT_TO_A_WI_FI_NETWORK_OR_TURN_ON_DATA_ROAMING);
        } else {
            msg = this.getString(R.string.DREAM_IDLE_POP_COULDNT_FIND_ANY_AVAILABLE_NETWORKS);
        }

        mNoNetworkConnectionDialogBuilder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(this.getString(R.string.DREAM_GH_BUTTON_OK_8), (dialog, which) -> {
                    dialog.cancel();
                })
                .create()
                .show();
    }
}
