/*
 * Turns hover enter and exit into interaction state on a panel. Branch 0 records a
 * HoverInteraction.Enter and branch 1 closes it with a matching Exit. invoke builds a fresh
 * instance through create and runs invokeSuspend on it at once. invokeSuspend never suspends and
 * returns Unit; the interaction itself goes to a separately launched c_2 job. The panel's K field
 * holds the open Enter between the two branches, so a second Enter is not recorded before an Exit,
 * and no Exit is built without an Enter.
 */
package app.border;

public final class PanelCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int branch;
    public final u_2 panel;

    public PanelCoroutine(u_2 panel, kotlin.coroutines.Continuation continuation, int branch) {
        super(2, continuation);
        this.branch = branch;
        this.panel = panel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.branch) {
            case 0:
                return new PanelCoroutine(this.panel, continuation, 0);
            default:
                return new PanelCoroutine(this.panel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int branchIndex = this.branch;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (branchIndex) {
            case 0:
                // The body runs synchronously on the new instance, and its Unit result is returned
                // directly.
                PanelCoroutine panelCoroutine = (PanelCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                panelCoroutine.invokeSuspend(unit);
                return unit;
            default:
                PanelCoroutine panelCoroutine2 = (PanelCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                panelCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        u_2 node = this.panel;
        switch (this.branch) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                // Skips the enter when one is already open, so repeated enters produce a single
                // Enter.
                if (node.K == null) {
                    androidx.compose.foundation.interaction.HoverInteraction.Enter interaction = new androidx.compose.foundation.interaction.HoverInteraction.Enter();
                    androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = node.A;
                    // Without an interaction source nothing is launched, but the Enter is still
                    // stored, so a later exit still clears it.
                    if (interactionSource != null) {
                        kotlinx.coroutines.BuildersKt.launch(node.X(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new c_2(interactionSource, interaction, null, 0));
                    }
                    node.K = interaction;
                }
                break;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                androidx.compose.foundation.interaction.HoverInteraction.Enter interaction2 = node.K;
                if (interaction2 != null) {
                    // The Exit is built from the stored Enter, pairing the two within the
                    // interaction source.
                    androidx.compose.foundation.interaction.HoverInteraction.Exit endInteraction = new androidx.compose.foundation.interaction.HoverInteraction.Exit(interaction2);
                    androidx.compose.foundation.interaction.MutableInteractionSource interactionSource2 = node.A;
                    if (interactionSource2 != null) {
                        kotlinx.coroutines.BuildersKt.launch(node.X(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new c_2(interactionSource2, endInteraction, null, 1));
                    }
                    // Clearing the stored Enter lets the next enter record a fresh one, and makes
                    // a repeated exit do nothing.
                    node.K = null;
                    break;
                }
                break;
        }
        return unit;
    }
}
