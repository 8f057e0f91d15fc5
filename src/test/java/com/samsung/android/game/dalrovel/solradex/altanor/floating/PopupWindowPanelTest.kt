/*
 * Checks that PopupWindowPanel.show starts nothing for a null ExtraInfo. For a named package and
 * class, it checks that show starts that activity with launch bounds in its options, the new-task
 * flag set and the multiple-task flag clear.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.floating

import android.app.ActivityOptions
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupWindowPanelTest {
    @Test
    fun opensTheNamedAppInAPopUpWindowAndNothingWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        PopupWindowPanel.show(app, null)
        assertNull(shadowOf(app).nextStartedActivity)

        PopupWindowPanel.show(app, PopupWindowPanel.ExtraInfo("com.example.game", "com.example.game.Main"))
        // The start is read from the for-result record because that record also carries the
        // options bundle passed with the start.
        val started = shadowOf(app).nextStartedActivityForResult
        assertEquals("com.example.game.Main", started.intent.component?.className)
        // a pop-up window is an app started with launch bounds, in its one task, as the floating menu's pop-up apps are
        assertNotNull(started.options?.let { ActivityOptions.fromBundle(it).launchBounds })
        // Masking with both flags and expecting exactly NEW_TASK requires NEW_TASK to be set and
        // MULTIPLE_TASK to be clear.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
    }
}
