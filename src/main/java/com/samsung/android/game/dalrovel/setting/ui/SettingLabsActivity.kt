/*
 * Shows the labs settings screen the same way as the help screen. A lazily built
 * SettingLabsBinding becomes the content view, margins and a title resource are applied, and a
 * SingleControllerPreferenceFragment goes into container 2131362474. A configuration change stores
 * the orientation and reapplies the margins.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import app.databinding.SettingLabsBinding
import app.events.MultiTask
import app.dalrovel.flow.SingleControllerPreferenceFragment
import app.dalrovel.flow.ToolbarActivity

class SettingLabsActivity : ToolbarActivity() {
    /**
     * Read as SettingLabsBinding in both methods, so the task must produce that type.
     */
    private val binding = lazy(MultiTask(8, this))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        super.orientation = newConfig.orientation
        super.applySideMargins((binding.value as SettingLabsBinding).container)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = this.binding.value as SettingLabsBinding
        setContentView(binding.root)
        super.applySideMargins(binding.container)
        super.applyTitleRes(2132017259)
        val transaction = supportFragmentManager.beginTransaction()
        // replace drops any fragment already in that container, so onCreate after recreation
        // leaves a single fragment.
        transaction.replace(2131362474, SingleControllerPreferenceFragment(), null)
        transaction.commit()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
