/*
 * Supplier for a lazy RemoteViews. Each invoke creates a new RemoteViews from one layout in the
 * helper context's package, and both branches build the same layout whatever the kind.
 */
package app.navigationbar;

import android.widget.RemoteViews;

import kotlin.jvm.functions.Function0;

public final class RemoteViewsFactory implements Function0 {
    public final int kind;
    public final NavigationBarIconHelper helper;

    public RemoteViewsFactory(NavigationBarIconHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new RemoteViews(helper.context.getPackageName(), 2131558501);
            default:
                return new RemoteViews(helper.context.getPackageName(), 2131558501);
        }
    }
}
