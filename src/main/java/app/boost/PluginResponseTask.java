/*
 * Finishes a plugin fetch on GamePluginManager's shared statics: kind 0 handles a success and any
 * other kind a failure. Both clear GamePluginManager.fetching first and, only when
 * GamePluginManager.context is set, record the current time under key_game_plugin_check_time.
 * Success stores the response in memory and as JSON; failure drops the cache only for certain
 * result codes.
 */
package app.boost;

import android.content.Context;

import app.log.GameLog;
import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse;

public final class PluginResponseTask implements Runnable {
    public final int kind;

    public final PlugInStubResponse response;

    public PluginResponseTask(PlugInStubResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PlugInStubResponse result = response;

                try {
                    // Cleared before anything else, so a failure in the steps below still leaves
                    // fetching false.
                    GamePluginManager.fetching = false;
                    Context context = GamePluginManager.context;
                    if (context != null) {
                        long now = System.currentTimeMillis();
                        kotlin.Lazy state = SharedPrefs.logTag;
                        SharedPrefs.putLong(context, "key_game_plugin_check_time", now);
                        GamePluginManager.cachedResponse = result;
                        String json = CoreHolder.getInstance().toJson(result, PlugInStubResponse.class);
                        // A null JSON string leaves the stored JSON as it was, though the
                        // in-memory response is already replaced.
                        if (json != null) {
                            SharedPrefs.putString(context, "key_game_plugin_galaxy_store_info", json);
                            GameLog.infoWithTagDirect("GamePlugin", "onSuccess::" + json);
                        }
                    }
                } catch (Throwable e) {
                    GameLog.logThrowable(e);
                }
                break;
            default: {
                PlugInStubResponse response = this.response;
                GamePluginManager.fetching = false;
                Context context = GamePluginManager.context;
                if (context != null) {
                    long now = System.currentTimeMillis();
                    kotlin.Lazy state = SharedPrefs.logTag;
                    SharedPrefs.putLong(context, "key_game_plugin_check_time", now);
                    // A null response or any other code keeps the cache; only 1002, 1004 and 1007
                    // clear it through clearCachedResponse.
                    if (response != null && response.getResultCode() == 1002 || response != null && response.getResultCode() == 1004 || response != null && response.getResultCode() == 1007) {
                        GamePluginManager instance = GamePluginManager.instance;
                        GamePluginManager.clearCachedResponse(context);
                    }

                    // Logs null as the code when response is null.
                    GameLog.infoWithTagDirect("GamePlugin", "onFail::" + (response != null ? response.getResultCode() : null));
                }
                break;
            }
        }
    }
}
