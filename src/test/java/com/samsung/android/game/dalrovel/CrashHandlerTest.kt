package com.samsung.android.game.dalrovel

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun uncaughtExceptionGoesOnToTheHandlerInstalledBefore() {
        var received: Throwable? = null
        val handler = CrashHandler.instance
        handler.defaultHandler = Thread.UncaughtExceptionHandler { _, t -> received = t }
        val crash = IllegalStateException("boom")

        handler.uncaughtException(Thread.currentThread(), crash)

        assertSame(crash, received)
    }
}
