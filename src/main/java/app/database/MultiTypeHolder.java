package app.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.iterate.ResultHandler;

import database.EntityAdapter;

import java.util.List;

/**
 * The popup_apps_package DAO of SolteZoDatabase; the
 * queries are ResultHandler's kinds 15 to 17.
 */
public final class MultiTypeHolder {
    public final RoomDatabase database;
    public final EntityAdapter adapter = new EntityAdapter(2);

    /** The other use of this merged class: a pair of values (views, a label and its action, ...) and its kind. */
    public final Object primary;
    public final Object secondary;
    public final int kind;

    public MultiTypeHolder(RoomDatabase database) {
        this.database = database;
        this.primary = null;
        this.secondary = null;
        this.kind = 0;
    }

    public MultiTypeHolder(Object primary, int kind, Object secondary) {
        this.database = null;
        this.primary = primary;
        this.secondary = secondary;
        this.kind = kind;
    }

    public void insert(PopupAppsPackage entity) {
        DBUtil.performBlocking(database, false, true, connection -> {
            adapter.insert(connection, entity);
            return null;
        });
    }

    public List<PopupAppsPackage> getAll() {
        return (List<PopupAppsPackage>) DBUtil.performBlocking(database, true, false, new ResultHandler(15));
    }

    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, new ResultHandler(16));
    }

    public int getNextIndex() {
        return (Integer) DBUtil.performBlocking(database, true, false, new ResultHandler(17));
    }
}
