/*
 * One Function2 class whose behaviour is picked by kind, fixed at construction, with its target
 * kept in the inherited field l. Kind 0 reacts to a focus-state change on a FocusTrackingNode.
 * Kinds 1 and 2 compare two Descriptor values. Kind 3 and every other kind run a block inside a
 * Room transaction on a RoomDatabase. Each branch casts l and both arguments to the types it
 * needs, so a kind paired with the wrong target fails with ClassCastException.
 */
package app.border;

import app.collections.Descriptor;

import y0.b0_2;

public final class ChangeHandler extends v7.h_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Any value other than 0 to 3 takes the default branch, which
     * acts exactly like kind 3.
     */
    public final int kind;

    public ChangeHandler(int i, Object listener, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, listener, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.focus.FocusState previousState = (androidx.compose.ui.focus.FocusState) obj;
                androidx.compose.ui.focus.FocusState newState = (androidx.compose.ui.focus.FocusState) obj2;
                FocusTrackingNode node = (FocusTrackingNode) this.l;
                // Nothing happens unless the node's x flag is set. Otherwise Unit is returned with
                // no callback, bounds, semantics or interaction work.
                if (node.x) {
                    boolean focused = newState.isFocused();
                    // Only a change in isFocused counts. For example, moving from one focused
                    // state to another focused state leaves everything below untouched.
                    if (focused != previousState.isFocused()) {
                        kotlin.jvm.functions.Function1 onFocusChange = node.onFocusChange;
                        if (onFocusChange != null) {
                            // The callback gets the new focus value before bounds, semantics and
                            // interactions are updated, so it runs first in every change.
                            onFocusChange.invoke(Boolean.valueOf(focused));
                        }
                        if (focused) {
                            // On gaining focus, NodeCoroutineBlock in mode 1 is launched on the
                            // node's scope from X(). The call does not wait for it to finish
                            // before continuing.
                            kotlinx.coroutines.BuildersKt.launch(node.X(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NodeCoroutineBlock(1, node, null));
                            kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                            androidx.compose.ui.node.ObserverModifierNodeKt.observeReads(node, new ReadObserverBlock(ref, 1, node));
                            if (ref.element != null) {
                                throw new ClassCastException();
                            }
                            b0_2 coordinator = node.coordinator;
                            // On gain, bounds are refreshed only when a coordinator exists and its
                            // B0().x is set. On loss they are refreshed without any check.
                            if (coordinator != null && coordinator.B0().x) {
                                node.refreshFocusedBounds();
                            }
                        } else {
                            node.refreshFocusedBounds();
                        }
                        // Semantics are invalidated on each real focus change, whether focus was
                        // gained or lost.
                        androidx.compose.ui.node.SemanticsModifierNodeKt.invalidateSemantics(node);
                        androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = node.interactionSource;
                        // Without an interaction source, no Focus or Unfocus is emitted and
                        // focusInteraction keeps whatever it held.
                        if (interactionSource != null) {
                            if (focused) {
                                // Any earlier focus interaction is closed with androidx.compose.foundation.interaction.FocusInteraction.Unfocus before a new
                                // one opens, so at most one stays open in focusInteraction.
                                androidx.compose.foundation.interaction.FocusInteraction.Focus previousInteraction = node.focusInteraction;
                                if (previousInteraction != null) {
                                    node.emitInteraction(interactionSource, new androidx.compose.foundation.interaction.FocusInteraction.Unfocus(previousInteraction));
                                    node.focusInteraction = null;
                                }
                                androidx.compose.foundation.interaction.FocusInteraction.Focus interaction = new androidx.compose.foundation.interaction.FocusInteraction.Focus();
                                node.emitInteraction(interactionSource, interaction);
                                node.focusInteraction = interaction;
                            } else {
                                // On loss, the stored Focus is closed with a matching Unfocus and
                                // cleared. If none is stored, nothing is emitted.
                                androidx.compose.foundation.interaction.FocusInteraction.Focus interaction = node.focusInteraction;
                                if (interaction != null) {
                                    node.emitInteraction(interactionSource, new androidx.compose.foundation.interaction.FocusInteraction.Unfocus(interaction));
                                    node.focusInteraction = null;
                                }
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Descriptor first = (Descriptor) obj;
                Descriptor second = (Descriptor) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, "p0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(second, "p1");
                B8.n_2 checker = B8.l_2.b;
                // True only when checker.b holds one way and not the other. If b holds for both
                // orders, or for neither, the result is false.
                return checker.b(first, second) && !checker.b(second, first);
            case 2:
                Descriptor left = (Descriptor) obj;
                Descriptor right = (Descriptor) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(left, "p0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(right, "p1");
                // Uses the B8.n_2 instance held in l and its a method, unlike kind 1, which always
                // uses the shared B8.l_2.b.
                return ((B8.n_2) this.l).a(left, right);
            case 3:
                kotlin.jvm.functions.Function1 block = (kotlin.jvm.functions.Function1) obj;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
                androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) this.l;
                // The continuation is passed straight through. The caller's coroutine resumes when
                // the transaction completes, getting the block's result or its failure.
                return androidx.room.RoomDatabaseKt.withTransaction(database, block, continuation);
            // Identical to kind 3.
            default:
                kotlin.jvm.functions.Function1 otherBlock = (kotlin.jvm.functions.Function1) obj;
                kotlin.coroutines.Continuation otherContinuation = (kotlin.coroutines.Continuation) obj2;
                androidx.room.RoomDatabase otherDatabase = (androidx.room.RoomDatabase) this.l;
                return androidx.room.RoomDatabaseKt.withTransaction(otherDatabase, otherBlock, otherContinuation);
        }
    }
}
