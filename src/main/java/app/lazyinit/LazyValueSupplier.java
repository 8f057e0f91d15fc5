package app.lazyinit;

import android.os.HandlerThread;

import app.boost.BackgroundHandler;

import kotlin.jvm.functions.Function0;

/**
 * Builds the lazily created values of BackgroundHandler: kind 26 its log tag, kind 27 the thread
 * that backs its Handler, named after that tag. Kinds 24/25 are LazyTags' log tag and the full-screen
 * apps settings action (the older version's AspectRatioUtil holds the same two values).
 */
public final class LazyValueSupplier implements Function0 {
    public final int kind;

    public LazyValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 24:
                return "AspectRatioUtil";
            case 25:
                return "com.samsung.settings.FULL_SCREEN_APPS_SETTINGS";
            case 26:
                return "BackgroundHandler";
            case 27:
                return new HandlerThread((String) BackgroundHandler.threadName.getValue());
            default:
                throw new AssertionError(kind);
        }
    }
}
