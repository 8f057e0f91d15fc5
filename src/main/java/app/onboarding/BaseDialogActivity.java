/*
 * Activity base that ties its lifetime to an AlertDialog. showDialog blurs the dialog's content
 * view, attaches a cancel listener that dismisses it and a dismiss listener that finishes this
 * activity, and keeps the dialog in the dialog field. finish() dismisses a dialog that is still
 * showing, and onPause finishes the activity, so leaving the screen closes both.
 */
package app.onboarding;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.LazyKt;

import app.ui.style.BlurEffects;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogActivity extends AppCompatActivity {
    public AlertDialog dialog;
    /**
     * Both lazies run DialogSupplier once, on the first getValue, and cache the result: mode 0
     * yields the simple class name used by getLogTag, and mode 1 yields an AlertDialog.Builder
     * with a fixed theme.
     */
    public final Lazy tagProvider = LazyKt.lazy(new DialogSupplier(this, 0));
    public final Lazy builderProvider = LazyKt.lazy(new DialogSupplier(this, 1));

    public final void showDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        View findViewById = dialog.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        BlurEffects.applyBlurToView(findViewById);
        dialog.setOnCancelListener(new DialogCancelListener(0));
        dialog.setOnDismissListener(new DialogDismissListener(this, 0));
        this.dialog = dialog;
        dialog.show();
    }

    public final String getLogTag() {
        return (String) this.tagProvider.getValue();
    }

    @Override
    public final void finish() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            if (!alertDialog.isShowing()) {
                alertDialog = null;
            }
            if (alertDialog != null) {
                // Clearing the listener first keeps this dismiss from calling finish() a second
                // time through DialogDismissListener.
                alertDialog.setOnDismissListener(null);
                alertDialog.dismiss();
            }
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!this.isFinishing()) {
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        setVisible(true);
    }
}
