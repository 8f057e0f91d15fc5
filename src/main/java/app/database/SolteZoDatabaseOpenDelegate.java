package app.database;

import app.tasks.OpenDelegate;
import app.util.ContextUtils;

import closing.CloseUtil;

import collectionbuilders.ListBuffer;

import com.bumptech.glide.c_2;
import com.samsung.android.game.dalrovel.data.db.SolteZoDatabase_Impl;

import dbruntime.CacheStore;
import dbruntime.DatabaseCore;
import dbruntime.PackageDataContinuation;
import dbruntime.TrackingState;

import helpers.SavedStateHelper;

import listiteration.ListBufferIterator;

import schema.ColumnSchema;
import schema.TableSchema;

import sqldb.DbConnection;
import sqldb.DbStatement;

import strings.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Open hooks for a schema with three tables: feature_order, popup_apps_package and
 * floating_menu_items.
 */
public final class SolteZoDatabaseOpenDelegate extends OpenDelegate {
    public final SolteZoDatabase_Impl database;

    public SolteZoDatabaseOpenDelegate(SolteZoDatabase_Impl solteZoDatabase_Impl) {
        // The first hash must stay identical to the identity_hash that createAllTables writes into
        // room_master_table, so change both together.
        super("db107495d340405f70a435a3e3de9808", 2, "931755d8ed2f7bea08f618d350720ee9");
        this.database = solteZoDatabase_Impl;
    }

    @Override
    public final void createAllTables(DbConnection connection) {
        c_2.D(connection, "CREATE TABLE IF NOT EXISTS `feature_order` (`featureKey` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`featureKey`))");
        c_2.D(connection, "CREATE TABLE IF NOT EXISTS `popup_apps_package` (`packageName` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        c_2.D(connection, "CREATE TABLE IF NOT EXISTS `floating_menu_items` (`keyName` TEXT NOT NULL, `type` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`keyName`))");
        c_2.D(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // hash instead of adding a row.
        c_2.D(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db107495d340405f70a435a3e3de9808')");
    }

    @Override
    public final void dropAllTables(DbConnection connection) {
        // room_master_table is not dropped here, so the stored identity hash survives.
        c_2.D(connection, "DROP TABLE IF EXISTS `feature_order`");
        c_2.D(connection, "DROP TABLE IF EXISTS `popup_apps_package`");
        c_2.D(connection, "DROP TABLE IF EXISTS `floating_menu_items`");
    }

    @Override
    public final void onCreate(DbConnection connection) {
    }

    @Override
    public final void onOpen(DbConnection connection) {
        DatabaseCore core = this.database;
        Intrinsics.checkNotNullParameter(connection, "connection");
        CacheStore cacheStore = core.internalTracker;
        // onOpen needs internalTracker to be set, and this path throws when it is missing.
        if (cacheStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("internalTracker");
            throw null;
        }
        PackageDataContinuation packageDataContinuation = cacheStore.delegate;
        DbStatement prepare = connection.prepare("PRAGMA query_only");
        boolean queryOnly;
        // The statement is closed exactly once. On failure the Throwable goes to closeFinally
        // before it is rethrown.
        try {
            prepare.step();
            queryOnly = prepare.readBoolean();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseUtil.closeFinally(prepare, th);
            }
        }
        CloseUtil.closeFinally(prepare, null);
        // The modification log is only set up on writable connections.
        if (!queryOnly) {
            c_2.D(connection, "PRAGMA temp_store = MEMORY");
            c_2.D(connection, "PRAGMA recursive_triggers = 1");
            // Dropping before the CREATE IF NOT EXISTS means every writable open starts with an
            // empty modification log.
            c_2.D(connection, "DROP TABLE IF EXISTS room_table_modification_log");
            if (packageDataContinuation.useTempTable) {
                c_2.D(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            } else {
                // With useTempTable false, TEMP is removed from the same statement, so the log is
                // created as an ordinary table.
                c_2.D(connection, StringHelpers.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
            }
            TrackingState trackingState = packageDataContinuation.trackingState;
            ReentrantLock reentrantLock = trackingState.lock;
            // needsSync is written under the tracking lock, so threads that read it under that
            // lock see the new value.
            reentrantLock.lock();
            try {
                trackingState.needsSync = true;
            } finally {
                reentrantLock.unlock();
            }
        }
        synchronized (cacheStore.syncLock) {
        }
    }

    @Override
    public final void onPostMigrate(DbConnection connection) {
    }

    /**
     * Trigger names are gathered completely and the cursor is closed before any DROP runs. No
     * statement changes sqlite_master while it is still being read.
     */
    @Override
    public final void onPreMigrate(DbConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        ListBuffer triggerNames = ContextUtils.newListBuffer();
        DbStatement prepare = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (prepare.step()) {
                triggerNames.add(prepare.getText(0));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseUtil.closeFinally(prepare, th);
            }
        }
        CloseUtil.closeFinally(prepare, null);
        // Drops leftover FTS content sync triggers.
        ListIterator iterator = ContextUtils.markAsShared(triggerNames).listIterator(0);
        while (true) {
            ListBufferIterator bufferIterator = (ListBufferIterator) iterator;
            if (!bufferIterator.hasNext()) {
                return;
            }
            String triggerName = (String) bufferIterator.next();
            // Only triggers with this prefix are dropped. All other triggers are kept.
            if (StringHelpers.startsWith(triggerName, "room_fts_content_sync_")) {
                c_2.D(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    /**
     * Each expected table must match its CREATE statement in createAllTables. Checking stops at
     * the first mismatch, so later tables go unchecked and only that table appears in the message.
     */
    @Override
    public final SavedStateHelper onValidateSchema(DbConnection connection) {
        HashMap map = new HashMap(2);
        map.put("featureKey", new ColumnSchema("featureKey", "TEXT", true, 1, null, 1));
        map.put("orderIndex", new ColumnSchema("orderIndex", "INTEGER", true, 0, null, 1));
        TableSchema expected = new TableSchema("feature_order", map, new HashSet(0), new HashSet(0));
        TableSchema found = TableSchema.read(connection, "feature_order");
        if (!expected.equals(found)) {
            return new SavedStateHelper("feature_order(com.samsung.android.game.dalrovel.data.db.FeatureOrderEntity).\n Expected:\n" + expected + "\n Found:\n" + found, false);
        }
        HashMap map2 = new HashMap(2);
        map2.put("packageName", new ColumnSchema("packageName", "TEXT", true, 1, null, 1));
        map2.put("orderIndex", new ColumnSchema("orderIndex", "INTEGER", true, 0, null, 1));
        TableSchema expected2 = new TableSchema("popup_apps_package", map2, new HashSet(0), new HashSet(0));
        TableSchema found2 = TableSchema.read(connection, "popup_apps_package");
        if (!expected2.equals(found2)) {
            return new SavedStateHelper("popup_apps_package(com.samsung.android.game.dalrovel.data.db.PopupAppsPackageEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2, false);
        }
        HashMap map3 = new HashMap(3);
        map3.put("keyName", new ColumnSchema("keyName", "TEXT", true, 1, null, 1));
        map3.put("type", new ColumnSchema("type", "INTEGER", true, 0, null, 1));
        map3.put("orderIndex", new ColumnSchema("orderIndex", "INTEGER", true, 0, null, 1));
        TableSchema expected3 = new TableSchema("floating_menu_items", map3, new HashSet(0), new HashSet(0));
        TableSchema found3 = TableSchema.read(connection, "floating_menu_items");
        if (!expected3.equals(found3)) {
            return new SavedStateHelper("floating_menu_items(com.samsung.android.game.dalrovel.data.db.FloatingMenuItemEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3, false);
        }
        // All three tables matched, so the result is valid and carries no message.
        return new SavedStateHelper((String) null, true);
    }
}
