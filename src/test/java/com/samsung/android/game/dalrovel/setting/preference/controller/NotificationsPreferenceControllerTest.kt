package com.samsung.android.game.dalrovel.setting.preference.controller

import android.provider.Settings
import android.app.Activity
import org.robolectric.Robolectric
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsPreferenceControllerTest {

    @Test
    fun clickingTheRowOpensThisAppsNotificationSettings() {
        // The fragment hands its activity to the controller, so the click starts from an activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = NotificationsPreferenceController(activity)
        val row = CPreference(activity, null)
        controller.initPreference(row)

        assertTrue(row.onPreferenceClickListener!!.onPreferenceClick(row))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals("com.samsung.android.game.dalrovel", started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
