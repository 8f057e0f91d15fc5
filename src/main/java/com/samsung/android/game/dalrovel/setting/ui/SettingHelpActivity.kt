/*
 * Shows the help settings screen inside a toolbar activity. onCreate makes a lazily built
 * SettingHelpBinding the content view, applies side margins and a title resource, and places a
 * DualControllerPreferenceFragment in the setting container. A configuration change stores the new
 * orientation on the base class and reapplies margins to the same container.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import app.databinding.SettingHelpBinding
import com.samsung.android.game.dalrovel.R
import app.events.MultiTask
import app.dalrovel.flow.DualControllerPreferenceFragment
import app.dalrovel.flow.ToolbarActivity
import app.intent.IntentUtils
import app.log.LogUtil

class SettingHelpActivity : ToolbarActivity() {
    /**
     * The lazy value is built on first access, and both onCreate and onConfigurationChanged cast
     * it to SettingHelpBinding, so the task must yield that type.
     */
    private val binding = lazy(MultiTask(7, this))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        super.orientation = newConfig.orientation
        super.applySideMargins((binding.value as SettingHelpBinding).container)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = this.binding.value as SettingHelpBinding
        setContentView(binding.root)
        super.applySideMargins(binding.container)
        super.applyTitleRes(2132017472)
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in R.id.setting, so a recreated activity still ends
        // with one fragment there.
        transaction.replace(R.id.setting, DualControllerPreferenceFragment(), null)
        transaction.commit()
    }

    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        LogUtil.infoState("onTopResumedActivityChanged: ", "SettingHelpActivity", isTopResumedActivity)
        // This check runs only when the activity gains top-resumed state. Losing it never finishes
        // the activity.
        // Its help fragment (DualControllerPreferenceFragment)
        // finishes this screen on the same check.
        if (isTopResumedActivity && IntentUtils.isVocInstalled(this)) {
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
