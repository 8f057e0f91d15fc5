/*
 * Seeds the service_locator preferences with two keys, confirms through the package manager that
 * one receiver handles ACTION_MY_PACKAGE_REPLACED, and delivers the broadcast by calling onReceive
 * directly. It then checks that only the FourDVibrationManager key is gone.
 */
package com.samsung.android.game.dalrovel.vibration

import android.content.Context
import android.content.Intent
import com.samsung.android.game.dalrovel.SolteZoCHNBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FourDVibrationReceiverTest {
    /** An update of the app, delivered to the receiver the manifest names, drops the stored 4D vibration manager entry. */
    @Test
    fun appUpdateDropsStoredVibrationManager() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)
        val store = app.getSharedPreferences("service_locator", Context.MODE_PRIVATE)
        // commit, unlike apply, writes synchronously, so both keys exist before the receiver runs.
        store.edit().putString("FourDVibrationManager", "cached").putString("other", "kept").commit()
        // single throws unless exactly one receiver matches.
        assertEquals(SolteZoCHNBroadcastReceiver::class.java.name, app.packageManager.queryBroadcastReceivers(intent, 0).single().activityInfo.name)

        SolteZoCHNBroadcastReceiver().onReceive(app, intent)

        assertFalse(store.contains("FourDVibrationManager"))
        assertTrue(store.contains("other"))
    }
}
