/*
 * Builds the bullet app-select row directly on the application context with an empty attribute
 * set, calls initView with an app type, and checks the row's switch or not-installed label. The
 * first test also checks that switching an installed app off is stored through BulletSettings.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import android.content.pm.PackageInfo
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.utility.BulletSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BulletAppSelectRelativeLayoutTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each call builds a new row; the number passed to initView chooses the row's app type, and
     * the row's views are read only after it runs.
     */
    private fun row(type: Int) =
        BulletAppSelectRelativeLayout(app, Robolectric.buildAttributeSet().build()).apply { initView(type) }

    @Test
    fun turningAnInstalledAppOffStopsItsBullets() {
        // The package is installed before the row is built, so initView sees it as present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val row = row(1)
        val switch = row.findViewById<Switch>(R.id.sw_switch)
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(switch.isChecked)

        switch.performClick()

        assertFalse(BulletSettings.isQqBulletEnabled(app))
    }

    @Test
    fun anAppThatIsNotInstalledShowsSoInsteadOfASwitch() {
        // No package is installed for type 2 here, so the row shows its label and hides the switch
        // as INVISIBLE, which still keeps the switch's space in the layout.
        val row = row(2)
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.noistalled).visibility)
        assertEquals(View.INVISIBLE, row.findViewById<Switch>(R.id.sw_switch).visibility)
    }
}
