/*
 * Singleton scope for the System settings table. SettingsReader picks Settings.System for it,
 * toString gives "System" for its log lines, and getUri turns a key into that table's content URI.
 */
package app.device;

import settings.ActionLog;

public final class SystemSettingsScope extends ActionLog {
    public static final SystemSettingsScope INSTANCE = new SystemSettingsScope();

    public SystemSettingsScope() {
        super();
    }

    public final String toString() {
        return "System";
    }

    @Override
    public final android.net.Uri getUri(String key) {
        android.net.Uri uriFor = android.provider.Settings.System.getUriFor(key);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriFor, "getUriFor(...)");
        return uriFor;
    }
}
