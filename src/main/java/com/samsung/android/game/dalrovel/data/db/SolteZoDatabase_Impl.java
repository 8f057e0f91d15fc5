/*
 * Implements the database class for three tables. It names those tables to the invalidation
 * tracker and to clearAllTables, supplies the open delegate, declares no auto-migrations, and
 * reports each data-access holder with an empty converter list. Each holder is created on first
 * request under a double-checked lock on the database instance, and that one instance is shared by
 * all later callers.
 */
package com.samsung.android.game.dalrovel.data.db;

import app.database.DataHolder;
import database.EntityAdapter;
import app.database.SolteZoDatabaseOpenDelegate;
import app.database.MultiTypeHolder;
import app.database.ViewAdapterHolder;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import kotlin.jvm.JvmClassMappingKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SolteZoDatabase_Impl extends SolteZoDatabase {
    /**
     * Each field stays null until its accessor first runs. Being volatile lets the first read,
     * taken without the lock, see a holder that was fully set up inside the lock.
     */
    public volatile DataHolder floatingMenuDao;
    public volatile MultiTypeHolder popupAppDao;
    public volatile ViewAdapterHolder featureOrderDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Both maps start empty; the three strings are the table names passed to the tracker along with
        // this database.
        return new InvalidationTracker(this, hashMap, hashMap2, "feature_order", "popup_apps_package", "floating_menu_items");
    }

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new SolteZoDatabaseOpenDelegate(this);
    }

    @Override
    public final List createAutoMigrations(Map map) {
        // An empty list means no automatic migrations; the map argument is not consulted.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverterClasses() {
        // Keys are the Kotlin classes of the three holders, each mapped to an empty list, so none
        // of them declares a required type converter.
        Map<Object, List<Object>> map = new HashMap<>();
        map.put(JvmClassMappingKt.getKotlinClass(ViewAdapterHolder.class), Collections.emptyList());
        map.put(JvmClassMappingKt.getKotlinClass(MultiTypeHolder.class), Collections.emptyList());
        map.put(JvmClassMappingKt.getKotlinClass(DataHolder.class), Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // The table names match the tracker's list and must be kept in step with it; false is
        // passed as the foreign-key flag.
        performClear(false, "feature_order", "popup_apps_package", "floating_menu_items");
    }

    @Override
    public final ViewAdapterHolder featureOrderDao() {
        ViewAdapterHolder adapterHolder;
        if (this.featureOrderDao != null) {
            return this.featureOrderDao;
        }
        synchronized (this) {
            // The field is checked again under the lock because another thread may have stored a
            // holder between the first check and entering the block.
            if (this.featureOrderDao == null) {
                ViewAdapterHolder holder = new ViewAdapterHolder();
                holder.database = this;
                // The holder's fields are set before it is stored in the volatile field, so no
                // reader sees it half built.
                holder.adapter = new EntityAdapter(0);
                this.featureOrderDao = holder;
            }
            adapterHolder = this.featureOrderDao;
        }
        return adapterHolder;
    }

    @Override
    public final DataHolder floatingMenuDao() {
        DataHolder dataHolder;
        if (this.floatingMenuDao != null) {
            return this.floatingMenuDao;
        }
        synchronized (this) {
            if (this.floatingMenuDao == null) {
                this.floatingMenuDao = new DataHolder(this);
            }
            dataHolder = this.floatingMenuDao;
        }
        return dataHolder;
    }

    @Override
    public final MultiTypeHolder popupAppsDao() {
        MultiTypeHolder multiTypeHolder;
        if (this.popupAppDao != null) {
            return this.popupAppDao;
        }
        synchronized (this) {
            if (this.popupAppDao == null) {
                this.popupAppDao = new MultiTypeHolder(this);
            }
            multiTypeHolder = this.popupAppDao;
        }
        return multiTypeHolder;
    }
}
