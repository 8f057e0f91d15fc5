// Stand-in for the device maker's sem* members of android.media.MediaRouter.RouteInfo, called with
// the receiver first. A device without the maker's Smart View routes gives no device address.
package sem;

import android.media.MediaRouter;

public final class MediaRouterRouteInfoSem {
    private MediaRouterRouteInfoSem() {
    }

    public static String semGetDeviceAddress(MediaRouter.RouteInfo route) {
        return null;
    }
}
