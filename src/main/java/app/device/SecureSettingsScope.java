/*
 * Singleton scope for the Secure settings table. SettingsReader picks Settings.Secure for it,
 * toString gives "Secure" for its log lines, and getUri turns a key into that table's content URI.
 */
package app.device;

import settings.ActionLog;

public final class SecureSettingsScope extends ActionLog {
    public static final SecureSettingsScope INSTANCE = new SecureSettingsScope();

    public SecureSettingsScope() {
        super();
    }

    public final String toString() {
        return "Secure";
    }

    @Override
    public final android.net.Uri getUri(String key) {
        android.net.Uri uriFor = android.provider.Settings.Secure.getUriFor(key);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriFor, "getUriFor(...)");
        return uriFor;
    }
}
