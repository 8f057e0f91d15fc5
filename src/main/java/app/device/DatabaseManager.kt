/*
 * Wraps a Room database that holds popup-app packages, tool feature order and floating-menu items,
 * and gives each inserted row the next order index reported by its DAO. The database is built on
 * first use, with a callback and Migration1To2 added. The popup-app reads and writes and both
 * clear calls hold one shared mutex, while the other inserts and reads call the DAOs directly.
 */
package app.device

import android.content.Context
import com.samsung.android.game.dalrovel.data.db.SolteZoDatabase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.database.FeatureOrderEntity
import app.database.FloatingMenuItemEntity
import app.database.PopupAppsPackage
import app.database.Migration1To2
import androidx.room.Room
import app.log.GameLog

class DatabaseManager(val context: Context) {
  val mutex = Mutex()
  val callback = DatabaseCallback()
  /**
   * The first read of this property builds the database, and every later read returns the same
   * instance.
   */
  val database: SolteZoDatabase by lazy {
    GameLog.debugWithTag("DatabaseManager", "init: db: build SolteZoDatabase:")
    Room.databaseBuilder(context, SolteZoDatabase::class.java, "game_booster_database.db")
      .addCallback(callback)
      .addMigrations(Migration1To2())
      .build()
  }
  suspend fun clearAllPackages() {
    mutex.withLock {
      GameLog.infoWithTagDirect("DatabaseManager", "clearAllPackages")
      database.popupAppsDao().deleteAll()
    }
  }

  fun insertFeatures(featureKey: String) {
    GameLog.infoWithTagDirect("DatabaseManager", "insertFeatures: $featureKey")
    // The index is read before the insert, so the new row takes whatever the DAO reports; for
    // example, 3 gives FeatureOrderEntity(featureKey, 3).
    val nextIndex = database.featureOrderDao().getNextIndex()
    database.featureOrderDao().insert(FeatureOrderEntity(featureKey, nextIndex))
  }

  suspend fun clearToolsFeatureList() {
    mutex.withLock{
      GameLog.infoWithTagDirect("DatabaseManager", "clearToolsFeatureList:")
      database.featureOrderDao().deleteAll()
    }
  }

  fun getToolsFeatures() = database.featureOrderDao().getAll()

  fun insertFloatingMenuItem(keyName: String, value: Int) {
    val nextIndex = database.floatingMenuDao().getNextIndex()
    GameLog.infoWithTagDirect("DatabaseManager", "insertFloatingMenuItem: [$keyName:$value] -> $nextIndex")
    database.floatingMenuDao().insert(FloatingMenuItemEntity(keyName, value, nextIndex))
  }

  fun getFloatingMenuItems() = database.floatingMenuDao().getAll()

  suspend fun insertPackageToPopupApps(packageName: String) {
    // Holding the lock keeps the index lookup and the insert together, so two calls under this
    // mutex cannot both read the same next index.
    mutex.withLock {
      GameLog.infoWithTagDirect("DatabaseManager", "insertPackageToPopupApps: $packageName")
      val nextIndex = database.popupAppsDao().getNextIndex()
      database.popupAppsDao().insert(PopupAppsPackage(packageName, nextIndex))
    }
  }

  suspend fun getPopupAppsPackages() = mutex.withLock {
    val list = database.popupAppsDao().getAll()
    GameLog.debugWithTag("DatabaseManager", "getPopupAppsPackages: ${list.size}")
    list.forEach {
      GameLog.debugWithTag("DatabaseManager", "inserted: ${it.orderIndex}: ${it.packageName}")
    }
    list
  }
}
