/*
 * Tracks overlay views attached through the system WindowManager so they can later be updated or
 * removed. addView attaches a view and records it in a synchronized list. removeView and
 * updateView act only on views found in that list, so views attached elsewhere are ignored. When
 * the list is empty at the moment of an add, a background AppTaskCoroutine is launched first.
 * WindowManager failures are logged instead of thrown.
 */
package app.navigationbar;

import app.device.DalroVelContext;
import app.pellelor.AppTaskCoroutine;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;


import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FloatingWindowHelper {
    public final WindowManager windowManager;
    public final DalroVelContext owner;
    /**
     * Views attached by addView. Membership here decides whether removeView and updateView touch a
     * view, and contains() uses View.equals.
     */
    public final List viewList;

    public FloatingWindowHelper(DalroVelContext owner) {
        this.owner = owner;
        this.windowManager = ContextExtsSystemServiceKt.getWindowManager(owner);
        List list = Collections.synchronizedList(new ArrayList());
        Intrinsics.checkNotNullExpressionValue(list, "synchronizedList(...)");
        this.viewList = list;
    }

    /**
     * A null view or params fails the checks before the try block, so that exception reaches the
     * caller instead of being logged.
     */
    public static void addView(FloatingWindowHelper helper, View view, WindowManager.LayoutParams params) {
        List viewList = helper.viewList;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(params, "params");

        try {
            // 목록이 비어 있을 때(첫 뷰 추가 시) 작업 실행
            if (viewList.isEmpty()) {
                DalroVelContext owner = helper.owner;
                // Runs in a fresh scope on the default dispatcher that is not linked to this
                // helper, so later removals do not cancel it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AppTaskCoroutine(2, owner).invoke(scope, continuation));
            }

            view.setLayerType(2, null);
            helper.windowManager.addView(view, params);
            // Recorded only after the window manager accepts the view; an exception skips this
            // line, leaving the view untracked.
            viewList.add(view);
            GameLog.infoWithTag("FloatingWindowHelper", "addView:: " + params.getTitle() + " " + view);
        } catch (Throwable throwable) {
            GameLog.logThrowable(throwable);
        }

    }

    public final boolean isAdded(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return this.viewList.contains(view);
    }

    /**
     * Null is ignored without logging, and an untracked view is only logged. If the window manager
     * throws, the view stays in the list, so a later call tries again.
     */
    public final void removeView(View view) {
        if (view != null) {
            if (this.isAdded(view)) {
                try {
                    this.windowManager.removeView(view);
                    this.viewList.remove(view);
                    GameLog.infoWithTag("FloatingWindowHelper", "removeView::" + view);
                } catch (Throwable throwable) {
                    GameLog.logThrowable(throwable);
                }

            } else {
                GameLog.infoWithTag("FloatingWindowHelper", view + " not founded on viewList");
            }
        }
    }

    /**
     * Views not attached via addView are skipped silently, and layout failures are logged rather
     * than thrown.
     */
    public final void updateView(View view, ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(params, "params");
        if (this.isAdded(view)) {
            try {
                this.windowManager.updateViewLayout(view, params);
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
            }
        }

    }
}
