/*
 * Sets the in-app playback recorder volume and package when the reported recorder version is above
 * zero, logs the version, and logs and swallows any throwable.
 */
package com.samsung.android.game.gametools.common.functions

import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.media.SemHiddenSoundManager

fun setInAppRecordMaxVolume() {
    try {
        val version = SemHiddenSoundManager.getPlaybackRecorderVersion()
        // A version of zero or below skips both settings, but the version is still logged.
        if (version > 0) {
            SemHiddenSoundManager.setPlaybackRecorderVolume(-2)
            SemHiddenSoundManager.setPlaybackRecorderPackage(0)
        }
        TLog.d("SemHiddenSoundManager.getPlaybackRecorderVersion() :$version")
    } catch (t: Throwable) {
        TLog.e(t)
    }
}
