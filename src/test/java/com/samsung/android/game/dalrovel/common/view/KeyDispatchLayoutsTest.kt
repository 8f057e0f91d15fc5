/*
 * Checks that KeyDispatchRelativeLayout hands key events to a listener once one is set. With no
 * listener, a back key-up is not consumed. With one, the layout returns the listener's true and
 * the listener saw that same event.
 */
package com.samsung.android.game.dalrovel.common.view

import android.view.KeyEvent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyDispatchLayoutsTest {
    @Test
    fun aSetListenerAnswersInsteadOfTheLayout() {
        val layout = KeyDispatchRelativeLayout(RuntimeEnvironment.getApplication())
        val back = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        assertFalse(layout.dispatchKeyEvent(back))

        var seen: KeyEvent? = null
        // The listener records the event to prove it ran, and its return value becomes
        // dispatchKeyEvent's result.
        layout.setDispatchKeyListener { event -> seen = event; true }
        assertTrue(layout.dispatchKeyEvent(back))
        assertSame(back, seen)
    }
}
