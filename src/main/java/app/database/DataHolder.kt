package app.database

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.iterate.ResultHandler
import database.EntityAdapter
import android.content.ComponentName
import android.util.Log
import android.widget.EditText
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import app.defaults.DefaultLists
import app.device.LocalRepository
import app.navigationbar.MultiWindowHelper
import app.performance.settings.FloatingMenuItemData
import app.log.GameLog
import com.samsung.android.game.dalrovel.R
import util.pair.IntBooleanPair
import com.samsung.android.game.dalrovel.data.db.SolteZoDatabase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DataHolder(val primary: Any?, var secondary: Any?) {

    companion object {
        @JvmStatic
        suspend fun initializeDatabase(holder: DataHolder) {
            val repository = holder.primary as LocalRepository
            val initialized = repository.getSharedPrefsBoolean("pref_database_initialized", false)
            GameLog.debugWithTag("InitializationDatabaseUseCaseImpl", "Database initialized before?: $initialized")
            // The flag is written only after all three steps have run. A step that throws leaves
            // it unset, so initialization runs again on the next call.
            if (initialized) {
                GameLog.debugWithTag("InitializationDatabaseUseCaseImpl", "initialization is done.")
                return
            }
            holder.initPopupApps()
            val featureKeyList = DefaultLists.featureKeyList
            CoroutineScope(repository.ioDispatcher).launch {
                repository.insertToolFeatures(featureKeyList)
            }
            GameLog.debugWithTag(
                "InitializationDatabaseUseCaseImpl",
                "initToolFeaturesDB: [ToolFeatures] stored list: " + featureKeyList.size,
            )
            holder.initFloatingMenus()
            repository.putSharedPrefsBoolean("pref_database_initialized", true)
            GameLog.debugWithTag("InitializationDatabaseUseCaseImpl", "initialization is done.")
        }

        private fun initialPrimary(kind: Int): Any = when (kind) {
            17 -> MapHolder(17)
            else -> ConcurrentHashMap<String, Int>()
        }

        private fun initialSecondary(kind: Int): Any = when (kind) {
            17 -> MapHolder(17)
            else -> AtomicInteger(0)
        }
    }

    suspend fun initFloatingMenus() {
        val repository = primary as LocalRepository
        val storedList = repository.getFloatingMenuList()
        if (storedList.isEmpty()) {
            val defaultKeys = DefaultLists.floatingMenuList
            // Each default item's order is its position in the default list. indexOf returns the
            // first match, so duplicate keys share the same order.
            val defaultList = defaultKeys.map { FloatingMenuItemData(it, 0, DefaultLists.floatingMenuList.indexOf(it)) }
            CoroutineScope(repository.ioDispatcher).launch {
                repository.insertFloatingMenus(defaultList)
            }
            GameLog.infoWithTag(
                "InitializationDatabaseUseCaseImpl",
                "initFloatingMenuDB: [FloatingMenu] set default list=$defaultList",
            )
        } else {
            GameLog.debugWithTag(
                "InitializationDatabaseUseCaseImpl",
                "initFloatingMenuDB: [FloatingMenu] stored list: " + storedList.size,
            )
        }
    }

    suspend fun initPopupApps() {
        val repository = primary as LocalRepository
        val storedList = repository.getPopupAppsList()
        if (storedList.isEmpty()) {
            GameLog.infoWithTag("InitializationDatabaseUseCaseImpl", "initPopupAppsDB: [PopupApps] stored list is empty.")
            val defaults = secondary as MultiWindowHelper
            val componentNames = ArrayList<ComponentName>()
            val context = defaults.context
            val commonPackages = context.resources.getStringArray(R.array.popup_apps_common)
            val deviceType = defaults.settings.appSettings
            val preferredPackages = listOf(
                context.resources.getStringArray(
                    if (deviceType.isTablet) R.array.popup_apps_tablet else if (deviceType.isFoldable) R.array.popup_apps_foldable else R.array.popup_apps_phone,
                ),
            ).first() as Array<String>
            val packageNames = ArrayList<String>()
            // Preferred packages come before common ones, so the stored order follows preference.
            // Packages that are not installed are skipped, and a package found in both lists is
            // added twice.
            packageNames.addAll(preferredPackages)
            packageNames.addAll(commonPackages)
            val installedApps = defaults.getMultiWindowApps() as List<ComponentName>
            for (packageName in packageNames) {
                val name = installedApps.firstOrNull { packageName == it.packageName }
                if (name != null) {
                    componentNames.add(name)
                }
            }
            repository.setPopupApps(componentNames.map { it.packageName })
        } else {
            GameLog.debugWithTag(
                "InitializationDatabaseUseCaseImpl",
                "initPopupAppsDB: [PopupApps] stored list: " + storedList.size,
            )
            for ((first, second) in storedList) {
                GameLog.debugWithTag("InitializationDatabaseUseCaseImpl", "initPopupAppsDB: [PopupApps] $first: $second")
            }
        }
    }

    fun setActionHandler(tag: String, actionHandler: IntBooleanPair) {
        Log.d("RoutineSdkImpl", "setActionHandler - tag=$tag, actionHandler=$actionHandler")
        val handlers = secondary as MapHolder
        (handlers.primary as HashMap<String, IntBooleanPair>)[tag] = actionHandler
        val lock = (handlers.secondary as ConcurrentHashMap<String, Any>)[tag]
        if (lock != null) {
            val notifyMessage = "notify: tag=$tag, notifyAll"
            Log.i("Routine@Sdk[3.1.12]: " + "HandlerProvider", notifyMessage)
            // notifyAll needs the monitor, so it is called inside synchronized on the same object.
            synchronized(lock) {
                try {
                    (lock as java.lang.Object).notifyAll()
                } catch (e: IllegalMonitorStateException) {
                    val errorMessage = "notify: tag=$tag, IllegalMonitorStateException"
                    Log.e("Routine@Sdk[3.1.12]: " + "HandlerProvider", errorMessage, e)
                }
            }
        }
    }

    fun getOrAssignId(key: String): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        // This lock-free read handles keys that already exist. New ids come from the counter only
        // under the lock, so each key gets exactly one. With the default kind, "a", "b", "a" give
        // 0, 1, 0.
        val existing = ids[key]
        if (existing != null) {
            return existing
        }
        return synchronized(ids) {
            val current = ids[key]
            if (current != null) {
                current
            } else {
                val id = (secondary as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(key, id)
                id
            }
        }
    }

    constructor(database: SolteZoDatabase) : this(database, EntityAdapter(1))

    /** As the floating_menu_items DAO of SolteZoDatabase: primary is the database, secondary the insert adapter. */
    val db: RoomDatabase get() = primary as RoomDatabase

    fun insert(entity: FloatingMenuItemEntity) {
        performBlocking(db, false, true) { connection -> (secondary as EntityAdapter).insert(connection, entity) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<FloatingMenuItemEntity> = performBlocking(db, true, false, ResultHandler(13)) as List<FloatingMenuItemEntity>

    fun deleteAll() {
        performBlocking(db, false, true, ResultHandler(12))
    }

    fun getNextIndex(): Int = performBlocking(db, true, false, ResultHandler(14)) as Int

    constructor(kind: Int) : this(initialPrimary(kind), initialSecondary(kind))

    constructor(editText: EditText) : this(editText, EmojiEditTextHelper(editText))
}

