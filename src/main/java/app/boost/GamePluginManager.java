/*
 * Keeps the plugin check state in statics: context, the cached PlugInStubResponse and the fetching
 * flag, which PluginResponseTask updates when a fetch finishes. clearCachedResponse resets the
 * in-memory response and removes the stored JSON that PluginResponseTask writes.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;

import app.constants2.MediaConstants;
import app.intent.IntentUtils;
import app.log.GameLog;
import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse;

public final class GamePluginManager {
    /**
     * PluginResponseTask skips all saving when this is null.
     */
    public static Context context;
    public static final long cacheDuration = MediaConstants.halfDayMillis * 3L;

    public static PlugInStubResponse cachedResponse = new PlugInStubResponse();
    /**
     * Set back to false by both PluginResponseTask kinds, even when context is null.
     */
    public static boolean fetching;
    public static final GamePluginManager instance = new GamePluginManager();

    public static void clearCachedResponse(Context context) {
        GameLog.infoWithTagDirect("GamePlugin", "clearCachedResponse");
        cachedResponse = new PlugInStubResponse();
        SharedPrefs.remove(context, "key_game_plugin_galaxy_store_info");
    }

    public static void launchSingleProductDetailPage(Context context) {
        try {
            Intent intent = IntentUtils.createStoreDetailIntent("com.samsung.android.game.gamelab", false);
            context.startActivity(intent);
            GameLog.infoWithTagDirect("GamePlugin", "launchSingleProductDetailPage");
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
    }

}
