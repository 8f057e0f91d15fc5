/*
 * Keeps at most one recording guide on screen. showRecordingGuide builds it only when none exists,
 * marks it as shown in SettingData and subscribes it to the event manager. Clicking it, or calling
 * removeOtherGuidesIfExist, unsubscribes it, removes its layout and clears the field, so a later
 * call can show it again. Both methods that touch the field are synchronized on this object.
 */
package com.samsung.android.game.gametools.solradex.altanor.manager

import android.content.Context
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.SettingData
import com.samsung.android.game.gametools.solradex.altanor.AltaNor
import com.samsung.android.game.gametools.solradex.altanor.guide.BaseGuide
import com.samsung.android.game.gametools.solradex.altanor.guide.RecordingGuide

object GuideManager {

    private const val TAG:String = "GuideManager"

    private val eventMgr by lazy { AltaNor.get().eventMgr() }

    private var recordingGuide: BaseGuide? = null

    @Synchronized
    fun showRecordingGuide(context: Context) {
        if (recordingGuide == null) {
            TLog.u(TAG, "showRecordingGuide")
            recordingGuide = RecordingGuide(context).apply {
                setOnClickListener {
                    closeRecordingGuide()
                    // The guide is closed before the event is queued.
                    eventMgr.addEvent(4020)
                }
                SettingData.setRecordingGuideShown(context, true)
                eventMgr.addSubscriber(this)
            }
        }
    }

    /**
     * Returns true only when a recording guide was open and has been closed.
     */
    fun removeOtherGuidesIfExist(): Boolean {
        return closeRecordingGuide()
    }

    @Synchronized
    private fun closeRecordingGuide(): Boolean {
        try {
            recordingGuide?.let {
                TLog.u(it.TAG, "closeRecordingGuide")
                eventMgr.removeSubscriber(it)
                it.removeLayoutFromWindow()
                recordingGuide = null
                return true
            } ?: return false
        } catch (e: Throwable) {
            TLog.e(e)
        }
        return false
    }
}
