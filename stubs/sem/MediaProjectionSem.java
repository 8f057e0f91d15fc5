// Stand-in for the maker's member MediaProjection.semSetUserId(tag, uid), which ties a projection to the app whose
// screen is recorded. Stock Android lacks it: on a device without it the projection stays as it is.
package sem;

import android.media.projection.MediaProjection;

public final class MediaProjectionSem {
    private MediaProjectionSem() {
    }

    public static void semSetUserId(MediaProjection projection, String tag, int uid) {
    }
}
