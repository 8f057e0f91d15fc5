/*
 * Checks the window layout params builder. defaults() sets five fixed flags, and flags() ORs onto
 * them. Width falls back to MATCH_PARENT, while gravity and fit-insets types pass through as
 * given. A bare builder sets no flags and keeps the fit-insets types a fresh LayoutParams has.
 */
package com.samsung.android.game.dalrovel.common.utility;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.WindowInsets;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowLayoutParamsTest {

    @Test
    public void panelParamsCarryTheBuilderFlagsOnlyAndKeepDefaultsForUnsetValues() {
        // The in-game main panel builds its window this way (EchoToolsMainView).
        WindowLayoutParams params = new WindowLayoutParams.Builder().defaults().type(2430)
                .title("panel").flags(65536).gravity(Gravity.TOP | Gravity.LEFT)
                .insetsTypes(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars())
                .build();
        // These five flags are the set defaults() must contribute.
        int defaults = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // 65536 is ORed onto the default flags and does not replace them.
        assertEquals(defaults | 65536, params.flags);
        // Width is never set in the chain, so MATCH_PARENT comes from the builder itself.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars(), params.getFitInsetsTypes());

        // Without defaults() no flag is set, and the inset types stay the LayoutParams default.
        WindowLayoutParams plain = new WindowLayoutParams.Builder().build();
        assertEquals(0, plain.flags);
        // Compared to a fresh LayoutParams and not to a constant, so the check follows whatever
        // default the platform gives.
        assertEquals(new WindowManager.LayoutParams().getFitInsetsTypes(), plain.getFitInsetsTypes());
    }
}
