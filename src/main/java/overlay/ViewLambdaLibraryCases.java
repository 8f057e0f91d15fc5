// Library internals R8 merged into ViewLambda (Compose runtime, kotlinx.coroutines flow and kotlin.text lambdas), moved out as they were: no current caller constructs these kinds (kept excluded).
package overlay;

import O8.b0_2;
import O8.j0_2;

import Q.Recomposer;
import Q.n0_2;
import Q.o0_2;
import Q.t0_2;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.ignite.panel.ShortcutLongPressRunnable;
import app.ignite.panel.NewShortcutBarPresenter;
import app.ignite.panel.PerformanceMonitorPresenter;
import app.ignite.panel.FloatingMenuPresenter;
import app.ignite.panel.DisplayState;
import app.ignite.panel.PositionAnimatorListener;

import app.asset.PerformanceMonitorViews;
import app.navigationbar.FloatingWindowHelper;
import app.shortcutbar.ShortcutBarBinding;
import app.binding.EntryPointViews;
import app.binding.FloatingMenuViews;
import app.binding.ToolViewHolder;
import app.compose.LabelComposable;
import app.bridavio.event.BridaVioEventManager;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.events.MultiTask;
import app.ui.AnimatorEventAdapter;
import app.log.GameLog;
import app.fade.RecoilModifierNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ViewLambdaLibraryCases implements Function2 {
    public final int switchId;
    public final Object captured;

    public ViewLambdaLibraryCases(int id, Object captured) {
        this.switchId = id;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0: {
                long packedValue = ((c0.f_2) this.captured).a(0L, ((T0.k_2) obj).a, (T0.l_2) obj2);
                return new T0.i_2(packedValue);
            }
            case 2: {
                Collection strings = (List) this.captured;
                CharSequence sequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                kotlin.Pair match = null;
                // A single delimiter uses the one-needle search. Any other count, including an
                // empty list, goes through the position-by-position scan. With an empty list, that
                // scan finds nothing and the method returns null.
                if (strings.size() == 1) {
                    String single = (String) kotlin.collections.CollectionsKt.single((Iterable) strings);
                    int index = kotlin.text.StringsKt.indexOf(sequence, single, startIndex, false);
                    if (index >= 0) {
                        match = new kotlin.Pair(Integer.valueOf(index), single);
                    }
                } else {
                    // A negative start is clamped to 0 before the range is built.
                    startIndex = startIndex < 0 ? 0 : startIndex;
                    kotlin.ranges.IntProgression indices = new kotlin.ranges.IntRange(startIndex, sequence.length());
                    int step = indices.getStep();
                    int last = indices.getLast();
                    // The scan runs only when the progression is non-empty. For a step of 1, that
                    // means startIndex must not be past last.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        // find the first candidate that matches at each position in turn
                        while (true) {
                            String found = null;
                            // At each position, candidates are tried in list order and the first
                            // that matches wins, not the longest. For "abc" from 0, ["ab","a"]
                            // gives (0, 2) but ["a","ab"] gives (0, 1).
                            for (Object candidate : strings) {
                                String text = (String) candidate;
                                boolean matches;
                                if (sequence instanceof String) {
                                    matches = kotlin.text.StringsKt.regionMatches(text, 0, (String) sequence, startIndex, text.length(), false);
                                } else {
                                    matches = M8.f_2.b0(text, 0, sequence, startIndex, text.length(), false);
                                }
                                if (matches) {
                                    found = text;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new kotlin.Pair(Integer.valueOf(startIndex), found);
                                break;
                            }
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                    }
                }
                if (match != null) {
                    // The result is the match index paired with the matched delimiter's length,
                    // not the delimiter itself. No match returns null.
                    return new kotlin.Pair(match.getFirst(), Integer.valueOf(((String) match.getSecond()).length()));
                }
                return null;
            }
            case 3: {
                // Each instanceof test below is independent, so one object that is several of
                // these types gets each kind of handling.
                Y.k_2 dispatcher = (Y.k_2) this.captured;
                ((Number) obj).intValue();
                if (obj2 instanceof y0.C_2) {
                    y0.C_2 node = (y0.C_2) obj2;
                    w.B_2 nodes = (w.B_2) dispatcher.i;
                    // The node set is created lazily on the first y0.C_2 and then kept on the
                    // dispatcher for later calls.
                    if (nodes == null) {
                        nodes = new w.B_2();
                        dispatcher.i = nodes;
                    }
                    nodes.i(node);
                    dispatcher.d.b(node);
                }
                if (obj2 instanceof t0_2) {
                    dispatcher.g((t0_2) obj2);
                }
                if (obj2 instanceof n0_2) {
                    ((n0_2) obj2).d();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Recomposer recomposer = (Recomposer) this.captured;
                Set set = (Set) obj;
                O8.g_2 continuation;
                // Invalidations are recorded only while holding recomposer.b, and only when the
                // state is at least Idle. Otherwise the set is dropped and nothing is resumed.
                synchronized (recomposer.b) {
                    if (((o0_2) recomposer.t.getValue()).compareTo(o0_2.Idle) >= 0) {
                        w.B_2 invalidations = recomposer.g;
                        if (set instanceof S.h_2) {
                            // walk the occupied slots of the backing scatter set
                            w.B_2 scatterSet = ((S.h_2) set).k;
                            Object[] elements = scatterSet.b;
                            long[] metadata = scatterSet.a;
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    // A group is skipped only when every one of its eight metadata
                                    // bytes has bit 7 set and bit 0 clear. The constant on the
                                    // right is the same bit pattern as the mask, written as a
                                    // signed long, so any other group is scanned.
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // This is 8 for every group before lastIndex and 7 for the
                                        // group at lastIndex. For example, with lastIndex 3,
                                        // groups 0 to 2 check eight slots each and group 3 checks
                                        // seven.
                                        int count = 8 - (~(group - lastIndex) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            // Only bytes below 128 (high bit clear) are read as
                                            // occupied slots. Each slot's byte is shifted into the
                                            // low position in turn.
                                            if ((slots & 0xffL) < 128L) {
                                                // A slot's element index is group * 8 + slot, so
                                                // group 2, slot 5 reads elements[21].
                                                Object element = elements[(group << 3) + slot];
                                                // Elements of type a0.w_2 are queued only when d(1)
                                                // is true. Elements of any other type are always
                                                // queued.
                                                if (!(element instanceof a0.w_2) || ((a0.w_2) element).d(1)) {
                                                    invalidations.a(element);
                                                }
                                            }
                                            slots >>= 8;
                                        }
                                        // A short count means the last group has just been read,
                                        // so the walk ends here without needing the lastIndex
                                        // test.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : set) {
                                if (element instanceof a0.w_2 && !((a0.w_2) element).d(1)) {
                                    continue;
                                }
                                invalidations.a(element);
                            }
                        }
                        continuation = recomposer.e();
                    } else {
                        continuation = null;
                    }
                }
                // The continuation is resumed after the synchronized block has exited, so the
                // resumed work never runs while recomposer.b is held.
                if (continuation != null) {
                    ((O8.i_2) continuation).j(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Q8.x_2 channel = (Q8.h_2) this.captured;
                Set set = (Set) obj;
                if (set instanceof S.h_2) {
                    // walk the occupied slots of the backing scatter set
                    w.B_2 scatterSet = ((S.h_2) set).k;
                    Object[] elements = scatterSet.b;
                    long[] metadata = scatterSet.a;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // This uses the same group skip test and slot walk as the invalidation
                            // loop above. The only difference is that this walk stops at the first
                            // qualifying element.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof a0.w_2) || ((a0.w_2) element).d(4)) {
                                            // The whole set is sent once, as soon as one element
                                            // qualifies. An empty set, or one where every element
                                            // fails the check, sends nothing.
                                            channel.m(set);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                for (Object element : set) {
                    if (element instanceof a0.w_2 && !((a0.w_2) element).d(4)) {
                        continue;
                    }
                    channel.m(set);
                    break;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                int intValue2 = ((Number) obj).intValue();
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                S8.v_2 collector = (S8.v_2) this.captured;
                kotlin.coroutines.CoroutineContext.Element collectElement = collector.o.x(key);
                // This is a fold step over a coroutine context: obj is the running count and obj2
                // is the element. Each element that matches the collector's context adds one.
                if (key != O8.u_2.l) {
                    if (element != collectElement) {
                        // A non-job element that differs from the collector's own element makes
                        // the whole fold return Integer.MIN_VALUE. The collector can then tell
                        // this apart from any real count.
                        return Integer.MIN_VALUE;
                    }
                    intValue2++;
                } else {
                    // For the job key, the emitting job must be the collector's job or a
                    // descendant of it. The emitting job is walked up through T8.r_2 parents until
                    // it reaches the collector's job, a job of another type, or null.
                    b0_2 jobHandle = (b0_2) collectElement;
                    b0_2 jobHandle2 = (b0_2) element;
                    while (true) {
                        if (jobHandle2 != null) {
                            if (jobHandle2 == jobHandle || !(jobHandle2 instanceof T8.r_2)) {
                                break;
                            }
                            O8.l_2 parentHandle = (O8.l_2) j0_2.l.get((T8.r_2) jobHandle2);
                            jobHandle2 = parentHandle != null ? parentHandle.getParent() : null;
                        } else {
                            jobHandle2 = null;
                            break;
                        }
                    }
                    // If the walk did not end at the collector's job, the emission came from
                    // another coroutine and is rejected. When both are null, the walk ends at null
                    // and the check passes.
                    if (jobHandle2 != jobHandle) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + jobHandle2 + ", expected child of " + jobHandle + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The count rises only for a non-null job, so a context without a job leaves
                    // the count unchanged.
                    if (jobHandle != null) {
                        intValue2++;
                    }
                }
                return Integer.valueOf(intValue2);
            }
            case 7: {
                Q1.z_2 these = (Q1.z_2) this.captured;
                Set set = (Set) obj;
                AtomicReference atomicReference = (AtomicReference) these.d;
                Object current;
                Collection updated;
                // This is a compare-and-set retry loop. If another thread changes the pending
                // value between get and compareAndSet, the merge is recomputed from the new value.
                do {
                    current = atomicReference.get();
                    // Pending notifications start as null. A first set is stored as it is, a
                    // second set is combined with it, and once a list exists, later sets are
                    // appended to it.
                    if (current == null) {
                        updated = set;
                    } else if (current instanceof Set) {
                        updated = (Collection) kotlin.collections.CollectionsKt.listOf(new Set[]{(Set) current, set});
                    } else {
                        // Any other pending type throws, so nothing but null, a Set or a List may
                        // be stored in that reference.
                        if (!(current instanceof List)) {
                            Q.p_2.d("Unexpected notification");
                            throw new F1.y_2(6);
                        }
                        updated = kotlin.collections.CollectionsKt.plus((Collection) current, (Iterable) kotlin.collections.CollectionsKt.listOf(set));
                    }
                } while (!atomicReference.compareAndSet(current, updated));
                // The callback is scheduled only when these.a() returns true, after the merged
                // value has been published.
                if (these.a()) {
                    ((Function1) these.c).invoke(new MultiTask(26, these));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                RecoilModifierNode recoilModifierNode = (RecoilModifierNode) this.captured;
                androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) obj;
                Function1 block = (Function1) obj2;
                Intrinsics.checkNotNullParameter(drawScope, "$this$draw");
                Intrinsics.checkNotNullParameter(block, "block");
                androidx.compose.animation.core.Animatable scaleAnimatable = recoilModifierNode.scaleAnimatable;
                // Without an animatable, the scale is 1, so content is drawn unscaled.
                float floatValue = scaleAnimatable != null ? ((Number) scaleAnimatable.getValue()).floatValue() : 1.0f;
                // The canvas is saved and restored around block, with the size, so the scale never
                // leaks past this draw. This holds even if block throws.
                app.compose.ModifierBridges.scaleAroundCenter(drawScope, floatValue, block);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException(String.valueOf(this.switchId));
        }
    }
}
