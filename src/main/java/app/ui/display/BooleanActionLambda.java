/*
 * Adapts `DisplayComposables.modePicker` to the two-argument function shape: the constructor
 * captures an int, a boolean and a callback, and each `invoke` passes them back unchanged along
 * with the supplied Composer.
 */
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes `modePicker` with the captured flag, value and callback. The flags are rebuilt
 * from 1 on every call.
 */
public final class BooleanActionLambda implements Function2 {
    public final int flag;
    public final boolean value;
    public final Function1 onChange;

    public BooleanActionLambda(int flag, boolean value, Function1 onChange, int changed) {
        this.flag = flag;
        this.value = value;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        DisplayComposables.modePicker(this.flag, this.value, this.onChange, composer, flags);
        // The composable's own result is not used; Unit satisfies the Object return type that
        // Function2 requires.
        return Unit.INSTANCE;
    }
}
