/*
 * Shows the app's About screen: the installed version, a check-update button, and an update area
 * whose progress bar, update button, landscape update layout and failure text all follow one
 * integer state. On creation the activity lays out the portrait or landscape scroll content and
 * registers each of those views as an observer of UpdateViewModel.stateLiveData. It then starts
 * UpdateChecker with itself as the UpdateListener. The listener callbacks record whether an update
 * exists, may store a version number under tools_version_server, and push a new state, which the
 * observers apply to their views. A configuration change reruns the layout step for the new
 * orientation.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.SettingAboutLayoutBinding
import app.boost.GameSettingsUtil
import app.boost.SharedPrefs
import app.border.UiEventHandler
import app.dalrovel.flow.AboutClickListener
import app.dalrovel.flow.ObserverWrapper
import app.dalrovel.flow.SettingMenuItemClickListener
import app.dalrovel.flow.ToolbarActivity
import app.log.GameLog
import app.log.LogUtil
import app.tasks.TaskRunnable
import app.update.UpdateChecker
import app.update.UpdateInfo
import app.update.UpdateListener
import app.ui.style.BlurEffects
import app.util.ContextUtils
import packages.PackageUtil
import app.ui.style.ViewTreeStyler
import app.ui.style.isOnline
import androidx.appcompat.widget.j0
import com.google.android.material.appbar.n
import sem.DeviceModeSem
import com.samsung.android.game.dalrovel.R
import kotlinx.coroutines.launch

class SettingAboutActivity : ToolbarActivity(), UpdateListener {

    /**
     * Holds the update state as Int LiveData; setUpdateState assigns it inside viewModelScope,
     * whose main dispatcher means the value is always written on the main thread even if a
     * listener callback arrives on another thread.
     */
    class UpdateViewModel : ViewModel() {
        val stateLiveData = MutableLiveData<Int>()

        fun setUpdateState(state: Int) {
            viewModelScope.launch { stateLiveData.value = state }
        }
    }

    /**
     * Created lazily on first use, so the same view tree serves onCreate, updateLayout and every
     * later configuration change.
     */
    private val binding: SettingAboutLayoutBinding by lazy { SettingAboutLayoutBinding.inflate(layoutInflater) }
    private val dialogBuilder: AlertDialog.Builder by lazy { AlertDialog.Builder(this) }
    @JvmField
    var updateAvailable = false            // true if update is available.
    /**
     * Set by updateLayout to the update button of whichever orientation layout is showing; the
     * portrait margin step and the width step read it afterwards.
     */
    private var updateButton: Button? = null
    /**
     * Content container of the visible scroll layout, chosen by updateLayout; every later view
     * lookup in that method goes through it.
     */
    private var currentLayout: LinearLayout? = null
    val viewModel = UpdateViewModel()

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        fun isToolsUpdateNeeded(context: Context): Boolean {
            val foregroundVersion: Int
            val packageVersion: Long
            try {
                foregroundVersion = SharedPrefs.getInt(0, context, "tools_version_server")
                packageVersion = PackageUtil.getVersionCode(context)
                GameLog.infoWithTagDirect("SettingAboutActivity", "sVer: $foregroundVersion, pVer: $packageVersion")
                return foregroundVersion > packageVersion
            } catch (e: Exception) {
                GameLog.errorWithThrowable("SettingAboutActivity", e)
            }
            return false
        }
    }

    private fun updateLayout() {
        // Only one of the two scroll layouts is visible at a time, and the one shown becomes
        // currentLayout, so the views wired below belong to the visible orientation.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.scrollLayoutPorLandAuto.root.visibility = View.GONE
            binding.scrollLayoutPort.root.visibility = View.VISIBLE
            currentLayout = binding.scrollLayoutPort.mainScrollContent
        } else {
            binding.scrollLayoutPort.root.visibility = View.GONE
            binding.scrollLayoutPorLandAuto.root.visibility = View.VISIBLE
            currentLayout = binding.scrollLayoutPorLandAuto.mainScrollContent
        }

        // Each status view gets a default visibility here and then an observer on stateLiveData,
        // so later setUpdateState calls decide what is shown.
        currentLayout?.let { layout ->
            // set check update button
            layout.findViewById<Button>(R.id.btn_check_update)?.let { button ->
                button.text = getString(R.string.wait_for_team_s_discord)
                button.setOnClickListener(AboutClickListener(this, 0))
            }

            // set versionDesc
            val versionDesc = layout.findViewById<TextView>(R.id.tv_version_desc)
            val versionFormat = getString(R.string.current_version_version)
            versionDesc.text = String.format(versionFormat, PackageUtil.getVersionName(this))

            // default update progress visibility.
            val progressBar = layout.findViewById<ProgressBar>(R.id.pb_update)
            progressBar.visibility = View.VISIBLE
            val stateLiveData = viewModel.stateLiveData
            stateLiveData.observe(this, ObserverWrapper(UiEventHandler(6, progressBar), 0))

            // default update button visibility.
            val button = layout.findViewById<Button>(R.id.btn_update)
            button.visibility = View.GONE
            stateLiveData.observe(this, ObserverWrapper(UiEventHandler(7, button), 0))
            button.setOnClickListener(AboutClickListener(this, 1))
            updateButton = button

            // default update layout visibility.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Only in landscape is this container looked up, hidden and tied to the state.
                val updateLayout = layout.findViewById<ConstraintLayout>(R.id.update_layout)
                updateLayout.visibility = View.GONE
                stateLiveData.observe(this, ObserverWrapper(UiEventHandler(8, updateLayout), 0))
            }

            // default failure description visibility.
            val failedDesc = layout.findViewById<TextView>(R.id.tv_update_failed_desc)
            failedDesc.visibility = View.GONE
            stateLiveData.observe(this, ObserverWrapper(UiEventHandler(9, failedDesc), 0))
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // system bars and display cutout
            val displayInsets = windowManager.currentWindowMetrics.windowInsets.getInsets(647)
            // Usable size is the real display size minus the summed insets on each axis; for
            // example, a real height of 2340 with insets of 80 at the top and 50 at the bottom
            // gives 2210.
            val screenWidth = Point().run {
                display?.getRealSize(this)
                this.x - (displayInsets.left + displayInsets.right)
            }
            val screenHeight = Point().run {
                display?.getRealSize(this)
                this.y - (displayInsets.top + displayInsets.bottom)
            }

            LogUtil.logSizes(
                "setViewMarginAndSize: screenHeight: ", screenHeight,
                ": screenWidth: ", screenWidth, "SettingAboutActivity"
            )

            currentLayout?.let { layout ->
                layout.findViewById<LinearLayout>(R.id.ll_tv_toptext)?.let { topLayout ->
                    val params = topLayout.layoutParams as LinearLayout.LayoutParams
                    // Top margin is 7% of usable height, so 2210 * 0.07 = 154.7, truncated to 154.
                    params.topMargin = (screenHeight * 0.07f).toInt()
                    GameLog.debugWithTag(
                        "SettingAboutActivity",
                        "setViewMarginAndSize: top layout: topMargin: ${params.topMargin}"
                    )
                    topLayout.layoutParams = params
                    topLayout.invalidate()
                }

                layout.findViewById<ConstraintLayout>(R.id.bottom_layout)?.let { bottomLayout ->
                    val params = bottomLayout.layoutParams as LinearLayout.LayoutParams
                    // Bottom margin adds both vertical insets back onto 5% of usable height: with
                    // insets of 80 and 50 and a height of 2210, this is 130 + 110 = 240.
                    params.bottomMargin = displayInsets.top + displayInsets.bottom +
                            (screenHeight * 0.05f).toInt()
                    GameLog.debugWithTag(
                        "SettingAboutActivity",
                        "setViewMarginAndSize: below layout: bottomMargin: ${params.bottomMargin}"
                    )
                    bottomLayout.layoutParams = params
                    bottomLayout.invalidate()
                }
            }

            updateButton?.let { button ->
                val params = button.layoutParams as ConstraintLayout.LayoutParams
                // Uses the same 7% of usable height, here as the update button's bottom margin
                // inside its ConstraintLayout.
                params.bottomMargin = (screenHeight * 0.07f).toInt()
                GameLog.debugWithTag(
                    "SettingAboutActivity",
                    "setViewMarginAndSize: updateButton: bottomMargin: ${params.bottomMargin}"
                )
                button.layoutParams = params
            }
        }

        // set the width of the update button and the check update button.
        currentLayout?.let { viewGroup ->
            updateButton?.let {
                applyButtonWidth(it)
            }
            // btn_check_update must exist in the current layout, since the non-null assertion
            // throws if the lookup returns null.
            val btnCheckUpdate = viewGroup.findViewById<Button>(R.id.btn_check_update)!!
            applyButtonWidth(btnCheckUpdate)
        }
    }

    /**
     * On the two device modes checked below, the width is set by a TaskRunnable posted to the top
     * text layout's message queue rather than applied now; otherwise the width is fixed to
     * R.dimen.button_width right away.
     */
    private fun applyButtonWidth(button: Button) {
        if (DeviceModeSem.is12_1Mftd() || DeviceModeSem.isFlagShipFolderAndStretchedModeOnTools()) {
            currentLayout?.let { layout ->
                layout.findViewById<LinearLayout>(R.id.ll_tv_toptext)
                    .post(TaskRunnable(this, layout, button, 1))
            }
        } else {
            val lp = button.layoutParams as ConstraintLayout.LayoutParams
            lp.width = ContextUtils.getPixelDimension(this, R.dimen.button_width)
            button.layoutParams = lp
        }
    }

    /**
     * Shows a blurred not-connected dialog only when the device is offline, then clears
     * updateAvailable and pushes state 0 to the observers.
     */
    override fun onUpdateCheckFail() {
        GameLog.debugWithTag("SettingAboutActivity", "onUpdateCheckFail: ")
        if (!isOnline(this)) {
            val notConnected = dialogBuilder.setMessage(getString(R.string.not_connected)).create()
            val contentView: View = notConnected.findViewById(android.R.id.content)
            BlurEffects.applyBlurToView(contentView)
            notConnected.show()
        }
        updateAvailable = false
        viewModel.setUpdateState(0)
    }

    /**
     * Reads info.url as a number, with blank or null giving 0, and saves it as
     * tools_version_server. It then pushes state 2 if that number is above the installed version
     * code and 1 otherwise; a saved 120 with an installed 118 gives 2.
     */
    override fun onUpdateFound(info: UpdateInfo) {
        GameLog.infoWithTagDirect("SettingAboutActivity", "onUpdateAvailable: " + info.url)
        updateAvailable = true
        val version = info.url?.let { versionStr ->
            if (versionStr.isBlank()) 0 else versionStr.toInt()
        } ?: 0
        SharedPrefs.getPrefs(this).edit().putInt("tools_version_server", version).apply()
        val newState = if (isToolsUpdateNeeded(this)) 2 else 1
        viewModel.setUpdateState(newState)
    }

    /**
     * Only logs; the state and updateAvailable stay as they were.
     */
    override fun onNoUpdate(info: UpdateInfo) {
        GameLog.infoWithTagDirect("SettingAboutActivity", "onGetDownloadUrlSuccess: ")
    }

    /**
     * Handled like a found update: updateAvailable becomes true and the state is chosen from the
     * already stored version, as in onUpdateFound, without saving a new one.
     */
    override fun onError(info: UpdateInfo) {
        GameLog.debugWithTag("SettingAboutActivity", "onNoMatchingApplication: ")
        updateAvailable = true
        val newState = if (isToolsUpdateNeeded(this)) 2 else 1
        viewModel.setUpdateState(newState)
    }

    /**
     * Only logs; no state is pushed.
     */
    override fun onCancelled() {
        GameLog.debugWithTag("SettingAboutActivity", "onGetDownloadUrlFail: stubData is null!")
    }

    /**
     * Marks an update as available and pushes state 1 without consulting the stored version.
     */
    override fun onDownloadComplete(info: UpdateInfo) {
        GameLog.debugWithTag("SettingAboutActivity", "onUpdateNotNecessary: ")
        updateAvailable = true
        viewModel.setUpdateState(1)
    }

    /**
     * The header margins and the whole orientation-dependent layout are rebuilt, because
     * updateLayout picks the scroll layout from the current orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySideMargins(binding.headerLayout)
        updateLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logEmbedded("onCreate: isEmbedded = ", "SettingAboutActivity", useSplitLayout)

        GameLog.debugWithTag(
            "SettingAboutActivity",
            "setActivityEnvironment: orientation=${orientation}, isInMultiWindowMode=${isInMultiWindowMode}"
        )
        // The content view must be set before updateLayout, which finds its views inside this
        // binding's tree.
        with(binding.root) {
            setContentView(this)
        }
        applySideMargins(binding.headerLayout)
        // Set window background.
        val windowBg = (if (useSplitLayout) R.color.led_basic_bg_light else R.color.led_basic_bg)
        window.setBackgroundDrawableResource(windowBg)
        // Set header layout properties.
        applyTitle("")

        val colorTransparent = getDrawable(android.R.color.transparent)
        val relatedCardBackground = getDrawable(R.color.led_basic_bg)
        val toolbarBackground = ColorDrawable(getColor(windowBg))

        // The action bar, app bar, toolbar and collapsing toolbar are made transparent so the
        // window background shows through them.
        supportActionBar?.setBackgroundDrawable(colorTransparent)
        appBarLayout?.background = colorTransparent
        toolbar?.background = colorTransparent
        collapsingToolbarLayout?.background = colorTransparent
        getBinding().dividerButtonLayout.background = toolbarBackground
        getBinding().contentFrame.background = relatedCardBackground

        // Set unique contents related properties.
        if (useSplitLayout) {
            toolbar?.j0 = 0

            // In split layout the related links get 10 dp of start and end padding and a
            // dimension-based top padding, keeping their existing bottom padding, and the app bar
            // is collapsed.
            val topMarginSize = ContextUtils.getPixelDimension(this, R.dimen.split_layout_related_link_top_margin)
            val horizontalMargin = ContextUtils.dpToPx(this, 10)

            val relatedLinks = getBinding().dividerButtonLayout
            relatedLinks.setPaddingRelative(
                horizontalMargin, topMarginSize,
                horizontalMargin, relatedLinks.paddingBottom
            )

            appBarLayout?.let {
                it.setExpanded(false)
                it.n(true)
            }
        }
        // Set content layout.
        setupToolbar()

        updateLayout()

        ViewTreeStyler.scaleTextRecursively(binding.headerLayout, this)

        // Start check updates.
        UpdateChecker.checkUpdate(
            this, this, "com.samsung.android.game.dalrovel",
            PackageUtil.getVersionCode(this).toString()
        )
        // The check is started with this package name and the installed version code as a string,
        // and state -1 is pushed right after; results come back through the UpdateListener
        // callbacks, which push 0, 1 or 2.
        viewModel.setUpdateState(-1)
    }

    /**
     * Adds one always-visible item with id 0 and a custom icon, whose clicks go to
     * SettingMenuItemClickListener with mode 2.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val settingsMenu = menu.add(
            Menu.NONE, 0, Menu.NONE, R.string.advanced_options
        )
        settingsMenu.setIcon(R.drawable.settings_advanced_option_custom)
        settingsMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        settingsMenu.setOnMenuItemClickListener(SettingMenuItemClickListener(this, 2))
        return true
    }

    /**
     * The home item finishes the activity; every item, home included, is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
