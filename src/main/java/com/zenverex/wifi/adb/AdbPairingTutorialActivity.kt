/*
 * Walks the user through wireless-debugging pairing. On creation it downloads and unpacks a
 * pairing archive, loads the native adb library, builds the tutorial screen and, once
 * notifications are allowed, starts AdbPairingService as a foreground service. Download and
 * extraction failures reach showTipsDialog, whose retry button flips a stored failure count so
 * that the next downloadAndExtract call uses the other mirror. The cached
 * notificationsEnabledState is compared on each onResume, so the UI refresh and service start
 * happen only when the notification setting has changed. EventBus is registered in onCreate and
 * unregistered in onDestroy, and a PairingSuccessEvent closes the activity.
 */
package com.zenverex.wifi.adb

import android.app.Activity
import android.app.AppOpsManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import databinding.TutorialBinding

import com.zenverex.gtouch.device.utils.DeviceLog
import com.zenverex.gtouch.sdk.ota.utils.FileUtils
import com.zenverex.gtouch.sdk.ota.utils.ZipUtils
import com.zenverex.gtouch.ui.net.DownloadCallback
import com.zenverex.gtouch.ui.net.FileDownloader
import com.zenverex.gtouch.ui.view.ConfirmDialog
import com.zenverex.wifi.utils.AdbEnvironment
import com.zenverex.wifi.utils.PreferenceStore
import com.zenverex.gwlibrary.utils.ZenveRexUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.util.Locale

import javax.net.ssl.SSLHandshakeException

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.lsposed.hiddenapibypass.HiddenApiBypass

import com.zenverex.gwlibrary.utils.RomUtils

/**
 * Tutorial page.
 */
class AdbPairingTutorialActivity : Activity() {

    /**
     * Assigned by hand in onCreate from views looked up by ID. It is lateinit, so updateUi and the
     * click handlers must not run before that assignment.
     */
    private lateinit var binding: TutorialBinding
    /**
     * Last notification state seen. onResume compares a fresh reading against it, so the UI
     * refresh and service start run only when the value changes, not on every resume.
     */
    private var notificationsEnabledState = false
    private val tag = "AdbPairingTutorialActivity"
    /**
     * Preference key whose value onDownloadRetry sets to 0 or 1. downloadAndExtract maps 0 to the
     * first mirror and 1 to the second.
     */
    private val downloadFailureCountKey = "download_failure_count"
    /**
     * The same name is both the local file under the external files directory and the last path
     * segment of both mirror URLs. An existing file with this name makes downloadAndExtract skip
     * the download.
     */
    private val zipFileName = "xjServer2024040301.zip"
    /**
     * Passed as the format argument of the failure message, so the dialog shows which stage
     * failed: 1 for certificate or TLS errors, 2 for a missing remote file, 3 for extraction.
     */
    private val STATUS_SSL_ERROR = 1
    private val STATUS_FILE_NOT_FOUND = 2
    private val STATUS_UNZIP_FAILED = 3
    /**
     * Chosen when the first locale's language is "zh". Only the language part is compared, so
     * every Chinese region gets this text; all other languages get tipsEnglish.
     */
    private val tipsChinese = "a、查看配对码：\n进入”无线调试”页面，点击”使用配对码配对设备”，您将看到一个6位数配对码。\n\nb、输入配对码：\n下拉手机通知栏，输入6位数配对码，点击右侧按钮，稍等片刻，APP自动激活。"
    private val tipsEnglish =
        "a. View the pairing code:\nEnter the \"Wireless debugging\" interface, click \"Pair device with pairing code\", then a 6-digit pairing code will be shown.\n\nb. Enter the pairing code:\nPull down the notification bar of the phone, enter the 6-digit pairing code, tap the right button. After a while, App will start activation automatically."
    /**
     * Passed to the dialog for failures that match none of the three status codes. It starts at 0
     * and nothing in this class assigns it.
     */
    private var downloadStatus = 0
    /**
     * Main-thread coroutine scope, cancelled in onDestroy so that a queued failure dialog does not
     * launch after the activity is gone.
     */
    private val uiScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before downloadAndExtract, which reads the failure count through
        // PreferenceStore.getInstance.
        PreferenceStore.init(this)
        // Runs before the layout exists. Its callbacks reach UI code only through showTipsDialog,
        // which moves onto uiScope.
        downloadAndExtract()
        initAdbNative()
        // Paired with unregister in onDestroy; the two @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this)
        // Inflated with no parent, so the returned root is the whole screen; it is cast to
        // NestedScrollView below.
        val view = layoutInflater.inflate(
            com.zenverex.gtouch.sdk.R.layout.adb_pairing_tutorial_activity,
            null, false
        )
        // 缺少必需的子视图时抛出异常
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val TerminalTutorialText =
            requireChild<TextView>(com.zenverex.gtouch.sdk.R.id.TerminalTutorialText)
        val adbGifIamge =
            requireChild<ImageView>(com.zenverex.gtouch.sdk.R.id.adb_gif_iamge)
        val back = requireChild<ImageView>(com.zenverex.gtouch.sdk.R.id.btn_back)
        val developerOptions =
            requireChild<Button>(com.zenverex.gtouch.sdk.R.id.developer_options)
        val developerOptionsOpen1 =
            requireChild<Button>(com.zenverex.gtouch.sdk.R.id.developer_options_open)
        val developerOptionsOpen2 =
            requireChild<Button>(com.zenverex.gtouch.sdk.R.id.developer_options_open2)
        val icon = requireChild<ImageView>(android.R.id.icon)
        val llDeveloperOptions =
            requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.ll_developerOptions)
        val llNotification =
            requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.ll_notification)
        val llWirelessDebugging =
            requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.ll_wireless_debugging)
        val miui = requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.miui)
        val notificationDisabledText =
            requireChild<TextView>(com.zenverex.gtouch.sdk.R.id.notification_disabled_text)
        val notificationEnabledText =
            requireChild<TextView>(com.zenverex.gtouch.sdk.R.id.notification_enabled_text)
        val notificationOptions =
            requireChild<Button>(com.zenverex.gtouch.sdk.R.id.notification_options)
        val notifyGifIamge =
            requireChild<ImageView>(com.zenverex.gtouch.sdk.R.id.notify_gif_iamge)
        val pwssGifIamge =
            requireChild<ImageView>(com.zenverex.gtouch.sdk.R.id.pwss_gif_iamge)
        val samsuing = requireChild<TextView>(com.zenverex.gtouch.sdk.R.id.samsuing)
        // The layout root must be a NestedScrollView, otherwise this cast throws
        // ClassCastException.
        val scrollView = view as NestedScrollView
        val text1 = requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.text1)
        val text2 = requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.text2)
        val text3 = requireChild<LinearLayout>(com.zenverex.gtouch.sdk.R.id.text3)
        val tv_title = requireChild<TextView>(com.zenverex.gtouch.sdk.R.id.tv_title)
        // Arguments are positional, so their order must match TutorialBinding's constructor.
        // Several views looked up above are never passed and only make onCreate fail fast if they
        // are missing from the layout.
        binding = TutorialBinding(
            scrollView, TerminalTutorialText, back, developerOptions,
            developerOptionsOpen1, developerOptionsOpen2, llDeveloperOptions, llNotification,
            llWirelessDebugging, miui, notificationOptions, samsuing
        )
        setContentView(scrollView)
        // Seeds the cached state so that the first onResume after onCreate does not start the
        // service a second time.
        notificationsEnabledState = isPairingNotificationEnabled()
        if (notificationsEnabledState) {
            startPairingService()
        }
        // Must follow the binding assignment, because updateUi reads views through binding.
        this.updateUi()

        // MIUI 与三星机型显示各自的提示
        if (RomUtils.isMIUI()) {
            // Checked first, so a device that reports both MIUI and Samsung shows only the MIUI
            // hint.
            binding.miui.visibility = View.VISIBLE
        } else if (RomUtils.isSamsung()) {
            binding.samsuing.visibility = View.VISIBLE
        }
        // 开发者选项入口
        binding.developerOptions.setOnClickListener { v-> openDeveloperSettings(v) }
        // 转发至开发者选项入口
        binding.developerOptionsOpen.setOnClickListener { v -> clickDeveloperOptionsButton(v) }
        // Both open buttons fire the developerOptions listener, so every entry point shares the
        // fallback chain in openDeveloperSettings.
        binding.developerOptionsOpen2.setOnClickListener { v -> clickDeveloperOptionsButton(v) }
        // 应用通知入口
        binding.notificationOptions.setOnClickListener { v-> openAppNotificationSettings(v) }
        // 返回入口
        binding.btnBack.setOnClickListener { v -> closeActivity(v) }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler collapses the status bar, shows a toast and
     * finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PairingSuccessEvent?) {
        // Closes the notification shade where the pairing code was entered before the success
        // toast appears.
        ZenveRexUtils.collapseStatusBar(this)
        Toast.makeText(
            this, getString(
                com.zenverex.gtouch.sdk.R.string.adb_pairing_wireless_debugging_success
            ), Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    override fun onResume() {
        super.onResume()
        val notificationsEnabled = isPairingNotificationEnabled()
        // Example: the user turns notifications off in settings and comes back, so the state goes
        // true to false and only the UI refreshes. Turning them on again flips it back, and the
        // service is started.
        if (notificationsEnabled != this.notificationsEnabledState) {
            this.notificationsEnabledState = notificationsEnabled
            this.updateUi()
            if (notificationsEnabled) {
                DeviceLog.debug(tag, "onResume: startPairingService")
                startPairingService()
            }
        }
        // Both events are posted on every resume, whether or not the notification state changed.
        EventBus.getDefault().post(TutorialResumedEvent())
        EventBus.getDefault().post(PairingRefreshEvent())
    }

    private fun showTipsDialog(status: Int) {
        uiScope.launch {
            // The dialog can be requested after the user has left. Showing a dialog on a finishing
            // or destroyed activity can throw a window token error.
            if (isFinishing || isDestroyed) return@launch
            val dialog = ConfirmDialog(this@AdbPairingTutorialActivity)
            dialog.setTitle(getString(com.zenverex.gtouch.sdk.R.string.xj_download_fail))
            dialog.setMessage(
                getString(
                    com.zenverex.gtouch.sdk.R.string.xj_pairing_file_download_fail_please_retry,
                    status
                )
            )
            // Cancel dismisses the dialog and finishes the activity, leaving the tutorial without
            // the archive.
            dialog.setNegativeButton(com.zenverex.gtouch.sdk.R.string.gtouch_cancel) { view ->
                onDownloadCancel(
                    dialog,
                    view
                )
            }
            // Retry switches the stored mirror choice and runs the whole download again.
            dialog.setPositiveButton(com.zenverex.gtouch.sdk.R.string.xj_retry) { view ->
                onDownloadRetry(
                    dialog,
                    view
                )
            }
            dialog.show()
        }

    }

    /**
     * Tries three ways to open developer settings in order. Each one runs only if starting the
     * previous one threw, and if all three fail nothing is shown.
     */
    private fun openDeveloperSettings(view: View?) {
        try {
            DeviceLog.info(
                "VTouchPermissionDialog",
                "openUsb ACTION_APPLICATION_DEVELOPMENT_SETTINGS"
            )
            val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            // NEW_TASK together with CLEAR_TASK launches settings into a fresh task, clearing
            // whatever was already in that task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            try {
                DeviceLog.info(
                    "VTouchPermissionDialog",
                    "com.android.settings.DevelopmentSettings"
                )
                val componentName = ComponentName(
                    "com.android.settings",
                    "com.android.settings.DevelopmentSettings"
                )
                val intent = Intent()
                intent.component = componentName
                intent.action = "android.intent.action.View"
                startActivity(intent)
            } catch (exp: Exception) {
                try {
                    DeviceLog.info(
                        "VTouchPermissionDialog",
                        "com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"
                    )
                    startActivity(Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
                } catch (exp2: Exception) {
                    exp2.printStackTrace()
                }
            }
        }
    }

    /**
     * A missing "adb_pairing" channel counts as enabled. False comes only from app-wide
     * disablement or a channel set to IMPORTANCE_NONE.
     */
    private fun isPairingNotificationEnabled(): Boolean {
        val notificationManager = this.getSystemService(NotificationManager::class.java)
        val channel = notificationManager.getNotificationChannel("adb_pairing")
        return notificationManager.areNotificationsEnabled() && (channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE)
    }

    private fun initAdbNative() {
        AdbEnvironment.init(this)
        // Every class type descriptor begins with "L", so this prefix exempts all hidden API
        // signatures before the native library loads.
        HiddenApiBypass.addHiddenApiExemptions("L")
        System.loadLibrary("adb")
    }

    /**
     * Goes through the developerOptions listener rather than calling openDeveloperSettings
     * directly, so it follows whatever that button does.
     */
    private fun clickDeveloperOptionsButton(view: View) {
        binding.developerOptions.callOnClick()
    }

    private fun downloadAndExtract() {
        val filesDir = getExternalFilesDir(null)?.getAbsolutePath()
        val zipFilePath = "" + filesDir + File.separator + zipFileName
        val zipFile = File(zipFilePath)
        // An existing archive is treated as complete, because both onError and a failed extraction
        // delete the file.
        if (zipFile.exists()) {
            DeviceLog.debug(
                tag,
                "激活文件压缩包存在，不重复下载，直接解压: " + zipFilePath
            )
            extractZip(zipFilePath, filesDir)
            return
        }

        FileUtils.prepareDirectory(filesDir)

        // 根据下载失败记录选择要下载的镜像
        val downloadFailureCount = PreferenceStore.getInstance()
            .getInt(downloadFailureCountKey,0)
        // Example: count 0 picks the first mirror; after one retry the count is 1 and the second
        // mirror is used; the next retry sets it back to 0.
        val downloadUrl = when(downloadFailureCount) {
            0 -> { // 默认镜像源
                "https://mirror-one.example/download/" + zipFileName
            }
            1 -> { // 备用镜像源
                "https://mirror-two.example/files/" + zipFileName
            }
            else -> {
                ""
            }
        }
        FileDownloader.download(downloadUrl,
            zipFilePath,
            object : DownloadCallback {
                override fun onProgress(progress: Int) {}
                override fun onError(exception: Exception) {
                    // Deleting the partial file stops the next call from mistaking it for a
                    // finished archive and extracting it.
                    zipFile.delete()
                    if (exception is SSLHandshakeException || exception is CertPathValidatorException ||
                        exception is CertificateException) {
                        // TLS handshake and certificate failures share one status code.
                        showTipsDialog(STATUS_SSL_ERROR)
                    } else if (exception is FileNotFoundException) {
                        showTipsDialog(STATUS_FILE_NOT_FOUND)
                    } else {
                        showTipsDialog(downloadStatus)
                    }
                }

                override fun onSuccess() {
                    extractZip(zipFilePath, filesDir)
                }
            })
    }

    /**
     * Only IOException is caught. A missing archive is just logged, with no dialog, and other
     * exception types propagate to the caller.
     */
    private fun extractZip(zipFilePath: String, targetFilePath: String?) {
        try {
            val file = File(zipFilePath)
            if (file.exists()) {
                DeviceLog.debug(tag, "解压: " + file.path)
                ZipUtils.unzip(zipFilePath, targetFilePath)
            } else {
                DeviceLog.debug(tag, "压缩包不存在")
            }
        } catch (e: IOException) {
            DeviceLog.debug(tag, "解压失败")
            e.printStackTrace()
            // Deleting the archive makes the next downloadAndExtract download afresh instead of
            // extracting the same archive again.
            File(zipFilePath).delete()
            showTipsDialog(STATUS_UNZIP_FAILED)
        }
    }

    /**
     * Attempts a foreground start. On ForegroundServiceStartNotAllowedException it falls back to
     * startService, and it also toasts when the start_foreground op is errored. Any other
     * throwable is only logged.
     */
    private fun startPairingService() {
        val intent = AdbPairingService.createIntent(this)
        try {
            this.startForegroundService(intent)
        } catch (e: Throwable) {
            DeviceLog.error(tag, "startForegroundService", e)
            if (e is ForegroundServiceStartNotAllowedException) {
                if (getSystemService(AppOpsManager::class.java).noteOpNoThrow(
                        "android:start_foreground",
                        android.os.Process.myUid(),
                        packageName,
                        null,
                        null
                    ) == AppOpsManager.MODE_ERRORED
                ) {
                    Toast.makeText(
                        this,
                        "OP_START_FOREGROUND is denied. What are you doing?",
                        Toast.LENGTH_LONG
                    ).show()
                }

                this.startService(intent)
            }
        }

        getSystemService(AppOpsManager::class.java).noteOpNoThrow(
            "android:start_foreground",
            android.os.Process.myUid(),
            packageName,
            null,
            null
        )
    }

    private fun updateUi() {
        val options = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)
        val isChinese = "zh" == this.getLanguageCode()
        val terminalTutorialText = this.binding.terminalTutorialText
        if (isChinese) {
            terminalTutorialText.text = this.tipsChinese
        } else {
            terminalTutorialText.text = this.tipsEnglish
        }

        // The developer-options section is hidden only when both developer settings and USB
        // debugging are on. If either is off, it is shown.
        val developerOptionsEnabled = ZenveRexUtils.isOpenDevelopmentSetting(this) &&
                ZenveRexUtils.isUSBDebugSetting(this)
        val llDeveloperOptions = this.binding.llDeveloperOptions
        if (developerOptionsEnabled) {
            llDeveloperOptions.visibility = View.GONE
        } else {
            llDeveloperOptions.visibility = View.VISIBLE
        }
        // Unlike the developer-options section, these two are made visible on every call, whatever
        // the state.
        binding.llNotification.visibility = View.VISIBLE
        binding.llWirelessDebugging.visibility = View.VISIBLE
    }

    private fun openAppNotificationSettings(view: View) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        // The package extra makes settings open this app's notification page. A missing settings
        // activity is logged and ignored.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName())
        try {
            this.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * Prefers the first configured locale and falls back to Locale.getDefault when the list is
     * empty or reading it throws. Example: zh-TW gives "zh", or "zho" with iso3.
     */
    private fun getLanguageCode(iso3: Boolean = false): String {
        var locale = Locale.getDefault()
        try {
            if (!resources.configuration.getLocales().isEmpty) {
                locale = resources.configuration.getLocales()[0]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (iso3) locale.getISO3Language() else locale.language
    }

    /**
     * Shows the same tips text as a dialog. The positive button leads on to developer settings
     * through onDevOptionsChosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAdbPairingDialogEvent(event: ShowAdbPairingDialogEvent) {
        val dialog = ConfirmDialog(this)
        dialog.setTitle(getString(com.zenverex.gtouch.sdk.R.string.tips_can_pairing))
        if ("zh" == this.getLanguageCode()) {
            dialog.setMessage(tipsChinese)
        } else {
            dialog.setMessage(tipsEnglish)
        }
        dialog.setNegativeButton(com.zenverex.gtouch.sdk.R.string.gtouch_cancel,
            {view ->
                dialog.dismiss()
            })
        dialog.setPositiveButton(
            com.zenverex.gtouch.sdk.R.string.development_settings,
            {view ->
                onDevOptionsChosen(dialog, view)
            })
        dialog.show()
    }

    private fun onDevOptionsChosen(dialog: ConfirmDialog, view: View) {
        DeviceLog.info(tag, "用户选择打开开发者选项界面继续激活")
        dialog.dismiss()
        // Reuses the button's listener, so the dialog takes the same route into settings as a tap
        // on the button.
        binding.developerOptions.callOnClick()
    }

    private fun onDownloadCancel(dialog: ConfirmDialog, view: View) {
        DeviceLog.info(tag, "下载/解压失败，用户取消重试")
        dialog.dismiss()
        finish()
    }
    private fun onDownloadRetry(dialog: ConfirmDialog, view: View) {
        DeviceLog.info(tag, "下载/解压失败，用户选择重试")
        dialog.dismiss()
        val downloadFailureCount = PreferenceStore.getInstance()
            .getInt(downloadFailureCountKey,0)
        // Alternates mirrors: a stored 0 becomes 1 and any other value becomes 0. Example: first
        // retry uses the second mirror, the next retry the first.
        if (downloadFailureCount == 0) {
            // 备用镜像源
            PreferenceStore.getInstance()
                .putInt(downloadFailureCountKey,1)
        } else {
            // 默认镜像源
            PreferenceStore.getInstance()
                .putInt(downloadFailureCountKey,0)
        }
        // The failure paths have already deleted the archive, so this call downloads again instead
        // of taking the existing-file shortcut.
        downloadAndExtract()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Applied again each time the window regains focus, for example after a dialog or the
            // notification shade closes.
            ZenveRexUtils.showSystemUI(window)
        }
    }

}
