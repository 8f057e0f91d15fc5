/*
 * Checks the window params that WindowParamsBuilder builds after addDefaultFlags. The type and
 * flags must match exact values, and build must return a snapshot that later builder changes do
 * not touch.
 */
package app.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.Gravity;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowParamsBuilderTest {
    @Test
    public void paramsAreASnapshotAndZeroGravityKeepsTheBaseValue() {
        WindowParamsBuilder builder = new WindowParamsBuilder();
        builder.addDefaultFlags();
        FloatingLayoutParams params = builder.build();
        assertEquals(2002, params.type);
        assertEquals(16777768, params.flags);
        // With no gravity set on the builder, the params keep the gravity of a freshly made
        // WindowManager.LayoutParams.
        assertEquals(new WindowManager.LayoutParams().gravity, params.gravity);

        builder.gravity = Gravity.TOP;
        // Changing the builder after a build leaves the params already built unchanged, and only
        // the next build picks up TOP.
        assertNotEquals(Gravity.TOP, params.gravity);
        assertEquals(Gravity.TOP, builder.build().gravity);
    }
}
