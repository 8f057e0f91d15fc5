/*
 * Holds Room's reusable statement that deletes every row of popup_apps_package; it has no
 * parameters, so nothing needs binding before it runs.
 */
package com.samsung.android.game.gametools.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PopupAppsPackageDeleteAllStatement extends SharedSQLiteStatement {
    final PopupAppsPackageDao_Impl dao;

    public PopupAppsPackageDeleteAllStatement(PopupAppsPackageDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM popup_apps_package";
    }
}
