/*
 * Edits the GPU and performance settings of one game, named by the package_name extra, and asks
 * before leaving with unsaved edits. onCreate loads the game's icon and label. It sends the view
 * model an init intent on first creation or a UI-changed intent when restoring, and collects the
 * settings flow for the activity's lifecycle. It then builds the layout and gives every row, check
 * box and seek bar a listener object that calls back into this activity. The hasChanges LiveData
 * enables the save items and decides whether back finishes or shows a dialog; save and cancel sit
 * in a bottom bar in portrait and in the action bar otherwise.
 */
package com.samsung.android.game.dalrovel.ui.gamemode

import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet
import app.dalrovel.flow.ActionClickListener
import app.dalrovel.flow.DialogButtonListener
import app.dalrovel.flow.ObserverWrapper
import com.bumptech.glide.Glide
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.dalrovel.R
import sem.NestedScrollViewSem
import sem.PackageManagerSem
import gamemode.ui.BackInvokedListener
import gamemode.ui.CancelOptionChanged
import gamemode.ui.CheckToggleClickListener
import gamemode.ui.ConfirmDialogListener
import gamemode.ui.CustomizeClickListener
import gamemode.ui.FeatureCheckListener
import gamemode.ui.GameEvent
import gamemode.ui.InjectableActivity
import gamemode.ui.MenuItemEnabler
import gamemode.ui.MenuItemListener
import gamemode.ui.PlayOptionChanged
import gamemode.ui.SaveGameFinished
import app.binding.CustomizeEachGameBinding
import app.binding.ExtraOptionsBinding
import app.binding.ScrollContentBinding
import app.border.UiEventHandler
import app.database.DataHolder
import gamemode.ui.InsetsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.livedata.DefaultValueLiveData
import app.log.GameLog
import app.cache.LottieCacheHelper
import app.dalrovel.flow.StateCollector
import app.performance.status.DfsStatus
import app.performance.status.FeatureStatusSet
import app.performance.status.FrameBoosterStatus
import app.performance.status.PerformanceStatus
import app.performance.status.ResolutionStatus
import app.ui.style.BlurEffects
import app.settings.GpuControlViewModel
import app.settings.InitGamePackageDataIntent
import app.settings.UIChangedIntent
import gamemode.ui.ResolutionScaleSeekBarListener
import gamemode.ui.SeekBarProgressListener
import gamemode.ui.ViewBindingSupplier
import kotlin.math.roundToInt

class CustomizeEachGameActivity : InjectableActivity() {

    companion object {
        private const val TAG = "CustomizeEachGameActivity"

        /** Read (and not used) at the start of the listeners of this screen. */
        const val defaultValue = 0
    }

    val viewModel: GpuControlViewModel by viewModels()
    /**
     * The three bindings are built on first use; gameInfoBinding is the content view, and onCreate
     * adds settingsBinding's root into it.
     */
    val gameInfoBinding by lazy { ViewBindingSupplier(this, 3).invoke() as ScrollContentBinding }
    val settingsBinding by lazy { ViewBindingSupplier(this, 0).invoke() as CustomizeEachGameBinding }
    val menuBinding by lazy { ViewBindingSupplier(this, 1).invoke() as ExtraOptionsBinding }
    /**
     * An absent extra reads as an empty string; onCreate checks hasExtra before reading it.
     */
    @JvmField
    val packageNameLazy: Lazy<String> = lazy { intent.getStringExtra("package_name").orEmpty() }
    private val gamePackageName: String by packageNameLazy

    /**
     * Starts disabled; while enabled, system back goes through handleBackPress instead of
     * finishing directly.
     */
    val backPressCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    val toolbarObserver = BackInvokedListener(this)

    val sizeOptions: List<Int> = listOf(20, 30, 40, 50, 60)
    private val thumbnail_options: FeatureStatusSet =
        FeatureStatusSet(
            PerformanceStatus(1, false, false),
            ResolutionStatus(50, false, false),
            DfsStatus(20, false, false),
            FrameBoosterStatus(false, false, false))

    /**
     * True while there are unsaved edits; handleBackPress reads it, and observers follow it for
     * the save items.
     */
    val hasChanges = DefaultValueLiveData(false)
    private val fpsValues: List<Int> = listOf(0)

    /**
     * Package whose icon and label are on screen; onCreate reloads them only when the package
     * differs.
     */
    var loadedPackage = ""
    private var gameLabel = ""

    init {
        // Fade out, move and fade in, as in an auto transition
        TransitionSet().apply {
            addTransition(Fade(Fade.OUT))
            addTransition(ChangeBounds())
            addTransition(Fade(Fade.IN))
        }
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Non-null only when restoring from the state that onSaveInstanceState writes; only its
        // presence is used, to tell a first creation from a recreation.
        val wasCreated = b?.getInt("prev_ui_mode")
        GameLog.infoWithTag(TAG, "onCreate: ${wasCreated ?: "first created"}")

        if (intent.hasExtra("package_name")) {
            val packageName = gamePackageName
            val isInitRequired = wasCreated == null
            GameLog.debugWithTag(TAG, "initData: packageName=$packageName, isInitRequired=$isInitRequired")

            // loadedPackage starts empty, so a new instance loads the game info for any non-empty
            // package name, while an empty one skips the load.
            if (this.loadedPackage != packageName) {
                loadGameInfo(gameInfoBinding, packageName)
                this.loadedPackage = packageName
            }
            viewModel.handleIntent(if (isInitRequired) InitGamePackageDataIntent(packageName)
            else UIChangedIntent(packageName))
            // The collection runs in lifecycleScope, so it ends when the activity is destroyed.
            lifecycleScope.launch { viewModel.gpuSettingsFlow.collect(StateCollector(1, this@CustomizeEachGameActivity)) }
        } else {
            GameLog.errorWithTag(TAG, "onCreate: package_name is null")
            // finish() does not end onCreate; the layout and listeners below are still set up.
            finish()
        }

        val contentBinding = gameInfoBinding
        setContentView(gameInfoBinding.root)
        applyTitle(getString(R.string.action_customize_each_game))
        applySideMargins(contentBinding.svBodyContainer)
        applySideMargins(contentBinding.llExtraSettings)
        gameInfoBinding.tvGameAppsListButton.setOnClickListener(CustomizeClickListener(this, 0))
        gameInfoBinding.llSettingsContainer.addView(settingsBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        val scrollBinding = gameInfoBinding
        val toolbarLayout = findViewById<FloatingToolbarLayout>(2131362326)
        // The toolbar and the bottom layout are both tied to the same nested scroll view.
        toolbarLayout.setNestedScrollView(scrollBinding.nsvContents)
        val bottomLayout = findViewById<FloatingBottomLayout>(2131362305)
        val nsvContents = scrollBinding.nsvContents
        bottomLayout.setNestedScrollView(nsvContents)
        NestedScrollViewSem.seslSetFadingEdgeEnabled(nsvContents, true)
        NestedScrollViewSem.seslSetFadingEdgeColor(nsvContents, getColor(R.color.oud_primary_text_color))
        ViewCompat.setOnApplyWindowInsetsListener(gameInfoBinding.nsvContents, InsetsListener(this))

        // In portrait the divider bar and the floating bottom layout are shown. Otherwise both are
        // gone, and onCreateOptionsMenu shows save and cancel in the action bar instead.
        // onConfigurationChanged repeats this choice.
        val layout: DividerButtonLayout? = dividerButtonLayout
        val hasChanges = this.hasChanges
        if (layout != null) {
            layout.e(R.menu.discard_and_save_menu)
            val isPortrait = layout.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            floatingBottomLayout?.visibility = if (isPortrait) View.VISIBLE else View.GONE
            layout.visibility = if (isPortrait) View.VISIBLE else View.GONE
            val item = layout.menu.findItem(R.id.action_save)
            // The bar's save item is handed to an observer of hasChanges, as onCreateOptionsMenu
            // does for the action bar's save item.
            hasChanges.observe(this, ObserverWrapper(MenuItemEnabler(0, item), 2))
            layout.setOnMenuItemClickListener(LottieCacheHelper(7, this))
        }
        // This observer is registered whether or not the divider bar exists.
        hasChanges.observe(this, ObserverWrapper(UiEventHandler(15, this), 2))

        // Each feature uses one number for both its layout's click listener and its check box
        // listener: 1 for performance, 2 for max FPS, 3 for screen resolution and 0 for frame
        // booster.
        val settings = settingsBinding
        settings.customPerformanceLayout.setOnClickListener(CheckToggleClickListener(settings, this, 1))
        settings.cbPerformance.setOnCheckedChangeListener(FeatureCheckListener(this, settings, 1))
        settings.llBtnMulticlockboosterLabel.setOnClickListener(CustomizeClickListener(this, 6))
        settings.llBtnBoostLevel.setOnClickListener(CustomizeClickListener(this, 7))
        settings.llBtnTouchBoostLabel.setOnClickListener(CustomizeClickListener(this, 8))
        settings.customFpsLayout.setOnClickListener(CheckToggleClickListener(settings, this, 2))
        settings.cbMaxFps.setOnCheckedChangeListener(FeatureCheckListener(settings, this, 2))
        settings.customFpsSeekBar.setOnSeekBarChangeListener(SeekBarProgressListener(settings, this))
        settings.customResolutionLayout.setOnClickListener(CheckToggleClickListener(settings, this, 3))
        settings.cbScreenResolution.setOnCheckedChangeListener(FeatureCheckListener(settings, this, 3))
        settings.customResolutionSeekBar.setOnSeekBarChangeListener(DataHolder(settings, this))
        settings.customFrameBoosterLayout.setOnClickListener(CheckToggleClickListener(settings, this, 0))
        settings.cbFrameBooster.setOnCheckedChangeListener(FeatureCheckListener(this, settings, 0))
        // The two tabs share CustomizeClickListener with the game list button, the boost rows and
        // the texture filter rows; each call site passes its own number (0 to 8).
        settings.llBtnPerformance.setOnClickListener(CustomizeClickListener(this, 1))
        settings.llBtnCustomizeEach.setOnClickListener(CustomizeClickListener(this, 2))

        val extraOptions = menuBinding
        extraOptions.llTextureSamplingFilter.setOnClickListener(ActionClickListener(extraOptions, 4, this))
        extraOptions.llTSFModeBilinear.setOnClickListener(CustomizeClickListener(this, 3))
        extraOptions.llTSFModeTrilinear.setOnClickListener(CustomizeClickListener(this, 4))
        extraOptions.llTSFModeAniso16x.setOnClickListener(CustomizeClickListener(this, 5))
        extraOptions.seekBarResolutionScale.setOnSeekBarChangeListener(ResolutionScaleSeekBarListener(extraOptions, this))
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button takes the same path as back.
        if (item.itemId == android.R.id.home) {
            handleBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Runs again after invalidateOptionsMenu in onConfigurationChanged, so the items'
        // visibility follows the current orientation; in portrait they are inflated but hidden.
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        GameLog.debugWithTag(TAG, "onCreateOptionsMenu: isPortrait: $isPortrait")

        menuInflater.inflate(R.menu.discard_and_save_menu, menu)

        val notPortrait = !isPortrait
        menu.findItem(R.id.action_save)
            .apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener(MenuItemListener(this@CustomizeEachGameActivity, 0))
                setVisible(notPortrait)
                hasChanges.observe(this@CustomizeEachGameActivity,
                    ObserverWrapper(MenuItemEnabler(1, this), 2))
            }
        menu.findItem(R.id.action_cancel)
            .apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setVisible(notPortrait)
                setOnMenuItemClickListener(MenuItemListener(this@CustomizeEachGameActivity, 1))
            }
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        applySideMargins(gameInfoBinding.svBodyContainer)
        applySideMargins(gameInfoBinding.llExtraSettings)
        // Rebuilds the menu so that onCreateOptionsMenu shows or hides save and cancel for the new
        // orientation.
        invalidateOptionsMenu()

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        floatingBottomLayout?.visibility = if (isPortrait) View.VISIBLE else View.GONE
        dividerButtonLayout?.visibility = if (isPortrait) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        GameLog.debugWithTag(TAG, "onSaveInstanceState:")
        outState.putInt("prev_ui_mode", resources.configuration.uiMode)
    }

    override fun onResume() {
        super.onResume()
        GameLog.debugWithTag(TAG, "onResume: $gamePackageName")
    }

    override fun onDestroy() {
        super.onDestroy()
        GameLog.infoWithTag(TAG, "onDestroy")
    }

    /** The divider bar's cancel item: leaves as back does. */
    fun onSecondaryMenuItem() {
        handleBackPress()
    }

    fun handleBackPress() {
        // Only a true value shows the dialog; false or null finishes at once.
        if (hasChanges.value == true) {
            showDialog(CancelOptionChanged.INSTANCE)
            return
        }
        finish()
    }

    fun showDialog(type: GameEvent) {
        // Every case reads its message from type.resId; any other GameEvent gets a dialog with no
        // message and no buttons.
        val messageRes = type.resId
        val builder = AlertDialog.Builder(this)
        when (type) {
            // The play and cancel cases differ only in the numbers given to ConfirmDialogListener:
            // 0 and 1 for play, 2 and 3 for cancel. Both use DialogButtonListener(1) for the
            // neutral button.
            PlayOptionChanged.INSTANCE -> {
                builder.setMessage(getString(messageRes))
                builder.setNeutralButton(getString(R.string.game_mode_warning_play_game_dialog_cancel_btn),
                    DialogButtonListener(1))
                builder.setNegativeButton(getString(R.string.game_mode_save_and_play),
                    ConfirmDialogListener(this, 0))
                builder.setPositiveButton(getString(R.string.game_mode_warning_play_game_dialog_discard_btn),
                    ConfirmDialogListener(this, 1))
            }
            CancelOptionChanged.INSTANCE -> {
                builder.setMessage(getString(messageRes))
                builder.setNeutralButton(R.string.game_mode_warning_play_game_dialog_cancel_btn,
                    DialogButtonListener(1))
                builder.setNegativeButton(getString(R.string.game_mode_save_and_play),
                    ConfirmDialogListener(this, 2))
                builder.setPositiveButton(getString(R.string.game_mode_warning_play_game_dialog_discard_btn),
                    ConfirmDialogListener(this, 3))
            }
            SaveGameFinished.INSTANCE -> {
                val message = getString(messageRes)
                // The message is a format string filled with gameLabel, which loadGameInfo sets;
                // it stays empty if the label was never loaded.
                builder.setMessage(String.format(message, gameLabel))
                builder.setNegativeButton(getString(R.string.game_mode_warning_play_game_dialog_cancel_btn),
                    DialogButtonListener(1))
                builder.setPositiveButton(getString(R.string.apps_screen_ok_button),
                    ConfirmDialogListener(this, 4))
            }
        }
        val dialog: Dialog = builder.create()
        val view: View = dialog.findViewById(android.R.id.content)
        BlurEffects.applyBlurToView(view)
        dialog.show()
    }

    fun launchGame(packageName: String) {
        // A package with no launchable activity returns null here, and a toast is shown instead.
        val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntentForPackage != null) {
            startActivity(launchIntentForPackage)
            return
        }
        // The toast is launched on the main dispatcher in a new scope that is not tied to the
        // activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(this@CustomizeEachGameActivity, "Game is not installed", Toast.LENGTH_SHORT).show()
        }
    }

    fun loadGameInfo(bindings: ScrollContentBinding, packageName: String) {
        // Glide loads the tray icon at 100 by 100 into the header image. This runs before the
        // package lookup, so it happens even for a missing package.
        Glide.with(applicationContext)
            .load(PackageManagerSem.semGetApplicationIconForIconTray(packageManager, packageName, 1))
            .override(100, 100)
            .into(bindings.ivGameselectIcon)
        val applicationInfo = try {
            packageManager.getPackageInfo(packageName, 128).applicationInfo
        } catch (e: PackageManager.NameNotFoundException) {
            GameLog.errorWithTag(TAG, "loadGameInfo: package not found: $packageName")
            finish()
            return
        }
        // If applicationInfo is null, calling toString() on the null result gives the text "null",
        // which becomes the label.
        val label = applicationInfo?.loadLabel(packageManager).toString()
        bindings.tvGameselectName.text = label
        gameLabel = label
    }

    /**
     * A feature's check box enables or disables the layout of its settings and the views in it.
     */
    fun setUsingLayoutEnabled(layout: ViewGroup, isEnabled: Boolean) {
        layout.isEnabled = isEnabled
        // Only direct children change; views nested deeper keep their enabled state.
        for (i in 0 until layout.childCount) {
            layout.getChildAt(i).isEnabled = isEnabled
        }
    }

    fun setTitleBottomPadding(view: View, isOneHandedMode: Boolean) {
        // getDimension already returns pixels, so only rounding is needed; for example, 20.5
        // becomes 21.
        val paddingBottomDp = when (isOneHandedMode) {
            true -> resources.getDimension(R.dimen.one_handed_min_title_padding_bottom)
            false -> resources.getDimension(R.dimen.title_padding_bottom)
        }
        val paddingBottom = paddingBottomDp.roundToInt()

        GameLog.debugWithTag(TAG, "setTitleBottomDimen: paddingBottom=$paddingBottom")

        // Only the bottom padding changes; the other three sides keep their current values.
        view.setPadding(view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            paddingBottom)
    }

    /**
     * Exactly one of the two tabs is active. It gets the active color, the first style id and a
     * visible root layout, while the other tab gets the inactive color, the second style id and
     * GONE. For isPerformance = false, the customize-each tab is the active one.
     */
    fun updateToggleColors(isPerformance: Boolean) {
        val activeCol = getColor(R.color.game_mode_title_enable_color)
        val inactiveCol = getColor(R.color.game_mode_title_disable_color)
        val view = settingsBinding

        val tvPerformance = view.tvBtnPerformance
        val tvCustomizeEach = view.tvBtnCustomizeEach

        tvPerformance.setTextColor(if (isPerformance) activeCol else inactiveCol)
        view.tvBtnPerformance.setTextAppearance(if (isPerformance) 2132084215 else 2132084214)
        view.rootLayoutBtnPerformance.visibility = if (isPerformance) View.VISIBLE else View.GONE

        tvCustomizeEach.setTextColor(if (isPerformance) inactiveCol else activeCol)
        tvCustomizeEach.setTextAppearance(if (!isPerformance) 2132084215 else 2132084214)
        view.rootLayoutBtnCustomizeEach.visibility = if (!isPerformance) View.VISIBLE else View.GONE
    }

    /**
     * selectedMode 1 activates power saving, 2 activates VRS and 3 activates high performance. Any
     * other value, such as 0, leaves all three tabs inactive with their root layouts gone.
     */
    fun updateModeTabs(selectedMode: Int) {
        val activeColor = getColor(R.color.game_mode_title_enable_color)
        val inactiveColor = getColor(R.color.game_mode_title_disable_color)
        val view = settingsBinding

        val btnVrs = view.tvBtnMgVrs
        val btnHighPerformance = view.tvBtnHighPerformance
        val btnPowerSaving = view.tvBtnPowerSaving

        // Update text colors and appearance based on the selected mode.
        btnVrs.setTextColor(if (selectedMode == 2) activeColor else inactiveColor)
        view.tvBtnMgVrs.setTextAppearance(if (selectedMode == 2) 2132084215 else 2132084214)
        view.rootLayoutBtnMgVrs.visibility = if (selectedMode == 2) View.VISIBLE else View.GONE

        btnPowerSaving.setTextColor(if (selectedMode == 1) activeColor else inactiveColor)
        btnPowerSaving.setTextAppearance(if (selectedMode == 1) 2132084215 else 2132084214)
        view.rootLayoutBtnPowerSaving.visibility = if (selectedMode == 1) View.VISIBLE else View.GONE

        btnHighPerformance.setTextColor(if (selectedMode != 3) inactiveColor else activeColor)
        btnHighPerformance.setTextAppearance(if (selectedMode == 3) 2132084215 else 2132084214)
        view.rootLayoutBtnHighPerformance.visibility = if (selectedMode == 3) View.VISIBLE else View.GONE
    }

    /**
     * type 0 checks bilinear, 1 checks trilinear and 2 checks anisotropic 16x. Each row's check
     * box, text color and style follow its own comparison, so type 1 checks only trilinear, and
     * any other value, such as 3, checks none.
     */
    fun updateTextureSamplingFilterMode(type: Int) {
        GameLog.debugWithTag(TAG, "updateTextureSamplingFilterModeClickedItem: type=$type")
        val activeColor = getColor(R.color.game_mode_enable_custom_setting_color)
        val inactiveColor = getColor(R.color.game_mode_title_disable_color)

        val view = menuBinding
        val isBilinear = type == 0
        val cbTSFModeBilinear = view.cbTSFModeBilinear
        val tvTSFModeAniso16x = view.tvTSFModeAniso16x
        val tvTSFModeTrilinear = view.tvTSFModeTrilinear
        val tvTSFModeBilinear = view.tvTSFModeBilinear

        cbTSFModeBilinear.isChecked = isBilinear
        tvTSFModeBilinear.setTextColor(if (isBilinear) activeColor else inactiveColor)
        tvTSFModeBilinear.setTextAppearance(if (isBilinear) 2132084215 else 2132084214)

        val isTrilinear = type == 1
        view.cbTSFModeTrilinear.isChecked = type == 1
        tvTSFModeTrilinear.setTextColor(if (isTrilinear) activeColor else inactiveColor)
        tvTSFModeTrilinear.setTextAppearance(if (isTrilinear) 2132084215 else 2132084214)

        val isAniso16x = type == 2
        view.cbTSFModeAniso16x.isChecked = isAniso16x
        tvTSFModeAniso16x.setTextColor(if (!isAniso16x) inactiveColor else activeColor)
        tvTSFModeAniso16x.setTextAppearance(if (isAniso16x) 2132084215 else 2132084214)
    }
}
