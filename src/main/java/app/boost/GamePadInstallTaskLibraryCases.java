// Library internals R8 merged into GamePadInstallTask (a NestedScrollView task), moved out as they were: no current
// caller constructs this kind (kept excluded).
package app.boost;

import androidx.core.widget.NestedScrollView;

public final class GamePadInstallTaskLibraryCases implements Runnable {
    public final Object target;
    public final boolean install, launch;

    public GamePadInstallTaskLibraryCases(Object target, boolean install, boolean launch) {
        this.target = target;
        this.install = install;
        this.launch = launch;
    }

    @Override
    public void run() {
        // Any kind other than 0 lands here, and target must then be a NestedScrollView.
        NestedScrollView.b((NestedScrollView) target, install, launch);
    }
}
