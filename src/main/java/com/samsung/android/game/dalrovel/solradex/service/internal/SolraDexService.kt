/*
 * Runs the floating game panels while the service is started. onCreate pulls its collaborators
 * from the Hilt component and starts flows that feed the floating menu, the entry point and the
 * screen-capture state. It also registers eventObserver for a fixed list of event ids and listens
 * for battery, time, timezone, configuration and locale broadcasts through batteryTimeReceiver.
 * When given a "pkg_name" extra, onStartCommand pushes the start, battery, clock and init events
 * into the two presenter models and shows the entry point. onDestroy unregisters the same ids and
 * the receiver, resets both models, cancels serviceScope, tries to remove each floating view and
 * gives the edit presenter a fresh data scope.
 */
package com.samsung.android.game.dalrovel.solradex.service.internal

import app.ui.style.getLocale
import app.log.GameLog
import app.dalrovel.flow.MultiActionReceiver
import app.device.EventHandler
import app.device.DalroVelContext
import app.device.DeviceEnvironments
import app.device.GuiFeatures
import app.device.LocalRepository
import app.device.LocaleHelper
import app.panel.MainPanelPresenterFactory
import app.settings.FeatureStore
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.floatingmenu2.CloseEvent
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.IgnitePresenter
import app.floatingmenu2.InitEvent
import app.floatingmenu2.OnStartEvent
import app.floatingmenu2.ResetEvent
import app.floatingmenu2.UpdateBatteryLevel
import app.floatingmenu2.UpdateTimeTick
import app.navigationbar.FloatingWindowHelper
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.dalrovel.R
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.ignite.panel.EditIgniteMainPanelPresenter
import app.ignite.panel.IgniteMainPanelPresenter
import app.ignite.panel.NewShortcutBarPresenter
import app.solradex.EdgeEffectCoroutine
import app.solradex.EntryPointCollector
import app.floatingmenu.FloatingMenuCollector
import app.solradex.PresenterFactory
import app.solradex.ScreenCaptureCollector
import app.ignite.panel.PresenterVisibilityOrchestrator
import app.service.ComponentLifecycleService
import app.component.FeatureComponent
import app.livedata.DefaultValueLiveData
import java.text.SimpleDateFormat
import java.util.Locale

class SolraDexService : ComponentLifecycleService(), GeneratedComponentManager<Any> {
    /**
     * Set on the first injectDependencies call so the providers are read once per instance. A
     * later call skips straight to super.onCreate().
     */
    var injected = false

    /**
     * Every lateinit field below is assigned in injectDependencies. Reading one before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var bridaVioContext: DalroVelContext

    lateinit var hpStatus: GuiFeatures

    lateinit var floatingWindowHelper: FloatingWindowHelper

    lateinit var eventManager: BridaVioEventManager

    internal lateinit var settingsManager: LocalRepository

    lateinit var featureStore: FeatureStore

    lateinit var devEnv: DeviceEnvironments

    lateinit var floatingPresenterModel: FloatingPresenterModel

    lateinit var igPresenterModel: IgnitePresenter

    lateinit var mainPanelPresenterFactory: MainPanelPresenterFactory

    lateinit var igniteEditMainPanelPresenter: EditIgniteMainPanelPresenter

    /**
     * Uses the Default dispatcher with a SupervisorJob, so one failing child does not cancel the
     * others. onDestroy cancels this context, which stops everything launched here and cancels any
     * later launch at once.
     */
    val serviceScope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineName("SolraDexService:collecting")
    )

    // The presenters (kinds 0 to 6 of PresenterFactory), each built on first use.
    @JvmField val mainPanelModel = lazy(PresenterFactory(this, 0))
    @JvmField val shortcutBarModel = lazy(PresenterFactory(this, 1))
    @JvmField val floatingPanelPresenter = lazy(PresenterFactory(this, 2)); @JvmField val floatingWindowPresenter = lazy(PresenterFactory(this, 3))
    @JvmField val floatingMenuModel = lazy(PresenterFactory(this, 4))
    @JvmField val floatingSettingsModel = lazy(PresenterFactory(this, 5)); @JvmField val floatingOverlayModel = lazy(PresenterFactory(this, 6))
    /** The edit floating menu presenter's holder (kind 6), under the name EventHandler kind 6 reads. */
    @JvmField val editFloatingMenuPresenter = floatingOverlayModel

    /** The presenters' lifecycle owner (PresenterFactory, EdgeEffectCoroutine): the base's registry. */
    val lifecycleRegistry: LifecycleRegistry get() = lifecycle

    /**
     * Built on first access by PresenterFactory kind 7 and cast to
     * PresenterVisibilityOrchestrator. The Main collector in onCreate, showEntryPoint in
     * onStartCommand and resetAll in onDestroy all share this one instance.
     */
    val visibilityController: PresenterVisibilityOrchestrator by lazy { PresenterFactory(this, 7).invoke() as PresenterVisibilityOrchestrator }

    /**
     * Kind 8's value is read by updateClockText as a DefaultValueLiveData whose value must be a
     * java.util.Locale, or the cast throws.
     */
    @JvmField
    val localeProvider = lazy(PresenterFactory(this, 8))

    /**
     * Registered for the id list in onCreate and unregistered for the same set in onDestroy. The
     * same instance has to be passed both times for the unregister to match.
     */
    val eventObserver = EventHandler(6, this)

    /**
     * Receives the six actions that onCreate adds to its IntentFilter; onDestroy unregisters it.
     */
    val batteryTimeReceiver = MultiActionReceiver(4, this)

    /**
     * Double-checked creation under lock, so one ServiceComponentManager serves every later
     * lookup.
     */
    override fun generatedComponent(): Any {
        return (componentManager ?: synchronized(lock) {
            componentManager ?: ServiceComponentManager(this).also { componentManager = it }
        }).generatedComponent()
    }

    @Volatile
    var componentManager: ServiceComponentManager? = null

    val lock = Any()

    /**
     * Binding is refused, so the service is driven only through onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Besides filling the fields, this method is where the base class's onCreate gets called, at
     * its end, so onCreate must not call super again. That call happens even when injected is
     * already true.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            // The app-wide providers come from component.singletons. The edit main-panel helper
            // and the edit presenter come from the component itself.
            val component = (generatedComponent() as FeatureComponent)
            val appComponent = component.singletons
            bridaVioContext = appComponent.bridaVioContextProvider.get() as DalroVelContext
            hpStatus = appComponent.hpStatusProvider.get() as GuiFeatures
            devEnv = appComponent.deviceEnvironmentsProvider.get() as DeviceEnvironments
            settingsManager = appComponent.settingsManagerProvider.get() as LocalRepository
            floatingWindowHelper = appComponent.floatingWindowHelperProvider.get() as FloatingWindowHelper
            eventManager = appComponent.eventManagerProvider.get() as BridaVioEventManager
            featureStore = appComponent.featureStoreProvider.get() as FeatureStore
            val localeHelper = appComponent.localeHelperProvider.get() as LocaleHelper
            floatingPresenterModel = appComponent.floatingPresenterModelProvider.get() as FloatingPresenterModel
            igPresenterModel = appComponent.igPresenterModelProvider.get() as IgnitePresenter
            mainPanelPresenterFactory = component.editMainPanelHelperProvider.get() as MainPanelPresenterFactory
            igniteEditMainPanelPresenter =
                component.igniteEditMainPanelPresenterProvider.get() as EditIgniteMainPanelPresenter
        }
        super.onCreate()
    }

    /**
     * Builds the time string without its am/pm marker and builds the date string, then sends both
     * to floatingPresenterModel as one UpdateTimeTick.
     */
    fun updateClockText() {
        val isTwentyFourHourMode = DateFormat.is24HourFormat(this)
        val locale = getLocale(this)
        // The skeleton "Hm" or "hm" lets the platform order the fields for the locale, for example
        // "HH:mm" in 24-hour mode or "h:mm a" for a US English 12-hour clock.
        val format = DateFormat.getBestDateTimePattern(
            locale,
            if (isTwentyFourHourMode) {
                "Hm"
            } else {
                "hm"
            }
        )

        //Finding the amPm Index
        val lastIndex = format.length
        // Finds the first 'a' outside single-quoted literal text. Each quote flips quoted, so an
        // 'a' inside quotes is skipped, and amPmIndex stays -1 when the pattern has no marker.
        var amPmIndex = -1
        var quoted = false
        var i = 0
        while (i < lastIndex) {
            val c = format[i]
            if (c == '\'') {
                quoted = !quoted
            }
            if (!quoted) {
                if (c == 'a') {
                    amPmIndex = i
                    break
                }
            }
            i++
        }
        var formatStr = format
        if (0 <= amPmIndex) {
            var start = amPmIndex
            // Backing up over whitespace puts the space before the marker inside the wrapped
            // range. That space is then deleted along with the marker, so no trailing space is
            // left.
            while (start > 0 && Character.isWhitespace(format[start - 1])) {
                start--
            }
            // Wraps the am/pm marker so it can be cut out of the formatted text
            formatStr = format.substring(0, start) + "\uef00" + format.substring(start, amPmIndex) +
                "a\uef01" + format.substring(amPmIndex + 1)
        }

        val df = SimpleDateFormat(formatStr, locale)
        // Formats the time in the formatter's own calendar, which is set to the current time when
        // the SimpleDateFormat is created.
        var result = df.format(df.calendar.time)

        val start = result.indexOf('\uef00')
        val end = result.indexOf('\uef01')

        if (start in 0 until end) {
            //found amPm
            val sb = SpannableStringBuilder(result)
            sb.delete(start, end + 1)
            // When the marker led the pattern, as in "a h:mm", the space after it stays at the
            // front, so leading whitespace is stripped: " 3:07" becomes "3:07".
            if (Character.isWhitespace(sb[0])) {
                var posStart = 0

                while (posStart < sb.length && Character.isWhitespace(sb[posStart])) {
                    posStart++
                }
                sb.delete(0, posStart)

            }
            GameLog.debugWithTag("a", "getBasicClockTimeString : $sb")
            result = sb.toString()
        } else {
            GameLog.debugWithTag("a", "getBasicClockTimeString : NOT changed!")
        }

        val model = floatingPresenterModel
        val currentTimeMillis = System.currentTimeMillis()

        // The language test uses getLocale(this), but the non-Korean pattern is built for the
        // locale held in localeProvider. That path also trims characters up to and including space
        // from both ends, while the Korean path uses its resource string unchanged.
        val date = if (getLocale(this).language != Locale("ko").language) {
            DateFormat.getBestDateTimePattern(
                (localeProvider.value as DefaultValueLiveData).value as java.util.Locale,
                getString(R.string.date_format_except_for_korean)
            ).trim { it <= ' ' }
        } else {
            getString(R.string.date_format_for_korean)
        }

        // Formats the same currentTimeMillis read above with whichever date pattern was chosen.
        val formattedDate = DateFormat.format(date, currentTimeMillis).toString()
        model.handleIntent(UpdateTimeTick(formattedDate, result))
    }

    /**
     * Injection, and with it super.onCreate(), comes first because every later step reads the
     * injected fields.
     */
    override fun onCreate() {
        injectDependencies()
        // Reading .value in these log lines forces the main panel and shortcut bar presenters to
        // be built now. The main panel one must be an IgniteMainPanelPresenter, or the cast
        // throws.
        GameLog.debugWithTag("SolraDexService", "onCreate: main-panel: ${(mainPanelModel.value as IgniteMainPanelPresenter).state.value}")
        GameLog.debugWithTag("SolraDexService", "onCreate: shortcut-bar: ${shortcutBarModel.value}")

        val scope = serviceScope
        GameLog.infoWithTagDirect("SolraDexService", "onCreate: $scope")
        val model = floatingPresenterModel
        // Collects the context state into the floating presenter model on serviceScope. The
        // completion handler logs any cause, including the CancellationException raised when
        // onDestroy cancels the scope.
        scope.launch {
            bridaVioContext.state.collect(FloatingMenuCollector(this, model, 8))
        }.invokeOnCompletion { cause -> cause?.let { GameLog.logThrowable(it) } }
        // The ids the two intent services send (HONEY_PLAY, ICON_LONG_CLICK, TOUCH_PROTECTION,
        // SCREEN_SHOT, RECORD, NAVIGATION_BAR_LOCK) are in this list. onDestroy unregisters the
        // same set, so an id added here must be added there as well.
        val events = arrayOf(
            EventIds.SHOW_MAIN_PANEL,
            EventIds.OPEN_MAIN_PANEL,
            EventIds.MAIN_PANEL_DATA_CHANGED,
            EventIds.MAIN_PANEL_SETTINGS_CHANGED,
            EventIds.HONEY_PLAY,
            EventIds.ICON_LONG_CLICK,
            EventIds.COLLAPSE_PANELS,
            EventIds.HIDE_MAIN_WINDOW,
            EventIds.HIDE_SHORTCUT_WINDOW,
            EventIds.STATUS_BAR_CHANGED,
            EventIds.STATUS_BAR_REFRESH,
            EventIds.SHORTCUT_BAR_CHANGED,
            EventIds.SHORTCUT_ORDER_CHANGED,
            EventIds.SHORTCUT_STATE_CHANGED,
            EventIds.SHORTCUT_SETTINGS_CHANGED,
            EventIds.SHORTCUT_VISIBILITY_CHANGED,
            EventIds.TOUCH_PROTECTION,
            EventIds.RECORD,
            EventIds.NAVIGATION_BAR_LOCK,
            EventIds.SCREEN_SHOT,
            EventIds.FEATURE_STATE_CHANGED,
            EventIds.FEATURE_DISABLED_CHANGED,
            EventIds.FEATURE_SETTINGS_CHANGED,
            EventIds.HOT_KEY,
            EventIds.MAIN_PANEL_ITEM_CHANGED,
            EventIds.MAIN_PANEL_MODE_CHANGED,
            EventIds.MAIN_PANEL_STATE_CHANGED,
            EventIds.MAIN_PANEL_OPTION_CHANGED,
            EventIds.MAIN_PANEL_PROFILE_CHANGED,
            EventIds.MAIN_PANEL_LAYOUT_CHANGED,
            EventIds.MAIN_PANEL_THEME_CHANGED,
            EventIds.MAIN_PANEL_ORDER_CHANGED,
            // the edit panel's open and close, the main panel's close, the shortcut popup's touch lock and the touch lock's unlock, whose branches its handler holds
            EventIds.CLICK_EDIT_SHORTCUT_REORDER, EventIds.CLICK_EDIT_SHORTCUT_REORDER_DONE_BUTTON, EventIds.CLICK_MAIN_PANEL_TOUCH_PROTECTION, EventIds.CLICK_SHORTCUT_BAR_TOUCH_PROTECTION, EventIds.HIDE_TOUCH_PROTECTION
        )
        eventManager.registerHandler(eventObserver, *events)
        val actionsFilter = IntentFilter()
        actionsFilter.addAction("android.intent.action.BATTERY_CHANGED")
        actionsFilter.addAction("android.intent.action.TIME_SET")
        actionsFilter.addAction("android.intent.action.TIME_TICK")
        actionsFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
        actionsFilter.addAction("android.intent.action.CONFIGURATION_CHANGED")
        actionsFilter.addAction("android.intent.action.LOCALE_CHANGED")

        // registerReceiver returns the current sticky intent matching the filter, normally the
        // last BATTERY_CHANGED broadcast, or null. getBatteryLevel turns that into a percentage
        // and returns 0 for null.
        getBatteryLevel(registerReceiver(batteryTimeReceiver, actionsFilter, 2))

        // Coroutines on lifecycleScope follow this service's lifecycle rather than serviceScope,
        // so cancelling serviceScope in onDestroy does not reach them.
        val ownerScope = lifecycleScope

        ownerScope.launch(Dispatchers.Default) {
            hpStatus.captureAlias.collect(ScreenCaptureCollector.INSTANCE)
        }
        // Runs on Main. Because this block starts later, it may be the first access that builds
        // visibilityController.
        ownerScope.launch(Dispatchers.Main) {
            visibilityController.visibilityState.uiStateFlow.collect(EntryPointCollector(this@SolraDexService, 0))
        }

        // EdgeEffectCoroutine kind 2 runs on Default, while kind 1 below uses lifecycleScope's own
        // dispatcher, Dispatchers.Main.immediate.
        ownerScope.launch(Dispatchers.Default, block = EdgeEffectCoroutine(this, null, 2) as suspend CoroutineScope.() -> Unit)

        ownerScope.launch(block = EdgeEffectCoroutine(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * super.onDestroy() runs first; the teardown that follows undoes what onCreate and
     * onStartCommand set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        GameLog.debugWithTag("SolraDexService", "onDestroy:")
        // resetAll goes through the lazy property, so it builds the orchestrator if nothing has
        // touched it yet.
        visibilityController.resetAll()
        val manager = eventManager
        val events = arrayOf(
            EventIds.SHOW_MAIN_PANEL,
            EventIds.OPEN_MAIN_PANEL,
            EventIds.MAIN_PANEL_DATA_CHANGED,
            EventIds.MAIN_PANEL_SETTINGS_CHANGED,
            EventIds.HONEY_PLAY,
            EventIds.ICON_LONG_CLICK,
            EventIds.COLLAPSE_PANELS,
            EventIds.HIDE_MAIN_WINDOW,
            EventIds.HIDE_SHORTCUT_WINDOW,
            EventIds.STATUS_BAR_CHANGED,
            EventIds.STATUS_BAR_REFRESH,
            EventIds.SHORTCUT_BAR_CHANGED,
            EventIds.SHORTCUT_ORDER_CHANGED,
            EventIds.SHORTCUT_STATE_CHANGED,
            EventIds.SHORTCUT_SETTINGS_CHANGED,
            EventIds.SHORTCUT_VISIBILITY_CHANGED,
            EventIds.TOUCH_PROTECTION,
            EventIds.RECORD,
            EventIds.NAVIGATION_BAR_LOCK,
            EventIds.SCREEN_SHOT,
            EventIds.FEATURE_STATE_CHANGED,
            EventIds.FEATURE_SETTINGS_CHANGED,
            EventIds.FEATURE_DISABLED_CHANGED,
            EventIds.HOT_KEY,
            EventIds.MAIN_PANEL_ITEM_CHANGED,
            EventIds.MAIN_PANEL_MODE_CHANGED,
            EventIds.MAIN_PANEL_STATE_CHANGED,
            EventIds.MAIN_PANEL_OPTION_CHANGED,
            EventIds.MAIN_PANEL_PROFILE_CHANGED,
            EventIds.MAIN_PANEL_LAYOUT_CHANGED,
            EventIds.MAIN_PANEL_THEME_CHANGED,
            EventIds.MAIN_PANEL_ORDER_CHANGED,
            EventIds.CLICK_EDIT_SHORTCUT_REORDER, EventIds.CLICK_EDIT_SHORTCUT_REORDER_DONE_BUTTON, EventIds.CLICK_MAIN_PANEL_TOUCH_PROTECTION, EventIds.CLICK_SHORTCUT_BAR_TOUCH_PROTECTION, EventIds.HIDE_TOUCH_PROTECTION
        )
        // Must name the same ids as the registerHandler call in onCreate. The order of two feature
        // ids differs, but the set is the same.
        manager.unregisterHandler(eventObserver, *events)

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this depends on onCreate having reached its registerReceiver call.
        unregisterReceiver(batteryTimeReceiver)

        // Both presenter models are reset before serviceScope is cancelled.
        floatingPresenterModel.handleIntent(ResetEvent)
        igPresenterModel.handleEvent(CloseEvent.INSTANCE)
        val scope = serviceScope
        // Cancelling the context cancels the SupervisorJob and every child, including the state
        // collector launched in onCreate.
        scope.coroutineContext.cancel()

        val helper = floatingWindowHelper
        GameLog.debugWithTag("FloatingWindowHelper", "removeAllView start")
        // A view leaves viewList only after removeView succeeds. A view that fails is logged and
        // kept, and the loop goes on with the rest.
        val iterator = helper.viewList.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            try {
                helper.windowManager.removeView(view as android.view.View)
                iterator.remove()
            } catch (e: Exception) {
                GameLog.errorWithTag("FloatingWindowHelper", "$view Remove failed")
            }
        }
        GameLog.debugWithTag("FloatingWindowHelper", "removeAllView end")

        val editPresenter = igniteEditMainPanelPresenter
        GameLog.debugWithTag("EditIgniteMainPanelPresenter", "onDestroy:")
        // The old scope is cancelled and a fresh one with a plain Job takes its place, so the edit
        // presenter still has a live dataScope if it is used after this service is gone.
        editPresenter.dataScope.cancel()
        editPresenter.dataScope = CoroutineScope(
            Dispatchers.Default + Job() + CoroutineName("EditIgniteMainPanelPresenter:Data")
        )
        val appInfoProvider = editPresenter.iconProvider
        // Empties both of the icon provider's caches: package labels and icons.
        appInfoProvider.packageLabelCache.clear()
        appInfoProvider.iconCache.clear()

        // SERVICE_DESTROYED goes out after the teardown, as the counterpart of SERVICE_STARTED in
        // onStartCommand.
        eventManager.sendEvent(EventIds.SERVICE_DESTROYED)

        // Counts, for the log, the children still attached to serviceScope's job after the cancel;
        // the count is 0 if the context has no Job.
        val job = scope.coroutineContext[Job]
        val size = if (job != null) {
            job.children.count()
        } else {
            0
        }
        GameLog.debugWithTag(
            "SolraDexService",
            "clear coroutines: children of scope: $size"
        )
    }


    /**
     * Only an intent with "pkg_name" starts the panels; a null intent or a missing extra just
     * falls through to super. Returning START_NOT_STICKY means the system does not recreate the
     * service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // secure is null when intent is null, and InitEvent below falls back to false.
        val secure = intent?.getBooleanExtra("secure_folder", false)
        intent?.getStringExtra("pkg_name")?.let {
            GameLog.infoWithTagDirect("SolraDexService", "onStartCommand: packageName: $it: secure folder: $secure")
            // The model receives OnStartEvent with the package name first, then the battery
            // capacity read from BatteryManager, then the time tick from updateClockText.
            // InitEvent for igPresenterModel follows.
            val model = floatingPresenterModel
            model.handleIntent(OnStartEvent(it))
            val batteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            model.handleIntent(UpdateBatteryLevel(batteryLevel))
            // updateClockText sends the UpdateTimeTick.
            updateClockText()
            igPresenterModel.handleEvent(InitEvent(it, secure ?: false))

            // showEntryPoint is launched on lifecycleScope, so onStartCommand returns without
            // waiting for it.
            lifecycleScope.launch {
                visibilityController.showEntryPoint()
            }
            eventManager.sendEvent(EventIds.SERVICE_STARTED)
        }
        super.onStartCommand(intent, flags, startId)
        return START_NOT_STICKY
    }

    companion object {
        // Read by the presenter factory and the receiver only to load this class.
        const val classInitMarker = 0
        const val DEFAULT_VALUE = 0

        /**
         * Reads the percentage from a BATTERY_CHANGED intent. Any failure is logged and yields 0,
         * so callers never see an exception.
         */
        @JvmStatic
        fun getBatteryLevel(intent: Intent?): Int = try {
            if (intent == null) {
                throw IllegalStateException("failed to get battery status")
            }
            // Integer math: level 57 with scale 100 gives 57, and level 3 with scale 5 gives 60. A
            // missing level reads as 0, and a missing scale defaults to 100.
            val level = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100)
            val isCharging = intent.getIntExtra("status", -1) == 2
            val chargerType = intent.getIntExtra("charger_type", -1)
            level
        } catch (t: Throwable) {
            // Catches any Throwable, including the IllegalStateException thrown for a null intent
            // and the division by zero when scale is 0.
            GameLog.logThrowable(t)
            0
        }
    }
}
