/*
 * Binds a PopupAppsPackage to Room's insert statement, which replaces a conflicting row rather
 * than failing the insert.
 */
package com.samsung.android.game.gametools.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

class PopupAppsPackageInsertionAdapter extends EntityInsertionAdapter<PopupAppsPackage> {
    final PopupAppsPackageDao_Impl dao;

    public PopupAppsPackageInsertionAdapter(PopupAppsPackageDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final PopupAppsPackage popupAppsPackage) {
        // Indexes are 1-based and follow the column list in createQuery: 1 is packageName and 2 is
        // orderIndex; a null name is bound as SQL NULL.
        if (popupAppsPackage.packageName == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, popupAppsPackage.packageName);
        }
        statement.bindLong(2, popupAppsPackage.orderIndex);
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `popup_apps_package` (`packageName`,`orderIndex`) VALUES (?,?)";
    }
}
