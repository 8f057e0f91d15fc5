/*
 * Wraps the platform game manager so callers can ask for the foreground app, and whether it is a
 * game, without handling exceptions. Failures are logged under a lazily supplied tag and replaced
 * by a fallback value.
 */
package app.boost;

import kotlin.LazyKt;
import app.log.GameLog;
import com.samsung.android.game.SemGameManager;
import kotlin.Lazy;

public abstract class GameManagerUtil {

    public static final Lazy logTag = LazyKt.lazy(new ConfigSupplier(26));
    public static final Lazy gameManager = LazyKt.lazy(new ConfigSupplier(27));
    public static final Lazy unknownPackage = LazyKt.lazy(new ConfigSupplier(28));

    public static SemGameManager newGameManager() {
        return new SemGameManager();
    }

    /**
     * Returns the fallback when the manager reports null or when any Exception is thrown; only the
     * exception path logs.
     */
    public static String getForegroundAppName() {
        Lazy fallback = unknownPackage;
        String foregroundApp;
        try {
            foregroundApp = ((SemGameManager) gameManager.getValue()).getForegroundApp();
            return foregroundApp != null ? foregroundApp : (String) fallback.getValue();
        } catch (Exception e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
            return (String) fallback.getValue();
        }
    }

    /**
     * Any Exception is logged and reported as false, so false also stands for a failed query.
     */
    public static boolean isForegroundGame2() {
        try {
            return ((SemGameManager) gameManager.getValue()).isForegroundGame();
        } catch (Exception e) {
            GameLog.errorWithThrowable((String) logTag.getValue(), e);
            return false;
        }
    }


}
