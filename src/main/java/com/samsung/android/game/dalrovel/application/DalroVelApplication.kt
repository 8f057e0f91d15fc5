/*
 * Starts the application process: it builds the dependency graph and fills its lateinit fields
 * from that graph. Then, on devices passing SepAvailability, it sets up analytics, database and
 * feature initialization, the boot receiver, notifications, activity logging and action handler
 * defaults. injectDependencies must run before anything reads those fields, so onCreate calls it
 * first, and generatedComponent gives Hilt the same lazily built component. The startup steps
 * share one outer try block, so an exception stops the remaining steps but not the process. The
 * memory callbacks forward trim requests to Glide, and preference key names are dumped only on eng
 * builds.
 */
package com.samsung.android.game.dalrovel.application

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.os.Trace
import app.analytics.AnalyticsConfig
import app.analytics.SATracker
import app.boost.BackgroundHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.boost.OaidServiceConnection
import app.boost.SepAvailability
import app.component.AppComponent
import app.component.DaggerAppComponent
import app.database.InitializationDatabaseUseCaseImpl
import app.database.LazyFactory
import app.database.InitializationUseCaseImpl
import app.device.DeviceConditionManager
import app.device.DeviceInfo
import app.device.LocalRepository
import app.device.RemoteRepository
import app.device.DalroVelContext
import app.altanor.AltaNorContext
import app.log.GameLog
import android.util.Log
import app.perf.DeferredTask
import app.policy.AnalyticsPolicy
import app.routine.action.ActionConfig
import app.session.ActionLog
import app.settings.ActivityLogger
import app.util.ContextUtils
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager
import com.samsung.android.game.dalrovel.common.extenstions.userManager
import com.bumptech.glide.Glide
import com.samsung.android.game.dalrovel.solradex.receiver.SolteZoBootCompleteReceiver
import java.io.File
import java.io.FileInputStream
import javax.xml.parsers.DocumentBuilderFactory
import util.pair.IntBooleanPair

class DalroVelApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * Guards injectDependencies so a second call leaves the already assigned fields untouched.
     */
    private var _initialized: Boolean = false

    /**
     * Each lateinit field below is assigned only in injectDependencies; reading one before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var initializationUseCase: InitializationUseCaseImpl

    lateinit var initializationDatabaseUseCase: InitializationDatabaseUseCaseImpl
    
    lateinit var bridaVioContext: DalroVelContext

    lateinit var deviceInfo: DeviceInfo

    lateinit var deviceCondition: DeviceConditionManager


    companion object {
        const val defaultValue: Int = 0
    }

    /**
     * Performs the dependency injection of this Application once.
     */
    private fun injectDependencies() {
        if (!_initialized) {
            _initialized = true
            (lazyComponent.generatedComponent() as AppComponent).singletons.run {
                // The provider values are cast to concrete types, so a binding of another type
                // fails here with ClassCastException, which onCreate does not catch because
                // injection runs outside its try block.
                initializationUseCase = InitializationUseCaseImpl(
                    localRepositoryProvider.get() as LocalRepository,
                    remoteRepositoryProvider.get() as RemoteRepository
                )

                initializationDatabaseUseCase =
                    InitializationDatabaseUseCaseImpl(localRepositoryProvider.get() as LocalRepository, multiWindowHelperProvider.get())
                bridaVioContext = dalroVelContextProvider.get() as DalroVelContext
                deviceInfo = deviceInfoProvider.get() as DeviceInfo
                deviceCondition = deviceConditionProvider.get() as DeviceConditionManager

            }
        }
    }

    private val tag = "DalroVelApplication"
    /**
     * ApplicationComponentManager builds the component from this lambda when a component is first
     * requested and returns that same component afterwards.
     */
    private val lazyComponent = ApplicationComponentManager {
        DaggerAppComponent.builder().application(this).build()
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so the fields are ready for everything that
        // follows; it sits outside the try block below.
        injectDependencies()
        super.onCreate()
        GameLog.infoWithTagDirect(tag, "DalroVelApplication +")
        // A Throwable from any step in this block skips the remaining steps and is logged, and
        // startup still ends with the closing log line.
        try {
            if (SepAvailability.INSTANCE.checkAvailable(this)) {
                // Initialize analytics configuration
                setAnalyticsConfiguration()
                // Creates the shared AltaNorContext only when none exists, keeping an instance
                // that was already set.
                if (AltaNorContext.instance == null) {
                    AltaNorContext.instance = AltaNorContext(applicationContext)
                }
                bridaVioContext.logStatus()
                val userManager = bridaVioContext.userManager
                GameLog.infoWithTagDirect(
                    tag,
                    "InitializationDatabase isUserUnlocked = " + (userManager?.isUserUnlocked
                        ?: "null")
                )
                val userManager2 = bridaVioContext.userManager
                // Database and feature setup run only when a user manager is present and reports
                // the user unlocked; otherwise both are skipped for this process start.
                if (userManager2 != null && userManager2.isUserUnlocked) {
                    // The database work runs on Dispatchers.Default in a scope tied to no
                    // lifecycle and is not awaited, so initializeFeatureSettings on the next line
                    // can run before it finishes.
                    CoroutineScope(Dispatchers.Default).launch(
                        EmptyCoroutineContext,
                        CoroutineStart.DEFAULT
                    ) { InitializationDatabaseUseCaseImpl.initializeDatabase(this@DalroVelApplication.initializationDatabaseUseCase) }
                    this.initializationUseCase.initializeFeatureSettings()
                }

                enableBootCompleteReceiver()

                // Load camera shutter sound
                try {
                    // Throwing here sends a stopped background thread into the catch below, which
                    // logs it and lets startup continue without posting the task.
                    if (!BackgroundHandler.INSTANCE.isStarted()) {
                        throw IllegalStateException("unable to start background thread")
                    }
                    // If handler is null the post is skipped, yet the log line after it still
                    // runs.
                    BackgroundHandler.handler?.post(DeferredTask(18))
                    GameLog.infoWithTagDirect(tag, "loadCameraShutterSound")
                } catch (t: Throwable) {
                    GameLog.logThrowable(t)
                }
                // Channels are created first, then cancelAll removes notifications this app had
                // posted earlier.
                ContextUtils.createNotificationChannels(this)
                val notificationManager =
                    this.notificationManager
                notificationManager?.cancelAll()
                // Registered on each start that reaches this point, so ActivityLogger sees every
                // activity created afterwards.
                registerActivityLifecycleCallbacks(ActivityLogger.INSTANCE)


                // The cast throws if the value is not a Boolean, which ends this block through the
                // outer catch.
                if (app.boost.DeviceInfo.settingsKeyModel.value as Boolean) {
                    OaidServiceConnection.bindCaltaVia(this@DalroVelApplication)
                }

                // Build.TYPE is "eng" only on engineering builds, so other builds never walk the
                // preference directory.
                if ("eng" == Build.TYPE) {
                    logSharedPreferenceKeys()
                }


                // Each handler key gets an IntBooleanPair made of a fixed number and a device flag
                // read at this moment; the flags are not read again later.
                ActionConfig.defaultConfig.run {
                    setActionHandler(
                        "block_edge_panel_during_games",
                        IntBooleanPair(2, deviceInfo.showSettingsEntry)
                    )
                    setActionHandler(
                        "block_bixby_during_games",
                        IntBooleanPair(1, deviceInfo.isFeatureSupported)
                    )
                    setActionHandler(
                        "block_auto_brightness_during_games",
                        IntBooleanPair(0, deviceCondition.screenReaderState.value as Boolean)
                    )
                }
            } else {
                // On devices failing the check, every step above is skipped and only this error is
                // logged.
                GameLog.errorWithTag(tag, "SEP un-supported device")
            }
        } catch (t: Throwable) {
            GameLog.logThrowable(t)
        }
        GameLog.infoWithTagDirect(tag, "DalroVelApplication -")
    }

    private fun logSharedPreferenceKeys() {
        try {
            // shared_prefs path
            val sharedPrefsPath = "${dataDir}/shared_prefs"
            val sharedPrefsDir = File(sharedPrefsPath)

            GameLog.debugWithTag(tag, "shared_prefs path: ${sharedPrefsPath}")

            // shared_preference path에 xml exist check (global shared_preferences)
            if (sharedPrefsDir.isDirectory) {
                // walkTopDown visits the directory itself and every nested entry; firstOrNull
                // stops at the first entry with this exact name, and the elvis branch logs an
                // error when none matches.
                sharedPrefsDir.walkTopDown().firstOrNull {
                    (it.name == "com.samsung.android.game.dalrovel_preferences.xml")
                }?.let { sharedPrefsFile ->
                    GameLog.infoWithTagDirect(
                        tag,
                        "checkSharedPreferenceExist: shared preference file exists."
                    )
                    // use closes the stream even when parsing throws.
                    FileInputStream(sharedPrefsFile).use { inputStream ->
                        val factory = DocumentBuilderFactory.newInstance()
                        val builder = factory.newDocumentBuilder()
                        val document = builder.parse(inputStream)

                        // XML parsing process
                        val map = document.getElementsByTagName("map")

                        // For each map element, the name attribute of every child node is logged;
                        // text nodes between entries have null attributes and are skipped.
                        // Example: <map><string name="a">x</string></map> logs key a.
                        for (i in 0 until map.length) {
                            val mapNode = map.item(i)
                            if (mapNode.hasChildNodes()) {
                                var childNode = mapNode.firstChild
                                while (childNode != null) {
                                    val attributes = childNode.attributes
                                    if (attributes != null) {
                                        for (j in 0 until attributes.length) {
                                            val attr = attributes.item(j)
                                            if (attr.nodeName == "name") {
                                                val keyValue = attr.nodeValue
                                                GameLog.debugWithTag(
                                                    tag,
                                                    "key which stored at shared preferences: $keyValue"
                                                )
                                            }
                                        }
                                    }
                                    childNode = childNode.nextSibling
                                }
                            }
                        }
                    }
                } ?: GameLog.errorWithTag(tag, "Shared preference file of SolteZo not exist!!")
            }

            // shared_preference path에 xml exist check (package only preferences)
            if (sharedPrefsDir.isDirectory) {
                // This second pass looks for an entry named exactly secure and parses it the same
                // way as the first file.
                sharedPrefsDir.walkTopDown().find { it.name == "secure" }
                    ?.let { sharedPrefsFile ->
                        GameLog.infoWithTagDirect(
                            tag,
                            "checkSharedPreferenceExist: private preference file exists."
                        )
                        FileInputStream(sharedPrefsFile).use { inputStream ->
                            val factory = DocumentBuilderFactory.newInstance()
                            val builder = factory.newDocumentBuilder()
                            val document = builder.parse(inputStream)

                            // XML parsing process
                            val map = document.getElementsByTagName("map")

                            for (i in 0 until map.length) {
                                val mapNode = map.item(i)
                                if (mapNode.hasChildNodes()) {
                                    var childNode = mapNode.firstChild
                                    while (childNode != null) {
                                        val attributes = childNode.attributes
                                        if (attributes != null) {
                                            for (j in 0 until attributes.length) {
                                                val attr = attributes.item(j)
                                                if (attr.nodeName == "name") {
                                                    val keyValue = attr.nodeValue
                                                    GameLog.debugWithTag(
                                                        tag,
                                                        "key which stored at shared preferences: $keyValue"
                                                    )
                                                }
                                            }
                                        }
                                        childNode = childNode.nextSibling
                                    }
                                }
                            }
                        }
                    } ?: GameLog.errorWithTag(tag, "private preference file of SolteZo not exist!!")
            }
        } catch (t: Throwable) {
            // The rethrown error reaches onCreate's outer catch, which then skips the ActionConfig
            // setup that follows this call.
            throw t
        }
    }

    /**
     * Makes sure SolteZoBootCompleteReceiver is enabled, changing the package setting only when
     * its current state is anything other than enabled.
     */
    private fun enableBootCompleteReceiver() {
        LocalBroadcastManager.getInstance(this)
        val pm = packageManager
        val component = ComponentName(this, SolteZoBootCompleteReceiver::class.java)
        var several = false
        try {
            // COMPONENT_ENABLED_STATE_DEFAULT also differs from ENABLED, so a receiver left at its
            // manifest default is still switched explicitly.
            if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                // DONT_KILL_APP keeps the running process alive while the component state changes.
                pm.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                // several becomes true only after the call returns; if either call throws, it
                // stays false and the already enabled message is logged.
                several = true
            }
        } catch (t: Throwable) {
            GameLog.logThrowable(t)
        }
        GameLog.info(
            if (several) "enable SolteZo BootCompleteReceiver" else "BootCompleteReceiver already enabled."
        )
    }

    /**
     * Hilt reads the component through this method; it is the same component injectDependencies
     * used.
     */
    override fun generatedComponent(): Any = lazyComponent.generatedComponent()

    override fun onLowMemory() {
        super.onLowMemory()
        // clearMemory drops Glide's in-memory caches when the system reports low memory.
        Glide.get(this).clearMemory()

        GameLog.infoWithTagDirect(tag, "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Glide decides from the level how much of its memory cache to release.
        Glide.get(this).trimMemory(level)
        Log.d(tag, "onTrimMemory : $level")
    }

    /**
     * Configures SamsungAnalytics, resetting a previous instance that has no configuration.
     */
    private fun setAnalyticsConfiguration() {
        // This fresh config is used only if a new tracker is created below.
        val analyticsConfig = AnalyticsConfig().apply {
            this.dispatchMode = -1
            this.enabled = true
        }
        // The section marks this work in system traces; endSection must follow on the same thread.
        Trace.beginSection("SamsungAnalytics setConfiguration")
        // Locking on the SATracker class keeps the check and replacement of SATracker.instance
        // together for any code holding the same lock.
        synchronized(SATracker::class.java) {
            val tracker = SATracker.instance
            if (tracker != null && tracker.core != null) {
                val config = SATracker.instance.core.config as AnalyticsConfig?
                if (!AnalyticsPolicy.isEnabled(applicationContext) && config == null) {
                    ActionLog.sessionId = -1
                    LazyFactory.cachedInstance = null
                    SATracker.instance = null
                }
            }
            val current = SATracker.instance
            // A null instance, or one without a core, is replaced by a tracker built with
            // analyticsConfig.
            if (current == null || current.core == null) {
                SATracker.instance = SATracker(this, analyticsConfig)
            }
        }
        Trace.endSection()
    }
}
