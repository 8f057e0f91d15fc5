package settings;

import android.net.Uri;

/**
 * A table of the system settings provider (Global, System or Secure): it names the content Uri
 * that a key of the table is observed under.
 */
public abstract class ActionLog {
    public abstract Uri getUri(String key);
}
