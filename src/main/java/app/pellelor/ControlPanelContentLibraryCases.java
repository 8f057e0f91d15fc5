// The sesl Compose theme's provider body that R8 merged into ControlPanelContent (the branch ThemeProvider
// builds), moved out as it was (kept excluded).
package app.pellelor;

import B.L_2;

import N.z_2;


import android.graphics.Bitmap;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import app.melnevo.PanelState;

import app.ui.display.DisplayComposables;

/**
 * One lambda body for three layouts, picked by branch. The fields must match it: branch 0 takes an
 * PelleLorPanelFragment, a K0_2 and a b0_2. Branch 1 takes a androidx.compose.ui.graphics.ImageBitmap or null, a title String and a
 * second String. Any other branch takes a p0.a_2, a View and a androidx.compose.runtime.internal.ComposableLambda. A mismatch throws
 * ClassCastException at the cast.
 */
public final class ControlPanelContentLibraryCases implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final Object captured;
    public final Object extra;
    public final Object extra2;

    public ControlPanelContentLibraryCases(Object captured, Object extra, Object extra2, int branch) {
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
            case 2:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        // config is created once, when the slot is empty; later values of
                        // defaultColor never replace it.
                        long defaultColor = q6.v_2.a(composer1);
                        composer1.startReplaceGroup(1849434622);
                        Object next = composer1.rememberedValue();
                        if (next == empty) {
                            next = new q6.z_2(defaultColor, q6.v_2.c);
                            composer1.updateRememberedValue(next);
                        }
                        // All four providers wrap the content. The content is ControlPanelScreen
                        // branch 3, which calls extra2 with 0.
                        androidx.compose.runtime.ProvidedValue[] providers = new androidx.compose.runtime.ProvidedValue[4];
                        q6.z_2 config = (q6.z_2) next;
                        composer1.endReplaceGroup();
                        providers[0] = L_2.a.a(com.samsung.sesl.compose.foundation.b_2.b(null, null, 7));
                        providers[1] = androidx.compose.ui.platform.CompositionLocalsKt.getLocalHapticFeedback().a((p0.a_2) captured);
                        providers[2] = A6.b_2.a.a(new B6.a_2((View) extra));
                        providers[3] = com.samsung.sesl.compose.foundation.b_2.a.a(config);
                        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(providers, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-845878905, true, new ControlPanelScreen(3, (androidx.compose.runtime.internal.ComposableLambda) extra2), composer1, 0), composer1, 56);
                    }
                    return unit;
                }
            default:
                return unit;
        }
    }
}
