/*
 * Room open delegate for a schema at version 2 with three tables, each keyed by a text column and
 * carrying an integer order index. createAllTables builds the tables and records the identity hash
 * in room_master_table. dropAllTables removes only the entity tables. onPreMigrate clears matching
 * triggers before migration. onValidateSchema compares each table's actual columns with the
 * expected layout, and onOpen starts invalidation tracking on the connection.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.game.dalrovel.data.db.SolteZoDatabase_Impl;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;

public final class SolteZoDatabaseOpenDelegate extends RoomOpenDelegate {
    public final SolteZoDatabase_Impl database;

    public SolteZoDatabaseOpenDelegate(SolteZoDatabase_Impl solteZoDatabase_Impl) {
        // The first hash is the same string that createAllTables writes into room_master_table, so
        // change both together if the schema changes.
        super(2, "db107495d340405f70a435a3e3de9808", "93c165a8c7fd4859e338b31d6beb2970");
        this.database = solteZoDatabase_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Each table's primary key is its text column, so there is at most one row per feature
        // key, package name or menu key, and IF NOT EXISTS makes a rerun harmless.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `feature_order` (`featureKey` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`featureKey`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `popup_apps_package` (`packageName` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `floating_menu_items` (`keyName` TEXT NOT NULL, `type` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`keyName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE overwrites it rather than adding a
        // second row when the tables are recreated.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db107495d340405f70a435a3e3de9808')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // room_master_table is not dropped here, and its row is replaced when createAllTables runs
        // again.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `feature_order`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `popup_apps_package`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `floating_menu_items`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        // Room's own set-up of the invalidation tracker on this connection (it was inlined here).
        this.database.getInvalidationTracker().internalInit$room_runtime_release(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        java.util.List triggerNames = CollectionsKt.createListBuilder();
        // All trigger names are read and the statement is closed before any trigger is dropped, so
        // no DROP runs while this query is still being stepped.
        SQLiteStatement prepare = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (prepare.step()) {
                triggerNames.add(prepare.getText(0));
            }
        } catch (Throwable th) {
            // On failure the statement is closed with the error attached, and the same error is
            // rethrown.
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(prepare, th);
            }
        }
        AutoCloseableKt.closeFinally(prepare, null);
        // Drops leftover FTS content sync triggers.
        ListIterator iterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (true) {
            ListIterator bufferIterator = iterator;
            if (!bufferIterator.hasNext()) {
                return;
            }
            String triggerName = (String) bufferIterator.next();
            // A trigger whose name lacks this prefix is left untouched.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // In each table the key column has primary-key position 1 and the other columns have 0,
        // all are not-null, and no foreign keys or indices are expected. The first table that
        // differs ends the check with a failure message showing the expected and found layouts.
        HashMap map = new HashMap(2);
        map.put("featureKey", new TableInfo.Column("featureKey", "TEXT", true, 1, null, 1));
        map.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        TableInfo expected = new TableInfo("feature_order", map, new HashSet(0), new HashSet(0));
        TableInfo found = TableInfo.Companion.read(connection, "feature_order");
        if (!expected.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, "feature_order(com.samsung.android.game.dalrovel.data.db.FeatureOrderEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        HashMap map2 = new HashMap(2);
        map2.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        map2.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        TableInfo expected2 = new TableInfo("popup_apps_package", map2, new HashSet(0), new HashSet(0));
        TableInfo found2 = TableInfo.Companion.read(connection, "popup_apps_package");
        if (!expected2.equals(found2)) {
            return new RoomOpenDelegate.ValidationResult(false, "popup_apps_package(com.samsung.android.game.dalrovel.data.db.PopupAppsPackageEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        HashMap map3 = new HashMap(3);
        map3.put("keyName", new TableInfo.Column("keyName", "TEXT", true, 1, null, 1));
        map3.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        map3.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        TableInfo expected3 = new TableInfo("floating_menu_items", map3, new HashSet(0), new HashSet(0));
        TableInfo found3 = TableInfo.Companion.read(connection, "floating_menu_items");
        if (!expected3.equals(found3)) {
            return new RoomOpenDelegate.ValidationResult(false, "floating_menu_items(com.samsung.android.game.dalrovel.data.db.FloatingMenuItemEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        }
        // This point is reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, (String) null);
    }
}
