// Library internals R8 merged into ActionHandler (a clickable node's press replay, a coroutine cancel hook,
// kotlin-reflect member lookups, Room's invalidation observers, a view visibility check), moved out as they
// were: no current caller constructs these cases (kept excluded).
package app.border;

import app.log.GameLog;

import E6.ViewVisibilityHolder;

import O8.e0_2;

import app.floatingmenu2.OnClickAvailablePopupPill;
import app.floatingmenu2.OnClickAvailableToolsPill;
import app.floatingmenu2.OnClickSelectedPopupPill;
import app.floatingmenu2.OnClickSelectedToolsPill;

import app.ignite.panel.EditIgniteMainPanelPresenter;

import app.motion.DragAdapter;
import app.motion.OffsetConverter;
import app.motion.SliderState;

import p5.PopupPill;
import p5.SelectedPopupPill;
import p5.SelectedToolPill;
import p5.ToolPill;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ActionHandlerLibraryCases extends v7.h_2 implements kotlin.jvm.functions.Function1 {
    public final int caseIndex;

    public ActionHandlerLibraryCases(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseIndex) {
            case 0:
                // True runs p0. False replays every tracked press through a coroutine, but only
                // when node.A is non-null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                u_2 node = (u_2) this.l;
                w.w_2 pressInteractions = node.L;
                if (booleanValue) {
                    node.p0();
                } else {
                    if (node.A != null) {
                        // Visit every occupied slot of the hash set.
                        Object[] values = pressInteractions.c;
                        long[] metadata = pressInteractions.a;
                        // With fewer than two metadata words, lastIndex is negative and no slot is
                        // visited.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int index = 0;
                            while (true) {
                                long word = metadata[index];
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Eight slots per word, except seven in the last word. For
                                    // index 2 and lastIndex 2, ~0 >>> 31 is 1, giving 7; for any
                                    // earlier index the shift gives 0, giving 8.
                                    int slotCount = 8 - ((~(index - lastIndex)) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte below 128 marks a slot to visit; the shift by
                                        // 8 below moves the next slot's byte down.
                                        if ((255 & word) < 128) {
                                            // The element position is word index times eight plus
                                            // slot, e.g. word 2, slot 5 reads values[21].
                                            androidx.compose.foundation.interaction.PressInteraction.Press press = (androidx.compose.foundation.interaction.PressInteraction.Press) values[(index << 3) + slot];
                                            kotlinx.coroutines.BuildersKt.launch(node.X(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new h_2(node, press, null, 0));
                                        }
                                        word >>= 8;
                                    }
                                    // A short slot count only happens in the last word, so the
                                    // walk ends there.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (index == lastIndex) {
                                    break;
                                }
                                index++;
                            }
                        }
                    }
                    // This runs on the false path whether or not node.A exists.
                    pressInteractions.a();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable th = (Throwable) obj;
                ((e0_2) this.l).l(th);
                return kotlin.Unit.INSTANCE;
            case 2:
                j8.e name = (j8.e) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "p0");
                return ((X7.o_2) this.l).N(name);
            case 3:
                j8.e name2 = (j8.e) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name2, "p0");
                return ((X7.o_2) this.l).O(name2);
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Set) obj, "p0");
                androidx.room.InvalidationTracker cacheStore = (androidx.room.InvalidationTracker) this.l;
                // The lock is held only while reading the values. The finally block unlocks even
                // if that read throws, and the iteration runs after release.
                ReentrantLock reentrantLock = cacheStore.d;
                reentrantLock.lock();
                List entries;
                try {
                    entries = kotlin.collections.CollectionsKt.toList((Iterable) cacheStore.c.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = ((Iterable) entries).iterator();
                if (it.hasNext()) {
                    ((b2.l_2) it.next()).getClass();
                    throw null;
                }
                break;
            case 13:
                View view = (View) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "p0");
                ViewVisibilityHolder viewVisibilityHolder = (ViewVisibilityHolder) this.l;
                viewVisibilityHolder.getClass();
                boolean visibleToUser = false;
                // All three must hold: window focus, isVisibleToUser with a null Rect returning
                // true, and not temporarily detached.
                if (view.hasWindowFocus()) {
                    Method isVisibleMethod = a.a_2.j(View.class, "isVisibleToUser", new Class[]{Rect.class});
                    // A null method lookup or a non-Boolean result counts as not visible rather
                    // than failing.
                    Object result = isVisibleMethod == null ? null : a.a_2.p(view, isVisibleMethod, new Object[]{null});
                    Boolean bool = (Boolean) (result instanceof Boolean ? result : null);
                    if (bool != null ? bool.booleanValue() : false) {
                        if (!view.isTemporarilyDetached()) {
                            visibleToUser = true;
                        }
                    }
                }
                return Boolean.valueOf(visibleToUser);
            default:
                B8.g_2 request = (B8.g_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "p0");
                return new y8.f_2((y8.g_2) this.l, request);
        }
        return kotlin.Unit.INSTANCE;
    }
}
