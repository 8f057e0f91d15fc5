/*
 * Tracks the floating views this app adds to the window manager, and removes or updates only views
 * it is tracking. All methods share viewList, a synchronized list. addView locks INSTANCE and the
 * other methods lock their receiver, which is the same monitor when they are called on INSTANCE.
 * The WindowManager comes lazily from ConfigSupplier case 5. Window manager failures are logged,
 * not thrown, and a view enters or leaves the list only after the window call succeeds.
 */
package app.boost;

import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.altanor.AltaNorContext;
import app.log.GameLog;

public final class FloatingWindowManager {
    public static final FloatingWindowManager INSTANCE = new FloatingWindowManager();
    public static final List viewList;
    public static final kotlin.Lazy windowManager;

    static {
        List synchronizedList = Collections.synchronizedList(new ArrayList());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(synchronizedList, "synchronizedList(...)");
        viewList = synchronizedList;
        windowManager = kotlin.LazyKt.lazy(new ConfigSupplier(5));
    }

    public static final void addView(View view, WindowManager.LayoutParams layoutParams) {
        synchronized (INSTANCE) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutParams, "params");
            try {
                List list = viewList;
                if (list.isEmpty()) {
                    AltaNorContext altaNorContext = AltaNorContext.instance;
                    // (Reading: the context's method declared before getEventMgr, which the
                    // callers of publish name c().)
                    altaNorContext.getDisplayInfo();
                }
                // Layer type 2 is View.LAYER_TYPE_HARDWARE.
                view.setLayerType(2, null);
                ((WindowManager) windowManager.getValue()).addView(view, layoutParams);
                // Added only after WindowManager.addView returns, so a failed add leaves no entry
                // in the list.
                list.add(view);
                GameLog.infoWithTag("FloatingWindow", "addView:: " + layoutParams.getTitle() + " " + view);
            } catch (Throwable th) {
                GameLog.logThrowable(th);
            }
        }
    }

    public final synchronized void removeAllViews() {
        GameLog.infoWithTag("FloatingWindow", "removeAllView start");
        // Removing through the iterator avoids ConcurrentModificationException; a view whose
        // removal throws stays in the list for a later attempt.
        Iterator it = viewList.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            try {
                ((WindowManager) windowManager.getValue()).removeView(view);
                it.remove();
            } catch (Exception e) {
                GameLog.errorWithTag("FloatingWindow", view + " Remove failed");
            }
        }
        GameLog.infoWithTag("FloatingWindow", "removeAllView end");
    }

    public final synchronized void removeView(View view) {
        if (view != null) {
            List list;
            boolean contains;
            // The membership check holds INSTANCE, and the removal below still runs under the
            // method's own lock.
            synchronized (INSTANCE) {
                list = viewList;
                contains = list.contains(view);
            }
            if (contains) {
                try {
                    ((WindowManager) windowManager.getValue()).removeView(view);
                    list.remove(view);
                    GameLog.infoWithTag("FloatingWindow", "removeView::" + view);
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
            } else {
                // A view that was never added, or was already removed, is only logged.
                GameLog.infoWithTag("FloatingWindow", view + " not founded on viewList");
            }
        }
    }

    public final void updateView(View view, WindowManager.LayoutParams layoutParams) {
        synchronized (this) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutParams, "params");
            // Views that are not in the list are ignored without a log.
            boolean contains = viewList.contains(view);
            if (contains) {
                try {
                    ((WindowManager) windowManager.getValue()).updateViewLayout(view, layoutParams);
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
            }
        }
    }
}
