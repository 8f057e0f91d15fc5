package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the SolteZo database from version 1 to 2: version 2 adds the floating_menu_items table,
 * created as SolteZoDatabaseOpenDelegate creates it.
 */
public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `floating_menu_items` (`keyName` TEXT NOT NULL, `type` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`keyName`))");
    }
}
