package app.boost;

import android.content.Context;
import android.view.WindowManager;

import com.samsung.android.game.dalrovel.R;

import java.util.ArrayList;

import app.activity.ActivityHost;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.database.MultiTypeHolder;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.ui.widget.ClickHandler;

public final class RuntimePermissionUtils {
    public static final Lazy logTag = LazyKt.lazy(new ConfigSupplier(17));
    public static final Lazy snackBarTagKey = LazyKt.lazy(new ConfigSupplier(18));
    public static final Lazy permissionPromptKey = LazyKt.lazy(new ConfigSupplier(19));

    /**
     * True if any given permission is recorded in "pref_permission_denied_ever". An empty array or
     * no record gives false.
     */
    public static boolean hasPermissionBeenDenied(ActivityHost activityHost, String[] strArr) {
        Lazy settingsLogTag = GameSettingsUtil.logTag;
        Lazy prefsLogTag = SharedPrefs.logTag;
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> stringList = SharedPrefs.getStringList(activityHost, "pref_permission_denied_ever");
        if (!stringList.isEmpty()) {
            arrayList = stringList;
        }
        for (String str : strArr) {
            if (arrayList.contains(str)) {
                return true;
            }
        }
        return false;
    }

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
