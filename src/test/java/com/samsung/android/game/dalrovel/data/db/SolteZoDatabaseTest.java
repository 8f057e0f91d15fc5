/*
 * Writes through the feature-order and floating-menu DAOs of an in-memory database and reads the
 * rows back. The work runs on a single-thread executor. get() waits for it, so a failed assertion
 * inside surfaces as an ExecutionException that fails the test.
 */
package com.samsung.android.game.dalrovel.data.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import app.database.FeatureOrderEntity;
import app.database.FloatingMenuItemEntity;
import app.database.Migration1To2;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolteZoDatabaseTest {
    @Test
    public void rowsWrittenThroughTheDaosReadBackInOrder() throws Exception {
        // The program reaches its DAOs on the IO dispatcher; Room refuses the main thread. (A database of
        // its own: the program's start fills its file with the default lists.)
        Executors.newSingleThreadExecutor().submit(() -> {
            SolteZoDatabase database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SolteZoDatabase.class)
                .addMigrations(new Migration1To2()).build();
            database.featureOrderDao().insert(new FeatureOrderEntity("screenshot", 0));
            // Updates the existing row and adds none, so getAll returns one row whose orderIndex
            // is 3.
            database.featureOrderDao().updateFeatureOrder("screenshot", 3);
            // On the empty floating-menu table getNextIndex gives 0, which is the index the
            // equality check below expects.
            database.floatingMenuDao().insert(new FloatingMenuItemEntity("record", 1, database.floatingMenuDao().getNextIndex()));
            List<FeatureOrderEntity> features = database.featureOrderDao().getAll();
            assertEquals(1, features.size());
            assertEquals(3, features.get(0).orderIndex);
            assertEquals(new FloatingMenuItemEntity("record", 1, 0), database.floatingMenuDao().getAll().get(0));
            // Closed inside the task, on the same thread that opened it.
            database.close();
            return null;
        }).get();
    }
}
