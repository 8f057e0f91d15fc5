package app.pellelor;




import android.view.View;


import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import app.melnevo.PanelState;

import app.ui.display.DisplayComposables;

/**
 * One lambda body for three layouts, picked by branch. The fields must match it: branch 0 takes an
 * PelleLorPanelFragment, a State and a MutableFloatState. Branch 1 takes a androidx.compose.ui.graphics.ImageBitmap or null, a title String and a
 * second String. Any other branch takes a HapticFeedback, a View and a androidx.compose.runtime.internal.ComposableLambda. A mismatch throws
 * ClassCastException at the cast.
 */
public final class ControlPanelContent implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final Object captured;
    public final Object extra;
    public final Object extra2;

    public ControlPanelContent(Object captured, Object extra, Object extra2, int branch) {
        this.branch = branch;
        this.captured = captured;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int branch = this.branch;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object captured = this.captured;
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        switch (branch) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    androidx.compose.runtime.State state = (androidx.compose.runtime.State) extra;
                    PelleLorPanelFragment fragment = (PelleLorPanelFragment) captured;
                    // When the low two bits of flags equal 2 and composer1.getSkipping() is true, nothing is
                    // emitted and composer1.skipToGroupEnd() runs instead. Every branch opens with this same
                    // test.
                    if ((flags & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        // state.getValue() is read again for packageNameId and labelId, so the
                        // three values come from separate reads.
                        PanelState value = (PanelState) state.getValue();
                        // Each of the five callbacks is rebuilt only when composer1.changedInstance(fragment)
                        // reports a change or the slot holds the empty marker; otherwise the
                        // stored one is reused. Every S(5004770) is closed by q(false) before the
                        // next one opens.
                        composer1.startReplaceGroup(5004770);
                        boolean changed1 = composer1.changedInstance(fragment);
                        Object next = composer1.rememberedValue();
                        if (changed1 || next == empty) {
                            // Indices 0 to 4 go to onLoad, onSave, onSubmit, onToggle and
                            // onSelect, in that order.
                            next = new ControlPanelCallback(fragment, 0);
                            composer1.updateRememberedValue(next);
                        }
                        kotlin.jvm.functions.Function1 onLoad = (kotlin.jvm.functions.Function1) next;
                        composer1.endReplaceGroup();
                        composer1.startReplaceGroup(5004770);
                        boolean changed2 = composer1.changedInstance(fragment);
                        Object next1 = composer1.rememberedValue();
                        if (changed2 || next1 == empty) {
                            next1 = new ControlPanelCallback(fragment, 1);
                            composer1.updateRememberedValue(next1);
                        }
                        kotlin.jvm.functions.Function1 onSave = (kotlin.jvm.functions.Function1) next1;
                        composer1.endReplaceGroup();
                        composer1.startReplaceGroup(5004770);
                        boolean changed3 = composer1.changedInstance(fragment);
                        Object next2 = composer1.rememberedValue();
                        if (changed3 || next2 == empty) {
                            next2 = new ControlPanelCallback(fragment, 2);
                            composer1.updateRememberedValue(next2);
                        }
                        kotlin.jvm.functions.Function1 onSubmit = (kotlin.jvm.functions.Function1) next2;
                        composer1.endReplaceGroup();
                        int packageNameId = ((PanelState) state.getValue()).draft.cpuClockLevel;
                        composer1.startReplaceGroup(5004770);
                        boolean changed4 = composer1.changedInstance(fragment);
                        Object next3 = composer1.rememberedValue();
                        if (changed4 || next3 == empty) {
                            next3 = new ControlPanelCallback(fragment, 3);
                            composer1.updateRememberedValue(next3);
                        }
                        kotlin.jvm.functions.Function1 onToggle = (kotlin.jvm.functions.Function1) next3;
                        composer1.endReplaceGroup();
                        int labelId = ((PanelState) state.getValue()).draft.gpuClockLevel;
                        composer1.startReplaceGroup(5004770);
                        boolean changed5 = composer1.changedInstance(fragment);
                        Object next4 = composer1.rememberedValue();
                        if (changed5 || next4 == empty) {
                            next4 = new ControlPanelCallback(fragment, 4);
                            composer1.updateRememberedValue(next4);
                        }
                        kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) next4;
                        composer1.endReplaceGroup();
                        DisplayComposables.PanelContent(value, onLoad, onSave, onSubmit, packageNameId, onToggle, labelId, onSelect, (int) ((androidx.compose.runtime.MutableFloatState) extra2).getFloatValue(), composer1, 0);
                    }
                    return unit;
                }
            default:
                // Branch 1 (an app icon and title, built by no caller) is in the excluded Uncalled sibling,
                // and the sesl Compose theme's provider body (ThemeProvider's branch) in the LibraryCases one.
                return unit;
        }
    }
}
