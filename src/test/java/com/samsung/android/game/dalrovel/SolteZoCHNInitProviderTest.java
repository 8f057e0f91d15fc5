/*
 * Creates the init content provider under Robolectric and checks the process state its start
 * leaves. The crash handler singleton is the default uncaught-exception handler, its context
 * resolves to the test application, and no game is marked running.
 */
package com.samsung.android.game.dalrovel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.samsung.android.game.dalrovel.common.utility.GameStateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolteZoCHNInitProviderTest {

    /** The provider, as the manifest declares it, sets up the process: crash handler in place, no game running. */
    @Test
    public void processStartInstallsCrashHandler() {
        // setupContentProvider instantiates the provider and calls its onCreate, where the process
        // setup runs.
        Robolectric.setupContentProvider(SolteZoCHNInitProvider.class);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertSame(RuntimeEnvironment.getApplication(), CrashHandler.getInstance().getContext().getApplicationContext());
        assertFalse(GameStateUtil.INSTANCE.isGameRunning());
    }
}
