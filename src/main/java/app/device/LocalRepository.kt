/*
 * Gives the app one place to read and write local settings and lists. Integers and booleans go to
 * plain preferences, strings are encrypted into secured preferences, and ordered feature,
 * floating-menu and popup-app lists come from the database. Settings flows are built lazily
 * through PreferenceValueFactory with a numeric kind and cast to their expected type, so each
 * exists once per repository. Writers that also feed a flow, such as setPerformanceMonitor and
 * setHotKey, store the preference first and then emit on a background coroutine, so collectors may
 * see the new value only after the call returns.
 */
package app.device

import android.content.SharedPreferences
import app.log.GameLog
import app.performance.settings.FloatingMenuItemData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository for local data: plain shared preferences, secured (encrypted) shared preferences
 * and the database.
 *
 * @param prefsManager plain shared preferences
 * @param securedPrefsHelper encrypted shared preferences
 * @param dataSource database access
 */
class LocalRepository(
    val prefsManager: PrefsManager,
    private val securedPrefsHelper: EncryptionHelper,
    val dataSource: DatabaseManager,
    val ioDispatcher: CoroutineContext,
    val defaultDispatcher: CoroutineContext,
) {

    /**
     * Being public, this lock can also be taken by code outside the class; within it, only
     * getFloatingMenuList and getPopupAppsList lock it.
     */
    val mutex: Mutex = Mutex()

    private val ioScope = CoroutineScope(ioDispatcher + SupervisorJob() + CoroutineName("LocalRepository:IO"))
    /**
     * SupervisorJob keeps one failed child from cancelling later launches in this scope;
     * setPerformanceMonitor emits through it.
     */
    private val defaultScope = CoroutineScope(defaultDispatcher + SupervisorJob() + CoroutineName("LocalRepository:Default"))

    /**
     * Kind 0 of the factory yields the DataEmitter behind getSettings; the cast throws
     * ClassCastException on first access if the factory returns another type.
     */
    private val settingsLazy: Lazy<DataEmitter> =
        lazy { PreferenceValueFactory(this, 0).invoke() as DataEmitter }

    /**
     * Holds the latest list published by loadAppPairs and stays empty until that runs.
     */
    val popupAppsState: MutableStateFlow<List<Pair<String, Int>>> =
        MutableStateFlow(emptyList())

    /** Shortcut bar enabled (pref_shortcut_bar_is_enabled). */
    val floatingMenuLazy: Lazy<MutableStateFlow<Boolean>> =
        lazy { PreferenceValueFactory(this, 1).invoke() as MutableStateFlow<Boolean> }

    /** Floating menu enabled (pref_tools_floating_menu). */
    private val refreshRateLazy: Lazy<MutableStateFlow<Boolean>> =
        lazy { PreferenceValueFactory(this, 2).invoke() as MutableStateFlow<Boolean> }

    /**
     * Performance monitor enabled (pref_tools_performance_monitor); this flow also receives the
     * value passed to setPerformanceMonitor.
     */
    private val refreshRateCoverLazy: Lazy<MutableStateFlow<Boolean>> =
        lazy { PreferenceValueFactory(this, 3).invoke() as MutableStateFlow<Boolean> }

    /**
     * These are internal so IntSettingEmitter can emit into them. They are the factory's kinds 4
     * and 5: where the game panel opens from in gesture mode (default 0) and in bar mode (default 1).
     */
    internal val hotKeyLazy: Lazy<MutableStateFlow<Int>> =
        lazy { PreferenceValueFactory(this, 4).invoke() as MutableStateFlow<Int> }

    internal val touchLockLazy: Lazy<MutableStateFlow<Int>> =
        lazy { PreferenceValueFactory(this, 5).invoke() as MutableStateFlow<Int> }

    fun getSettings(): DataEmitter = settingsLazy.value

    /**
     * Maps each stored tools feature to its key and order index, publishes that list to
     * popupAppsState and returns the same list; unlike the two reads below, it does not take the
     * mutex.
     */
    suspend fun loadAppPairs(): List<Pair<String, Int>> {
        return dataSource
            .getToolsFeatures()
            .map { app ->
                Pair(
                    app.featureKey,
                    app.orderIndex
                )
            }
            .also {
                popupAppsState.emit(it)
            }
    }

    /**
     * Reads the floating-menu rows under the mutex and rebuilds each as FloatingMenuItemData with
     * its key, type and order index; the list is logged before the lock is released.
     */
    suspend fun getFloatingMenuList(): List<FloatingMenuItemData> {
        return mutex.withLock {
            dataSource
                .getFloatingMenuItems()
                .map {
                    FloatingMenuItemData(
                        it.keyName,
                        it.type,
                        it.orderIndex
                    )
                }
                .also { list ->
                    GameLog.debugWithTag(TAG, "getFloatingMenuList: $list")
                }
        }
    }

    /**
     * The row count is logged before mapping, so it is the size of the raw database result; each
     * row then becomes its package name paired with its order index.
     */
    suspend fun getPopupAppsList(): List<Pair<String, Int>> {
        return mutex.withLock {
            dataSource
                .getPopupAppsPackages()
                .also { list ->
                    GameLog.debugWithTag(TAG, "getPopupAppsList: ${list.size}")
                }
                .map {
                    Pair(
                        it.packageName,
                        it.orderIndex
                    )
                }
        }
    }

    /**
     * A RuntimeException from reading the secured preferences is logged and treated as a missing
     * value, which is still passed to decrypt; any exception thrown from decrypt removes the key
     * from the secured preferences.
     */
    fun getSharedPrefsString(key: String): String? {
        GameLog.debugWithTag(TAG, "getSharedPrefsString: key: $key default: ${null}")
        var result: String? = null
        try {
            val encrypted = try {
                (securedPrefsHelper.securePrefs.value as SharedPreferences).getString(key, null)
            } catch (e: RuntimeException) {
                GameLog.errorWithThrowable(SECURE_PREFS_TAG, e)
                null
            }
            result = EncryptionHelper.decrypt(encrypted)
        } catch (e: Exception) {
            // A value that can't be decrypted is dropped from the secured preferences
            GameLog.errorWithTag(SECURE_PREFS_TAG, e.toString())
            (securedPrefsHelper.securePrefs.value as SharedPreferences).edit().remove(key).apply()
        }
        // Null if decryption threw, because result is assigned only after decrypt returns.
        return result
    }

    /**
     * Plain preferences are read through PrefsManager with the caller's fallback; nothing is
     * decrypted here.
     */
    fun getSharedPrefsBoolean(key: String, default: Boolean): Boolean {
        GameLog.debugWithTag(TAG, "getSharedPrefsBoolean: key: $key default: $default")
        return prefsManager.getBoolean3(key, default)
    }

    fun getSharedPrefsInt(key: String, default: Int): Int {
        GameLog.debugWithTag(TAG, "getSharedPrefsInt: key: $key default: $default")
        return prefsManager.getInt3(key, default)
    }

    fun getRefreshRateFlow(): MutableStateFlow<Boolean> = refreshRateLazy.value

    fun getRefreshRateCoverFlow(): MutableStateFlow<Boolean> = refreshRateCoverLazy.value

    /**
     * Returns at once; the insert runs on a new scope over ioDispatcher with its own job, not on
     * this repository's scopes.
     */
    fun saveAppList(list: ArrayList<String>) {
        CoroutineScope(ioDispatcher).launch {
            SuspendLambdaDispatch().insertPopupAppsPackages(this@LocalRepository, list)
        }
    }

    /**
     * Encryption happens before the edit, so if it throws, nothing is written and the error is
     * only logged.
     */
    fun putSharedPrefsString(key: String, value: String) {
        GameLog.debugWithTag(TAG, "putSharedPrefsString: key: $key")
        try {
            val encrypted = EncryptionHelper.encrypt(value)
            (securedPrefsHelper.securePrefs.value as SharedPreferences).edit().putString(key, encrypted).apply()
        } catch (e: Exception) {
            GameLog.errorWithThrowable(SECURE_PREFS_TAG, e)
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously.
     */
    fun putSharedPrefsBoolean(key: String, value: Boolean) {
        GameLog.debugWithTag(TAG, "putSharedPrefsBoolean: key: $key value: $value")
        prefsManager.getPrefs().edit().putBoolean(key, value).apply()
    }

    fun putSharedPrefsInt(key: String, value: Int) {
        GameLog.debugWithTag(TAG, "putSharedPrefsInt: key: $key value: $value")
        prefsManager.getPrefs().edit().putInt(key, value).apply()
        // Only the auto touch-lock time key also updates the running timer; for example, saving 30
        // under that key calls setLockTime(30) right after the write.
        if(key.equals("pref_setting_auto_screen_touch_lock_time")) {
            getSettings().touchLockTimer.setLockTime(value)
        }
    }

    /**
     * Stores the flag, then emits it into the flow from refreshRateCoverLazy on defaultScope, so
     * the emit can happen after this method returns.
     */
    fun setPerformanceMonitor(v: Boolean) {
        putSharedPrefsBoolean("pref_tools_performance_monitor", v)
        defaultScope.launch {
            getRefreshRateCoverFlow().emit(v)
        }
    }

    /**
     * getSettings is read before launching, so any first creation of the DataEmitter happens on
     * the calling thread, while the emit runs on a new scope over defaultDispatcher.
     */
    fun setHotKey(index: Int) {
        putSharedPrefsInt("SettedHotKey", index)
        val settings = getSettings()
        CoroutineScope(defaultDispatcher).launch {
            settings.hotKeyFlow.emit(index)
        }
    }

    /** Each key is appended after the stored ones, in list order. */
    fun insertToolFeatures(featureKeys: List<String>) {
        // One insert call per key, with no lock; an empty list inserts nothing.
        featureKeys.forEach { dataSource.insertFeatures(it) }
    }

    /** Each item is appended after the stored ones, in list order. */
    fun insertFloatingMenus(items: List<FloatingMenuItemData>) {
        // Only keyName and type are passed on; each item's orderIndex is not sent to the database.
        items.forEach { dataSource.insertFloatingMenuItem(it.keyName, it.type) }
    }

    /** Each package is appended after the stored ones, in list order. */
    suspend fun setPopupApps(packageNames: List<String>) {
        // An empty list inserts nothing.
        packageNames.forEach { dataSource.insertPackageToPopupApps(it) }
    }

    companion object {
        private const val TAG = "LocalRepository"
        private const val SECURE_PREFS_TAG = "SecuredPreferencesManager"
    }

    /**
     * Runs after the mutex and both scopes are created; none of the lazy flows is built yet.
     */
    init {
        GameLog.infoWithTagDirect("LocalRepository", "init:")
    }
}
