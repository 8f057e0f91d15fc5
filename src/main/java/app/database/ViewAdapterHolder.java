/*
 * Runs blocking Room operations on the feature_order table through the held database. Insert goes
 * through the adapter and the update through a prepared SQL statement, while reading, deleting and
 * the next-index lookup go to ResultHandler blocks. Writes run with read-only false inside a
 * transaction, and reads run read-only without one. Neither constructor sets database or adapter,
 * so both must be assigned before any of these methods is called.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import app.iterate.ResultHandler;
import database.EntityAdapter;
import java.util.List;

/**
 * Shared holder of two objects; what {@code store} and {@code owner} hold depends on the constructor used.
 */
public class ViewAdapterHolder implements com.samsung.android.game.dalrovel.ui.views.OnClickNavigateListener {

    public Object store;
    public Object owner;
    /** As the feature_order DAO of SolteZoDatabase: its database and insert adapter. */
    public RoomDatabase database;
    public EntityAdapter adapter;

    public void insert(FeatureOrderEntity entity) {
        DBUtil.performBlocking(database, false, true, connection -> {
            adapter.insert(connection, entity);
            return null;
        });
    }

    public List<FeatureOrderEntity> getAll() {
        return (List<FeatureOrderEntity>) DBUtil.performBlocking(database, true, false, new ResultHandler(9));
    }

    public void deleteAll() {
        DBUtil.performBlocking(database, false, true, new ResultHandler(10));
    }

    public int getNextIndex() {
        return (Integer) DBUtil.performBlocking(database, true, false, new ResultHandler(11));
    }

    public void updateFeatureOrder(String featureKey, int orderIndex) {
        DBUtil.performBlocking(database, false, true, connection -> {
            // Try-with-resources closes the statement even if step throws. Bind positions follow
            // the placeholders, so 1 is the new index and 2 the key. A key with no matching row
            // changes nothing.
            try (SQLiteStatement statement = connection.prepare("UPDATE feature_order SET orderIndex = ? WHERE featureKey = ?")) {
                statement.bindLong(1, orderIndex);
                statement.bindText(2, featureKey);
                statement.step();
                return null;
            }
        });
    }

    public ViewAdapterHolder() {}

    /**
     * Fills only store and owner, and the DAO fields stay null.
     */
    public ViewAdapterHolder(Object store, Object owner) {
        this.store = store;
        this.owner = owner;
    }
}
