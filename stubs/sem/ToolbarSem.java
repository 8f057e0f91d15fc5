// Stand-in for the device maker's sesl* members of androidx.appcompat.widget.Toolbar (a user-set top padding),
// called with the receiver first. Without them the toolbar keeps its own padding.
package sem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarSem {
    private ToolbarSem() {
    }

    public static void seslSetUserTopPadding(Toolbar toolbar, int padding) {
    }
}
