/*
 * Answers whether any of a set of runtime permissions was ever recorded as denied, using the
 * string list stored under pref_permission_denied_ever.
 */
package app.boost;

import android.content.Context;
import android.view.WindowManager;

import com.samsung.android.game.dalrovel.R;

import java.util.ArrayList;

import app.base.ActivityHost;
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
     * Returns true for the first requested permission found in the stored list. An empty request
     * array or an empty stored list gives false. Example: stored [CAMERA] and asked [STORAGE,
     * CAMERA] returns true.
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

    // showRuntimePermissionSnackBar has no caller; it is in RuntimePermissionUtilsUncalled.
}
