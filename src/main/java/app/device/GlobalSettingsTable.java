/*
 * Singleton ActionLog binding for the Settings.Global table: it names itself "Global" and turns
 * each key into its content URI.
 */
package app.device;

import android.net.Uri;
import android.provider.Settings;

import settings.ActionLog;

public final class GlobalSettingsTable extends ActionLog {
   public static final GlobalSettingsTable INSTANCE = new GlobalSettingsTable();

   @Override
   public final String toString() {
      return "Global";
   }

   @Override
   public final Uri getUri(String key) {
      Uri uri = Settings.Global.getUriFor(key);
      return uri;
   }
}
