package app.database

import android.content.ComponentName
import app.defaults.DefaultLists
import app.device.LocalRepository
import app.navigationbar.MultiWindowHelper
import app.performance.settings.FloatingMenuItemData
import app.log.GameLog
import com.samsung.android.game.dalrovel.R
import kotlinx.coroutines.withContext

// The database set-up (DataHolder logs under this class's tag): the Application
// builds it with the local repository and the multi-window helper and runs initializeDatabase at start.
class InitializationDatabaseUseCaseImpl(val primary: Any?, var secondary: Any?) {

    companion object {
        @JvmStatic
        suspend fun initializeDatabase(holder: InitializationDatabaseUseCaseImpl) {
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
            withContext(repository.ioDispatcher) {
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
    }

    suspend fun initFloatingMenus() {
        val repository = primary as LocalRepository
        val storedList = repository.getFloatingMenuList()
        if (storedList.isEmpty()) {
            val defaultKeys = DefaultLists.floatingMenuList
            // Each default item's order is its position in the default list. indexOf returns the
            // first match, so duplicate keys share the same order.
            val defaultList = defaultKeys.map { FloatingMenuItemData(it, 0, DefaultLists.floatingMenuList.indexOf(it)) }
            withContext(repository.ioDispatcher) {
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
}
