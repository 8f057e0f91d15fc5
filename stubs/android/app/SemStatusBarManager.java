// Stand-in for the maker's SemStatusBarManager (system service "sem_statusbar"), which stock Android lacks.
// It behaves like a device without it: the calls change nothing.
package android.app;

import android.widget.RemoteViews;

public class SemStatusBarManager {
    public void disable(int what) {
    }

    public void collapsePanels() {
    }

    public void setNavigationBarShortcut(String packageName, RemoteViews remoteViews, int index, int priority) {
    }

    public void setNavigationBarShortcut(String packageName, RemoteViews remoteViews, int index) {
    }
}
