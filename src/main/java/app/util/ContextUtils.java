/*
 * Wraps Android context tasks for the rest of the app: notification channel setup, in-process
 * broadcasts through LocalBroadcastManager, theme attribute lookup, dp/px conversion, list side
 * margins, permission checks and launching another package's activity. Every method is static and
 * stateless, and each call reads live values from the given Context, such as display density,
 * theme or configuration. Several methods call each other: the side margin uses both converters,
 * and the boolean and required attribute lookups build on the basic theme lookup. Results and
 * failures are reported through GameLog.
 */
package app.util;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import app.boost.DeviceInfo;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ui.style.DeviceUtilsKt;
import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContextUtils {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_DEFAULT = 0;

    /**
     * Returns silently when no notification manager is available. Both channels are created with
     * fixed ids, and creating a channel whose id already exists does not add a duplicate, so
     * repeated calls are harmless.
     */
    public static final void createNotificationChannels(Context context) {
        NotificationManager manager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getNotificationManager(context);
        if (manager == null) return;

        NotificationChannel low = new NotificationChannel(
                "com.samsung.android.game.dalrovel.notificationchannel.low",
                context.getText(2132017321),
                2 /* IMPORTANCE_LOW */
        );
        // The low channel has lights, vibration and sound turned off; the high channel keeps the
        // platform defaults.
        low.enableLights(false);
        low.enableVibration(false);
        low.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        manager.createNotificationChannel(low);

        NotificationChannel max = new NotificationChannel(
                "com.samsung.android.game.dalrovel.notificationchannel.max",
                context.getText(2132017469),
                4 /* IMPORTANCE_HIGH */
        );
        manager.createNotificationChannel(max);

        GameLog.info("initNotificationChannels");
    }

    /**
     * Returns an immutable one-element list and accepts null as the element; the not-null check
     * only guards the library's return value.
     */
    public static List singletonListOf(Object value) {
        List list = Collections.singletonList(value);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(...)");
        return list;
    }

    /**
     * Null input becomes a NullPointerException. The five listed types pass through unchanged, and
     * anything else is wrapped in UndeliverableException, so the handler can tell a lost error
     * from a bug.
     */
    public static void reportUndeliverableError(Throwable e) {
        if (e == null) {
            e = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (!(e instanceof OnErrorNotImplementedException)
                && !(e instanceof IllegalStateException)
                && !(e instanceof NullPointerException)
                && !(e instanceof IllegalArgumentException)
                && !(e instanceof CompositeException)) {
            e = new UndeliverableException(e);
        }

        // The error is printed and then passed straight to the current thread's uncaught-exception
        // handler, which normally ends the process.
        e.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }

    /**
     * Divides by density and truncates toward zero: 100 px at density 2.75 gives 36.36, which
     * becomes 36 dp. A null num throws when it is unboxed.
     */
    public static final int pxToDp(Context context, Integer num) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return (int) (num.floatValue() / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The filter is not null-checked here. The receiver stays registered with the process-wide
     * LocalBroadcastManager until unregisterLocalReceiver is called with the same instance.
     */
    public static final void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static final void registerLocalReceiverForAction(Context context, BroadcastReceiver receiver, String action) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        Intrinsics.checkNotNullParameter(action, "action");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Passing true follows references, so an attribute pointing to another resource resolves to
     * its final value. Returns null when the theme does not define the attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(id, typedValue, true);

        if (resolved) {
            return typedValue;
        }

        return null;
    }

    /**
     * Only a resolved value whose type code is 18 is read, and any nonzero data counts as true.
     * Every other case returns defaultValue.
     */
    public static boolean resolveBooleanAttribute(Context context, int attrId, boolean defaultValue) {
        TypedValue typedValue = resolveThemeAttribute(context, attrId);

        if (typedValue != null && typedValue.type == 18) {
            return typedValue.data != 0;
        }

        return defaultValue;
    }

    /**
     * Unlike resolveThemeAttribute, this never returns null: a missing attribute throws
     * IllegalArgumentException naming className and the attribute's resource name.
     */
    public static TypedValue requireThemeAttribute(int id, Context context, String className) {
        TypedValue typedValue = resolveThemeAttribute(context, id);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", className, context.getResources().getResourceName(id)));
        }
        return typedValue;
    }

    /**
     * Delivery goes through LocalBroadcastManager, so only receivers registered in this process
     * through the same manager get the intent.
     */
    public static final void sendLocalBroadcast(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(intent, "intent");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static final void sendLocalBroadcastAction(Context context, String action) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    /**
     * Returns silently when the package has no launch intent. Any Throwable thrown while launching
     * is logged and swallowed, so callers never see a failure.
     */
    public static final void launchPackageActivity(Context context, String packageName, boolean isDesktopMode) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent == null) {
                return;
            }

            // Replaces every existing flag on the launch intent with this fixed set.
            launchIntent.setFlags(268468224);
            if (!isDesktopMode) {
                context.startActivity(launchIntent);
                GameLog.info("startActivityWithLaunchIntent: " + packageName);
            } else {
                // In desktop mode the first display in the desktop category is used; with none
                // available the method returns without launching.
                Display[] displays = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getDisplayManager(context).getDisplays("com.samsung.android.hardware.display.category.DESKTOP");
                Display targetDisplay = null;

                if (displays == null || displays.length == 0) {
                    // No displays found
                } else {
                    targetDisplay = displays[0];
                }
                if (targetDisplay == null) {
                    return;
                }

                ActivityOptions options = ActivityOptions.makeBasic();
                int displayId = targetDisplay.getDisplayId();
                options.setLaunchDisplayId(displayId);
                // An empty rect is passed as the launch bounds, and only the display id chooses
                // where the activity opens.
                options.setLaunchBounds(new Rect(0, 0, 0, 0));
                context.startActivity(launchIntent, options.toBundle());
                GameLog.info("startActivityWithLaunchIntent: " + packageName + ", displayId: " + displayId);
            }
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

    public static final void unregisterLocalReceiver(Context context, BroadcastReceiver receiver) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(receiver, "receiver");

        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Multiplies by density and truncates: 10 at density 2.625 gives 26.25, which becomes 26. Only
     * Integer, Float and Double are converted; any other Number type returns -1.
     */
    public static final int dpToPx(Context context, Number number) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (number instanceof Integer) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (((Integer) number).floatValue() * density);
        } else if (number instanceof Float) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (((Float) number).floatValue() * density);
        } else if (number instanceof Double) {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (((Double) number).doubleValue() * density);
        } else {
            return -1;
        }
    }

    /**
     * Takes the dimension in pixels, rounded to a whole pixel by the resource framework.
     */
    public static final int getPixelDimension(Context context, int id) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Phones that are neither tablets nor foldables always get 10 dp converted to px. Other
     * devices derive the margin from the window size minus system insets.
     */
    public static final float getListViewSideMargin(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        float dpToPx = (float) dpToPx(context, 10);
        if (!DeviceInfo.isTablet()) {
            if (!DeviceInfo.isFoldable) {
                return dpToPx;
            }
        }
        int dpWidth = configuration.screenWidthDp;
        int dpHeight = configuration.screenHeightDp;
        WindowMetrics currentWindowMetrics = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getWindowManager(context).getCurrentWindowMetrics();
        WindowInsets currentWindowInsets =
                com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getWindowManager(context).getCurrentWindowMetrics().getWindowInsets();
        Insets systemInsets =
                currentWindowInsets.getInsets(647);
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        // Subtracts the combined inset size, converted to dp, from the window width in pixels.
        int safeWidth = currentWindowMetrics.getBounds().width() - pxToDp(context, systemInsets.left + systemInsets.right);
        int judgeWidthDp = (dpWidth - pxToDp(context, systemInsets.left + systemInsets.right));
        int judgeHeightDp = (dpHeight - pxToDp(context, systemInsets.top + systemInsets.bottom));
        // With density 2, judgeWidthDp 700, judgeHeightDp 500 and safeWidth 1400, the margin is
        // 0.07 × 1400 = 98 px. Widths under 589 dp, or heights of 411 dp or less, keep the 10 dp
        // default.
        if (0 <= judgeWidthDp && judgeWidthDp < 960) {
            if (589 <= judgeWidthDp && judgeWidthDp < 960 && judgeHeightDp > 411) {
                dpToPx = 0.07F * safeWidth;
            }
        } else if (judgeHeightDp > 411) {
            Resources resources = context.getResources();
            dpToPx = (safeWidth - (840 * resources.getDisplayMetrics().density)) / 2;
        }

        StringBuilder sb = new StringBuilder("getListViewSideMargin: dpWidth: ");
        sb.append(dpWidth).append(", dpHeight: ").append(dpHeight).append(", judgeWidthDp=");
        sb.append(judgeWidthDp).append(", judgeHeightDp=").append(judgeHeightDp).append(", pxWidth: ");
        sb.append(safeWidth);
        sb.append(", side margin(px) : ");
        sb.append(dpToPx);
        GameLog.debug(sb.toString());
        return dpToPx;
    }

    /**
     * The percent sign goes before the value for Turkish ("%50") and after it for every other
     * language ("50%"). Only the language code is compared, so the region is ignored.
     */
    public static final String formatPercentByLocale(Context context, Object s) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(s, "s");
        Locale language = DeviceUtilsKt.getLocale(context);
        // Building a Locale from "tr" and reading back its language gives the same code format
        // that getLanguage returns on the device locale.
        if (Intrinsics.areEqual(language.getLanguage(), new Locale("tr").getLanguage())) {
            StringBuilder builder = new StringBuilder("%");
            builder.append(s);
            return builder.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append("%");
        return sb.toString();
    }

    /**
     * Throws the resource framework's exception when id is not a string-array resource.
     */
    public static final String[] getStringArrayResource(Context context, int id) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String[] stringArray = context.getResources().getStringArray(id);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return stringArray;
    }

    /**
     * Checks only this app's own grant. The result is logged on every call, granted or not.
     */
    public static final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        boolean checkSelfPermission = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        GameLog.debug("hasPermission " + permission + ": " + checkSelfPermission);
        return checkSelfPermission;
    }
}
