/*
 * Shows the default frame rate settings screen. It inflates its layout, applies side margins to
 * the header and content margins to the toggles container, and reapplies both on every
 * configuration change. The floating bottom toolbar is tied to the scroll view, which also gets a
 * fading edge in the on-top toggle container color. The menu callback returns true without adding
 * any items.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import app.databinding.SettingDefaultFrameRateBinding
import app.log.GameLog
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.dalrovel.R
import sem.NestedScrollViewSem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingDefaultFrameRateActivity : Hilt_SettingDefaultFrameRateActivity() {

    private val binding: SettingDefaultFrameRateBinding by lazy {
        SettingDefaultFrameRateBinding.inflate(layoutInflater)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        applySideMargins(binding.headerLayout)
        applyContentMargins(binding.togglesContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GameLog.debugWithTag("SettingDefaultFrameRateActivity", "onCreate:")

        with(binding.root) {
            setContentView(this)
        }

        applySideMargins(binding.headerLayout)
        applyContentMargins(binding.togglesContainer)

        // floating_bottom_layout is looked up only after setContentView, since before that the
        // lookup finds no view.
        val contentLayout = findViewById<FloatingToolbarLayout>(R.id.floating_bottom_layout)
        val scrollView = binding.scrollView
        contentLayout.setNestedScrollView(scrollView)
        NestedScrollViewSem.seslSetFadingEdgeEnabled(scrollView, true)
        NestedScrollViewSem.seslSetFadingEdgeColor(scrollView, getColor(R.color.game_toggle_container_color_on_top))
        // Set header layout properties.
        applyTitle(getString(R.string.default_frame_rate))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
