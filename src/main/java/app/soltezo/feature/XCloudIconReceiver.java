/*
 * BroadcastReceiver singleton whose onReceive only logs a debug line, whatever intent arrives. Its
 * static initializer runs once, when the class is first used. It creates INSTANCE, wraps several
 * ResourceProvider kinds in Kotlin lazy holders, which do not call a provider until first
 * accessed, and configures one WindowParamsBuilder for two wrap-sized placements.
 */
package app.soltezo.feature;

import app.boost.WindowParamsBuilder;
import kotlin.LazyKt;
import app.log.GameLog;
import dalrovel.floating.callbacks.ResourceProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowInsets;

import kotlin.Lazy;

/**
 * The static setup builds lazy resource holders and two window parameter sets. Of the holders,
 * only kinds 18, 19 and 21 (event manager, context, layout inflater) are kept in fields.
 */
public final class XCloudIconReceiver extends BroadcastReceiver {
    public static final XCloudIconReceiver INSTANCE;
    public static final Lazy eventMgrLazy;
    public static final Lazy contextLazy;
    public static final Lazy layoutInflaterLazy;

    static {
        INSTANCE = new XCloudIconReceiver();
        eventMgrLazy = LazyKt.lazy(new ResourceProvider(18));
        contextLazy = LazyKt.lazy(new ResourceProvider(19));
        LazyKt.lazy(new ResourceProvider(20));
        layoutInflaterLazy = LazyKt.lazy(new ResourceProvider(21));
        WindowParamsBuilder windowParamsBuilder = new WindowParamsBuilder();
        windowParamsBuilder.addDefaultFlags();
        // Integer.MIN_VALUE sets only the highest bit of extensionFlags.
        windowParamsBuilder.extensionFlags = Integer.MIN_VALUE;
        windowParamsBuilder.fitInsetsIgnoringVisibility = false;
        // The navigation-bar and display-cutout inset types are combined bitwise, so the window is
        // fitted against both.
        windowParamsBuilder.fitInsetsTypes = WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout();
        // bottom-left placement
        windowParamsBuilder.width = -2;
        windowParamsBuilder.height = -2;
        windowParamsBuilder.gravity = 83;
        windowParamsBuilder.build();
        // bottom-right placement
        windowParamsBuilder.width = -2;
        windowParamsBuilder.height = -2;
        // Only gravity differs from the first placement. Because the same builder is reused, width
        // and height are set again just above before this build.
        windowParamsBuilder.gravity = 85;
        windowParamsBuilder.build();
        LazyKt.lazy(new ResourceProvider(22));
        LazyKt.lazy(new ResourceProvider(23));
        LazyKt.lazy(new ResourceProvider(24));
        LazyKt.lazy(new ResourceProvider(25));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        GameLog.debugWithTag("XCloudIconManager", "outsideClicked, but NOT started");
    }
}
