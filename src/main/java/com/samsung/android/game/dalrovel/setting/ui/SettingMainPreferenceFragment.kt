/*
 * Builds the main settings list from an XML preference resource and keeps it tied to two
 * fragment-scoped ViewModels. PerformanceSettingViewModel is filled by a remote "get_global_data"
 * request, and UtilityViewModel is filled from device environment state. onCreatePreferences
 * registers every preference and controller in preferenceMap by key and handles a highlight
 * request from the launching intent. It also creates the update card and relative link preferences
 * once. onViewCreated attaches the floating toolbar and bottom layouts to the list and starts
 * observing state. onResume refetches data, shows or hides the relative link, sets list padding
 * and registers a battery receiver that onPause unregisters.
 */
package com.samsung.android.game.dalrovel.setting.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.Z
import androidx.recyclerview.widget.C1
import androidx.recyclerview.widget.D1
import androidx.recyclerview.widget.E0
import androidx.recyclerview.widget.E1
import app.boost.MainThread
import app.boost.SharedPrefs
import app.border.CaseLambda
import app.ui.widget.ClickHandler
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.dalrovel.R
import app.game.setting.BasePreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.PowerSavingPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.ScreenshotFormatPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.ScreenshotResolutionPreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.WhereAccessInGamePanelBarModePreferenceController
import com.samsung.android.game.dalrovel.setting.preference.controller.WhereAccessInGamePanelGestureModePreferenceController
import app.game.setting.RefreshRatePreferenceController
import app.game.setting.SettingAboutPreference
import app.game.setting.SettingSwitchPreference
import app.game.setting.ViewModelSwitchPreference
import app.ui.style.isCoverDisplay
import com.samsung.android.game.dalrovel.common.extenstions.windowManager
import app.events.MultiTask
import app.device.FeatureFlags
import app.dalrovel.flow.ActionClickListener
import app.dalrovel.flow.MultiActionReceiver
import app.dalrovel.flow.InjectableFragment
import app.dalrovel.flow.ObserverWrapper
import app.dalrovel.flow.SettingMainStateHandler
import app.dalrovel.flow.ValueConsumer
import android.content.ContextWrapper
import app.log.GameLog
import app.log.LogUtil
import app.settings.SettingPerformanceCallback
import app.settings.PerformanceSettingViewModel
import app.settings.UtilityViewModel
import app.model.PerformanceState
import app.model.SettingIntent
import app.boost.LazyTags
import app.tasks.DispatchTask
import app.util.ContextUtils
import org.json.JSONObject

/**
 * Manages the main settings UI for DalroVel.
 * Handles preference display, update cards, battery monitoring, and ViewModel integration.
 */
class SettingMainPreferenceFragment : InjectableFragment() {

    /**
     * viewModels() creates each ViewModel on the first read of value and scopes it to this
     * fragment. Every access below goes through the two getters.
     */
    private val performanceViewModelDelegate = viewModels<PerformanceSettingViewModel>()
    private val utilityViewModelDelegate = viewModels<UtilityViewModel>()

    /**
     * Registered in onResume for ACTION_BATTERY_CHANGED and unregistered in onPause.
     * receiverRegistered keeps the two calls paired.
     */
    private val batteryReceiver = MultiActionReceiver(0, this)

    /**
     * Filled in onCreatePreferences and looked up again for the highlight key. Entries that share
     * a key overwrite each other, so only the last one stored stays.
     */
    @JvmField val preferenceMap = HashMap<String, Any?>()

    /**
     * These titles and keys are read from string resources in onCreatePreferences and stay null
     * until it runs. The titles become the keys of the update card and relative link preferences,
     * and the category keys find the two categories.
     */
    @JvmField var updateCardTitle: String? = null
    private var relativeLinkTitle: String? = null
    private var secondaryCategoryKey: String? = null
    private var primaryCategoryKey: String? = null

    /**
     * Built only while null, so a second onCreatePreferences call reuses the same card.
     */
    @JvmField var updateCardPreference: UpdateCardPreference? = null
    @JvmField var primaryCategory: PreferenceCategory? = null
    private var secondaryCategory: PreferenceCategory? = null
    private var relativeLinkPreference: RelativeLinkPreference? = null

    /**
     * unregisterReceiver throws for a receiver that is not registered, so this flag guards it and
     * also prevents a double registration.
     */
    private var receiverRegistered = false

    /**
     * Cast to MutableLiveData and observed in onCreatePreferences, which hands each value to the
     * update card.
     */
    private val updateCardLiveData = lazy(MultiTask(9, this))

    @JvmField val launcher: ActivityResultLauncher<Intent>

    // Registers the activity result launcher; this must happen before the fragment is created.
    init {
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(3, this)
        )
    }

    /**
     * Calling the getter creates the ViewModel on first use, so the order of the first calls
     * decides when each one is built.
     */
    fun getPerformanceViewModel(): PerformanceSettingViewModel = performanceViewModelDelegate.value
    fun getUtilityViewModel(): UtilityViewModel = utilityViewModelDelegate.value

    override fun onDestroy() {
        GameLog.debugWithTag("SettingMainPreferenceFragment", "onDestroy:")
        super.onDestroy()
        // The UI state is reset to IdleState, and every utility job is cancelled, so no
        // work stays bound to this fragment.
        getPerformanceViewModel().stateFlow.setValue(PerformanceState.Idle)

        for (job in getUtilityViewModel().jobs) {
            job.cancel(null)
        }
    }

    override fun onPause() {
        GameLog.infoWithTag("SettingMainPreferenceFragment", "onPause:")
        super.onPause()
        // The flag is checked first and cleared after unregistering, so onResume registers the
        // receiver again.
        if (receiverRegistered) {
            requireContext().unregisterReceiver(batteryReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        LogUtil.debugState(
            "onResume: foldable sub display:",
            "SettingMainPreferenceFragment",
            isCoverDisplay(requireContext())
        )
        super.onResume()

        val utilityViewModel = getUtilityViewModel()
        val featureConfig = utilityViewModel.deviceEnvironments
        // The state value is cast straight to Boolean, so a null or non-Boolean value throws here
        // rather than defaulting to false.
        val multiWindow = featureConfig.freeformSupportedState.value as Boolean
        utilityViewModel.freeformSupported.setValue(multiWindow)
        val vocInstalled = featureConfig.vocInstalledState.value as Boolean
        utilityViewModel.vocInstalled.setValue(vocInstalled)
        GameLog.debugWithTag("SettingUtilityViewModel", "fetchData: MultiWindow: $multiWindow")

        val performanceViewModel = getPerformanceViewModel()
        GameLog.debugWithTag("SettingPerformanceViewModel", "fetchData:")
        // onCreatePreferences sends the same request, so a new fragment sends it twice: once at
        // creation and again at its first resume. Both lambdas wrap SettingPerformanceCallback on
        // the same ViewModel, with selectors 1 and 2.
        performanceViewModel.remoteRepository.requestToGos(
            "get_global_data",
            JSONObject(),
            { SettingPerformanceCallback(performanceViewModel, 1).invoke(it) },
            { SettingPerformanceCallback(performanceViewModel, 2).invoke(it) }
        )

        // The relative link is updated only when the fragment has a context.
        if (context != null) {
            // isAvailable stays false unless the legacy flag is on and at least one activity
            // resolves the intent action taken from LazyTags.tagLabel.
            var isAvailable = false
            if (FeatureFlags.isLegacyFeatureD.value as Boolean) {
                val defaultSetting = Intent(LazyTags.tagLabel.value as String)
                isAvailable =
                    requireContext().packageManager.queryIntentActivities(defaultSetting, PackageManager.GET_META_DATA).isNotEmpty()
                LogUtil.debugState(
                    "isFullScreenAppsSettingsAvailable : ",
                    LazyTags.tagName.value as String,
                    isAvailable
                )
            }
            // When available, the preference and its category are shown and the preference is
            // added to secondaryCategory. Otherwise both are hidden and the preference is removed.
            // Nothing changes while relativeLinkPreference is null, and a null category only skips
            // the category step.
            if (isAvailable) {
                relativeLinkPreference?.let { pref ->
                    GameLog.debugWithTag("SettingMainPreferenceFragment", "relativePreference")
                    pref.isVisible = true
                    secondaryCategory?.let {
                        GameLog.infoWithTag("SettingMainPreferenceFragment", "addPreference to Category")
                        it.isVisible = true
                        it.addPreference(pref)
                    }
                }
            } else {
                relativeLinkPreference?.let {
                    it.isVisible = false
                    secondaryCategory?.let { cat ->
                        cat.isVisible = false
                        cat.removePreference(it)
                    }
                }
            }
        }

        // Posted with a 500 ms delay on every resume, not only the first one.
        MainThread.postDelayed(DispatchTask(9, this), 500L)

        // onConfigurationChanged repeats these steps. The side margin goes to Z as left and right,
        // with zero top and bottom. D1 gets 20 dp plus the dimension resource minus the bottom
        // window inset. For example, with 20 dp = 60 px, a 48 px dimension and a 72 px inset, D1 =
        // 60 + 48 − 72 = 36.
        val sideMargin = ContextUtils.getListViewSideMargin(requireContext()).toInt()
        Z(sideMargin, 0, sideMargin, 0)
        val insets = requireContext().windowManager.currentWindowMetrics.windowInsets.getInsets(647)
        val bottomDimension = ContextUtils.getPixelDimension(requireContext(), 2131165206)
        val bottomPadding = ContextUtils.dpToPx(requireContext(), 20) + bottomDimension
        val list = listView
        list.C1 = ContextUtils.dpToPx(requireContext(), 20)
        list.D1 = bottomPadding - insets.bottom
        list.E0()

        // RECEIVER_NOT_EXPORTED still lets system broadcasts through. ACTION_BATTERY_CHANGED is
        // sticky, so the receiver gets the current battery intent right after registration.
        if (!receiverRegistered) {
            val batteryFilter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
            }
            requireContext().registerReceiver(batteryReceiver, batteryFilter, Context.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
    }

    override fun onViewCreated(
        view: View, bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // The results of findViewById are used without null checks, so the layout must contain
        // toolbar_layout and bottom_layout or these calls throw.
        val toolbarLayout = this.requireView().findViewById<FloatingToolbarLayout>(R.id.toolbar_layout)
        // The toolbar and bottom layouts are both attached to the same list listView.
        toolbarLayout.setRecyclerView(listView)
        val bottomLayout = this.requireView().findViewById<FloatingBottomLayout>(R.id.bottom_layout)
        bottomLayout.setRecyclerView(listView)
        val mSeslRecoilDrawable = listView.E1
        mSeslRecoilDrawable.u = listView
        mSeslRecoilDrawable.i(true)
        // listView is invalidated after each change to E1, so the drawable state is redrawn.
        listView.invalidate()
        val color = requireContext().getColor(2131099682)
        mSeslRecoilDrawable.h(
            color,
            DispatchTask(23, listView)
        )
        listView.invalidate()

        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed.
        // handleIntent(OnStart) is sent only after the observer is attached.
        getPerformanceViewModel().stateFlow.observe(
            viewLifecycleOwner, ObserverWrapper(SettingMainStateHandler(this, 0), 1)
        )

        getPerformanceViewModel().handleIntent(SettingIntent.OnStart)
        getUtilityViewModel()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must be inflated first, because the category lookups below search the screen it
        // creates.
        setPreferencesFromResource(2132213766, rootKey)
        val performanceViewModel = getPerformanceViewModel()
        GameLog.debugWithTag("SettingPerformanceViewModel", "fetchData:")
        performanceViewModel.remoteRepository.requestToGos(
            "get_global_data",
            JSONObject(),
            { SettingPerformanceCallback(performanceViewModel, 1).invoke(it) },
            { SettingPerformanceCallback(performanceViewModel, 2).invoke(it) }
        )

        // A missing setting_called_by_xcloud extra reads as false. Without any arguments, the
        // xCloud connection flag keeps its current value.
        val args = arguments
        if (args != null) {
            val viewModel = getPerformanceViewModel()
            val isXCloud = args.getBoolean("setting_called_by_xcloud")
            LogUtil.debugState(
                "onCreatePreferences: XCloud is activated?: ",
                "SettingMainPreferenceFragment",
                isXCloud
            )
            val connection = viewModel.xCloudConnection
            connection.set(isXCloud)
            GameLog.debugWithTag(
                "SettingPerformanceViewModel",
                "setXCloudConnection: " + isXCloud + ", " + connection.get()
            )
        }

        val context = requireContext()
        this.updateCardTitle = getString(2132017838)
        this.relativeLinkTitle = getString(2132017832)
        this.secondaryCategoryKey = getString(2132017810)
        this.primaryCategoryKey = getString(2132017812)
        getString(2132017820)
        GameLog.debugWithTag("SettingMainPreferenceFragment", "initPreferences")

        // Each entry is built in code and stored under its own key. The integer passed to
        // SettingSwitchPreference and SettingAboutPreference is handed through as given.
        val switchPreference = SettingSwitchPreference(context, getPerformanceViewModel(), this, 1)
        this.preferenceMap[switchPreference.getKey()] = switchPreference

        val switchPreference2 = SettingSwitchPreference(context, getPerformanceViewModel(), this, 0)
        this.preferenceMap[switchPreference2.getKey()] = switchPreference2

        val powerSaving = PowerSavingPreferenceController(context, getUtilityViewModel())
        this.preferenceMap[powerSaving.getPreferenceKey()] = powerSaving

        val viewModelSwitchPreference = ViewModelSwitchPreference(context, getPerformanceViewModel())
        this.preferenceMap[viewModelSwitchPreference.getKey()] = viewModelSwitchPreference

        val barModeAccess = WhereAccessInGamePanelBarModePreferenceController(context, getUtilityViewModel(), this)
        this.preferenceMap[barModeAccess.getPreferenceKey()] = barModeAccess

        val gestureModeAccess = WhereAccessInGamePanelGestureModePreferenceController(context, getUtilityViewModel(), this)
        this.preferenceMap[gestureModeAccess.getPreferenceKey()] = gestureModeAccess

        val screenshotFormat = ScreenshotFormatPreferenceController(context, getUtilityViewModel())
        this.preferenceMap[screenshotFormat.getPreferenceKey()] = screenshotFormat

        val screenshotResolution = ScreenshotResolutionPreferenceController(context, getUtilityViewModel())
        this.preferenceMap[screenshotResolution.getPreferenceKey()] = screenshotResolution

        val switchPreference3 = SettingSwitchPreference(context, getPerformanceViewModel(), this, 2)
        this.preferenceMap[switchPreference3.getKey()] = switchPreference3

        val refreshRatePref = RefreshRatePreferenceController(context)
        this.preferenceMap[refreshRatePref.getKey()] = refreshRatePref

        val aboutPreference = SettingAboutPreference(context, 4)
        this.preferenceMap[aboutPreference.getKey()] = aboutPreference

        val aboutPreference2 = SettingAboutPreference(context, 0)
        this.preferenceMap[aboutPreference2.getKey()] = aboutPreference2

        val switchPreference4 = SettingSwitchPreference(context, getUtilityViewModel(), this)
        this.preferenceMap[switchPreference4.getKey()] = switchPreference4

        // Runs once every entry exists. HashMap gives no fixed order, so the values are not
        // visited in insertion order.
        preferenceMap.values.forEach(ValueConsumer(1, this))

        val activity: Activity? = getActivity()
        // Highlighting runs only for the TOOLSSETTING action with a highlight_menu extra. A
        // non-empty key scrolls to that preference and sets pendingHighlight on its controller. An
        // empty key logs the GAME BOOSTER event instead. A key that is missing from preferenceMap,
        // or maps to neither controller type, sets no flag.
        if (activity != null && activity.intent.action == "com.samsung.android.game.dalrovel.action.TOOLSSETTING") {
            val highlightKey = activity.intent.getStringExtra("highlight_menu")
            if (highlightKey != null) {
                GameLog.debugWithTag("SettingMainPreferenceFragment", "initIntentFeature - highlightFeature: $highlightKey")
                if (!TextUtils.isEmpty(highlightKey)) {
                    // If listView does not exist yet, the scroll is kept to run later. Otherwise it
                    // runs now.
                    scrollToPreference(highlightKey)

                    when (val controller = preferenceMap[highlightKey]) {
                        is BasePreferenceController -> controller.pendingHighlight = true
                        is PreferenceController<*> -> controller.pendingHighlight = true
                    }
                    val packageName = activity.intent.getStringExtra("package_name")
                    // The GAME LAUNCHER event is logged when package_name is absent or empty, or
                    // when it equals the game home package.
                    if (TextUtils.isEmpty(packageName) || packageName == "com.samsung.android.game.gamehome") {
                        LogUtil.debugDetail(
                            "strScreenID = 905, strEventID = 905P, strDetail = ",
                            arrayOf("GAME LAUNCHER").joinToString(),
                            "SAToolsUtil"
                        )
                    }
                } else {
                    LogUtil.debugDetail(
                        "strScreenID = 905, strEventID = 905P, strDetail = ",
                        arrayOf("GAME BOOSTER").joinToString(),
                        "SAToolsUtil"
                    )
                }
            }
            // The extra is removed whenever the action matches, so later reads of the same
            // activity intent find no highlight key.
            activity.intent.removeExtra("highlight_menu")
        }

        // Observed with the fragment itself as owner, so it outlives the view and stops only at
        // onDestroy.
        getPerformanceViewModel().frameRateFlow.observe(
            this, ObserverWrapper(SettingMainStateHandler(this, 1), 1)
        )
        // Either category lookup may yield null, so every later use goes through a safe call.
        val primaryKey = this.primaryCategoryKey ?: ""
        this.primaryCategory = preferenceManager?.preferenceScreen?.findPreference<PreferenceCategory>(primaryKey)
        val secondaryKey = this.secondaryCategoryKey ?: ""
        this.secondaryCategory = preferenceManager?.preferenceScreen?.findPreference<PreferenceCategory>(secondaryKey)
        this.primaryCategory?.isVisible = false

        // The fragment's context is cast to ContextWrapper for both click listeners, and that cast
        // throws ClassCastException if the context is not one.
        if (this.updateCardPreference == null) {
            context?.let { ctx ->
                this.updateCardPreference = UpdateCardPreference(ctx, null).apply {
                    this.isVisible = false
                    this.layoutResource = 2131558507

                    // The adapter is resynced only when the order actually changes.
                    this.order = 0
                    this.key = updateCardTitle

                    val holder = ctx as ContextWrapper
                    this.primaryClickListener = ClickHandler(3, holder)
                    this.secondaryClickListener = ActionClickListener(this@SettingMainPreferenceFragment, 2, holder)
                }
            }
        }
        // Each value of the update card LiveData goes to CaseLambda together with the card. This
        // is skipped if the card could not be built.
        updateCardPreference?.let { pref ->
            (updateCardLiveData.value as MutableLiveData<*>).observe(
                this, ObserverWrapper(CaseLambda(pref, 8, this), 1)
            )
        }

        // Like the update card, this preference is created once, with order 70.
        if (this.relativeLinkPreference == null) {
            context?.let {
                this.relativeLinkPreference = RelativeLinkPreference(it, null).apply {
                    this.layoutResource = 2131558500
                    this.order = 70
                    this.key = relativeLinkTitle
                }
            }
        }
    }

    /**
     * Recomputes the same list padding as onResume, reading the insets from the current window
     * metrics.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val sideMargin = ContextUtils.getListViewSideMargin(requireContext()).toInt()
        Z(sideMargin, 0, sideMargin, 0)
        val insets = requireContext().windowManager.currentWindowMetrics.windowInsets.getInsets(647)
        val bottomDimension = ContextUtils.getPixelDimension(requireContext(), 2131165206)
        val bottomPadding = ContextUtils.dpToPx(requireContext(), 20) + bottomDimension
        val list = listView
        list.C1 = ContextUtils.dpToPx(requireContext(), 20)
        list.D1 = bottomPadding - insets.bottom
        list.E0()
    }
}
