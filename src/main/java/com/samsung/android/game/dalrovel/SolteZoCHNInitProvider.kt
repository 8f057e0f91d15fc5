/*
 * Uses a content provider only for its onCreate, which the platform calls during process start
 * before the Application's onCreate, to run start-up setup; every data method is a stub. Setup
 * installs CrashHandler as the default uncaught-exception handler, points dexmaker at the cache
 * directory, and initializes PlatformInitializer and, when enabled, GameFeatureConfig. It then
 * clears two ServiceLocator entries, marks no game as running and copies the video-speed feature's
 * state into saved state.
 */
package com.samsung.android.game.dalrovel

import com.samsung.android.game.dalrovel.common.utility.PlatformInitializer
import com.samsung.android.game.dalrovel.common.utility.VideoSpeedyFeature
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.game.dalrovel.common.utility.GameStateUtil
import com.samsung.android.game.dalrovel.common.utility.ServiceLocator
import org.json.JSONObject
import com.samsung.android.game.dalrovel.common.utility.GameFeatureConfig

class SolteZoCHNInitProvider : ContentProvider() {
    /**
     * No data is served: delete and update report zero rows, while insert, getType and query
     * return null.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        PlatformInitializer.appContext = this.requireContext()

        //注册 Application 全局异常捕获
        val crashHandler = CrashHandler.instance
        // The null checks make repeated runs harmless. The previous default handler is captured
        // once, before CrashHandler replaces it, so a second run cannot record CrashHandler as its
        // own predecessor.
        if (crashHandler.context == null) {
            crashHandler.context = this.requireContext()
        }
        if (crashHandler.defaultHandler == null) {
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }

        // Point dexmaker's cache at the app cache directory
        System.setProperty("dexmaker.dexcache", requireContext().cacheDir.path)

        PlatformInitializer.initialize(this.requireContext())

        if(GameFeatureConfig.isEnabled()) GameFeatureConfig.initialize(this.requireContext())

        if(GameStateUtil.isSupported()){
            ServiceLocator.let {
                it.getInstance(this.requireContext()).remove("GameSirManager")
                it.getInstance(this.requireContext()).remove("FourDVibrationManager")
                it.getInstance(this.requireContext()).commit()
            }
        }
        // A fresh process starts with no game resumed; the broadcast receiver sets the flag again
        // on resume.
        GameStateUtil.setGameRunning(false)

        val context: Context = this.requireContext()
        if(VideoSpeedyFeature.supported.value){
            val result: Boolean = VideoSpeedyFeature.isEnabled(context)
            // Saved as JSON, e.g. {"value_bool_1":true} when the feature is on. The feature is
            // only ever enabled here, never disabled.
            val jsonObject = JSONObject()
            jsonObject.put("value_bool_1", result)
            val jsonStr: String = jsonObject.toString()
            GameStateUtil.saveState("enable_game_video_speedy", jsonStr)
            if(result){
                VideoSpeedyFeature.enable(context)
            }
        }


        // Returning true tells the platform the provider loaded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

}
