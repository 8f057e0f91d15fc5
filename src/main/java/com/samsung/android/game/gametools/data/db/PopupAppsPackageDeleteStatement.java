/*
 * Holds Room's reusable statement that deletes popup_apps_package rows by package name.
 */
package com.samsung.android.game.gametools.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PopupAppsPackageDeleteStatement extends SharedSQLiteStatement {
    final PopupAppsPackageDao_Impl dao;

    public PopupAppsPackageDeleteStatement(PopupAppsPackageDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public String createQuery() {
        // The caller binds the package name at index 1; a name with no matching row deletes
        // nothing.
        return "DELETE FROM popup_apps_package WHERE packageName = ?";
    }
}
