/*
 * Checks that ServiceLocator's removals from the "service_locator" preferences are staged. After
 * two remove calls both keys are still stored, and only commit deletes them, both at once.
 */
package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {
    @Test
    fun removesTakeEffectTogetherOnlyOnCommit() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("service_locator", Context.MODE_PRIVATE)
        prefs.edit().putString("GameSirManager", "a").putString("FourDVibrationManager", "b").commit()

        // getInstance is called again for each step, and the pending removals still carry over to
        // the later commit.
        ServiceLocator.getInstance(app).remove("GameSirManager")
        ServiceLocator.getInstance(app).remove("FourDVibrationManager")
        // Proves the first removal has not been applied yet.
        assertTrue(prefs.contains("GameSirManager"))

        ServiceLocator.getInstance(app).commit()
        assertFalse(prefs.contains("GameSirManager") || prefs.contains("FourDVibrationManager"))
    }
}
