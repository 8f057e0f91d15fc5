package app.boost;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Library copy that R8 merged into GamePadListener: LocalBroadcastManager.getInstance (the one
 * instance on the application context). Moved here unchanged; callers use androidx's
 * LocalBroadcastManager. Stays out of the build.
 */
final class GamePadListenerLibraryMembers {
    public synchronized ListenerHolder getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ListenerHolder holder = ListenerHolder.instance;
        if (holder == null) {
            // The holder keeps the application context, not the one passed in.
            Context ctx = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
            holder = new ListenerHolder(ctx);
            ListenerHolder.instance = holder;
        }
        return holder;
    }
}
