/*
 * Republishes the app's common constants under the toolkit's package. @JvmField makes each one a
 * static field that Java reads as Define.NAME without a getter, and
 * getRecordingMandatoryPermissionMap is static for the same callers.
 */
package com.samsung.android.game.gametools.common.constant

import com.samsung.android.game.dalrovel.common.constant.GAME_TOOLS_12_HOUR_MS as HOUR_12
import com.samsung.android.game.dalrovel.common.constant.GAME_TOOLS_AN_HOUR_MS as AN_HOUR
import com.samsung.android.game.dalrovel.common.constant.MCC_CHINA_ARRAY as CHINA_MCC
import com.samsung.android.game.dalrovel.common.constant.SCREENSHOT_STORAGE_RELATIVE_PATH as SCREENSHOT_PATH
import com.samsung.android.game.dalrovel.common.constant.VIDEO_STORAGE_RELATIVE_PATH as VIDEO_PATH
import com.samsung.android.game.dalrovel.common.constant.recordingMandatoryPermissionMap

/** The toolkit's constants, the same values as the app's common constants. */
object Define {
    @JvmField val GAME_TOOLS_AN_HOUR_MS: Long = AN_HOUR
    @JvmField val GAME_TOOLS_12_HOUR_MS: Long = HOUR_12
    /**
     * Computed here as 24 times the imported hour value, in Long arithmetic since AN_HOUR is Long,
     * so it cannot overflow Int.
     */
    @JvmField val GAME_TOOLS_24_HOUR_MS: Long = 24 * AN_HOUR
    /**
     * Shares the imported array rather than copying it.
     */
    @JvmField val MCC_CHINA_ARRAY: Array<String> = CHINA_MCC
    @JvmField val VIDEO_STORAGE_RELATIVE_PATH: String = VIDEO_PATH
    @JvmField val SCREENSHOT_STORAGE_RELATIVE_PATH: String = SCREENSHOT_PATH

    /** Each permission needed to record, with its bit flag. */
    @JvmStatic
    fun getRecordingMandatoryPermissionMap(): Map<String, Int> = recordingMandatoryPermissionMap
}
