/*
 * Shows an AlertDialog from a themed builder as a system-alert window and ties a receiver's
 * registration to the dialog's lifetime. When the dialog appears, `dismissAction` is registered
 * through ContextUtils for a cancel action string; when the dialog is dismissed, it is
 * unregistered. `builder` is public, so its content can be set before `show`, which creates and
 * stores a new dialog each time. Failures while creating or showing are logged, not thrown.
 */
package overlay2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;
import app.log.GameLog;
import app.dalrovel.flow.MultiActionReceiver;
import android.view.ContextThemeWrapper;
import app.util.ContextUtils;

public final class FloatingAlertDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    public final AlertDialog.Builder builder;
    public AlertDialog dialog;
    public final Context context;
    public final MultiActionReceiver dismissAction;

    public FloatingAlertDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.builder = new AlertDialog.Builder(new ContextThemeWrapper(context, 2132082699));
        // The receiver is created once and given this instance, so the same object is registered
        // on every show and unregistered on every dismiss.
        this.dismissAction = new MultiActionReceiver(1, this);
    }

    public final void show() {
        try {
            AlertDialog created = this.builder.create();
            // `dialog` is replaced on every call, so only the most recent dialog stays reachable
            // through the field.
            this.dialog = created;
            if (created != null) {
                Window window = created.getWindow();
                if (window != null) {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    sem.WindowManagerLayoutParamsSem.semAddExtensionFlags(window.getAttributes(), 131072);
                }
                // The listeners are attached before `show()` so that the onShow callback, which
                // registers the receiver, cannot be missed.
                created.setOnShowListener(this);
                created.setOnDismissListener(this);
                created.show();
            }
        } catch (Throwable error) {
            GameLog.logThrowable(error);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        GameLog.infoWithTagDirect("FloatingAlertDialog", "onDismiss");
        ContextUtils.unregisterLocalReceiver(this.context, this.dismissAction);
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        GameLog.infoWithTagDirect("FloatingAlertDialog", "onShow");
        MultiActionReceiver dismissAction = this.dismissAction;
        ContextUtils.registerLocalReceiverForAction(this.context, dismissAction, "com.samsung.android.game.dalrovel.request.CANCEL_FLOATING_ALERT");
    }
}
