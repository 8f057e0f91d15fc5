/*
 * Picks the INSERT statement and the binding of one entity per kind, so one adapter class serves
 * three tables; the entity passed to bind must be the class matching kind.
 */
package database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.database.FeatureOrderEntity;
import app.database.FloatingMenuItemEntity;
import app.database.PopupAppsPackage;

/**
 * The insert adapters of SolteZoDatabase's DAOs in one class (Room's generated form, written by
 * hand); kind 0 is feature_order, 1 floating_menu_items, 2 popup_apps_package. A row with the same
 * key replaces the old one.
 */
public final class EntityAdapter extends EntityInsertAdapter<Object> {
    /**
     * Any value other than 0 or 1 selects popup_apps_package.
     */
    public final int kind;

    public EntityAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `feature_order` (`featureKey`,`orderIndex`) VALUES (?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `floating_menu_items` (`keyName`,`type`,`orderIndex`) VALUES (?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `popup_apps_package` (`packageName`,`orderIndex`) VALUES (?,?)";
        }
    }

    /**
     * Placeholders are numbered from 1 in the column order of createQuery; kind 1 with keyName
     * "a", type 2, orderIndex 5 binds 1="a", 2=2, 3=5.
     */
    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                // A wrong entity class for the kind throws ClassCastException here before anything
                // is bound.
                statement.bindText(1, ((FeatureOrderEntity) entity).featureKey);
                statement.bindLong(2, ((FeatureOrderEntity) entity).orderIndex);
                break;
            case 1:
                FloatingMenuItemEntity item = (FloatingMenuItemEntity) entity;
                statement.bindText(1, item.keyName);
                statement.bindLong(2, item.type);
                statement.bindLong(3, item.orderIndex);
                break;
            default:
                statement.bindText(1, ((PopupAppsPackage) entity).packageName);
                statement.bindLong(2, ((PopupAppsPackage) entity).orderIndex);
                break;
        }
    }
}
