/*
 * Binds a FeatureOrder to Room's insert statement, which replaces a conflicting row instead of
 * failing the insert.
 */
package com.samsung.android.game.gametools.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

class FeatureOrderInsertionAdapter extends EntityInsertionAdapter<FeatureOrder> {
    final FeatureOrderDao_Impl dao;

    public FeatureOrderInsertionAdapter(FeatureOrderDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final FeatureOrder featureOrder) {
        // Parameter indexes are 1-based and follow the column list in createQuery: 1 is featureKey
        // and 2 is orderIndex; a null key is bound as SQL NULL.
        if (featureOrder.featureKey == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, featureOrder.featureKey);
        }
        statement.bindLong(2, featureOrder.orderIndex);
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `feature_order` (`featureKey`,`orderIndex`) VALUES (?,?)";
    }
}
