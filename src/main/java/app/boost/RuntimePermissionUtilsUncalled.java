// showRuntimePermissionSnackBar of RuntimePermissionUtils, which no current caller calls: it names a
// context provider and strings the tree lacks, and its snack bar (SnackbarRootView, SnackbarLayout) is
// the material snack bar and its manager copied inline. Moved here as it was (kept excluded).
package app.boost;

import android.content.Context;
import android.view.WindowManager;

import com.samsung.android.game.dalrovel.R;

import kotlin.Lazy;
import app.database.MultiTypeHolder;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.ui.widget.ClickHandler;

final class RuntimePermissionUtilsUncalled {
    static final Lazy logTag = RuntimePermissionUtils.logTag;

    /**
     * Uses the application context, so the snack bar is added as a floating window through
     * FloatingWindowManager rather than into an activity. Any failure is logged and nothing is
     * shown.
     */
    public static void showRuntimePermissionSnackBar() {
        AltaNorContext altaNorContext = AltaNorContext.instance;
        Context context = com.bumptech.glide.AppContextProvider.getInstance().context;
        try {
            GameLog.infoWithTagDirect((String) logTag.getValue(), "showRuntimePermissionSnackBar");
            String string = context.getString(R.string.permission_request_message);
            ListenerHolder listenerHolder = new ListenerHolder(context, string);
            String string2 = context.getString(R.string.ok);
            ClickHandler clickHandler = new ClickHandler(6, context);
            listenerHolder.actionInfo = new MultiTypeHolder(string2, 5, clickHandler);
            GameLog.debugWithTag("GBSnackbar", "show");
            FloatingWindowManager floatingWindowManager = FloatingWindowManager.INSTANCE;
            FloatingWindowManager.addView(new SnackbarRootView(listenerHolder, context), (WindowManager.LayoutParams) ((Lazy) listenerHolder.layoutParams).getValue());
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }
}
