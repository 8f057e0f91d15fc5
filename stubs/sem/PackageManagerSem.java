// Stand-in for the device maker's sem* members of android.content.pm.PackageManager, called with the
// receiver first. A device without icon-tray icons shows the plain application icon.
package sem;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class PackageManagerSem {
    private PackageManagerSem() {
    }

    public static Drawable semGetApplicationIconForIconTray(PackageManager pm, String packageName, int mode) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    public static Drawable semGetActivityIconForIconTray(PackageManager pm, ComponentName component, int mode) {
        try {
            return pm.getActivityIcon(component);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
