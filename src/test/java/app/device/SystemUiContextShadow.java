package app.device;

import android.Manifest;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Plays the host device for every test: the manifest asks for the status-bar permission, which the
 * device grants to this system app, so its contexts are tied to the display as the app expects.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class SystemUiContextShadow extends ShadowContextImpl {
    @Implementation
    @Override
    protected int checkPermission(String permission, int pid, int uid) {
        if (Manifest.permission.STATUS_BAR_SERVICE.equals(permission)) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return super.checkPermission(permission, pid, uid);
    }
}
