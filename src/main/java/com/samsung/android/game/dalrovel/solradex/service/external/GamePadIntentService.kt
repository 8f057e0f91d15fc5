/*
 * Handles a game pad intent by reading its action, vendor id and product id extras and storing the
 * ids on the shared GamePadListener. It then either posts a GamePadInstallTask to the background
 * handler or calls finishJob. All of this runs under a lock on GamePadListener.instanceA, and the
 * isRunning flag lets only one job start at a time.
 */
package com.samsung.android.game.dalrovel.solradex.service.external

import android.content.Intent
import app.boost.GamePadInstallTask
import app.boost.GamePadListener
import app.boost.SharedPrefs
import app.log.GameLog
import app.service.LifecycleService
import app.support.CommonUtils

class GamePadIntentService : LifecycleService(true) {
    override fun dispatchIntent(intent: Intent) {
        var connected = false
        var press = false
        val context = applicationContext
        synchronized(GamePadListener.instanceA) {
            // isRunning is set here but never cleared in this method, so until something else
            // clears it, every later intent takes the else branch and is dropped, not queued.
            if (!GamePadListener.isRunning) {
                GamePadListener.isRunning = true
                GameLog.debugWithTag("GamePad", "startJob")
                GamePadListener.context = context
                val action = intent.getStringExtra("DEVICE_ACTION")
                if (action != null) {
                    // "DISCONNECTED" also contains "CONNECTED", so the second test stops a
                    // disconnect from counting as a connect.
                    connected = action.contains("CONNECTED") && !action.contains("DISCONNECTED")
                }
                if (action != null) {
                    if (action.contains("PRESS") || action.contains("LONG PRESS")
                    ) {
                        press = true
                    }
                }
                val vendorId = intent.getIntExtra("DEVICE_VID", 0)
                // toString(16) gives lowercase hex with no prefix or padding, so 255 becomes "ff".
                // A missing extra defaults to 0 and becomes "0".
                GamePadListener.keyA = vendorId.toString(16)
                val productId = intent.getIntExtra("DEVICE_PID", 0)
                GamePadListener.keyB = productId.toString(16)
                GameLog.infoWithTagDirect("GamePad", ("action: "+action+", vid: 0x["+GamePadListener.keyA+"], pid: 0x["+GamePadListener.keyB+"]"))
                if (connected) {
                    SharedPrefs.remove(context, "key_xcloud_scpm_policy_check_time")
                }
                // A disconnect, a null action or an unrecognised action goes straight to
                // finishJob.
                if (connected || press) {
                    CommonUtils.postToBackgroundHandler(
                        GamePadInstallTask(
                            GamePadListener.context,
                            connected,
                            press,
                            0
                        )
                    )
                } else {
                    GamePadListener.finishJob()
                }
            } else {
                GameLog.infoWithTagDirect("GamePad", "ignored. working...")
            }
        }
    }
}
