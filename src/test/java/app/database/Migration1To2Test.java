/*
 * Builds an in-memory version-1 database that holds only feature_order and runs Migration1To2 on
 * it directly. It then checks that the floating_menu_items table the migration adds accepts a row
 * and returns it.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Migration1To2Test {
    @Test
    public void versionTwoAddsTheFloatingMenuTableToAVersionOneDatabase() {
        // A null name makes the helper open an in-memory database, so nothing is left on disk
        // between runs. The version-1 callback creates only the version-one schema.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE `feature_order` (`featureKey` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`featureKey`))");
                            }

                            // onUpgrade stays empty because the test applies the migration
                            // directly rather than through a version change in the helper.
                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        new Migration1To2().migrate(db);
        // The insert names the keyName, type and orderIndex columns, so it fails if the migration
        // made the table with other column names. The read-back then checks the stored text and
        // integer values.
        db.execSQL("INSERT INTO floating_menu_items (keyName, type, orderIndex) VALUES (?, ?, ?)", new Object[]{"screenshot", 1, 0});
        try (Cursor cursor = db.query("SELECT keyName, type FROM floating_menu_items")) {
            cursor.moveToFirst();
            assertEquals("screenshot", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
        }
        // Closing the helper releases the in-memory database at the end of the test.
        helper.close();
    }
}
