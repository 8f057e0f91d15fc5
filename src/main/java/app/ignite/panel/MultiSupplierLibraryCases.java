package app.ignite.panel;

import app.compose.Cell;
import app.compose.ComposeBooleanHolder;
import app.compose.ComposeValueHolder;
import app.compose.ScreenTokens;
import app.monitor.params.ParameterLocals;

import kotlin.jvm.functions.Function0;

/**
 * Library-copy cases split out of MultiSupplier (R8 had merged them into the app's supplier bag):
 * the sesl Compose theme's class-init reads and token scheme (12, 13, 21, 27, 28). Moved unchanged;
 * excluded from the build.
 */
public final class MultiSupplierLibraryCases implements Function0 {
    public final int id;

    public MultiSupplierLibraryCases(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 12:
                // Reading the static field forces class initialization.
                Cell cell = com.samsung.sesl.compose.foundation.a_2.a;
                return Boolean.FALSE;
            case 13:
                // Reading the static field forces class initialization.
                ComposeValueHolder composeValueHolder = com.samsung.sesl.compose.foundation.b_2.a;
                return null;
            case 21:
                // The call above is expected to throw. throw null only ends the branch for Java's
                // return rule, and raises a NullPointerException if it is ever reached.
                ParameterLocals.throwCompositionLocalMissing("SeslTokenScheme, it must be wrapped with SeslTheme");
                throw null;
            case 27:
                return ScreenTokens.create();
            case 28:
                // Reading the static field forces class initialization.
                Cell cell2 = ComposeBooleanHolder.LOCAL;
                return Boolean.FALSE;
            default:
                return null;
        }
    }
}
