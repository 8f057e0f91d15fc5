package com.samsung.android.game.gametools.solradex.service.internal

import android.app.Notification

/**
 * Contract for starting and stopping recording and for the foreground notification that goes with
 * it.
 */
interface IRecordingService {
	fun startRecording()

	fun stopRecording(stopAfterFadeout: Boolean)

	fun stopRecordingDuringShutdown()

	/**
	 * Stop recording when it is reported that activity is on pause.
	 */
	fun stopRecordingOnPause()

	fun startForegroundWithNotification(
		notificationId: Int, builder: Notification)

	fun stopForegroundWithRemoveNotification()
}
