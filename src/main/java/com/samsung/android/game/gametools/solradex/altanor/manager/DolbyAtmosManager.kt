/*
 * Reads and writes a game audio profile through an external content provider at CONTENT_URI, and
 * reports it back on resume and pause. Every read goes through the private query, which yields
 * GAME_DOLBY_UNKNOWN on any failure; onResume and onPause skip the write-back in that case.
 * Otherwise changeGameDolbyAtmos inserts the same profile value back with a FROM_GAME_APP flag
 * that tells resume from pause. It then records in AltaNor's shared status whether the value
 * equals GAME_DOLBY_ON.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.ContentValues
import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri

import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.DeviceInfo
import com.samsung.android.game.gametools.solradex.altanor.AltaNor

object DolbyAtmosManager {
    private const val TAG = "DolbyAtmosManager"
    private const val DOLBY_ATMOS_GAME_PROFILE = "DOLBY_ATMOS_GAME_PROFILE"
    private const val FROM_GAME_APP = "FROM_GAME_APP"
    private const val AUTHORITY = "com.sec.android.app.soundalive.compatibility.SAContentProvider"
    private val CONTENT_URI: Uri by lazy { Uri.parse("content://$AUTHORITY") }
    /**
     * Profile values exchanged with the provider; UNKNOWN marks a failed read and is never written
     * back by this object.
     */
    private const val GAME_DOLBY_ON = 1
    private const val GAME_DOLBY_OFF = 0
    private const val GAME_DOLBY_DISABLED = 2
    private const val GAME_DOLBY_UNKNOWN = -1
    /**
     * Values for FROM_GAME_APP that tell the provider whether a write came with a resume or a
     * pause.
     */
    private const val PAUSE = 0
    private const val RESUME = 1

    /**
     * Depends only on a device constant, not on what the provider currently holds.
     */
    fun isGameDolbyAtmosAvailable(): Boolean {
        val isAvailable = DeviceInfo.DEFAULT_ON_DOLBY_IN_GAME
        TLog.u(TAG, "isDefaultOnDolbyInGame: $isAvailable")
        return isAvailable
    }

    /**
     * A failed query gives GAME_DOLBY_UNKNOWN, so this then reports false.
     */
    fun isDolbyAtmosDisabled(context: Context): Boolean {
        return queryGameDolbyProfileFromSoundAlive(context) == GAME_DOLBY_DISABLED
    }

    fun isDolbyAtmosOn(context: Context): Boolean {
        return queryGameDolbyProfileFromSoundAlive(context) == GAME_DOLBY_ON
    }

    /**
     * Writes only ON or OFF, never DISABLED, and leaves the shared status flag unchanged.
     */
    fun setDolbyAtmosOn(context: Context, enable: Boolean) {
        ContentValues().apply {
            put(DOLBY_ATMOS_GAME_PROFILE, if (enable) GAME_DOLBY_ON else GAME_DOLBY_OFF)
            put(FROM_GAME_APP, PAUSE)
        }.let { values ->
            TLog.u(TAG, "setDolbyAtmosSetting $values")
            context.contentResolver.insert(CONTENT_URI, values)
        }
    }

    private fun queryGameDolbyProfileFromSoundAlive(context: Context): Int {
        // Stays GAME_DOLBY_UNKNOWN when the provider returns no cursor or the read throws.
        var dolbyAtmosGameOn = GAME_DOLBY_UNKNOWN

        try {
            val projection = arrayOf(DOLBY_ATMOS_GAME_PROFILE)
            context.contentResolver.query(CONTENT_URI, projection, null, null, null)?.use { cursor ->
                if (!cursor.isFirst) {
                    cursor.moveToFirst()
                }
                dolbyAtmosGameOn = cursor.getInt(0)
            }
        } catch (e: CursorIndexOutOfBoundsException) {
            TLog.e(TAG, "SoundAlive app does NOT support DolbyAtmosGameOn or It might have an issue.")
        } catch (e: Exception) {
            TLog.e(TAG, e)
        }
        TLog.u(TAG, "Queried Dolby Atmos Uri: DolbyGameOn = $dolbyAtmosGameOn")
        return dolbyAtmosGameOn
    }

    /**
     * Echoes the current value back with the resume flag; for example, a stored 1 is sent as
     * profile 1 with FROM_GAME_APP 1, and the status flag becomes true.
     */
    @Synchronized
    fun onResume(context: Context) {
        TLog.u(TAG, "onResume")
        val value = queryGameDolbyProfileFromSoundAlive(context)
        if (value != GAME_DOLBY_UNKNOWN) {
            changeGameDolbyAtmos(context, value, true)
        } else {
            TLog.u(TAG, "failed to query SA Dolby")
        }
    }

    @Synchronized
    fun onPause(context: Context) {
        TLog.u(TAG, "onPause")
        val value = queryGameDolbyProfileFromSoundAlive(context)
        if (value != GAME_DOLBY_UNKNOWN) {
            changeGameDolbyAtmos(context, value, false)
        } else {
            TLog.u(TAG, "failed to query SA Dolby")
        }
    }

    private fun changeGameDolbyAtmos(context: Context, value: Int, isResume: Boolean) {
        try {
            notifyToSoundAlive(context, value, isResume)
            // Set only after the insert succeeds; if the insert throws, the flag keeps its old
            // value.
            AltaNor.get().status().isDolbyAtmosOn = value == GAME_DOLBY_ON
        } catch (t: Throwable) {
            TLog.e(t)
        }
    }

    private fun notifyToSoundAlive(context: Context, value: Int, isResume: Boolean) {
        context.contentResolver.insert(CONTENT_URI,
            ContentValues().apply {
                put(DOLBY_ATMOS_GAME_PROFILE, value)
                put(FROM_GAME_APP, if (isResume) RESUME else PAUSE)
            }.also {
                TLog.u(TAG, "notifyToSoundAlive $it")
            }
        )
        TLog.u(TAG, "inserted Dolby Atmos Uri")
    }
}
