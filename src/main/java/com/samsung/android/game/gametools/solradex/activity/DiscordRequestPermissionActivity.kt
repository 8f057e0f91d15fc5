package com.samsung.android.game.gametools.solradex.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import com.samsung.android.game.gametools.common.logger.TLog
import com.samsung.android.game.gametools.common.utility.DiscordUtil

/**
 * Asks for the chat app's connect permission (DiscordUtil opens it when the permission is missing);
 * once granted, the chat app's connect service is started. Either way the screen closes.
 */
class DiscordRequestPermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions(arrayOf(DiscordUtil.PERMISSION_DISCORD_CONNECT), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        TLog.u(TAG, "permission granted : $granted")
        if (granted) {
            DiscordUtil.startDiscordService(this)
        }
        finish()
    }

    companion object {
        private const val TAG = "DiscordRequestPermissionActivity"
        private const val REQUEST_CODE = 1
    }
}
