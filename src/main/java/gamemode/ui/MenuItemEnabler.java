/*
 * Adapts a Kotlin one-argument function so that a Boolean value enables or disables one menu item.
 * Both caseIndex branches do exactly the same thing.
 */
package gamemode.ui;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuItemEnabler implements Function1 {
    public final int caseIndex;
    public final MenuItem menuItem;

    public MenuItemEnabler(int caseIndex, MenuItem menuItem) {
        this.caseIndex = caseIndex;
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0: {
                // A non-Boolean argument throws ClassCastException, and a null one fails
                // checkNotNull. Unit is returned to satisfy the Kotlin function type.
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNull(enabled);
                this.menuItem.setEnabled(enabled.booleanValue());
                return Unit.INSTANCE;
            }
            default: {
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNull(enabled);
                this.menuItem.setEnabled(enabled.booleanValue());
                return Unit.INSTANCE;
            }
        }
    }
}
