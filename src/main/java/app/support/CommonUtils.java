/*
 * A collection of unrelated static helpers for an Android app: thread dispatch to the main or
 * background handler, coroutine launching through Orbit containers and lifecycle scopes,
 * reflection probes for optional platform members, resource and class-loader path parsing, and
 * usage-time analytics. Most helpers are independent. The only shared state is the pair of static
 * fields `lastResumeTimeSeconds` and `resumed`, which must be set by other code before
 * `reportUsageTime` runs. That method reads them, sends one bucketed event and then clears
 * `resumed`. The reflection helpers return -1 or fall back to string parsing instead of throwing
 * when a member is absent.
 */
package app.support;

import app.melnevo.DelayedAlphaLambda;
import app.args.ArgsJoiner;
import app.boost.BackgroundHandler;
import app.boost.GameSettingsUtil;
import app.boost.MainThread;
import app.boost.SharedPrefs;
import app.controlpanel.ControlPanelSuspendLambda;
import org.orbitmvi.orbit.Container;
import org.orbitmvi.orbit.ContainerHost;
import org.orbitmvi.orbit.syntax.ContainerExtKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import app.log.GameLog;
import app.log.LogUtil;
import app.res.ModeRegistry;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.ui.graphics.Color;
import app.compose.ComposeValues;


import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUtils {

    /**
     * Epoch time in seconds, not milliseconds, because `reportUsageTime` subtracts it from
     * `currentTimeMillis() / 1000`.
     */
    public static long lastResumeTimeSeconds = 0;
    /**
     * Decides which branch `reportUsageTime` takes; only that method resets it to false here.
     */
    public static boolean resumed = false;

    public static final int MODE_NONE = 0;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_INITIAL = 0;


    /**
     * Returns null instead of the input typeface when no adjustment applies, so callers must treat
     * null as "keep the current typeface". Integer.MAX_VALUE is the platform's
     * undefined-adjustment value. Example: weight 400 with adjustment 300 gives 700; weight 900
     * with 300 gives 1200, clamped to 1000.
     */
    public static Typeface createAdjustedTypeface(Configuration config, Typeface typeface) {
        int adjustment = config.fontWeightAdjustment;

        if (adjustment == Integer.MAX_VALUE || adjustment == 0 || typeface == null) {
            return null;
        }

        int adjustedWeight = typeface.getWeight() + config.fontWeightAdjustment;
        int clampedWeight = kotlin.ranges.RangesKt.coerceIn(adjustedWeight, 1, 1000);

        return Typeface.create(typeface, clampedWeight, typeface.isItalic());
    }

    /**
     * Starts the work in the owner's lifecycleScope, so the coroutine is cancelled when that
     * lifecycle is destroyed. The block, error handler and host are all handed to the lambda,
     * which runs them.
     */
    public static final void launchInLifecycle(
            ContainerHost scope,
            LifecycleOwner owner,
            Function2 block,
            Function2 onError) {

        Lifecycle.State state = Lifecycle.State.DESTROYED;

        Intrinsics.checkNotNullParameter(scope, "<this>");

        kotlinx.coroutines.BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(owner),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ControlPanelSuspendLambda(owner, block, onError, scope)
        );
    }


    /**
     * Fails fast when the background thread is not running. If the handler is still null after
     * that check, the runnable is silently dropped rather than queued.
     */
    public static final void postToBackgroundHandler(Runnable runnable) {
        if (!BackgroundHandler.INSTANCE.isStarted()) {
            throw new IllegalStateException("unable to start background thread");
        }

        Handler handler = BackgroundHandler.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Runs synchronously when already on the main looper, otherwise posts. A thread without a
     * looper has `myLooper()` null, which never equals the main looper, so it always posts.
     */
    public static final void runOnMainThread(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");

        Looper mainLooper = Looper.getMainLooper();
        Looper currentLooper = Looper.myLooper();

        if (Intrinsics.areEqual(mainLooper, currentLooper)) {
            runnable.run();
        } else {
            MainThread.post(runnable);
        }
    }

    /**
     * Always posts to the main thread, even when called from it; nothing runs before `delayMillis`
     * elapses.
     */
    public static final void runDelayed(Runnable runnable, long delayMillis) {
        Intrinsics.checkNotNullParameter(runnable, "<this>");

        MainThread.postDelayed(runnable, delayMillis);
    }

    /**
     * Looks up an optional static method that exists only on some platform builds.
     */
    public static int getVibrationIndex(int index) {
        Class<?>[] paramTypes = new Class<?>[] { int.class };
        Method method;
        try {
            method = HapticFeedbackConstants.class.getMethod("hidden_semGetVibrationIndex", paramTypes);
        } catch (NoSuchMethodException e) {
            method = null;
        }

        if (method != null) {
            Object result;
            try {
                result = method.invoke(null, // static method
                        new Object[] { index });
            } catch (ReflectiveOperationException e) {
                result = null;
            }

            if (result instanceof Integer) {
                return (Integer) result;
            }
        }

        // Fallback: hidden method not found or result not Integer
        return -1;
    }

    /**
     * Returns a packed long: the value of the color registered for this context and text type, or
     * the unspecified color when the registry has none.
     */
    public static final long resolveLongFontSize(Context context, int textType) {
        Intrinsics.checkNotNullParameter(context, "<this>");

        Color state = ModeRegistry.INSTANCE.find(context, textType);

        if (state != null) {
            return ComposeValues.colorValue(state);
        }

        long NONE_TEXT_FONT_SIZE = ComposeValues.unspecifiedColor();

        return NONE_TEXT_FONT_SIZE;
    }


    public static void setDrawableTint(Drawable drawable, int tintColor) {
        drawable.setTint(tintColor);
    }


    /**
     * Both branches are keyed by the static `resumed` flag, so calling this twice without a new
     * resume sends at most one event.
     */
    public static void reportUsageTime(Context context) {
        GameLog.debugWithTag("SAEventUtil", "checkUsage");

        if (resumed) {
            String[] details = new String[1];
            // Elapsed seconds since the last resume. Example: resumed at 1000 s and called at 1050
            // s gives 50.
            long resumeTime = ((System.currentTimeMillis() / 1000) - lastResumeTimeSeconds);
            Lazy logTagLazy = GameSettingsUtil.logTag;

            long backupUsage = SharedPrefs.getLong(context, "pref_priority_mode_back_up_usage_time");
            // Adds the backed-up seconds to the current session. With a stored 100 and an elapsed
            // 50 the total is 150, which falls in bucket 3. The stored value is not reset in this
            // branch.
            long totalUsage = backupUsage + resumeTime;

            GameLog.debugWithTag("SAEventUtil", "send event: usage time: " + totalUsage + ", detail: " + durationBucket(totalUsage));

            long bucket = durationBucket(totalUsage);
            details[0] = String.valueOf(bucket);

            LogUtil.logEvent("strScreenID = 500, strEventID = 500PR2, strDetail = ", ArgsJoiner.join(details), "SAToolsUtil");
            resumed = false;

        } else {
            GameLog.debugWithTag("SAEventUtil", "not resumed before turn off.");
            GameLog.debugWithTag("SAEventUtil", "clearUsageTime:");

            Lazy logTagLazy = GameSettingsUtil.logTag;
            // Clears the backup so stale usage is not added to a later session.
            SharedPrefs.putLong(context, "pref_priority_mode_back_up_usage_time", 0L);
        }
    }



    /**
     * Uses exact class equality, not assignability. A method returning Integer does not match
     * Number.class, and int.class differs from Integer.class.
     */
    public static boolean returnsType(Method method, Class clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");

        Class<?> returnType = method.getReturnType();
        return returnType.equals(clazz);
    }


    public static String resourceNameOf(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Ids at or below this bound skip the resource lookup and come back as decimal text. For
        // example, 5 becomes "5", and so does any negative id.
        if (resId <= 0xFFFFFF) {
            return String.valueOf(resId);
		}

        String resourceName;

        try {
            Resources resources = context.getResources();
            resourceName = resources.getResourceName(resId);

        } catch (Resources.NotFoundException e) {
            // A missing resource falls back to the numeric id as text, so the result is never
            // null.
            resourceName = String.valueOf(resId);
        }

        Intrinsics.checkNotNullExpressionValue(resourceName, "try {\n                  \u2026tring()\n                }");
        return resourceName;
    }

    /**
     * Reads an optional static field that exists only on some platform builds. Returns -1 when the
     * field is absent, inaccessible or not an Integer.
     */
    public static int getSemPlatformInt() {
        Class<?> target = Build.VERSION.class;

        Field field;
        try {
            field = target.getField("SEM_PLATFORM_INT");
        } catch (NoSuchFieldException e) {
            field = null;
        }

        if (field != null) {
            Object obj = null;

            Object value;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                value = null;
            }

            if (value instanceof Integer) {
                obj = null;

                return (Integer) value;
            }
        }

        return -1;
    }


    /**
     * The field is looked up on `clazz` but read from `classLoader`, so `clazz` must be the
     * loader's class or a superclass that declares `path`. If the field exists but holds null,
     * null is returned.
     */
    public static String getDexPathFromLoader(ClassLoader classLoader, Class clazz) {
        String result = null;

        try {
            // private 필드 접근
            java.lang.reflect.Field field = clazz.getDeclaredField("path");

            field.setAccessible(true);
            result = (String) field.get(classLoader);

        } catch (java.lang.NoSuchFieldException | java.lang.IllegalAccessException | java.lang.ClassCastException e) {
            // Falls back to parsing the loader's string form: it keeps the text after the last
            // character with code 91, then cuts it before the next character with code 93.
            // Example: "X[abc]" yields "abc". If neither character is present, the whole string is
            // returned.
            String classLoaderInfo = classLoader.toString();
            int start = classLoaderInfo.lastIndexOf(91);

            if (start != -1) {
                classLoaderInfo = classLoaderInfo.substring(start + 1);
            }

            int end = classLoaderInfo.indexOf(93);

            if (end != -1) {
                classLoaderInfo = classLoaderInfo.substring(0, end);
            }

            return classLoaderInfo;
        }
		
        return result;
    }

    /**
     * Maps seconds to bucket 1 through 8 with half-open ranges. For example, 9 gives 1, 45 gives
     * 2, 3599 gives 7 and 3600 gives 8. Negative durations match no range and also fall through to
     * 8.
     */
    public static long durationBucket(long appUsageDuration) {
        if (0L <= appUsageDuration && appUsageDuration < 10L) {
            return 1L;

        }
        else if (10L <= appUsageDuration && appUsageDuration < 60L) {
            return 2L;

        }
        else if (60L <= appUsageDuration && appUsageDuration < 180L) {
            return 3L;

        }
        else if (180L <= appUsageDuration && appUsageDuration < 300L) {
            return 4L;

        }
        else if (300L <= appUsageDuration && appUsageDuration < 900L) {
            return 5L;

        }
        else if (900L <= appUsageDuration && appUsageDuration < 1800L) {
            return 6L;

        }
        else if (1800L <= appUsageDuration && appUsageDuration < 3600L) {
            return 7L;

        }
        else {
            return 8L;
        }
    }

	public static final Bundle getRequiredBundle(Bundle bundle, String key) {
		Intrinsics.checkNotNullParameter(key, "key");
		Bundle value = bundle.getBundle(key);
		// 저장된 Bundle이 없거나 Bundle 형식이 아니면 IllegalArgumentException을 던진다.

		if (value == null) {
			// The message names the key, so a failure shows which saved-state entry was missing.
			throw new IllegalArgumentException(LogUtil.concatMessage("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
		}

		return value;
	}
	
    public static File[] findAppCacheDirs(String classpath) {
        ArrayList<File> cacheDirs = new ArrayList<File>();

        // Strips the 8-character prefix and keeps text up to the first character with code 44, or
        // to the end if there is none.
        if (classpath.startsWith("dexPath=")) {
            int idx = classpath.indexOf(44);
            String mainPart;

            if (idx == -1) {
                mainPart = classpath.substring(8);
            } else {
                mainPart = classpath.substring(8, idx);
            }
            classpath = mainPart;
        }

        String[] split = classpath.split(":");
        int lengthSplit = split.length;
        int i = 0;

        while (i < lengthSplit) {
            String entry = split[i];

            if (entry.startsWith("/data/app/")) {
                // Only entries ending exactly in ".apk" pass. An entry that merely contains ".apk"
                // earlier fails the check below.
                int lastIndexOfApk = entry.lastIndexOf(".apk");

                // ".apk"로 끝나는 경로만 처리
                if (lastIndexOfApk == entry.length() - 4) {

                    // The package name runs from index 10 to the first dash, or to ".apk" if there
                    // is no dash. For example, "/data/app/com.x-1/base.apk" and
                    // "/data/app/com.x.apk" both give "com.x".
                    int idx = entry.indexOf("-");
                    int endIndex = (idx != -1) ? idx : lastIndexOfApk;

                    String pkgName = entry.substring(10, endIndex);

                    File dataDir = new File("/data/data/".concat(pkgName));

                    // The app data directory must already exist and be writable. Only the cache
                    // subdirectory is created if it is missing.
                    if (dataDir.isDirectory() && dataDir.canWrite()) {
                        File cacheDir = new File(dataDir, "cache");

                        if (cacheDir.exists() || cacheDir.mkdir()) {
                            if (cacheDir.isDirectory() && cacheDir.canWrite()) {
                                cacheDirs.add(cacheDir);
                            }
                        }
                    }
                }
            }

            i++;
        }

		// Returns an empty array, never null, when no entry qualifies.
		return cacheDirs.toArray(new File[cacheDirs.size()]);
    }

    public static final int extractBitField(int value, int bitOffset) {
        // bitOffset 위치부터 5비트(0~31) 값을 꺼낸다.
        int shifted = value >> bitOffset;
        // The arithmetic shift copies the sign bit into high bits, but the mask keeps only the low
        // five, so the result is always 0–31. Example: 832 shifted by 6 is 13. Java reduces
        // `bitOffset` modulo 32.
        return shifted & 0x1F;
    }

	public static final Job runBlockingCoroutine(Container $this$runBlockingEvenIfCancelled, boolean singleThread, Function2 runnable) {
		Intrinsics.checkNotNullParameter($this$runBlockingEvenIfCancelled, "<this>");
		
		// Submits the work as an Orbit intent on the container and returns that intent's Job so
		// callers can join or cancel it.
		return ContainerExtKt.intent($this$runBlockingEvenIfCancelled, singleThread, new DelayedAlphaLambda(singleThread, runnable, null));
	}


    public static final boolean isDarkMode(Context $this$isDarkMode$this) {
        Intrinsics.checkNotNullParameter($this$isDarkMode$this, "<this>");
        Configuration config = $this$isDarkMode$this.getResources().getConfiguration();
        int nightMode = config.uiMode;
		
        // Masks out the other uiMode bits so only the night flag decides the result.
        return (nightMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

}
