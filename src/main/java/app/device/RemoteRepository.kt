package app.device

import android.database.ContentObserver
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.controlpanel.ControlPanelSuspendLambda
import app.domain.GosQueryContract
import app.handler.TaskExceptionHandler
import app.log.GameLog
import app.performance.PerformanceMode
import app.performance.settings.GameHealth
import app.performance.settings.GpuSnapshot
import app.performance.settings.ManualRoutineData
import app.performance.settings.PackageSnapshot
import app.performance.settings.PerformanceSettingsState
import settings.ActionLog
import com.samsung.android.game.dalrovel.data.GOSBindingManager
import com.samsung.android.game.dalrovel.data.models.responses.GlobalFeatureFlagResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.GpuControlSettingResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

/**
 * Connects settings providers, the routines provider and GOS queries to the state flows below.
 * Every async operation here launches in a newly created scope.
 */
class RemoteRepository(
    val context: Context,
    val gosBindingManager: GOSBindingManager,
    val gosQuery: GosQueryContract,
    val settingsDb: SettingsReader,
    val uriContentManager: UriContentReader,
    val contextHolder: ManualRoutinesManager,
    val coroutineContext: CoroutineContext
) {
    /**
     * Placeholder until loaded: empty package name, false flag, standard performance mode and
     * default global flags.
     */
    val remoteSettings = MutableStateFlow(
        PerformanceSettingsState("", false, PerformanceMode.PERFORMANCE_STANDARD.value, GlobalFeatureFlagResponse())
    )

    /** The game that starts is the package of the performance settings. */
    fun setSettings(pkgName: String) {
        remoteSettings.value = remoteSettings.value.copy(packageName = pkgName)
    }

    @JvmField val clockSettings = MutableStateFlow(PackageSnapshot(emptyMap()))

    @JvmField val gpuSnapshot = MutableStateFlow(GpuSnapshot(emptyMap()))

    val refreshClockSettings = MutableStateFlow(GameHealth(0.0f, 0, 0, 0, 0))

    val launchedPackages = MutableStateFlow<List<String>>(emptyList())

    /** The manual routines, as last loaded from the routines provider. */
    val dispatcherForRoutines = MutableStateFlow<List<app.performance.settings.ManualRoutineData>>(emptyList())

    val trainingVersion = MutableStateFlow(0)

    val manualRoutines = MutableStateFlow<List<ManualRoutineData>>(emptyList())

    /** Whether the Galaxy Store is on the device (read once, as DeviceEnvironments reads installed apps); FeatureStore collects it. */
    val isGalaxyShopSupported = MutableStateFlow(packages.PackageUtil.isPackageInstalled(context.packageManager, com.samsung.android.game.dalrovel.common.constant.PACKAGE_NAME_GALAXY_STORE))

    /**
     * Each call builds its own SupervisorJob, so one failing task does not cancel others. Callers
     * receive no handle to the job.
     */
    fun createScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + coroutineContext + CoroutineName("RemoteRepositoryScope"))

    /** A new scope on each read, as createScope builds it (the features launch their syncs in it). */
    val scope: CoroutineScope get() = createScope()

    /**
     * Adds/updates a string value directly in the Android Secure Settings Content Provider.
     *
     * @param key The key of the setting to write.
     * @param value The string value to write.
     */
    fun putSecureString(key: String, value: String) {
        val contentResolver: ContentResolver = settingsDb.resolver
        GameLog.infoWithTag("SettingsDBManager", "putString: ${SecureSettingsScope.INSTANCE}: key: $key: value: $value")
        // Writing Secure settings needs the WRITE_SECURE_SETTINGS permission. Without it the
        // platform throws SecurityException, which propagates to the caller.
        Settings.Secure.putString(contentResolver, key, value)
    }

    /**
     * Executes a method call on the routines external Content Provider.
     *
     * @param extras Optional Bundle containing parameters for the provider method.
     * @param method The name of the method to call on the provider.
     * @return The Bundle returned by the provider method, or null if an exception occurs.
     */
    fun callProvider(extras: Bundle?, method: String): Bundle? {
        val uri = Uri.parse("content://com.samsung.android.app.routines.externalprovider")
        return try {
            // No string argument is passed; parameters go only in extras. Any exception, such as
            // an unknown authority, is logged and turned into null. Callers therefore see a
            // failure the same way as a provider that returned nothing.
            val result = uriContentManager.context.contentResolver.call(uri, method, null, extras)
            GameLog.infoWithTag(
                "UriContentManager",
                "putValue: $uri: method: $method, extras: $extras value: ${result ?: "null"}"
            )
            result
        } catch (e: Exception) {
            GameLog.errorWithTag("UriContentManager", e.message)
            null
        }
    }

    /**
     * Registers a content observer to listen for changes of a settings key.
     *
     * @param table The settings table that resolves the key's URI.
     * @param key The Settings key to observe.
     * @param callback The function to execute when the setting's value changes.
     * @return The observer, for unregisterObserver.
     */
    fun registerObserver(table: ActionLog, key: String, callback: (Any?) -> Unit): ContentObserver {
        GameLog.infoWithTag("RemoteRepository", "registerObserver: $table, key: $key")
        GameLog.infoWithTag("SettingsDBManager", "registerObserver: $table, key: $key")
        // The observer is given a handler on the main looper, so notifications dispatched through
        // it run on the main thread.
        val handler = Handler(Looper.getMainLooper())
        val settingsDb = settingsDb
        val observer = SettingsObserver(callback, settingsDb, table, key, handler, 0)
        // notifyForDescendants is false, so only changes to this exact URI notify the observer.
        settingsDb.context.contentResolver.registerContentObserver(table.getUri(key), false, observer)
        // Kept under the setting key so it can be looked up again later.
        settingsDb.cache[key] = observer
        return observer
    }

    /** Stops an observer that registerObserver returned for the key. */
    fun unregisterObserver(key: String, observer: ContentObserver) {
        settingsDb.context.contentResolver.unregisterContentObserver(observer)
        settingsDb.cache.remove(key, observer)
    }

    /**
     * Registers a content observer on a specific external URI.
     *
     * @param uri The string representation of the URI to observe.
     * @param method The content provider method to use for change notification.
     * @param key The key associated with the observer instance.
     * @param callback The function to execute when the URI content changes.
     */
    fun registerUriObserver(
        uri: String,
        method: String,
        key: String,
        callback: (Any?) -> Unit,
    ) {
        GameLog.infoWithTag(
            "RemoteRepository",
            "registerUriObserver: $uri, method: $method, key: $key, descendantsFlag: false"
        )
        val parsedUri = Uri.parse(uri)
        GameLog.infoWithTag(
            "UriContentManager",
            "registerObserver: $parsedUri, method: $method, key: $key, descendantsFlag: false"
        )
        val handler = Handler(Looper.getMainLooper())
        val uriContentManager = uriContentManager
        val observer = SettingsObserver(callback, uriContentManager, parsedUri, method, handler, 1)
        uriContentManager.context.contentResolver.registerContentObserver(parsedUri, false, observer)
        // Stored under the caller's key. unregisterUriObserver only ever removes
        // "screen_recorder_status", so other keys stay registered.
        uriContentManager.cache[key] = observer
    }

    /**
     * Sends a request for the given key to GOS in the repository scope.
     *
     * @param action The action key associated with the request.
     * @param params A JSONObject containing parameters for the action.
     * @param onSuccess Callback executed when the request succeeds.
     * @param onFailure Callback executed when the request fails.
     */
    fun requestToGos(
        action: String,
        params: JSONObject,
        onSuccess: (Any?) -> Unit,
        onFailure: (Any?) -> Unit,
    ) {
        GameLog.debugWithTag("RemoteRepository", "requestToGOS: key: $action, param: $params")
        // This returns before the request finishes. Results arrive only through onSuccess or
        // onFailure, and uncaught errors go to TaskExceptionHandler.
        val scope = createScope()

        scope.launch(
            TaskExceptionHandler(CoroutineExceptionHandler.Key, 1),
            // The body of the kind-4 task of MultiTaskCoroutine.requestToGos.
            block = { gosBindingManager.request(action, params, onSuccess, onFailure) }
        )
    }


    /**
     * GPU and clock settings are written independently. Each group is sent only if at least one of
     * its values is non-null, so all nulls send nothing. The GPU write runs first; if it throws,
     * the clock write is skipped. Every exception is logged and rethrown.
     */
    suspend fun setApSettingsAsync(
        pkgName: String,
        cpuLimit: Int?,
        gpuLimit: Int?,
        isPreTransformEnabled: Boolean?,
        textureSamplingFilterMode: Int?,
        multiSamplingCount: Int?
    ) {
        try {
            GameLog.debugWithTag("RemoteRepository", "setAPSettingsAsync: Saving AP settings for $pkgName")
            if (isPreTransformEnabled != null || textureSamplingFilterMode != null || multiSamplingCount != null) {
                GameLog.debugWithTag(
                    "RemoteRepository",
                    "setAPSettingsAsync: Saving GPU Settings - isPreTransformEnabled=$isPreTransformEnabled, textureSamplingFilterMode=$textureSamplingFilterMode, multiSamplingCount=$multiSamplingCount"
                )

                // Throws ClassCastException if gosQuery is another GosQueryContract
                // implementation. The catch below rethrows it.
                val response = (this.gosQuery as app.device.GosQuery).setGpuControlSetting(
                    packageName = pkgName,
                    preTransform = isPreTransformEnabled,
                    textureSamplingFilterMode = textureSamplingFilterMode,
                    multiSamplingCount = multiSamplingCount
                )
                // Launches the reload in its own scope without waiting, so it may finish after
                // this function returns.
                syncGpuSettings(pkgName)
            }

            if (cpuLimit != null || gpuLimit != null) {
                GameLog.debugWithTag(
                    "RemoteRepository",
                    "setAPSettingsAsync: Saving AP Clock Settings - cpuLimit=$cpuLimit, gpuLimit=$gpuLimit"
                )

                val response = (this.gosQuery as app.device.GosQuery).setApSettings(
                    packageName = pkgName,
                    cpuMaxLevel = cpuLimit,
                    gpuMaxLevel = gpuLimit
                )
                GameLog.debugWithTag(
                    "RemoteRepository",
                    "setAPSettingsAsync: AP Clock Settings saved successfully"
                )
                GameLog.debugWithTag("RemoteRepository", " - cpuLimit: ${response.cpuMaxLevel}")
                GameLog.debugWithTag("RemoteRepository", " - gpuLimit: ${response.gpuMaxLevel}")
                // After saving settings, reload to sync with GOS
                loadPackageData(pkgName)
            }

            GameLog.debugWithTag("RemoteRepository", "setAPSettingsAsync: All settings saved successfully for $pkgName")
        } catch (e: Exception) {
            GameLog.errorWithTag("RemoteRepository", "setAPSettingsAsync: Failed to save AP settings for $pkgName: ${e.message}")
            throw e
        }
    }

    /**
     * Sends the in-game panel's changed values for pkgName (a null value stays as it is), then
     * reloads the package data. Returns at once; the request runs in a new scope.
     */
    fun setPackageData(
        pkgName: String,
        performanceMode: Int?,
        dfsEnabled: Boolean?,
        dfsValue: Int?,
        gfiEnabled: Boolean?,
        gfiTurnOn: Boolean?,
        dssEnabled: Boolean?,
        dssValue: Int?,
    ) {
        createScope().launch {
            PackageDataUploader(performanceMode, dfsEnabled, dfsValue, gfiEnabled, gfiTurnOn, this@RemoteRepository, pkgName, dssEnabled, dssValue).upload()
        }
    }

    /**
     * Unregisters the screen recorder status observer created by registerUriObserver.
     */
    fun unregisterUriObserver() {
        // Fixed key: only the observer registered under this key is removed.
        val key = "screen_recorder_status"
        GameLog.infoWithTag("RemoteRepository", "unregisterUriObserver: $key")
        GameLog.infoWithTag("UriContentManager", "unregisterObserver: key: $key")
        val uriContentManager = uriContentManager
        val observers = uriContentManager.cache
        val observer = observers[key] as ContentObserver?
        if (observer != null) {
            uriContentManager.context.contentResolver.unregisterContentObserver(observer)
        }
        // Removing a missing key does nothing, so repeated calls are harmless.
        observers.remove(key)
    }

    /**
     * Reloads the GPU settings of the given package in the repository scope.
     */
    fun syncGpuSettings(pkgName: String) {
        // Failures are routed to a handler that carries the package name.
        createScope().launch(
            RemoteExceptionHandler(pkgName, 0),
            // The body of MultiTaskCoroutine.updateGpuControlSetting (kind 5): the three reads are
            // awaited one after another, the update is launched and not awaited.
            block = {
                GameLog.debugWithTag("RemoteRepository", "[${coroutineContext[CoroutineName]}]: updateGPUControlSetting: $pkgName")
                val performanceModeResponse = async(block = RepositoryRoutineCoroutine(this@RemoteRepository, null, 4)).await() as PerformanceModeResponse
                val packageDataResponse = async(block = RepositoryKeyCoroutine(this@RemoteRepository, pkgName, null, 2)).await() as PackageDataResponse
                val gpuResponse = async(block = RepositoryKeyCoroutine(this@RemoteRepository, pkgName, null, 1)).await() as GpuControlSettingResponse
                launch { updateGpuControlSetting(pkgName, performanceModeResponse, packageDataResponse, gpuResponse) }
            }
        )
    }

    /**
     * Loads the global flags in the repository scope.
     */
    fun loadGlobalFlags() {
        val scope = createScope()

        scope.launch(
            TaskExceptionHandler(CoroutineExceptionHandler.Key, 5),
            block = { RepositoryRoutineCoroutine(this@RemoteRepository, null, 2).invoke(this) }
        )
    }

    /** GameModeFeature's name for the same routine-mode status reload. */
    fun refreshModeStatus() = loadGlobalFlags()

    /**
     * Loads the CPU and GPU limits in the repository scope.
     */
    fun loadGpuLimits() {
        createScope().launch(TaskExceptionHandler(CoroutineExceptionHandler.Key, 6),
            block = { RepositoryRoutineCoroutine(this@RemoteRepository, null, 3).invoke(this) })
    }
    /**
     * Reloads the package's data in a fresh scope and returns immediately. setApSettingsAsync
     * relies on this after a clock write.
     */
    fun loadPackageData(pkgName: String) {
        createScope().launch(
            RemoteExceptionHandler(pkgName, 1),
            // The kind-1 body of ControlPanelSuspendLambda: updatePerformanceMode.
            block = { ControlPanelSuspendLambda(pkgName, this@RemoteRepository, 1).invoke(this) }
        )
    }
}
