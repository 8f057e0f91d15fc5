/*
 * Runs the Bluetooth firmware-update screen for the connected controller: it reads device status
 * from BTDeviceManager, asks the server for versions, builds an UpgradeRequest and hands it to
 * OtaUpgrader. Device events arrive through OtaDeviceWatcher, server results through
 * VersionCallback, and transfer progress through DfuProgressListener; all three write back into
 * this activity's package-private fields and call its methods on the UI thread. Connection data
 * and the chosen request live in the shared DeviceState, which every display method reads. The
 * watcher is removed while a transfer runs and re-added afterwards, and the updating flag blocks
 * leaving the page, opening the file picker and starting a second transfer during that time.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenverex.gtouch.device.bluetooth.manager.BTDeviceManager;
import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.ota.OtaRequest;
import com.zenverex.gtouch.sdk.ota.OtaCallback;
import com.zenverex.gtouch.sdk.ota.OtaUpgrader;
import com.zenverex.gtouch.sdk.ota.UpgradeRequest;
import com.zenverex.gtouch.sdk.ota.check.firmware.FirmwareCheckListener;
import com.zenverex.gtouch.sdk.ota.check.firmware.FirmwareFileChecker;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;
import com.zenverex.gtouch.sdk.ota.entity.LocalFirmwarePackageData;
import com.zenverex.gtouch.sdk.ota.utils.OtaFileUtil;
import com.zenverex.gtouch.sdk.ota.utils.VersionUtil;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;
import com.zenverex.gtouch.sdk.view.BatteryLevelView;
import com.zenverex.gtouch.sdk.view.BatteryView;
import com.zenverex.gtouch.sdk.view.HintDialog;
import com.zenverex.gwlibrary.log.LogUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BluetoothOTAActivity extends BaseActivity implements View.OnClickListener
{

    public static final String TAG = "BluetoothOTAActivity";
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
    /**
     * Request code that onActivityResult checks to recognise the file chosen in FileActivity.
     */
    public static final int REQUEST_CODE_LOCAL_FILE = 2;
    /**
     * Replaced by a fresh instance in refreshDeviceInfo when no BLE device is connected, so
     * holding a reference to the old object across that call gives stale data.
     */
    DeviceState state = new DeviceState();
    /**
     * Watcher registration and removal run on this pool rather than on the UI thread.
     */
    private final Executor executor = Executors.newCachedThreadPool();
    /**
     * Set in startDfuTransfer and cleared in DfuProgressListener.showUpdateResult; while it is
     * true, exitPage, openLocalFilePicker and startDfuUpdate refuse to act.
     */
    boolean updating;
    /**
     * Set once by startUpdateIfReady; OtaDeviceWatcher reads it to send the first status report to
     * startUpdateIfReady and every later one to a plain refresh.
     */
    boolean deviceReady;
    /**
     * The tag passed here is the same string unregisterDeviceWatch removes by, so the two must
     * stay equal.
     */
    private final OtaDeviceWatcher deviceWatcher = new OtaDeviceWatcher(this, "BluetoothOTAActivity");
    /**
     * Receives the result of FirmwareFileChecker for a file picked on the device; it may be called
     * off the UI thread, so all work is posted to the UI thread.
     */
    FirmwareCheckListener mCheckLocalFirmwareResultCallback =
            new FirmwareCheckListener() {
                @Override
                public void onChecked(boolean isSupport, LocalFirmwarePackageData localFirmwarePackageData) {
                    runOnUiThread(() -> {
                        if (isSupport && localFirmwarePackageData != null) {
                            UpgradeRequest request = new UpgradeRequest();
                            // Source type 1 marks a local file, where buildUpdateRequest uses 0
                            // for a server download; no MD5 or download URL is set on this path.
                            request.setSourceType(1);
                            request.setLocalPath(localFirmwarePackageData.getFirmwareLocalPath());
                            request.setTargetVersion(localFirmwarePackageData.getFirmwareVer());
                            request.setCurrentVersion(state.getFirmwareVersion());
                            request.setDeviceName(state.getDeviceName());
                            request.setFirmwareDataList(localFirmwarePackageData.getTargetFirmwareDataBeans());
                            request.setFirmwareInfoList(state.getFirmwareInfoList());

                            request.setDeviceAddress(BTDeviceManager.getConnectDevice().getAddress());

                            // For these three normalized model names, both decode flags are forced
                            // to 1, since a local package carries no per-side decode values the
                            // way a server entry does.
                            if ("GameSir-X2 Type-C".equals(state.getNormalizedName()) || "Gamesir-X3 Type-C".equals(state.getNormalizedName()) || "GameSir-X2 Pro-Xbox".equals(state.getNormalizedName())) {
                                request.setLeftDecode(1);
                                request.setRightDecode(1);
                            }

                            state.setUpdateRequest(request);
                            updateUpgradeButtons();
                            Toast.makeText(getApplicationContext(), getString(AppResources.string.gtouch_selected_firmware_ver, localFirmwarePackageData.getFirmwareVer()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(AppResources.string.gtouch_select_firmware_error, state.getNormalizedName()), Toast.LENGTH_SHORT).show();
                        }

                        // The pairing dialog was shown in onActivityResult before the check began,
                        // so it is non-null here and is closed on both the success and the failure
                        // branch.
                        if (pairingDialog.isShowing()) {
                            pairingDialog.dismiss();
                        }

                    });
                }
            };
    private View connectStateLayout;
    private BatteryLevelView batteryLevelView;
    private BatteryView batteryView;
    UpProgressView dfuProgressView;
    private TextView connectedNameText;
    private TextView capacityText;
    TextView moreText;
    TextView newVersionText;
    private TextView localFileText;
    private View batteryInfoLayout;
    private TextView currentVersionText;
    private View otherVersionLayout;
    private TextView updateParticularsText;
    private TextView updateContentText;
    private MessageDialog tipDialog;
    private GameMuteToast pairingDialog;
    private CheckBox betaCheckBox;
    private ImageView deviceImage;
    private TextView hintText;
    /**
     * Entries from the last successful version fetch; VersionCallback fills it and
     * showFirmwareChooser lists it.
     */
    List<GameSirersionsState.DataBean> firmwareList;
    private String language;
    private HintDialog lowBatteryDialog;
    UpdateCallback updateCallback = new VersionCallback(this);
    private final OtaCallback dfuCallback = new DfuProgressListener(this);

    /**
     * Looks up every view and attaches click listeners; onCreate calls it before anything else
     * touches a view field.
     */
    private void bindViews() {
        deviceImage = findViewById(AppResources.id.iv_device);

        findViewById(AppResources.id.iv_back).setOnClickListener(this);

        findViewById(AppResources.id.iv_update_questions).setOnClickListener(this);

        otherVersionLayout = findViewById(AppResources.id.rl_up_other_version);

        dfuProgressView = findViewById(AppResources.id.tv_up_dfu);
        dfuProgressView.setOnClickListener(this);

        moreText = findViewById(AppResources.id.tv_more);
        moreText.setOnClickListener(this);

        updateParticularsText = findViewById(AppResources.id.tv_updata_particulars);
        updateContentText = findViewById(AppResources.id.tv_updata_content);

        currentVersionText = findViewById(AppResources.id.tv_current_dfu_version);

        connectStateLayout = findViewById(AppResources.id.rl_gameir_connect_state);

        hintText = findViewById(AppResources.id.tv_uphint1);
        connectedNameText = findViewById(AppResources.id.tv_connected_gamesir_name);
        batteryInfoLayout = findViewById(AppResources.id.ll_current_capacity);
        batteryLevelView = findViewById(AppResources.id.iv_connect_battery_level_view);
        batteryView = findViewById(AppResources.id.iv_connect_battery_view);
        batteryView.setTheme(1);
        capacityText = findViewById(AppResources.id.tv_current_capacity);


        newVersionText = findViewById(AppResources.id.tv_new_dfu_version);
        newVersionText.setOnClickListener(this);

        betaCheckBox = findViewById(AppResources.id.cb_isbeta);
        betaCheckBox.setOnCheckedChangeListener(this::onBetaCheckChanged);

        // Stored once here for openHelpPage; a language change while the screen is open is not
        // picked up.
        language = getResources().getConfiguration().locale.getLanguage();
        localFileText = findViewById(AppResources.id.tv_local_file);
        localFileText.setOnClickListener(this);
    }

    private boolean isLocalFirmwareSelected() {
        return false;
    }

    private void registerDeviceWatch() {
        BTDeviceManager.addWatcher(deviceWatcher);
    }

    private static void unregisterDeviceWatch() {
        BTDeviceManager.removeWatcher("BluetoothOTAActivity");
    }

    /**
     * Entry point once device status is known; the version fetch and device display run only if
     * refreshDeviceInfo found a BLE connection.
     */
    void startUpdateIfReady() {
        deviceReady = true;
        refreshDeviceInfo();
        if (state.isConnected()) {
            fetchVersionInfo(3, updateCallback);
            showDeviceInfo();
        }
    }

    /**
     * Redraws the upgrade area from DeviceState: with an update available it shows the target
     * version and any release notes, otherwise the up-to-date text with the notes cleared.
     */
    void updateUpgradeButtons() {
        String latestFirmwareDescription = state.getUpdateRequest() == null ? "" : state.getUpdateRequest().getUpgradeMessage();
        if (state.isUpdateAvailable()) {
            String updateAvailableText = getString(AppResources.string.gtouch_can_update) + state.getLatestVersionDisplay();
            newVersionText.setText(updateAvailableText);
            moreText.setEnabled(true);
            dfuProgressView.setState(0);
            dfuProgressView.setText(getString(AppResources.string.gtouch_update_firmware));
            hintText.setVisibility(View.GONE);

            // The release-notes heading is shown only when the request has a non-empty message,
            // e.g. an entry with no upgrade_msg leaves both note lines blank.
            updateParticularsText.setText(TextUtils.isEmpty(latestFirmwareDescription) ? null : getString(AppResources.string.gtouch_update_particulars));
            updateContentText.setText(latestFirmwareDescription);
            return;
        }

        newVersionText.setText(getString(AppResources.string.gtouch_is_the_latest_version));
        moreText.setEnabled(true);
        dfuProgressView.setState(2);
        dfuProgressView.setText(getString(AppResources.string.gtouch_dfu_not_update));
        hintText.setVisibility(View.GONE);

        updateParticularsText.setText(null);
        updateContentText.setText(null);
    }

    /**
     * Shared by the back icon and the hardware back key, so a transfer cannot be left by either
     * route.
     */
    public void exitPage() {
        if (updating) {
            Toast.makeText(this, AppResources.string.gtouch_not_close_window, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    /**
     * Does nothing while a transfer runs or before any request has been chosen by the server
     * fetch, the chooser or a local file.
     */
    public void startDfuUpdate() {
        if (updating || state.getUpdateRequest() == null) {
            return;
        }
        if (!isBatteryEnough()) {
            LogUtil.i(TAG, "onDfuUpdate about upgrade,low battery");
            showLowBatteryDialog();
            return;
        }

        if (isLocalFirmwareSelected()) {
            showUpdateConfirm();
        } else {
            startDfuTransfer();
        }
    }

    private boolean isBatteryEnough() {
        return BTDeviceManager.getConnectDevice() != null;
    }

    public void openHelpPage() {
        // Locales whose language code ends in "zh" get a different help page from all others.
        Uri uri = language.endsWith("zh") ? Uri.parse("http://www.maker.example/help/") : Uri.parse("https://support.maker.example/apps/help-center");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showDefaultHint(String deviceName) {
        final String defaultHint = getString(AppResources.string.upgrade_hint_default);
        if (hintText != null) {
            hintText.setText(defaultHint);
        }
    }

    /**
     * Turns a server firmware entry into a download-based request whose local file sits in the app
     * download directory under the URL's last path segment.
     */
    UpgradeRequest buildUpdateRequest(GameSirersionsState.DataBean dataBean) {
        String downloadDir = OtaFileUtil.getDownloadPath(getApplicationContext());
        String path = dataBean.getPath();
        // Takes the text after the last slash, e.g. ".../fw/pad_1.2.bin" gives "pad_1.2.bin"; a
        // path with no slash gives the whole path, since lastIndexOf returns -1.
        String fileName = path.substring(path.lastIndexOf("/") + 1);

        UpgradeRequest request = new UpgradeRequest();
        request.setDeviceName(state.getDeviceName());
        request.setDeviceAddress(BTDeviceManager.getConnectDevice().getAddress());
        request.setSourceType(0);
        request.setLocalPath(downloadDir + File.separator + fileName);
        request.setMd5(dataBean.getMd5file());
        request.setTargetVersion(dataBean.getVer());
        request.setDownloadUrl(path);
        request.setCurrentVersion(state.getFirmwareVersion());
        request.setUpgradeMessage(dataBean.getUpgrade_msg());
        request.setLeftDecode(dataBean.getL_decode());
        request.setRightDecode(dataBean.getR_decode());
        request.setFirmwareInfoList(state.getFirmwareInfoList());
        request.setFirmwareDataList(dataBean.getManifest());
        return request;
    }

    /**
     * The dialog is built once and kept; later calls only swap the message text.
     */
    private void showTipDialog(String message) {
        if (tipDialog == null) {
            tipDialog = new MessageDialog(this);
            tipDialog.setCancelable(false);
            tipDialog.setNegativeButton(getString(AppResources.string.gtouch_not_now), this::onTipDialogClick);
            tipDialog.setPositiveButton(getString(AppResources.string.gtouch_Enable), this::onSettingsClick);
        }
        tipDialog.setMessage(message);
        tipDialog.show();
    }

    private void openUrl(final String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Opens the system details page for this app so a permanently denied permission can be granted
     * there; a failed launch is caught and only logged.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));

        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the server for the device's versions, including beta builds when the checkbox is
     * ticked, and retries on failure by calling itself with one fewer retry.
     */
    private void fetchVersionInfo(int retryCount, UpdateCallback callback) {
        OtaRequest.checkVersion(
                getApplicationContext(),
                state.getNormalizedName(),
                state.getFirmwareVersion(),
                betaCheckBox.isChecked(),
                new DEResponse<GameSirersionsState, Exception>() {

                    @Override
                    public void onSuccessful(GameSirersionsState response) {
                        if (callback != null) {
                            callback.onFetchSucceeded(response);
                        }
                    }

                    @Override
                    public void onFailed(Exception throwable) {
                        // With an initial count of 3 the chain is 3, 2, 1, 0, so up to four
                        // requests are made before onFetchFailed is reported.
                        if (retryCount > 0) {
                            fetchVersionInfo(retryCount - 1, callback);
                        } else if (callback != null) {
                            callback.onFetchFailed();
                        }
                    }
                });
    }

    /**
     * Starts FileActivity in the Downloads directory; its result comes back to onActivityResult
     * under REQUEST_CODE_LOCAL_FILE.
     */
    public void openLocalFilePicker() {
        if (updating) {
            Toast.makeText(getApplicationContext(), getString(AppResources.string.load_local_upFile_hint3),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(BluetoothOTAActivity.this, FileActivity.class);
        intent.putExtra("mDirectoryName", DOWNLOAD_DIR);
        intent.putExtra("mDeviceName", state.getDeviceName());
        startActivityForResult(intent, REQUEST_CODE_LOCAL_FILE);
    }

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shows the lowest of the main, secondary and additional battery levels, or hides the battery
     * row when there is nothing to show.
     */
    private void showBatteryInfo(DeviceStatusInfo info) {
        if (info == null) {
            LogUtil.w(TAG, "showBatteryInfo info is null");
            return;
        }
        batteryLevelView.setVisibility(View.GONE);
        batteryView.setVisibility(View.VISIBLE);
        capacityText.setVisibility(View.VISIBLE);
        batteryInfoLayout.setVisibility(View.VISIBLE);

        int power = info.getBattery();
        int[] addonBatteryLevels = info.getAdditionalBatteryLevelArray();
        int slavePower = info.getSlaveBattery();

        // A secondary level replaces the main one only when it is positive and lower, e.g. main 80
        // and secondary 60 gives 60.
        if (slavePower > 0 && slavePower < power) {
            power = slavePower;
        }

        // The lowest level is only shown when additional battery levels are reported
        int shownPower = 0;
        if (addonBatteryLevels != null) {
            for (int addonBatteryLevel : addonBatteryLevels) {
                if (addonBatteryLevel < power) {
                    power = addonBatteryLevel;
                }
            }
            shownPower = power;
        }

        // Example: main 80, secondary 60, additional levels [70, 50] gives 50, shown as "50%";
        // with no additional array shownPower stays 0 and the row is hidden.
        if (info.getBattery() == 0 || shownPower == 0) {
            batteryInfoLayout.setVisibility(View.GONE);
        } else {
            // A shown value of 255 displays the charging text instead of a percentage and leaves
            // the battery icon unchanged.
            if (shownPower == 255) {
                capacityText.setText(getString(AppResources.string.Charging));
            } else {
                batteryView.setPower(shownPower);
                capacityText.setText(String.format(Locale.CHINA, "%d%%", shownPower));
            }
        }
    }

    /**
     * Ticking the box asks for confirmation first; unticking, including the untick done by
     * onBetaDeclined, re-fetches versions without beta builds when connected.
     */
    private void onBetaCheckChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            showTestFirmwareConfirm();
        } else if (state.isConnected()) {
            newVersionText.setText(getString(AppResources.string.gtouch_is_getting_information));
            fetchVersionInfo(3, updateCallback);
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void onTipDialogClick(View view) {
        tipDialog.dismiss();
    }

    /**
     * Widens the dialog to 95% of the display width and centres it, e.g. a 1080-pixel display
     * gives 1026 pixels.
     */
    private void adjustDialogWidth(AlertDialog dialog) {
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        startDfuTransfer();
    }

    /**
     * Puts the screen into the in-progress look at 0 percent; DfuProgressListener then updates the
     * same view.
     */
    public void showUpdatingState() {
        showDefaultHint(state.getNormalizedName());
        hintText.setVisibility(View.VISIBLE);
        otherVersionLayout.setVisibility(View.INVISIBLE);

        dfuProgressView.setState(1);
        dfuProgressView.setText(getString(AppResources.string.gtouch_dfu_is_updating, "0"));
    }

    private void onSettingsClick(View view) {
        openAppSettings();
        tipDialog.dismiss();
    }

    private void onBetaConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (state.isConnected()) {
            Log.e(TAG, "onClick: 11111111111");
            newVersionText.setText(getString(AppResources.string.gtouch_is_getting_information));
            fetchVersionInfo(3, updateCallback);
        }
    }

    private void onBetaDeclined(DialogInterface dialog, int which) {
        betaCheckBox.setChecked(false);
        dialog.dismiss();
    }

    void registerDeviceWatchAsync() {
        executor.execute(this::registerDeviceWatch);
    }

    /**
     * Only the two listed normalized model families get a picture; any other name leaves the image
     * from the layout unchanged.
     */
    private void showDeviceImage() {
        String normalizedName = state.getNormalizedName();

        switch (normalizedName) {
            case "GameSir-G8+":
            case "GameSir-G8+_G":
                deviceImage.setImageResource(AppResources.drawable.g8plus);
                break;
            case "GameSir-X4A for Xbox":
                String deviceName = state.getDeviceName();
                // For this family the exact device name decides between the two-sided, left and
                // right pictures, and the status info chooses between two-sided and left for the
                // base name.
                if (deviceName.equalsIgnoreCase("GameSir-X4A for Xbox")) {
                    if (state.getStatusInfo().isBilateralDeviceState()) {
                        deviceImage.setImageResource(AppResources.drawable.list_pic_pa3132_bilateral);
                    } else {
                        deviceImage.setImageResource(AppResources.drawable.list_pic_pa3132_left);
                    }
                } else if (deviceName.equalsIgnoreCase("GameSir-X4A_M_OTA") || deviceName.toLowerCase().contains("GameSir-X4 Lila".toLowerCase())) {
                    deviceImage.setImageResource(AppResources.drawable.list_pic_pa3132_left);
                } else if (deviceName.toLowerCase().contains("GameSir-X4 Ryan".toLowerCase())) {
                    deviceImage.setImageResource(AppResources.drawable.list_pic_pa3132_right);
                } else {
                    deviceImage.setImageResource(AppResources.drawable.list_pic_pa3132_bilateral);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Choosing an entry replaces the request VersionCallback built from the first entry, and the
     * buttons are redrawn from it.
     */
    private void showFirmwareChooser() {
        FirmwareSelectDialog pickerDialog = new FirmwareSelectDialog(this, AppResources.style.gtouch_Dialog, firmwareList);
        pickerDialog.setOnSelectListener(new FirmwareSelectDialog.SelectListener() {

            @Override
            public void onSelected(Dialog dialog, GameSirersionsState.DataBean dataBean) {
                UpgradeRequest request = buildUpdateRequest(dataBean);
                state.setUpdateRequest(request);
                updateUpgradeButtons();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        pickerDialog.show();
    }

    /**
     * Created once and reused; it cannot be dismissed by the user, so it stays up until the
     * local-file check callback closes it.
     */
    private void showPairingDialog() {
        if (pairingDialog == null) {
            pairingDialog = new GameMuteToast(this);
            pairingDialog.setCanceledOnTouchOutside(false);
            pairingDialog.setCancelable(false);
        }
        pairingDialog.setMessage(getString(AppResources.string.gtouch_pares_hint));
        if (!pairingDialog.isShowing()) {
            pairingDialog.show();
        }
    }

    /**
     * Confirmation shown before starting a transfer; only the positive button continues to
     * startDfuTransfer.
     */
    private void showUpdateConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(AppResources.string.gtouch_update_hint));
        builder.setTitle(getString(AppResources.string.gtouch_warm));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(AppResources.string.gtouch_btn_txt_confirm), this::onUpdateConfirmed);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(AppResources.string.gtouch_cancle), BluetoothOTAActivity::onCancelClick);
        dialog.show();
        adjustDialogWidth(dialog);
    }

    private void showTestFirmwareConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(AppResources.string.gtouch_btn_txt_confirm, this::onBetaConfirmed);
        builder.setNegativeButton(AppResources.string.gtouch_cancle, this::onBetaDeclined);
        builder.setMessage(getString(AppResources.string.gtouch_update_test_firmware_hint));
        builder.setTitle(getString(AppResources.string.gtouch_warm));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        adjustDialogWidth(dialog);
        // The buttons are fetched after show(), because AlertDialog creates them only when it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(AppResources.color.theme_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(AppResources.color.theme_color));
    }

    /**
     * Any earlier low-battery dialog is closed first, so at most one is on screen.
     */
    private void showLowBatteryDialog() {
        if (lowBatteryDialog != null && lowBatteryDialog.isShowing()) {
            lowBatteryDialog.dismiss();
        }
        lowBatteryDialog = new HintDialog(this).withTitle(AppResources.string.upgrade_hint).withMessage(AppResources.string.upgrade_low_battery_hint).withPositiveButton(AppResources.string.know_it, BluetoothOTAActivity::onDismissClick);
        lowBatteryDialog.show();
    }

    /**
     * The screen switches to the updating look and device watching is stopped before the transfer
     * starts; watching resumes in DfuProgressListener.
     */
    private void startDfuTransfer() {
        showUpdatingState();
        unregisterDeviceWatchAsync();
        updating = true;
        OtaUpgrader.start(getApplicationContext(), state.getUpdateRequest(), state.getNormalizedName(), dfuCallback);
    }

    private void openUpdateDoc() {
        // The documentation address carries the UI language and the normalized device name as
        // query values.
        String url = "https://doc.maker.example/single.html?lang=" + getResources().getConfiguration().locale.getLanguage() + "&device=" + state.getNormalizedName() + "&platform=gsw&type=3";
        openUrl(url);
    }

    private void unregisterDeviceWatchAsync() {
        executor.execute(BluetoothOTAActivity::unregisterDeviceWatch);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult");
        for (int i = 0; i < grantResults.length; i++) {
            LogUtil.i(TAG, "onRequestPermissionsResult permission:" + permissions[i] + " grantResults:" + grantResults[i] + " requestCode:" + requestCode);
            // A result of 0 equals PackageManager.PERMISSION_GRANTED.
            boolean granted = grantResults[i] == 0;

            if (TextUtils.equals("android.permission.READ_EXTERNAL_STORAGE", permissions[i])) {
                if (granted) {
                    // Only a grant for request code 1 reopens the file picker; grants under other
                    // codes are just logged.
                    if (requestCode == 1) {
                        openLocalFilePicker();
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    showTipDialog(getString(AppResources.string.gtouch_request_permission_read_external_storage_hint));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks go to the superclass.
        if (requestCode == REQUEST_CODE_LOCAL_FILE && resultCode == Activity.RESULT_OK) {
            // The pairing dialog is shown before the file check starts, so the check's callback
            // can close it.
            showPairingDialog();
            String path = data.getStringExtra("ti.android.ble.devicemonitor.FILENAME");
            Log.i(TAG, "onActivityResult: 本地固件 " + path);
            FirmwareFileChecker.checkFile(getApplicationContext(), path, state.getNormalizedName(), state.getFirmwareVersion(), mCheckLocalFirmwareResultCallback);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing when DeviceState is not connected; otherwise shows device name, picture,
     * current version and battery, and marks the new-version line as loading until the fetch
     * returns.
     */
    void showDeviceInfo() {
        if (state.isConnected()) {
            dfuProgressView.setVisibility(View.VISIBLE);
            otherVersionLayout.setVisibility(View.VISIBLE);
            deviceImage.setVisibility(View.VISIBLE);
            showDeviceImage();
            currentVersionText.setText(getString(AppResources.string.gtouch_at_present_dfu_version, state.getFirmwareDisplayVersion()));
            connectStateLayout.setVisibility(View.VISIBLE);
            connectedNameText.setText(state.getDisplayName());
            hintText.setVisibility(View.GONE);
            dfuProgressView.setState(2);
            dfuProgressView.setText(getString(AppResources.string.gtouch_update_firmware));
            newVersionText.setText(getString(AppResources.string.gtouch_is_getting_information));
            showBatteryInfo(state.getStatusInfo());
        }
    }

    /**
     * Copies name and status from the manager when a BLE device is connected; any other case
     * resets DeviceState, which also drops the chosen request.
     */
    void refreshDeviceInfo() {
        BTDeviceManager.DeviceWrap device = BTDeviceManager.getConnectDevice();
        if (device != null && device.type == BTDeviceManager.ConnectType.BLE) {
            String deviceName = BTDeviceManager.getConnectDevice().getDeviceName();
            String normalizedName = BTDeviceManager.getConnectDevice().getNormalizedName();

            state.setConnected(true);
            state.setDeviceName(deviceName);
            state.setNormalizedName(normalizedName);
            state.setStatusInfo(device.getStatusInfo());
        } else {
            state = new DeviceState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.gtouch_activity_device_ota);
        bindViews();

        // Registration runs on the executor and is not awaited, so onCreate goes on reading the
        // connected device directly.
        registerDeviceWatchAsync();

        BTDeviceManager.DeviceWrap device = BTDeviceManager.getConnectDevice();
        DeviceStatusInfo deviceStatusInfo = device.getStatusInfo();
        LogUtil.i(TAG, "onCreate be called connect type:" + device.type + " connect name:" + device.getDeviceName() + ",deviceStatusInfo:" + deviceStatusInfo);

        // BLE with status info starts at once, and no connection closes the page; in other cases
        // the screen waits until the watcher's first status report calls startUpdateIfReady.
        if ((device.type == BTDeviceManager.ConnectType.BLE && deviceStatusInfo != null)) {
            startUpdateIfReady();
        } else if (device.type == BTDeviceManager.ConnectType.NOT) {
            OtaToastUtil.show(getApplicationContext(), getString(AppResources.string.gtouch_str_device_disconnect), Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the watcher on the executor before teardown so it no longer calls into this
        // finished activity.
        unregisterDeviceWatchAsync();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == AppResources.id.tv_up_dfu) {
            startDfuUpdate();

        } else if (viewId == AppResources.id.tv_more) {
            showFirmwareChooser();

        } else if (viewId == AppResources.id.iv_back) {
            exitPage();

        } else if (viewId == AppResources.id.iv_update_questions) {
            openUpdateDoc();

        } else if (viewId == AppResources.id.tv_local_file) {
            openLocalFilePicker();

        } else if (viewId == AppResources.id.tv_new_dfu_version) {
            // Tapping the version line re-fetches only when it currently shows the failure text.
            if (newVersionText.getText().toString().equals(getString(AppResources.string.gtouch_get_version_fail))) {
                fetchVersionInfo(3, updateCallback);
            }
        }
    }

    /**
     * Back is consumed and routed through exitPage so it is blocked during a transfer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Results of fetchVersionInfo; onFetchFailed is called once all retries are used up.
     */
    public interface UpdateCallback {

        void onFetchFailed();

        void onFetchSucceeded(GameSirersionsState response);

        void onFetchError();
    }

    /**
     * Connection data for the current device plus the chosen UpgradeRequest; the version getters
     * return null when no status info is set.
     */
    public static class DeviceState {
        private String deviceName;
        private String normalizedName;
        private boolean connected;
        private DeviceStatusInfo statusInfo;
        private UpgradeRequest updateRequest;

        public String getDeviceName() {
            return deviceName;
        }

        public List<FirmwareInfo> getFirmwareInfoList() {
            return statusInfo == null ? null : statusInfo.getFirmwareInfo();
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        public void setNormalizedName(String normalizedName) {
            this.normalizedName = normalizedName;
        }

        public void setUpdateRequest(UpgradeRequest request) {
            updateRequest = request;
        }

        public void setStatusInfo(DeviceStatusInfo statusInfo) {
            this.statusInfo = statusInfo;
        }

        public String getDisplayName() {
            return deviceName == null ? null : deviceName;
        }

        /**
         * For the named model with per-part firmware info, the part versions are joined with
         * dashes, e.g. "1.2" and "1.3" give "1.2-1.3"; otherwise the single firmware version is
         * returned.
         */
        public String getFirmwareDisplayVersion() {
            if ("GameSir-X4A for Xbox".equalsIgnoreCase(deviceName)) {
                List<FirmwareInfo> firmwareInfos = getFirmwareInfoList();
                if (firmwareInfos != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < firmwareInfos.size(); i++) {
                        sb.append(firmwareInfos.get(i).getVer());
                        if (i != firmwareInfos.size() - 1) {
                            sb.append("-");
                        }
                    }
                    return sb.toString();
                }
            }

            return getFirmwareVersion();
        }

        public DeviceStatusInfo getStatusInfo() {
            return statusInfo;
        }

        public String getNormalizedName() {
            return normalizedName;
        }

        public String getFirmwareVersion() {
            return statusInfo == null ? null : statusInfo.getFirmware();
        }

        public UpgradeRequest getUpdateRequest() {
            return updateRequest;
        }

        /**
         * Returns null when no request is chosen; for the named model it builds the same
         * dash-joined list as getFirmwareDisplayVersion but with each part's target version.
         */
        public String getLatestVersionDisplay() {
            if (updateRequest == null) {
                return null;
            }

            if ("GameSir-X4A for Xbox".equalsIgnoreCase(deviceName)) {
                List<FirmwareInfo> firmwareInfos = getFirmwareInfoList();
                if (firmwareInfos != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < firmwareInfos.size(); i++) {
                        FirmwareInfo info = firmwareInfos.get(i);
                        String type = info.getType();
                        // A part the request has no data for keeps its current version in the
                        // joined text.
                        GameSirersionsState.FirmwareDataBean firmwareDataBean = updateRequest.findFirmwareData(type);
                        String latestVer = firmwareDataBean == null ? info.getVer() : firmwareDataBean.getVer();
                        sb.append(latestVer);
                        if (i != firmwareInfos.size() - 1) {
                            sb.append("-");
                        }
                    }
                    return sb.toString();
                }
            }
            return updateRequest.getTargetVersion();
        }

        public boolean isConnected() {
            return connected;
        }

        /**
         * No request or an empty current version means no update; otherwise the decision is left
         * to VersionUtil.needUpgrade with both whole-package and per-part versions.
         */
        public boolean isUpdateAvailable() {
            if (updateRequest == null || TextUtils.isEmpty(getFirmwareVersion())) {
                return false;
            }
            return VersionUtil.needUpgrade(normalizedName, getFirmwareVersion(), updateRequest.getTargetVersion(), true, getFirmwareInfoList(), updateRequest.getFirmwareDataList());
        }
    }
}
