package com.samsung.android.game.dalrovel.solradex.altanor.floating

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupWindowPanelTest {
    @Test
    fun opensTheNamedAppInItsOwnTaskAndNothingWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        PopupWindowPanel.show(app, null)
        assertNull(shadowOf(app).nextStartedActivity)

        PopupWindowPanel.show(app, PopupWindowPanel.ExtraInfo("com.example.game", "com.example.game.Main"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.example.game.Main", started.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
            started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK))
    }
}
