package app.pellelor;

import N.z_2;

import Q.H0_2;
import androidx.lifecycle.w_2;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import graphics.canvas.y_2;

import java.util.Arrays;

import app.melnevo.ControlPanelViewModel;

/**
 * Lambda body picked by branch. Branch 0 needs an PelleLorPanelFragment as captured, branch 1 a
 * String, and any branch above 2 a androidx.compose.runtime.internal.ComposableLambda.
 */
public final class ControlPanelScreen implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final Object captured;

    public ControlPanelScreen(int branch, Object captured) {
        this.branch = branch;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (branch) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    PelleLorPanelFragment fragment = (PelleLorPanelFragment) this.captured;
                    if ((flags & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        // providers holds the state flow, the lifecycle, STARTED and the context.
                        // The effect below is rebuilt when composer1.f reports a change in any of
                        // them.
                        Object[] providers = new Object[4];
                        ControlPanelViewModel viewModel = fragment.getViewModel();
                        composer1.startReplaceGroup(-1297189261);
                        androidx.lifecycle.o_2 lifecycleState = androidx.lifecycle.o_2.STARTED;
                        kotlinx.coroutines.flow.StateFlow stateFlow = viewModel.stateHolder.getState();
                        providers[0] = stateFlow;
                        androidx.lifecycle.u_2 owner = (androidx.lifecycle.u_2) composer1.consume(I1.c_2.a);
                        Object value = stateFlow.getValue();
                        w_2 lifecycle = owner.l();
                        providers[1] = lifecycle;
                        providers[2] = lifecycleState;
                        k7.i_2 context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                        providers[3] = context;
                        boolean changed1 = composer1.changedInstance(lifecycle);
                        // The collector is rebuilt when lifecycle, context or stateFlow changes
                        // under composer1.h, or when composer1.changed(3) reports a change.
                        boolean changed2 = composer1.changed(3) | changed1 | composer1.changedInstance(context) | composer1.changedInstance(stateFlow);
                        Object next = composer1.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (changed2 || next == empty) {
                            next = new I1.b_2(lifecycle, lifecycleState, context, stateFlow, null);
                            composer1.updateRememberedValue(next);
                        }
                        kotlin.jvm.functions.Function2 collector = (kotlin.jvm.functions.Function2) next;
                        Object next1 = composer1.rememberedValue();
                        // The holder is seeded from stateFlow.getValue() only when the slot is
                        // empty. Later reads of the flow's value never reseed it.
                        if (next1 == empty) {
                            next1 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                            composer1.updateRememberedValue(next1);
                        }
                        androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) next1;
                        Object[] providers1 = Arrays.copyOf(providers, 4);
                        boolean changed3 = composer1.changedInstance(collector);
                        Object next2 = composer1.rememberedValue();
                        if (changed3 || next2 == empty) {
                            next2 = new H0_2(collector, state, null, 1);
                            composer1.updateRememberedValue(next2);
                        }
                        kotlin.jvm.functions.Function2 effect = (kotlin.jvm.functions.Function2) next2;
                        kotlin.coroutines.CoroutineContext coroutineContext = composer1.O;
                        Object[] providers2 = Arrays.copyOf(providers1, providers1.length);
                        boolean changed4 = false;
                        for (Object provider : providers2) {
                            changed4 |= composer1.changed(provider);
                        }
                        Object next3 = composer1.rememberedValue();
                        if (changed4 || next3 == empty) {
                            composer1.updateRememberedValue(new androidx.compose.runtime.LaunchedEffectImpl(coroutineContext, effect));
                        }
                        composer1.endReplaceGroup();
                        androidx.compose.runtime.MutableFloatState branchState = fragment.switchState;
                        // The same holder is passed on as ControlPanelContent's K0_2 in branch 0,
                        // with fragment.switchState as its b0_2.
                        x6.f_2.a(false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1386653341, true, new ControlPanelContent(fragment, state, branchState, 0), composer1, 0), composer1, 384);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
                        long color = y_2.c(4291176488L);
                        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.a_2.a(androidx.compose.ui.Modifier.Companion, 12);
                        // Shows captured as text with a fixed size and colour.
                        z_2.b((String) this.captured, modifier, color, fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer1, 25008, 0, 262120);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    if (composer1.L(flags & 1, (flags & 3) != 2)) {
                        throw null;
                    }
                    composer1.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        ((androidx.compose.runtime.internal.ComposableLambda) this.captured).i(composer1, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
