/*
 * A Function0 whose work is picked by kind and done on the object held in the inherited field l.
 * Kind 0 asks a FocusTrackingNode's delegate node for o0(7), and kinds 1 and 2 call d() on a
 * b.s_2. Kind 3 shuts a RoomDatabase down by cancelling its scope and closing its connection
 * manager's resources. Kind 4 runs one pass over the two scatter sets of an h0.e scheduler and
 * then clears them. Kind 5 recomputes a value held in an o6.n_2. Any other kind turns on content
 * capture for a View and wraps its session.
 */
package app.border;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.io.Closeable;

import y0.s0_2;

public final class GpuPanelState extends v7.h_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Values outside 0 to 5 all reach the View branch at the end.
     */
    public final int kind;

    public GpuPanelState(int i, Object listener, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, listener, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                FocusTrackingNode focusNode = (FocusTrackingNode) this.l;
                return focusNode.delegateNode.o0(7);
            // Kinds 1 and 2 behave identically and both return Unit.
            case 1:
                ((b.s_2) this.l).d();
                return kotlin.Unit.INSTANCE;
            case 2:
                ((b.s_2) this.l).d();
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) this.l;
                kotlinx.coroutines.CoroutineScope scope = database.a;
                // Each late-initialised property is checked before use. Closing a database whose
                // scope, tracker or connection manager was never set therefore throws
                // UninitializedPropertyAccessException naming that property.
                if (scope == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                    throw null;
                }
                // Cancellation of the scope is requested before any connection is closed.
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
                // Only checked for initialisation; its value is not used further here.
                if (database.e == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("internalTracker");
                    throw null;
                }
                a1.e manager = database.d;
                if (manager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                    throw null;
                }
                // f is always closed, but g only when it is non-null. If closing f throws, g is
                // skipped and the same exception object is thrown again through rethrow.
                try {
                    ((d2.b_2) manager.f).close();
                    Closeable closeable = (l2.b_2) manager.g;
                    if (closeable != null) {
                        closeable.close();
                    }
                } catch (Exception e) {
                    throw rethrow(e);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                // c and d are the two sets this pass works on, holder.h may hold an active node,
                // and e is reset once the pass ends.
                h0.e scheduler = (h0.e) this.l;
                androidx.collection.MutableScatterSet targets = scheduler.c;
                androidx.collection.MutableScatterSet eventNodes = scheduler.d;
                R4.o_2 holder = scheduler.a;
                h0.m_2 active = (h0.m_2) holder.h;
                // When no active node is held, only the event-node set is scanned. When one is
                // held but its x flag is clear, neither set is scanned before the cleanup below.
                if (active == null) {
                    // The set's storage is read directly. metadata keeps one control byte per
                    // slot, eight to a long, and an element lives in slots at index group * 8 +
                    // slot.
                    Object[] slots = eventNodes.b;
                    long[] metadata = eventNodes.a;
                    int last = metadata.length - 2;
                    if (last >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // A group is entered only if at least one of its eight control bytes
                            // is neither empty nor deleted. Otherwise the whole long is skipped in
                            // one test.
                            if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                // Every group before the last scans 8 slots, and the last scans 7.
                                // For example, with last = 1, group 0 scans 8 slots, group 1 scans
                                // 7, and the loop then stops because count is not 8.
                                int count = 8 - ((~(group - last)) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((255 & word) < 128) {
                                        ((y0.b_2) slots[(group << 3) + slot]).k0();
                                        throw null;
                                    }
                                    // Shifting right by 8 brings the next slot's control byte into
                                    // the low byte, which the test above reads.
                                    word >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == last) {
                                break;
                            }
                            group++;
                        }
                    }
                } else if (active.x) {
                    // n0() runs only if the active node is in the target set. m0() runs in every
                    // case.
                    if (targets.c(active)) {
                        active.n0();
                    }
                    active.m0();
                    if (!active.k.x) {
                        v0.a_2.b("visitAncestors called on an unattached node");
                    }
                    androidx.compose.ui.Modifier.Node node = active.k;
                    y0.C_2 layoutNode = androidx.compose.ui.node.DelegatableNodeKt.requireLayoutNode(active);
                    // Counts nodes whose kind mask has bit 1024 set, met while climbing from the
                    // active node toward the root.
                    int focusTargetCount = 0;
                    while (layoutNode != null) {
                        // A layout node's chain is scanned only when field n of its head node
                        // shares a bit with 5120, which is 1024 plus 4096. Otherwise that layout
                        // node is passed over whole.
                        if ((((androidx.compose.ui.Modifier.Node) layoutNode.M.j).n & 5120) != 0) {
                            // Follows each node's o link until it reaches null.
                            for (; node != null; node = node.o) {
                                int mask = node.m;
                                if ((mask & 5120) != 0) {
                                    if ((mask & 1024) != 0) {
                                        focusTargetCount++;
                                    }
                                    if (node instanceof y0.b_2 && eventNodes.c(node)) {
                                        if (focusTargetCount <= 1) {
                                            ((y0.b_2) node).k0();
                                            throw null;
                                        }
                                        ((y0.b_2) node).k0();
                                        throw null;
                                    }
                                }
                            }
                        }
                        // Climbs to the parent layout node through n() and restarts from the node
                        // in its chain's i field. With no parent the loop ends. With a parent but
                        // no chain, node becomes null, so that level's scan is skipped.
                        layoutNode = layoutNode.n();
                        if (layoutNode != null) {
                            Y.k_2 chain = layoutNode.M;
                            if (chain != null) {
                                node = (s0_2) chain.i;
                                continue;
                            }
                        }
                        node = null;
                    }
                    // After the ancestor walk, the event-node set is scanned again in the same
                    // group-by-group way as above.
                    Object[] slots = eventNodes.b;
                    long[] metadata = eventNodes.a;
                    int last = metadata.length - 2;
                    if (last >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                int count = 8 - ((~(group - last)) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((255 & word) < 128) {
                                        ((y0.b_2) slots[(group << 3) + slot]).k0();
                                        throw null;
                                    }
                                    word >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == last) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // holder.c() runs when no node is held in h, or when the node in holder's c field
                // reports Inactive from m0().
                if (((h0.m_2) holder.h) == null || ((h0.m_2) holder.c).m0() == androidx.compose.ui.focus.FocusStateImpl.Inactive) {
                    holder.c();
                }
                // Both sets are emptied and e is cleared at the end of every pass, whichever
                // branch ran.
                targets.b();
                eventNodes.b();
                scheduler.e = false;
                return kotlin.Unit.INSTANCE;
            case 5:
                o6.n_2 state = (o6.n_2) this.l;
                ValueTransform transform = state.k;
                // The value from state.a is clamped into state.c, for example 12 with a range of 0
                // to 10 becomes 10, and is then mapped through k and e. Callback g runs if set.
                // Last, the value goes through l, through k again, and is handed to f.
                float floatValue = ((Number) transform.k(kotlin.ranges.RangesKt.coerceIn(Float.valueOf(((Number) state.a.getValue()).floatValue()), state.c))).floatValue();
                float floatValue2 = ((Number) state.e.k(Float.valueOf(floatValue))).floatValue();
                kotlin.jvm.functions.Function0 callback = state.g;
                if (callback != null) {
                    callback.invoke();
                }
                state.f.k(transform.k(((Number) state.l.k(Float.valueOf(floatValue2))).floatValue()));
                return kotlin.Unit.INSTANCE;
            default:
                View view = (View) this.l;
                // Mode 1 is View.IMPORTANT_FOR_CONTENT_CAPTURE_YES and is set before the session
                // is read. With no session the result is null.
                view.setImportantForContentCapture(1);
                ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                result = contentCaptureSession != null ? new O4.c_2(contentCaptureSession, view) : null;
        }
        return result;
    }

    /** Rethrows a checked exception unchanged, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown with no wrapping.
        // The RuntimeException return type only lets callers write throw rethrow(e); nothing is
        // ever returned.
        throw (T) thrown;
    }
}
