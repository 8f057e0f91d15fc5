/*
 * Opens the main home activity and finishes at once, so this screen does not stay in the back
 * stack beneath it.
 */
package com.samsung.android.game.dalrovel.ui.mainhome

import android.content.Intent
import android.os.Bundle
import app.device.SepPlatformStatus

/** Entry of the home screen: opens BridaVioMainActivity and finishes. */
class BridaVioEntryActivity : Hilt_BridaVioEntryActivity() {
    var platformStatusManager: SepPlatformStatus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, BridaVioMainActivity::class.java))
        finish()
    }
}
