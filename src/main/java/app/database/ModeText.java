package app.database;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's generated statement of the single-row deletes: kind 2
 * deletes one floating-menu item by keyName, kind 3 one popup-apps package by packageName.
 */
public final class ModeText implements kotlin.jvm.functions.Function1 {
    public final String key;
    public final int kind;

    public ModeText(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        String sql = kind == 2
                ? "DELETE FROM floating_menu_items WHERE keyName = ?"
                : "DELETE FROM popup_apps_package WHERE packageName = ?";
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        try {
            statement.bindText(1, key);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
