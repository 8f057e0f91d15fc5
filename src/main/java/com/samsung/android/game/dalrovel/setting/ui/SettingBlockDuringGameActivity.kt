/*
 * Hosts the block-during-game preference screen. It sets the header margins and title, then places
 * a SettingBlockDuringGamePreferenceFragment into rootLayout, passing along the
 * setting_called_by_xcloud flag from the launching intent, which is false when absent. The
 * activity keeps that fragment so that each time it becomes the top resumed activity it calls
 * bindControllers on it.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import app.databinding.SettingBlockDuringGameBinding
import app.dalrovel.flow.SettingBlockDuringGamePreferenceFragment
import app.dalrovel.flow.ToolbarActivity
import app.log.GameLog
import app.log.LogUtil
import com.samsung.android.game.dalrovel.R

class SettingBlockDuringGameActivity : ToolbarActivity() {

    private val binding: SettingBlockDuringGameBinding by lazy {
        SettingBlockDuringGameBinding.inflate(layoutInflater)
    }
    private var fragment: SettingBlockDuringGamePreferenceFragment? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stores the new orientation before the side margins are reapplied to the header.
        orientation = newConfig.orientation
        applySideMargins(binding.headerLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding.root) {
            setContentView(this)
        }
        applySideMargins(binding.headerLayout)

        applyTitle(getString(R.string.dnd_title))

        val isCalledByXCloud = intent.getBooleanExtra("setting_called_by_xcloud", false)
        GameLog.debugWithTag("SettingBlockDuringGameActivity", "xCloud activated: $isCalledByXCloud")
        Bundle().apply {
            putBoolean("setting_called_by_xcloud", isCalledByXCloud)
        }.let {
            // Create a new Fragment
            val newFragment = SettingBlockDuringGamePreferenceFragment()
            newFragment.arguments = it
            // Put the fragment into the fragment container
            supportFragmentManager.beginTransaction().run {
                // replace swaps out whatever fragment the container held, and commit schedules the
                // transaction instead of running it at once.
                replace(R.id.rootLayout, newFragment, null)
                commit()
            }
            fragment = newFragment
        }
    }

    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        LogUtil.logTopResumed(
            "onTopResumedActivityChanged: ", "SettingBlockDuringGameActivity", isTopResumedActivity
        )
        // Only gaining the top resumed state rebinds; losing it does nothing here.
        if (isTopResumedActivity) {
            fragment?.bindControllers()
        }
    }
}
