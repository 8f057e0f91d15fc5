// Stand-in for the device maker's sem* members of android.widget.RemoteViews, called with the receiver first.
// A device without them sets no long-click action on the view.
package sem;

import android.app.PendingIntent;
import android.widget.RemoteViews;

public final class RemoteViewsSem {
    private RemoteViewsSem() {
    }

    public static void semSetOnLongClickPendingIntent(RemoteViews remoteViews, int viewId, PendingIntent pendingIntent) {
    }
}
