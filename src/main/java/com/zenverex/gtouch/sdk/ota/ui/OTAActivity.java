/*
 * Drives a firmware update screen for the currently attached USB device. onCreate connects if
 * needed, fills DeviceInfo2 from USBDeviceManager and asks OtaRequest for the version list. The
 * answer arrives through versionCallback and ends in showVersionState. A package comes either from
 * the server list (createFirmwarePackage) or from a file picked in FileActivity and checked by
 * FirmwareFileChecker. Either way it is stored in deviceInfo, and the update button hands it to
 * FirmwareUpdater. The listener classes share the updating flag, deviceInfo and the views through
 * the static accessors, and updateListener restores the disconnect listener that beginUpdate
 * removes.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenverex.gtouch.device.bluetooth.model.DeviceStatusInfo;
import com.zenverex.gtouch.device.bluetooth.model.FirmwareInfo;
import com.zenverex.gtouch.device.usb.ConnectCallback;
import com.zenverex.gtouch.device.usb.USBDeviceManager;
import com.zenverex.gtouch.device.usb.UsbDeviceScanner;
import com.zenverex.gtouch.device.usb.UsbHidDevice;
import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.sdk.BaseActivity;
import com.zenverex.gtouch.sdk.abs.gamepad.DEResponse;
import com.zenverex.gtouch.sdk.ota.FirmwarePackage;
import com.zenverex.gtouch.sdk.ota.FirmwareUpdater;
import com.zenverex.gtouch.sdk.ota.OtaRequest;
import com.zenverex.gtouch.sdk.ota.UpdateListener;
import com.zenverex.gtouch.sdk.ota.check.firmware.FirmwareCheckListener;
import com.zenverex.gtouch.sdk.ota.check.firmware.FirmwareFileChecker;
import com.zenverex.gtouch.sdk.ota.entity.GameSirersionsState;
import com.zenverex.gtouch.sdk.ota.entity.LocalFirmwarePackageData;
import com.zenverex.gtouch.sdk.ota.utils.VersionUtil;
import com.zenverex.gtouch.sdk.ota.utils.OtaFileUtil;
import com.zenverex.gtouch.sdk.ota.utils.OtaToastUtil;
import com.zenverex.gwlibrary.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OTAActivity extends BaseActivity implements View.OnClickListener {


    private ImageView deviceIcon;
    private View statusLayout;
    private View otherVersionLayout;
    private TextView connectedNameText;
    private TextView updateDetailsText;
    private TextView updateContentText;
    private TextView currentVersionText;
    /**
     * Acts as both progress display and update button. showVersionState, showDeviceInfoLoading and
     * showUpdatingState set its state, and the update listener writes percentages into it.
     */
    private UpProgressView upProgressView;
    private TextView hintText;
    private TextView newVersionText;
    private TextView moreText;
    private TextView localFileText;

    private CheckBox betaCheckBox;
    /**
     * beginUpdate sets this, and the update listener clears it through setUpdating. While it is
     * true, back, the update button and local file picking are refused.
     */
    private boolean updating;

    public static final String TAG = "OTAActivity";

    /**
     * showParsingDialog builds this lazily. The firmware check listener dismisses it, so it must
     * exist before a check result arrives.
     */
    private GameMuteToast loadingDialog;


    /**
     * Captured once in initViews and used only by openHelp.
     */
    private String language;
    private FirmwareVersionAdapter versionAdapter;
    private MessageDialog messageDialog;
    /**
     * Version list from the last successful request, stored through setDataBeans. The firmware
     * chooser shows it, and it stays null until a version answer arrives.
     */
    private List<GameSirersionsState.DataBean> dataBeans;

    /**
     * Request code matched in onActivityResult. The all-files-access settings page is opened with
     * 1 instead, and its result falls through to super.
     */
    public static final int FILE_PICK_REQUEST = 2;
    public static final String DOWNLOADS_DIR =
            Environment.DIRECTORY_DOWNLOADS;


    /**
     * Snapshot of the connected device and the chosen package. refreshConnectionInfo may replace
     * the whole object, so the listeners read this field anew each time.
     */
    DeviceInfo2 deviceInfo = new DeviceInfo2();
    /**
     * Removed in beginUpdate and onDestroy, and added back by registerDeviceListener.
     */
    USBDeviceManager.DeviceListener deviceListener = new OTAActivity$DeviceDisconnectListener(this, TAG);
    /**
     * Receives the outcome of FirmwareFileChecker.checkFile, started in onActivityResult. A
     * readable local file becomes a type 1 package; a server entry becomes a type 0 package in
     * createFirmwarePackage.
     */
    FirmwareCheckListener firmwareCheckListener = new FirmwareCheckListener() {
        @Override
        public void onChecked(boolean valid, LocalFirmwarePackageData localPackageData) {
            // The handling touches views and toasts, so it is posted to the UI thread. A null
            // package data yields a null version and takes the error branch.
            String version = localPackageData == null ? null : localPackageData.getFirmwareVer();
            runOnUiThread(() -> onFirmwareChecked(version, localPackageData));
        }

        private void onFirmwareChecked(String version, LocalFirmwarePackageData localPackageData) {
            // Success is judged by a non-empty firmware version. Unlike createFirmwarePackage, no
            // md5 file, remote path or upgrade message is set. Key, USB name and component list
            // are taken from deviceInfo as it is now.
            if (!TextUtils.isEmpty(version)) {
                FirmwarePackage firmwarePackage = new FirmwarePackage();
                firmwarePackage.setType(1);
                firmwarePackage.setLocalPath(localPackageData.getFirmwareLocalPath());
                firmwarePackage.setVersion(version);
                firmwarePackage.setFirmwareKey(deviceInfo.getFirmwareKey());
                firmwarePackage.setDeviceName(deviceInfo.getUsbName());
                firmwarePackage.setTargetDataBeans(localPackageData.getTargetFirmwareDataBeans());
                firmwarePackage.setFirmwareInfoList(deviceInfo.getFirmwareInfoList());
                // Local files carry no decode values, so the four listed product names get 1 for
                // both sides. Other names keep the FirmwarePackage defaults.
                if (Objects.equals(deviceInfo.getProductName(), "GameSir-X2 Type-C") ||
                        Objects.equals(deviceInfo.getProductName(), "Gamesir-X3 Type-C") ||
                        Objects.equals(deviceInfo.getProductName(), "GameSir-X2 Pro-Xbox") ||
                        Objects.equals(deviceInfo.getProductName(), "shadow blade gamepad")) {
                    firmwarePackage.setLeftDecode(1);
                    firmwarePackage.setRightDecode(1);
                }
                // Stored without an isUpdateNeeded check; showVersionState then decides through
                // isUpdateAvailable, which applies the local rule.
                deviceInfo.setFirmwarePackage(firmwarePackage);
                showVersionState();
                Toast.makeText(getApplicationContext(), getString(AppResources.string.gtouch_selected_firmware_ver, version), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(AppResources.string.gtouch_select_firmware_error, deviceInfo.getProductName()), Toast.LENGTH_SHORT).show();
            }
            // Reached on both branches, so the parsing dialog opened before the check is closed
            // either way.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };

    // Accessors used by the listener classes declared in their own files.
    public static void refreshVersionState(OTAActivity activity) {
        activity.showVersionState();
    }

    public static List<GameSirersionsState.DataBean> setDataBeans(OTAActivity activity, List<GameSirersionsState.DataBean> dataBeans) {
        activity.dataBeans = dataBeans;
        return dataBeans;
    }

    public static List<GameSirersionsState.DataBean> getDataBeans(OTAActivity activity) {
        return activity.dataBeans;
    }

    public static FirmwarePackage createFirmwarePackage(OTAActivity activity, GameSirersionsState.DataBean dataBean) {
        return activity.createFirmwarePackage(dataBean);
    }

    public static TextView getNewVersionText(OTAActivity activity) {
        return activity.newVersionText;
    }

    public static TextView getMoreText(OTAActivity activity) {
        return activity.moreText;
    }

    public static UpProgressView getUpProgressView(OTAActivity activity) {
        return activity.upProgressView;
    }

    public static boolean setUpdating(OTAActivity activity, boolean updating) {
        activity.updating = updating;
        return updating;
    }

    public static void refreshConnectionInfo(OTAActivity activity) {
        activity.refreshConnectionInfo();
    }

    public static void registerDeviceListener(OTAActivity activity) {
        activity.registerDeviceListener();
    }

    public static void showUpgradeSuccessDialog(OTAActivity activity) {
        activity.showUpgradeSuccessDialog();
    }

    public static void showDeviceInfoLoading(OTAActivity activity) {
        activity.showDeviceInfoLoading();
    }

    public boolean isCharging(){
        boolean isCharging;
        // Registering a null receiver returns the last sticky battery intent without subscribing.
        // EXTRA_PLUGGED is 0 on battery, and any other value counts as charging, including the -1
        // default when the extra is missing.
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        isCharging = status != 0;
        LogUtil.d(TAG,"isCharging = " + isCharging + " status = " + status);
        return isCharging;
    }

    public void pickLocalFirmware() {
        // Refused during an update. Without all-files access, the system settings page is opened
        // and the user must tap again after returning. With access, FileActivity is started and
        // answers through onActivityResult with FILE_PICK_REQUEST.
        if(updating){
            Toast.makeText(getApplicationContext(), getString(AppResources.string.gtouch_load_local_upFile_hint3), Toast.LENGTH_SHORT).show();
        }else {
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1);
            }else {

                Intent intentB
                        = new Intent(this, FileActivity.class);
                // FileActivity reads the directory and the USB name under these extra keys.
                intentB.putExtra("mDirectoryName", DOWNLOADS_DIR);
                intentB.putExtra("mDeviceName", deviceInfo.getUsbName());
                startActivityForResult(intentB, FILE_PICK_REQUEST);
            }
        }
    }


    /**
     * Positive button of the test firmware warning. With the beta box now checked, the version
     * list is fetched again for a connected device, with up to four attempts.
     */
    private void onRetryConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(deviceInfo.isConnected()){

            LogUtil.e(TAG, "onClick: 11111111111");
            newVersionText.setText(getString(AppResources.string.gtouch_is_getting_information));
            requestVersion(3, versionCallback);
        }
    }

    private void hideDeviceDetails() {
    }


    /**
     * Must run before any version request or device callback, since their results write into these
     * view fields.
     */
    private void initViews() {

        versionAdapter = new FirmwareVersionAdapter(this);
        deviceIcon = (ImageView) findViewById(AppResources.id.iv_device);
        findViewById(AppResources.id.iv_back).setOnClickListener(this);
        findViewById(AppResources.id.iv_update_questions).setOnClickListener(this);


        otherVersionLayout = findViewById(AppResources.id.rl_up_other_version);
        upProgressView = (UpProgressView) findViewById(AppResources.id.tv_up_dfu);
        upProgressView.setOnClickListener(this);
        moreText = (TextView) findViewById(AppResources.id.tv_more);
        moreText.setOnClickListener(this);
        updateDetailsText = (TextView) findViewById(AppResources.id.tv_updata_particulars);
        updateContentText = (TextView) findViewById(AppResources.id.tv_updata_content);
        currentVersionText = (TextView) findViewById(AppResources.id.tv_current_dfu_version);
        statusLayout = findViewById(AppResources.id.rl_gameir_connect_state);
        hintText = (TextView) findViewById(AppResources.id.tv_uphint1);
        connectedNameText = (TextView) findViewById(AppResources.id.tv_connected_gamesir_name);
        newVersionText = (TextView) findViewById(AppResources.id.tv_new_dfu_version);
        newVersionText.setOnClickListener(this);

        betaCheckBox = (CheckBox) findViewById(AppResources.id.cb_isbeta);
        betaCheckBox.setOnCheckedChangeListener(this::onBetaCheckChanged);
        language = getResources().getConfiguration().locale.getLanguage();

        localFileText = (TextView) findViewById(AppResources.id.tv_local_file);
        localFileText.setOnClickListener(this);

    }

    /**
     * Rebuilds the version section from deviceInfo. isUpdateAvailable applies the local rule, so
     * for products whose branch reads local, a version that differs in either direction shows as
     * updatable. With no package, isUpdateNeeded returns false and the latest-version texts
     * appear.
     */
    private void showVersionState() {
        String message =
                deviceInfo.getFirmwarePackage() == null ? "" : deviceInfo.getFirmwarePackage()
                        .getUpgradeMessage();
        boolean hasUpdate =
                deviceInfo.isUpdateAvailable();
        if (hasUpdate) {
            // The can-update string followed directly by getTargetVersion, which for one product
            // is a dash-joined list of component versions.
            String message_hint= getString(AppResources.string.gtouch_can_update) + deviceInfo.getTargetVersion();
            newVersionText.setText(message_hint);
            moreText.setEnabled(true);
            upProgressView.setState(0);
            upProgressView.setText(getString(AppResources.string.gtouch_update_firmware));
            hintText.setVisibility(View.GONE);
            // The details heading appears only when the package carries an upgrade message;
            // otherwise it is cleared.
            updateDetailsText.setText(
                    TextUtils.isEmpty(message) ? null : getString(AppResources.string.gtouch_update_particulars));
            updateContentText.setText(message);
        } else {
            newVersionText.setText(getString(AppResources.string.gtouch_is_the_latest_version));
            moreText.setEnabled(true);
            upProgressView.setState(2);
            upProgressView.setText(getString(AppResources.string.gtouch_dfu_not_update));
            hintText.setVisibility(View.GONE);
            updateDetailsText.setText(null);
            updateContentText.setText(null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.gtouch_activity_device_ota);
        initViews();
        registerDeviceListener();
        USBDeviceManager.DeviceWrap gameDevice = USBDeviceManager.getCurrentDevice();
        LogUtil.i(TAG, "onCreate be called connect type:" + gameDevice.connectType + " connect name:" + gameDevice.getProductName2());
        // A USB device that is not yet GCM-connected is connected first. refreshConnectionInfo
        // marks deviceInfo connected only once isGcmConnected is true, so the version request
        // waits for onConnected.
        if (gameDevice.connectType == USBDeviceManager.ConnectType.USB &&
                !gameDevice.isGcmConnected()) {
            UsbDeviceScanner.getInstance().connect(getApplicationContext(),
                    USBDeviceManager.getCurrentDevice().device, new ConnectCallback() {
                        @Override
                        public void onConnected(UsbHidDevice hidDevice) {
                            refreshConnectionInfo();
                            // Posted to the UI thread because showDeviceInfoLoading changes views.
                            // A failed connection closes the screen.
                            runOnUiThread(() -> requestFirmwareVersion());
                        }

                        @Override
                        public void onConnectFailed(UsbHidDevice hidDevice) {
                            finish();
                        }
                    });
        } else if (USBDeviceManager.getCurrentDevice().connectType ==
                USBDeviceManager.ConnectType.NOT) {
            // No device at all: a toast is shown and the screen closes before any request.
            OtaToastUtil.show(getApplicationContext(), getString(AppResources.string.gtouch_str_device_disconnect), Toast.LENGTH_SHORT);
            finish();
        } else {
            // Any other state: if the device is GCM-connected over USB, deviceInfo is filled at
            // once. Otherwise refreshConnectionInfo resets it, and requestFirmwareVersion does
            // nothing.
            refreshConnectionInfo();
            requestFirmwareVersion();
        }
    }

    private void requestFirmwareVersion() {
        // Does nothing unless the device is marked connected. The loading placeholder appears
        // right after the request is sent, and versionCallback later replaces it.
        if(deviceInfo.isConnected()){

            requestVersion(3, versionCallback);
            showDeviceInfoLoading();
        }
    }

    private boolean isG8OrNubiaDevice(){
        // Substring match after lowercasing both sides, so the normal and the DFU-named variants
        // of both families match. Example: a USB name of "g8 usb dfu" matches "G8 USB DFU".
        String usbName = deviceInfo.getUsbName().toLowerCase();
       return usbName.contains("GameSir-G8".toLowerCase()) ||
               usbName.contains("G8 USB DFU".toLowerCase()) ||
               usbName.contains("Nubia Gamepad".toLowerCase()) ||
               usbName.contains("Nubia USB DFU".toLowerCase());
    }

    private void onUpdateClick() {
        // Ignored while an update runs or when no package has been chosen, whether from the server
        // list or from a local file.
        if (updating || deviceInfo.getFirmwarePackage() == null) {
            return;
        }
        // For devices matched by isG8OrNubiaDevice on a charging phone, an UpdateConfirmDialog
        // comes first; confirming leads through confirmUpdateDialog to startUpdateCheck.
        if(isG8OrNubiaDevice() && isCharging()){
            UpdateConfirmDialog confirmDialog = new UpdateConfirmDialog(OTAActivity.this,1,dialog -> {
                  confirmUpdateDialog(dialog);
            });
            confirmDialog.show();
        }else{
            startUpdateCheck();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the disconnect listener so USBDeviceManager stops calling into this activity.
        unregisterDeviceListener();
        super.onDestroy();
    }

    /**
     * 返回
     */
    public void onBackRequested() {
        if (updating) {
            Toast.makeText(OTAActivity.this, AppResources.string.gtouch_not_close_window, Toast.LENGTH_SHORT)
                    .show();
        } else {
            finish();
        }
    }
     public void startUpdateCheck(){
         // needsUpdateWarning returns false, so beginUpdate runs at once. A true result would show
         // the warning dialog, whose confirm button also calls beginUpdate.
         if (needsUpdateWarning()) {
             showUpdateWarning();
         } else {
             beginUpdate();
         }
     }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that onBackRequested can refuse to close during an update.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "onRequestPermissionsResult");
        // permissions and grantResults are parallel arrays indexed together.
        for (int i = 0; i < grantResults.length; i++) {
            LogUtil.i(TAG, "onRequestPermissionsResult permission:" + permissions[i] + " grantResults:" + grantResults[i] + " requestCode:" + requestCode);

            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // Only the read-storage permission is handled. A grant with request code 1 resumes
            // local picking. A denial the system will no longer prompt for opens a dialog pointing
            // to the app settings.
            if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permissions[i])) {
                if (granted) {
                    if (requestCode == 1) {
                        pickLocalFirmware();
                    }
                } else {
                    // 指定权限未被授予
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        // 用户点击了“禁止”，不再询问
                        showPermissionDialog(getString(AppResources.string.gtouch_request_permission_read_external_storage_hint));
                    }
                }
            }
        }
    }

    /**
     * Builds a type 0 package from a server entry. The local path is the download directory plus
     * the last segment of the remote path; for example, remote a/b/fw.bin gives the download
     * directory, a separator and fw.bin. A path with no slash is used whole, since lastIndexOf
     * returns -1 and substring starts at 0.
     */
    private FirmwarePackage createFirmwarePackage(GameSirersionsState.DataBean dataBean) {
        String downloadPath = OtaFileUtil.getDownloadPath(getApplicationContext());
        String remotePath = dataBean.getPath();
        String filename = remotePath.substring(remotePath.lastIndexOf("/") + 1);
        FirmwarePackage firmwarePackage = new FirmwarePackage();
        firmwarePackage.setDeviceName(deviceInfo.getUsbName());
        firmwarePackage.setType(0);
        firmwarePackage.setLocalPath(downloadPath + File.separator + filename);
        firmwarePackage.setMd5File(dataBean.getMd5file());
        firmwarePackage.setVersion(dataBean.getVer());
        firmwarePackage.setTargetDataBeans(dataBean.getManifest());
        firmwarePackage.setRemotePath(remotePath);
        firmwarePackage.setFirmwareKey(deviceInfo.getFirmwareKey());
        firmwarePackage.setFirmwareInfoList(deviceInfo.getFirmwareInfoList());
        firmwarePackage.setUpgradeMessage(dataBean.getUpgrade_msg());
        firmwarePackage.setLeftDecode(dataBean.getL_decode());
        firmwarePackage.setRightDecode(dataBean.getR_decode());
        return firmwarePackage;
    }

    private void showParsingDialog() {
        // Created once and reused. It cannot be cancelled, so it stays up until the firmware check
        // listener dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new GameMuteToast(OTAActivity.this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(getString(AppResources.string.gtouch_pares_hint));
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    private void showPermissionDialog(String hint) {
        // Built once with both buttons; later calls only swap the message.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
            messageDialog.setCancelable(false);
            messageDialog.setNegativeButton(getString(AppResources.string.gtouch_not_now), view -> onDismissClick(view));
            messageDialog.setPositiveButton(getString(AppResources.string.gtouch_Enable), view -> onOpenSettingsClick(view));
        }
        messageDialog.setMessage(hint);
        messageDialog.show();
    }

    private void showUpgradeSuccessDialog(){
        // Reached from a UI runnable posted after an update, which may run after the activity is
        // destroyed; in that case no dialog is shown.
        if (isDestroyed())
            return;
        MessageDialog upgradeSuccessDialog = new MessageDialog(this);
        upgradeSuccessDialog.setCancelable(true);
        upgradeSuccessDialog.setPositiveButton(getString(AppResources.string.gtouch_understood), view -> onDialogClick(upgradeSuccessDialog, view));
        upgradeSuccessDialog.setTitle(getString(AppResources.string.gtouch_firmware_upgrade_success));
        upgradeSuccessDialog.setMessage(getString(AppResources.string.gtouch_pd_upgrade_complete_hint));
        upgradeSuccessDialog.show();
    }

    private static void onDialogClick(MessageDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Picks the hint by exact product name, with a default for all other names. showUpdatingState
     * calls this while an update starts.
     */
    private void showUpdateHint(String productName) {
        String hint;
        switch (productName) {
            case "GameSir-X2 Pro-Xbox":
                hint= getString(AppResources.string.gtouch_update_hint_x2proxbox);
                break;
            case "GameSir-X2 Type-C":
                hint = getString(AppResources.string.gtouch_update_hint_x2typec);
                break;
            case "Gamesir-X3 Type-C":
                hint = getString(AppResources.string.gtouch_update_hint_x3typec);
                break;
            case "GameSir-G8":
                hint = getString(AppResources.string.gtouch_update_hint_g8);
                break;
            case "shadow blade gamepad":
                hint = getString(AppResources.string.gtouch_update_hint_redMagicPA3120);
                break;
            default:
                hint = getString(AppResources.string.upgrade_hint_default);
                break;
        }
        if (hintText != null)
            hintText.setText(hint);
    }

    public void openHelp() {
        // Chooses between two help pages by whether the language captured in initViews ends with
        // zh.
        Uri uri = language.endsWith("zh") ? Uri.parse("http://www.vendor.example/help/") : Uri.parse("https://brand.example/apps/help-center");  //这里面的那个网址就是要开启的地址
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // A failure to open the settings screen is caught and printed, so onOpenSettingsClick
        // still dismisses its dialog afterwards.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; any other id does nothing.
        if (view.getId() == AppResources.id.tv_up_dfu) {
            onUpdateClick();
        } else if (view.getId() == AppResources.id.tv_more) {
            showFirmwareChooser();
        } else if (view.getId() == AppResources.id.iv_back) {
            onBackRequested();
        } else if (view.getId() == AppResources.id.iv_update_questions) {
            openDocs();
        } else if (view.getId() == AppResources.id.tv_local_file) {
            pickLocalFirmware();
        }else if(view.getId() == AppResources.id.tv_new_dfu_version){
            // The version text works as a retry button only while it shows the failure text set by
            // the version callback.
            if(newVersionText.getText().toString().equals(getString(AppResources.string.gtouch_get_version_fail))){
                requestVersion(3, versionCallback);
            }
        }
    }

    private void openDocs() {
        // The query carries the current locale language, the product name inserted as is, and
        // fixed platform and type values.
        openUrl("http://doc.vendor.example/single.html?lang=" + getResources().getConfiguration().locale.getLanguage() + "&device=" + deviceInfo.getProductName() + "&platform=gsw&type=3");
    }

    private void showFirmwareChooser() {
        // Passes the last stored version list. A selection replaces the package without the
        // isUpdateNeeded check that onVersionReceived applies, and showVersionState then judges it
        // through isUpdateAvailable.
        FirmwareSelectDialog firmwareSelectDialog = new FirmwareSelectDialog(this, AppResources.style.gtouch_Dialog, dataBeans);
        firmwareSelectDialog.setOnSelectListener(new FirmwareSelectDialog.SelectListener() {
            @Override
            public void onSelected(Dialog dialog, GameSirersionsState.DataBean dataBean) {
                FirmwarePackage remotePackage = createFirmwarePackage(dataBean);
                deviceInfo.setFirmwarePackage(remotePackage);
                showVersionState();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        firmwareSelectDialog.show();
    }

    private static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void registerDeviceListener() {
        // Called from onCreate and again by the update listener after each update, which balances
        // the removal in beginUpdate.
        USBDeviceManager.addListener(deviceListener);
    }

    private void unregisterDeviceListener() {
        USBDeviceManager.removeListener(deviceListener);
    }

    /**
     * Fills deviceInfo only for a USB device that is GCM-connected. Any other state swaps in a
     * fresh DeviceInfo2, which drops the connected flag, the status and the chosen package.
     */
    private void refreshConnectionInfo() {
        USBDeviceManager.DeviceWrap deviceWrap = USBDeviceManager.getCurrentDevice();
        if (deviceWrap != null && deviceWrap.connectType == USBDeviceManager.ConnectType.USB && deviceWrap.isGcmConnected()) {
            String usbName = USBDeviceManager.getCurrentDevice().getProductName2();
            String displayName = USBDeviceManager.getCurrentDevice().getDisplayName();
            deviceInfo.setConnected(true);
            deviceInfo.setUsbName(usbName);
            deviceInfo.setProductName(displayName);
            deviceInfo.setDeviceStatus(deviceWrap.getStatus());
        } else {
            deviceInfo = new DeviceInfo2();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful file pick is handled here. The path is checked against the product
        // name and firmware key, and the result reaches firmwareCheckListener, which closes the
        // parsing dialog.
        if (requestCode == FILE_PICK_REQUEST &&
                resultCode == RESULT_OK) {
            showParsingDialog();
            String fileName = data.getStringExtra("ti.android.ble.devicemonitor.FILENAME");
            FirmwareFileChecker.checkFile(getApplicationContext(), fileName, deviceInfo.getProductName(), deviceInfo.getFirmwareKey(), firmwareCheckListener);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    private void onOpenSettingsClick(View view) {
        openAppSettings();
        messageDialog.dismiss();
    }

    private void onDismissClick(View view) {
        messageDialog.dismiss();
    }

    private void onBetaCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box only shows the test firmware warning, whose confirm button fetches
        // again. Unchecking fetches at once. onBetaDeclined unchecks the box, which re-enters here
        // with false and so also fetches the non-beta list.
        if(isChecked){
            showTestFirmwareWarning();
        }else {
            if(deviceInfo.isConnected()){
                newVersionText.setText(getString(AppResources.string.gtouch_is_getting_information));
                requestVersion(3, versionCallback);
            }
        }
    }

    private void onBetaDeclined(DialogInterface dialog, int which) {
        betaCheckBox.setChecked(false);
        dialog.dismiss();
    }

    private void showUpdateWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(AppResources.string.gtouch_update_hint));
        builder.setTitle(getString(AppResources.string.gtouch_warm));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Confirm dismisses the dialog and starts the update; cancel only closes it.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(AppResources.string.gtouch_btn_txt_confirm), (dialog1, which) -> onUpdateConfirmed(dialog1, which));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(AppResources.string.gtouch_cancle), (dialog1, which) -> onDialogClick(dialog1, which));
        dialog.show();
        adjustDialogWidth(dialog);
    }




    /**
     * The button colours are set after show, because AlertDialog buttons exist only once the
     * dialog is shown.
     */
    private void showTestFirmwareWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(AppResources.string.gtouch_btn_txt_confirm, (dialog1, which) -> onRetryConfirmed(dialog1, which));
        builder.setNegativeButton(AppResources.string.gtouch_cancle, (dialog1, which) -> onBetaDeclined(dialog1, which));
        builder.setMessage(getString(AppResources.string.gtouch_update_test_firmware_hint));
        builder.setTitle(getString(AppResources.string.gtouch_warm));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        adjustDialogWidth(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(AppResources.color.theme_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(AppResources.color.theme_color));
    }

    private void adjustDialogWidth(AlertDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 95 percent of the display width, truncated to int; for example, 1080 px gives 1026.
        p.width = (int) (d.getWidth() * 0.95);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        beginUpdate();
    }

    private void confirmUpdateDialog( UpdateConfirmDialog dialog) {

        // Confirming the charging warning goes on to startUpdateCheck, then closes the dialog.
        startUpdateCheck();
        dialog.dismiss();

    }

    /**
     * The updating UI is shown and the disconnect listener removed before FirmwareUpdater starts,
     * so a disconnect during the update does not finish the activity. The update listener clears
     * updating and re-registers when the update ends.
     */
    private void beginUpdate() {
        showUpdatingState();
        unregisterDeviceListener();
        updating = true;
        FirmwareUpdater.start(getApplicationContext(), deviceInfo.getFirmwarePackage(), deviceInfo.getProductName(), updateListener);
    }

    private boolean needsUpdateWarning(){
        return false;
    }

    private void showDeviceInfoLoading() {
        // Only for a connected device: it reveals the device section, shows the current version
        // from getDisplayVersion, and puts a loading text in the new version slot until the
        // version callback fills it.
        if (deviceInfo.isConnected()) {
            upProgressView.setVisibility(View.VISIBLE);
            otherVersionLayout.setVisibility(View.VISIBLE);
            deviceIcon.setVisibility(View.VISIBLE);

            hideDeviceDetails();
            currentVersionText.setText(getString(AppResources.string.gtouch_at_present_dfu_version, deviceInfo.getDisplayVersion()));
            statusLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
            upProgressView.setState(2);
            upProgressView.setText(getString(AppResources.string.gtouch_update_firmware));
            newVersionText.setText(getString(AppResources.string.gtouch_is_getting_information));
        }
    }

    public void showUpdatingState() {
        // Shows the product hint and hides the other-version row while keeping its layout space.
        // The progress text restarts at 0 before the first percentage arrives.
        showUpdateHint(deviceInfo.getProductName());
        hintText.setVisibility(View.VISIBLE);
        otherVersionLayout.setVisibility(View.INVISIBLE);
        upProgressView.setState(1);
        upProgressView.setText(getString(AppResources.string.gtouch_dfu_is_updating, "0"));
    }

    /**
     * Initialised with this activity; both objects send their results back through the static
     * accessors.
     */
    VersionCallback versionCallback = new OTAActivity$VersionRequestCallback(this);
    UpdateListener updateListener = new OTAActivity$UpdateProgressListener(this);

    /**
     * Outcomes of a version request; requestVersion reports the first two.
     */
    public interface VersionCallback {
        void onRequestFailed();
        void onVersionReceived(GameSirersionsState state);
        void onVersionFailed();
    }

    // Retries the request the given number of times before reporting a failure.
    private void requestVersion(int times, VersionCallback callback){
        // Each failure calls this method again with times minus one. With 3, a request that keeps
        // failing is sent four times before onRequestFailed. The beta box is read again on every
        // attempt.
        OtaRequest.checkVersion(getApplicationContext(), deviceInfo.getProductName(),
                deviceInfo.getFirmwareKey(),
                betaCheckBox.isChecked(),
                new DEResponse<GameSirersionsState, Exception>() {
                    @Override
                    public void onSuccessful(GameSirersionsState data) {
                        if (callback != null) {
                            callback.onVersionReceived(data);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        if (times > 0) {
                            requestVersion(times - 1,callback);
                        } else {
                            if (callback != null) {
                                callback.onRequestFailed();
                            }
                        }
                    }
                });
    }

    /**
     * Mutable holder for the connected device. refreshConnectionInfo sets the names, the flag and
     * the DeviceStatusInfo. The version callback, the chooser or the local file check sets the
     * package. Version strings are derived from deviceStatus on each call.
     */
    public static class DeviceInfo2 {
        private String usbName;
        private FirmwarePackage firmwarePackage;
        private boolean connected;
        private DeviceStatusInfo deviceStatus;
        private String productName;


        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        public void setProductName(String productName) {
            this.productName = productName;

        }

        public String getUsbName() {
            return usbName;
        }

        /**
         * For one product name, joins each component version with dashes, so 1.0, 2.0 and 3.0 give
         * 1.0-2.0-3.0. For another it shows the raw firmware string, which is null before any
         * status. Otherwise it falls back to getFirmwareKey.
         */
        public String getDisplayVersion() {
            if(("Nubia Gamepad").equals(productName)){
                List<FirmwareInfo> firmwareInfoList = getFirmwareInfoList();
                if (firmwareInfoList != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < firmwareInfoList.size(); i++) {
                        FirmwareInfo firmwareInfo = firmwareInfoList.get(i);
                        builder.append(firmwareInfo.getVer());
                        if (i != firmwareInfoList.size() - 1) {
                            builder.append("-");
                        }
                    }
                    return builder.toString();
                }

            }else if(("Gamesir-X3 Type-C").equals(productName)){
                return deviceStatus == null ? null : deviceStatus.getFirmware();
            }
            return getFirmwareKey();
        }

        public void setDeviceStatus(DeviceStatusInfo deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setUsbName(String usbName) {
            this.usbName = usbName;
        }

        public void setFirmwarePackage(FirmwarePackage firmwarePackage) {
            this.firmwarePackage = firmwarePackage;
        }

        public boolean isUpdateNeeded(FirmwarePackage remotePackage, boolean local) {
            // No package, or no firmware key because no status has been read, means no update. In
            // each product branch, the listed USB names return true whatever the versions.
            String currentVersion = getFirmwareKey();
            List<FirmwareInfo> firmwareInfoList = getFirmwareInfoList();
            if (remotePackage == null || TextUtils.isEmpty(currentVersion)) {
                return false;
            }
            boolean needed = false;
            String upgradeVersion = remotePackage == null ? null : remotePackage.getVersion();
            switch (productName){
                case "GameSir-X2 Type-C":
                    if (Objects.equals(usbName, "GAMESIR DFU") ||
                            Objects.equals(usbName, "X2 USB DFU")
                    ) {
                        return true;
                    }
                    // For this product, VersionUtil.isNewVersion decides from the product name and
                    // both versions; local has no effect.
                    return VersionUtil.isNewVersion(productName, upgradeVersion, currentVersion);
                case "GameSir-X2 Pro-Xbox":
                    if (Objects.equals(usbName, "X2 PRO USB DFU")) {
                        return true;
                    }
                    // A result above 0 means the package is newer. This product ignores local.
                    needed = VersionUtil.compareVersion(upgradeVersion,
                            currentVersion) > 0;
                    break;
                case "Gamesir-X3 Type-C":
                    if (Objects.equals(usbName, "X3 USB DFU")) {
                        return true;
                    }
                    return VersionUtil.isNewVersion(productName, upgradeVersion,
                            currentVersion);
                case "GameSir-G8":
                    if (Objects.equals(usbName,
                            "G8 USB DFU")) {
                        return true;
                    }
                    // For a local check, any different version qualifies; for a server result,
                    // only a newer one does. Example: package 1.2 against device 1.3 passes with
                    // local true but not with false.
                    if (local) {
                        needed = VersionUtil.compareVersion(upgradeVersion,
                                currentVersion) != 0;
                    } else {
                        needed = VersionUtil.compareVersion(upgradeVersion,
                                currentVersion) > 0;
                    }
                    break;

                case "Nubia Gamepad":
                    if (Objects.equals(usbName,
                            "Nubia USB DFU")) {
                        return true;
                    }
                    return VersionUtil.needUpgrade(productName, currentVersion, upgradeVersion, local, firmwareInfoList, remotePackage.getTargetDataBeans());

                case "shadow blade gamepad":
                    if (Objects.equals(usbName,
                            "Redmagic USB DFU")) {
                        return true;
                    }else if (Objects.equals(usbName,
                            "X2 PRO PD DFU")|| Objects.equals(usbName,
                            "Redmagic PD DFU")) {
                        // For these two names no versions are compared: the update is needed only
                        // if some target entry has type pd, matched case-insensitively, and a null
                        // target list gives false.
                        List<GameSirersionsState.FirmwareDataBean> targetFirmwareDataBeans = remotePackage.getTargetDataBeans();
                        if (targetFirmwareDataBeans != null) {
                            for (GameSirersionsState.FirmwareDataBean targetFirmwareDataBean : targetFirmwareDataBeans) {
                                if("pd".equalsIgnoreCase(targetFirmwareDataBean.getType())){
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    if (local) {
                        needed = VersionUtil.compareVersion(upgradeVersion,
                                currentVersion) != 0;
                    } else {
                        needed = VersionUtil.compareVersion(upgradeVersion,
                                currentVersion) > 0;
                    }
                    break;
                default:
                    // Unlisted products defer to VersionUtil.needUpgrade with the component list
                    // and the package targets.
                    return VersionUtil.needUpgrade(productName, currentVersion, upgradeVersion, local, firmwareInfoList, remotePackage.getTargetDataBeans());
            }
            return needed;
        }

        public DeviceStatusInfo getDeviceStatus() {
            return deviceStatus;
        }

        public String getProductName() {
            return productName;
        }

        public String getFirmwareKey() {
            if (deviceStatus == null) {
                return null;
            } else {
                // Firmware and getBleVer joined by a dash; for example, 1.2 and 3.4 give 1.2-3.4.
                // Three listed product names use the firmware string alone.
                String firmwareKey = deviceStatus.getFirmware() + "-" + deviceStatus.getBleVer();
                if(Objects.equals(productName, "GameSir-X2 Pro-Xbox") ||
                        Objects.equals(productName, "shadow blade gamepad") ||
                        Objects.equals(productName, "GameSir-G8")){
                    firmwareKey = deviceStatus.getFirmware();
                }
                return firmwareKey;
            }
        }


        /**
         * Builds a new FirmwareInfo for each entry, so every call returns a fresh list; the list
         * is empty when no status is set.
         */
        public List<FirmwareInfo> getFirmwareInfoList() {
            List<FirmwareInfo> firmwareInfoList = new ArrayList<>();
            if (deviceStatus != null) {
                for (FirmwareInfo expand : deviceStatus.getFirmwareInfo()) {

                    FirmwareInfo deviceFirmwareInfo = new FirmwareInfo(expand.getType(), expand.getVer(), expand.isSupportOta());
                    firmwareInfoList.add(deviceFirmwareInfo);
                }
            }
            return firmwareInfoList;
        }

        public FirmwarePackage getFirmwarePackage() {
            return firmwarePackage;
        }

        /**
         * For one product, builds a dash-joined string over the installed components. Each
         * component takes the package's version for its type if the package has one, else the
         * installed version; for example, installed a:1.0 and b:2.0 with package b:2.1 give
         * 1.0-2.1. Other products get the package version.
         */
        public String getTargetVersion() {
            if (firmwarePackage == null) {
                return null;
            }
            if(Objects.equals(productName, "Nubia Gamepad")){
                List<FirmwareInfo> firmwareInfoList = getFirmwareInfoList();

                if (firmwareInfoList != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < firmwareInfoList.size(); i++) {
                        FirmwareInfo firmwareInfo = firmwareInfoList.get(i);

                        String type = firmwareInfo.getType();
                        GameSirersionsState.FirmwareDataBean targetFirmwareDataBean = firmwarePackage.findDataBean(type);
                        builder.append(targetFirmwareDataBean == null ? firmwareInfo.getVer() : targetFirmwareDataBean.getVer());
                        if (i != firmwareInfoList.size() - 1) {
                            builder.append("-");
                        }
                    }
                    return builder.toString();
                }
            }
           return firmwarePackage.getVersion();
        }

        public boolean isConnected() {
            return connected;
        }

        public boolean isUpdateAvailable() {
            // Always uses the local rule, so a server package chosen earlier is judged again by
            // the looser comparison.
            return isUpdateNeeded(firmwarePackage, true);
        }
    }

    /**
     * List adapter showing one version label per entry. It is an inner class so that it can call
     * the activity's getString.
     */
    public class FirmwareVersionAdapter extends BaseAdapter {
        private List<GameSirersionsState.DataBean> dataBeans = new ArrayList<>();
        private final Context context;

        public void setDataBeans(List<GameSirersionsState.DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        public List<GameSirersionsState.DataBean> getDataBeans() {
            return dataBeans;
        }

        public FirmwareVersionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return dataBeans == null ? 0 : dataBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VersionViewHolder holder;
            // View holder pattern: a recycled row reuses the holder stored in its tag instead of
            // looking up the TextView again.
            if (convertView == null) {
                LogUtil.i(TAG, "mContext is " + (context == null ? "null" : context));
                convertView = LayoutInflater.from(context).inflate(AppResources.layout.list_item_firewarever, null);
                holder = new VersionViewHolder();
                holder.versionText = (TextView) convertView.findViewById(AppResources.id.tv_fireware_ver);
                convertView.setTag(holder);
            } else {
                holder = (VersionViewHolder) convertView.getTag();
            }
            final String ver = ((GameSirersionsState.DataBean) getItem(position)).getVer();
            if (ver != null && ver.length() > 0) {
                holder.versionText.setText(getString(AppResources.string.gtouch_firmware, ver));

            }
            return convertView;
        }

        public class VersionViewHolder {
            TextView versionText;
        }
    }

}
