package app.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/** Plays the maker's device for every test: the host reports the SEP platform feature. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class SepDeviceShadow extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected boolean hasSystemFeature(String name) {
        return "com.samsung.feature.samsung_experience_mobile".equals(name) || super.hasSystemFeature(name);
    }
}
