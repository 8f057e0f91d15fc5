/*
 * Holds Room's reusable update statement, which sets orderIndex for one packageName.
 */
package com.samsung.android.game.gametools.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PopupAppsPackageUpdateStatement extends SharedSQLiteStatement {
    final PopupAppsPackageDao_Impl dao;

    public PopupAppsPackageUpdateStatement(PopupAppsPackageDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public String createQuery() {
        // The caller binds orderIndex at index 1 and packageName at index 2, the reverse of the
        // insert adapter's column order.
        return "UPDATE popup_apps_package SET orderIndex = ? WHERE packageName = ?";
    }
}
