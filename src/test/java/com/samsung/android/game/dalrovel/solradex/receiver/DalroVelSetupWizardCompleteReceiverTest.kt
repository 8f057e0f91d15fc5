/*
 * Queries the package manager to check that each of the two setup-wizard completion actions
 * resolves, within this app, to exactly one receiver: DalroVelSetupWizardCompleteReceiver.
 */
package com.samsung.android.game.dalrovel.solradex.receiver

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DalroVelSetupWizardCompleteReceiverTest {
    @Test
    fun bothSetupWizardActionsReachTheReceiver() {
        val app = RuntimeEnvironment.getApplication()
        for (action in listOf("com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE", "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE")) {
            // setPackage limits the query to this app's receivers, so receivers in other packages
            // cannot change the list.
            val receivers = app.packageManager.queryBroadcastReceivers(Intent(action).setPackage(app.packageName), 0)
            assertEquals(listOf(DalroVelSetupWizardCompleteReceiver::class.java.name), receivers.map { it.activityInfo.name })
        }
    }
}
