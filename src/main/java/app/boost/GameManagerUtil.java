package app.boost;

import app.database.LazyFactory;
import app.log.GameLog;
import com.samsung.android.game.SemGameManager;
import g7.n_2;

public abstract class GameManagerUtil {

    public static final n_2 logTag = LazyFactory.lazy(new ConfigSupplier(26));
    public static final n_2 gameManager = LazyFactory.lazy(new ConfigSupplier(27));
    public static final n_2 unknownPackage = LazyFactory.lazy(new ConfigSupplier(28));

    public static SemGameManager newGameManager() {
        return new SemGameManager();
    }

    /**
     * Never throws. A null foreground app or any failure of the game manager yields the
     * unknownPackage value, and failures are logged.
     */
    public static String getForegroundAppName() {
        n_2 fallback = unknownPackage;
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
     * Any failure is logged and reads as "not a game", so callers get false instead of an
     * exception.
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
