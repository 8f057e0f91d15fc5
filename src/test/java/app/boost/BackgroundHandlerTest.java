/*
 * Checks that the first getHandler call sets the started flag and gives a handler on a looper
 * other than the main one, and that a second call returns that same handler instance.
 */
package app.boost;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundHandlerTest {
    @Test
    public void firstUseStartsOneBackgroundThreadAndLaterUsesShareIt() {
        Handler handler = BackgroundHandler.INSTANCE.getHandler();
        assertTrue(BackgroundHandler.started);
        assertNotSame(Looper.getMainLooper(), handler.getLooper());
        assertSame(handler, BackgroundHandler.INSTANCE.getHandler());
    }
}
