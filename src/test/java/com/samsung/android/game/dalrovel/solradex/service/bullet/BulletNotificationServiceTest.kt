/*
 * Checks that the bullet service, once created and started, shows a notification from an enabled
 * messaging app as an overlay window with its text, and shows nothing for other packages. Each
 * test enables bullets, sets the global ringer setting to 0 and posts notifications built by
 * message. It then runs the main looper one task at a time, recording the text of every window
 * present after each step, so a window that is added and then removed before the looper goes idle
 * is still seen.
 */
package com.samsung.android.game.dalrovel.solradex.service.bullet

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.SpannableString
import android.service.notification.StatusBarNotification
import android.view.WindowManager
import android.widget.TextView
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class BulletNotificationServiceTest {
    /**
     * Builds a notification record with id 1, no tag, uid and pid 0, and the text under EXTRA_TEXT
     * as a plain String; its post time is one second after the current clock.
     */
    private fun message(pkg: String, text: String) = StatusBarNotification(
        pkg, pkg, 1, null, 0, 0,
        Notification().apply { extras.putString(Notification.EXTRA_TEXT, text) },
        Process.myUserHandle(), null, System.currentTimeMillis() + 1000
    )

    @Test
    fun aMessageFromAnEnabledAppRunsAsABulletAndOthersDoNot() {
        val app = RuntimeEnvironment.getApplication()
        BulletSettings.setBulletEnabled(app, true)
        // The ringer setting is fixed at 0 before the service is created, so the result does not
        // depend on the emulator's default.
        Settings.Global.putInt(app.contentResolver, "mode_ringer", 0)
        val service = Robolectric.buildService(BulletNotificationService::class.java).create().get()
        // onStartCommand is called directly, with start id 1, after create, as the system would
        // after a start request.
        service.onStartCommand(Intent("start"), 0, 1)

        service.onNotificationPosted(message("com.example.other", "ignored"))
        service.onNotificationPosted(message("com.tencent.mm", "gg"))
        // The bullet's window stays up while it crosses the screen; collect what the window shows
        // task by task, before its animation ends.
        val windows = shadowOf(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        val shown = mutableSetOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        while (!looper.isIdle) {
            looper.runOneTask()
            // Every window is cast to TextView, so a window of another type throws
            // ClassCastException and fails the test.
            windows.views.forEach { shown.add((it as TextView).text.toString()) }
        }
        // A set, so the same bullet seen over many steps counts once; comparing with exactly
        // setOf("gg") also shows nothing from the other package appeared.
        assertEquals(setOf("gg"), shown)
    }

    @Test
    fun aMessageWithStyledTextRunsAsABullet() {
        val app = RuntimeEnvironment.getApplication()
        BulletSettings.setBulletEnabled(app, true)
        Settings.Global.putInt(app.contentResolver, "mode_ringer", 0)
        val service = Robolectric.buildService(BulletNotificationService::class.java).create().get()
        service.onStartCommand(Intent("start"), 0, 1)

        // messaging apps post their text as a styled character sequence, not as a plain string
        service.onNotificationPosted(message("com.tencent.mm", "").apply {
            // The String that message stored is replaced under the same key by a SpannableString,
            // so the service has to read the extra as a CharSequence to find gg.
            notification.extras.putCharSequence(Notification.EXTRA_TEXT, SpannableString("gg"))
        })
        val windows = shadowOf(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        val shown = mutableSetOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        while (!looper.isIdle) {
            looper.runOneTask()
            windows.views.forEach { shown.add((it as TextView).text.toString()) }
        }
        assertEquals(setOf("gg"), shown)
    }
}
