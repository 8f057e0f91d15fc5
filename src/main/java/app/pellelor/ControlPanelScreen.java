/*
 * Supplies the composable bodies for the panel screen, one per branch. Branch 0 turns the
 * fragment's view-model state into a lifecycle-aware Compose State and renders the branch-0
 * ControlPanelContent inside MaterialTheme. Branch 1 draws the captured String as small padded
 * text, and branches above 2 forward to a captured composable lambda. A branch casts captured when
 * it needs it, so a mismatched object throws ClassCastException there.
 */
package app.pellelor;



import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;


import java.util.Arrays;

import app.melnevo.ControlPanelViewModel2;

/**
 * Lambda body picked by branch. Branch 0 needs an PelleLorPanelFragment as captured, branch 1 a
 * String, and any branch above 2 a androidx.compose.runtime.internal.ComposableLambda.
 */
public final class ControlPanelScreen implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction; invoke switches on it on every call, so one instance always renders
     * the same layout.
     */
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
                    // The cast runs before the skip test, so a wrong captured type throws even
                    // when the group is skipped.
                    PelleLorPanelFragment fragment = (PelleLorPanelFragment) this.captured;
                    if ((flags & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        Object[] providers = new Object[4];
                        ControlPanelViewModel2 viewModel = fragment.getViewModel();
                        // Opens a group around the state collection only; endReplaceGroup below
                        // closes it before the theme call, keeping starts and ends paired.
                        composer1.startReplaceGroup(-1297189261);
                        androidx.lifecycle.Lifecycle.State lifecycleState = androidx.lifecycle.Lifecycle.State.STARTED;
                        kotlinx.coroutines.flow.StateFlow stateFlow = viewModel.getContainer().getStateFlow();
                        providers[0] = stateFlow;
                        androidx.lifecycle.LifecycleOwner owner = composer1.consume(androidx.lifecycle.compose.LocalLifecycleOwnerKt.getLocalLifecycleOwner());
                        // The flow's current value seeds the State, so the first composition shows
                        // data before any collection starts.
                        Object value = stateFlow.getValue();
                        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
                        providers[1] = lifecycle;
                        providers[2] = lifecycleState;
                        kotlin.coroutines.CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                        providers[3] = context;
                        // The state is collected while the lifecycle is at least STARTED, starting
                        // from stateFlow.getValue() (collectAsStateWithLifecycle).
                        androidx.compose.runtime.State state = androidx.lifecycle.compose.FlowExtKt.collectAsStateWithLifecycle(stateFlow, value, lifecycle, lifecycleState, context, composer1, 0, 0);
                        composer1.endReplaceGroup();
                        // The fragment, the collected state and switchState are wrapped in a
                        // ControlPanelContent, which rememberComposableLambda keeps under key
                        // -1386653341 across recompositions; the default mask 7 (1+2+4) passed to
                        // MaterialTheme marks its three null arguments as defaulted.
                        androidx.compose.runtime.MutableFloatState branchState = fragment.switchState;
                        // The same holder is passed on as ControlPanelContent's State in branch 0,
                        // with fragment.switchState as its MutableFloatState.
                        // The theme is material3's MaterialTheme with its defaults.
                        androidx.compose.material3.MaterialThemeKt.MaterialTheme(null, null, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1386653341, true, new ControlPanelContent(fragment, state, branchState, 0), composer1, 0), composer1, 3072, 7);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    // Same skip rule as branch 0: the body is skipped only when the low two bits
                    // of changed are 2 and the composer allows skipping.
                    if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        // Text is 13 sp, padded by 12 on all sides, in a fixed ARGB color; the
                        // remaining text options are passed as zero, null or false.
                        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
                        long color = androidx.compose.ui.graphics.ColorKt.Color(4291176488L);
                        androidx.compose.ui.Modifier modifier = app.compose.ModifierBridges.paddingAll(androidx.compose.ui.Modifier.Companion, 12);
                        // captured must be a String at this point; the cast is the only check.
                        app.compose.ComposableBridges.text((String) this.captured, modifier, color, fontSize, null, 0L, 0L, 0, false, 0, 0, null, composer1, 25008, 0, 262120);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    if (composer1.shouldExecute((flags & 3) != 2, flags & 1)) {
                        throw null;
                    }
                    composer1.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    // The captured lambda is invoked with changed 0 on the same composer, so its
                    // groups nest inside this one.
                    if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        ((androidx.compose.runtime.internal.ComposableLambda) this.captured).invoke(composer1, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
