/*
 * Room database for one table, virtualKeySets, keyed by the pair of id and gamePackage. Room's
 * open helper calls the anonymous delegate in createOpenHelper to create, drop, validate and open
 * the schema at version 1. The delegate forwards each lifecycle step to any registered
 * RoomDatabase callbacks. clearAllTables empties the table in a transaction and then compacts the
 * file, and getVirtualKeySetDao hands every caller one lazily made DAO.
 */
package com.samsung.android.game.gametools.gamekeypad.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.samsung.android.game.dalrovel.gamekeypad.data.GameKeyPadDB;
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySetDao;
import com.samsung.android.game.dalrovel.gamekeypad.data.VirtualKeySetDao_Impl;

public final class GameKeyPadDB_Impl extends GameKeyPadDB {
    /**
     * Volatile so a DAO published under the lock in getVirtualKeySetDao is seen whole by the
     * unlocked fast path.
     */
    private volatile VirtualKeySetDao _virtualKeySetDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `virtualKeySets`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction: a full WAL checkpoint writes the deletions back into the
            // main database file before the VACUUM below.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Tracks only virtualKeySets, with no shadow tables and no views, so writes to that table
        // are what invalidate its observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "virtualKeySets");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the two strings after the delegate are the identity hash and its
        // legacy form, which Room checks against the value stored in room_master_table when
        // opening.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite primary key lets the same id appear once per gamePackage; a second
                // row with both the same id and package conflicts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `virtualKeySets` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `keyList` TEXT NOT NULL, `gamePackage` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, PRIMARY KEY(`id`, `gamePackage`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a95f0b3eeea5d48fcf7edc42a647ea4')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `virtualKeySets`");
                // After the drop each callback hears of the destructive migration in list order; a
                // null list means none were registered.
                List list = GameKeyPadDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GameKeyPadDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                List list = GameKeyPadDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GameKeyPadDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before callbacks run,
                // so an onOpen callback can already query and observe.
                GameKeyPadDB_Impl.this.mDatabase = db;
                GameKeyPadDB_Impl.this.internalInitInvalidationTracker(db);
                List list = GameKeyPadDB_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GameKeyPadDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before migrating; the schema above declares no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap map = new HashMap(5);
                // Column arguments are name, type, not-null, primary-key position with 0 for none,
                // then default value; id is key column 1 and gamePackage key column 2, matching
                // PRIMARY KEY(`id`, `gamePackage`).
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                map.put("keyList", new TableInfo.Column("keyList", "TEXT", true, 0, null, 1));
                map.put("gamePackage", new TableInfo.Column("gamePackage", "TEXT", true, 2, null, 1));
                map.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, 1));
                // The expected table lists no foreign keys or indices; equals compares it with
                // what TableInfo.read finds on disk.
                TableInfo expected = new TableInfo("virtualKeySets", map, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "virtualKeySets");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "virtualKeySets(com.samsung.android.game.gametools.gamekeypad.data.VirtualKeySet).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "7a95f0b3eeea5d48fcf7edc42a647ea4", "b8b41446dec829d77fa10c07b4f55994");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are declared, and the next method requires no specs for them.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(VirtualKeySetDao.class, Collections.emptyList());
        return map;
    }

    @Override // com.samsung.android.game.gametools.gamekeypad.data.GameKeyPadDB
    public VirtualKeySetDao getVirtualKeySetDao() {
        VirtualKeySetDao dao;
        // Fast path without locking once the DAO exists; otherwise the check repeats under this
        // object's monitor so racing callers share one VirtualKeySetDao_Impl.
        if (this._virtualKeySetDao != null) {
            return this._virtualKeySetDao;
        }
        synchronized (this) {
            if (this._virtualKeySetDao == null) {
                this._virtualKeySetDao = new VirtualKeySetDao_Impl(this);
            }
            dao = this._virtualKeySetDao;
        }
        return dao;
    }
}
