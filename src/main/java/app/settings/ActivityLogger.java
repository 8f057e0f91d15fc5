/*
 * Counts the activities currently alive in the process and logs each creation and destruction. It
 * is a lifecycle callback object meant to be registered with the application. The created and
 * destroyed callbacks change a shared static counter and run as synchronized methods. The other
 * callbacks only check that their arguments are non-null.
 */
package app.settings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.log.GameLog;

import kotlin.LazyKt;

import app.device.FeatureValueProvider;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLogger implements Application.ActivityLifecycleCallbacks {
    /**
     * Net count of activities created minus those destroyed: two creations and one destruction
     * leave 1.
     */
    public static int activityCount;
    public static final ActivityLogger INSTANCE;
    /**
     * Log tag, resolved once on first use from the provider built in the static block.
     */
    public static final Lazy tag;

    static {
        ActivityLogger activityLogger = new ActivityLogger();
        INSTANCE = activityLogger;
        tag = LazyKt.lazy(new FeatureValueProvider(18));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public synchronized void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The method is synchronized, so calls on the same instance cannot interleave this
        // increment with the decrement in onActivityDestroyed.
        activityCount++;
        GameLog.infoWithTag((String) tag.getValue(), activity.getLocalClassName() + " created");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public synchronized void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activityCount--;
        GameLog.infoWithTag((String) tag.getValue(), activity.getLocalClassName() + " destroyed");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
