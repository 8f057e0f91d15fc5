// Library internals R8 merged into TextFieldLambda (the restart of the selection circle), moved out as
// they were: only the excluded SelectionControls builds it.
package app.ui.display;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.runtime.Composer;
import app.ui.selection.SelectionControls;

public final class TextFieldLambdaLibraryCases implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean primaryFlag;
    public final Modifier modifier;
    public final boolean secondaryFlag;
    public final int changed;

    /**
     * Always sets kind 1. Here `modifier` comes before `secondaryFlag`, the reverse of the kind 0
     * constructor.
     */
    public TextFieldLambdaLibraryCases(ColorProducer canvasPaint, ColorProducer canvasPaint2, boolean primaryFlag, Modifier modifier, boolean secondaryFlag, int changed) {
        this.kind = 1;
        this.first = canvasPaint;
        this.second = canvasPaint2;
        this.primaryFlag = primaryFlag;
        this.modifier = modifier;
        this.secondaryFlag = secondaryFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                ColorProducer paint = (ColorProducer) this.first;
                // The casts hold only if `kind` matches the constructor that was used.
                ColorProducer canvasPaint = (ColorProducer) this.second;
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SelectionControls.drawSelectionCircle(paint, canvasPaint, this.primaryFlag, this.modifier, this.secondaryFlag, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
