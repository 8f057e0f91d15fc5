/*
 * Lazy value source for BaseDialogActivity. Mode 0 returns the activity's simple class name, which
 * getLogTag hands out, and any other mode returns a new android.app AlertDialog.Builder bound to a
 * fixed theme resource.
 */
package app.onboarding;

import android.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class DialogSupplier implements Function0 {
    public final int mode;
    public final BaseDialogActivity instance;

    public DialogSupplier(BaseDialogActivity instance, int mode) {
        this.mode = mode;
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.instance.getClass().getSimpleName();
            default:
                return new AlertDialog.Builder(this.instance, 2132083118);
        }
    }
}
