/*
 * Reads one string from the Global, System or Secure settings table chosen by the scope object,
 * logs the scope, key and value, and returns the raw result.
 */
package app.device;

import android.content.ContentResolver;

import app.log.GameLog;
import settings.ActionLog;

import java.util.LinkedHashMap;

public final class SettingsReader {
    public final android.content.Context context;
    public final LinkedHashMap cache = new LinkedHashMap();
    public final android.content.ContentResolver resolver;

    public SettingsReader(android.content.Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    public final String getSetting(ActionLog scope, final String key) {
        ContentResolver resolver;
        String result;
        // GlobalSettingsTable, SystemSettingsScope and SecureSettingsScope are checked in that
        // order. Any other scope type, or null, reaches the NoWhenBranchMatchedException.
        if (scope instanceof GlobalSettingsTable) {
            resolver = this.resolver;
            result = android.provider.Settings.Global.getString(resolver, key);
        } else if (scope instanceof SystemSettingsScope) {
            resolver = this.resolver;
            result = android.provider.Settings.System.getString(resolver, key);
        } else {
            if (!(scope instanceof SecureSettingsScope)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            resolver = this.resolver;
            result = android.provider.Settings.Secure.getString(resolver, key);
        }
        // A missing setting is logged as the text null but returned as a real null, so callers
        // must handle null.
        String loggedValue = result != null ? result : "null";
        GameLog.infoWithTagDirect("SettingsDBManager", "getString: " + scope + ": key: " + key + ": value: " + loggedValue);
        return result;
    }
}
