// Stand-in for the maker's member MediaProjectionManager.semGetMediaProjection(), which hands a system app the
// screen projection without the user's consent dialog. Stock Android lacks it: a device without it grants none (null).
package sem;

import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

public final class MediaProjectionManagerSem {
    private MediaProjectionManagerSem() {
    }

    public static MediaProjection semGetMediaProjection(MediaProjectionManager manager) {
        return null;
    }
}
