package queries;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Reads one column of a document as a string (null when absent). */
public class LazyUtils {
    public static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
