/*
 * Holds Room's reusable update statement, which sets orderIndex for one featureKey.
 */
package com.samsung.android.game.gametools.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FeatureOrderUpdateStatement extends SharedSQLiteStatement {
    final FeatureOrderDao_Impl dao;

    public FeatureOrderUpdateStatement(FeatureOrderDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }
    
    @Override
    public String createQuery() {
        // The caller binds the new orderIndex at index 1 and the featureKey at index 2; a key that
        // matches no row changes nothing.
        return "UPDATE feature_order SET orderIndex = ? WHERE featureKey = ?";
    }
}
