package com.samsung.android.game.dalrovel.setting.preference.controller

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.samsung.android.game.dalrovel.respawn.RespawnTimerBinder

/**
 * The count-time switch's binding to the respawn timer service (kind 1, the only kind
 * constructed): the connected service is kept on the controller, so turning the switch off can remove
 * its floating view, and dropped again when the service disconnects.
 */
class CountTimeServiceConnection(val kind: Int, val controller: CountTimeEnablePreferenceController) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        controller.respawnService = (service as? RespawnTimerBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        controller.respawnService = null
    }
}
