/*
 * Asks this app's own service to handle an instant pause event. It sends an intent scoped to its
 * own package with the type extra set to 1 and the package-name extra set to "INSTANT_PAUSE".
 */
package app.boost;

import android.content.Context;
import android.content.Intent;

import app.constants2.EventKeys;
import kotlin.LazyKt;
import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

public abstract class InstantPauseSender {
    public static final kotlin.Lazy logTag = LazyKt.lazy(new ConfigSupplier(10));

    public static void sendInstantPause(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        GameLog.errorWithTag((String) logTag.getValue(), "make instant onPause event");
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.game.dalrovel.DALROVEL_INTENTSERVICE");
        // Setting the package makes the intent explicit, which startService requires for service
        // intents on current Android.
        intent.setPackage(context.getPackageName());
        intent.putExtra((String) EventKeys.typeKey.getValue(), 1);
        intent.putExtra((String) EventKeys.packageNameKey.getValue(), "INSTANT_PAUSE");
        context.startService(intent);
    }
}
