// The default body of MultiSupplier: no caller builds a MultiSupplier with an id that reaches it, and it
// names classes the tree lacks (app.ui.ViewScopeBuilder, app.util.IntCallback). Moved here as it was (kept excluded).
package app.ignite.panel;

import app.ui.ViewScopeBuilder;
import app.util.IntCallback;

final class MultiSupplierUncalled {
    static Object invokeDefault() {
                // The builder is started before it is returned, so callers always receive one that
                // is already running.
                ViewScopeBuilder viewScopeBuilder = new ViewScopeBuilder(new IntCallback(27));
                viewScopeBuilder.start();
                return viewScopeBuilder;
    }
}
