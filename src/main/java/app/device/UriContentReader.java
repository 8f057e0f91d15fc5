/*
 * Calls a content provider method at a URI with no argument or extras, logs the outcome and
 * returns the provider's Bundle.
 */
package app.device;

import app.log.GameLog;

import java.util.LinkedHashMap;

public final class UriContentReader {
    public final LinkedHashMap cache = new LinkedHashMap();
    public final android.content.Context context;

    public UriContentReader(android.content.Context context) {
        this.context = context;
    }

    public final android.os.Bundle callProvider(android.net.Uri uri, String method) {
        try {
            android.content.ContentResolver resolver = this.context.getContentResolver();
            android.os.Bundle bundle = resolver.call(uri, method, (String) null, (android.os.Bundle) null);
            // A null Bundle is logged as the text null and returned as null.
            Object value = bundle != null ? bundle : "null";
            GameLog.infoWithTagDirect("UriContentManager", "getValue: " + uri + ": method: " + method + ", value: " + value);
            if (bundle != null) {
                return bundle;
            }
            return null;
        } catch (Exception e) {
            GameLog.errorWithTag("UriContentManager", e.getMessage());
            return null;
        }
    }
}
