package com.samsung.android.game.dalrovel.setting.ui

import commonres.ResourceIds
import settingres.ViewIds

import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.commit

import databinding.SettingsGameCountTimeBinding

class SettingsGameCountTimeActivity : SettingAppCompatActivity() {

    // Binding
    private val binding: SettingsGameCountTimeBinding
            by lazy { SettingsGameCountTimeBinding.inflate(layoutInflater) }

    // Initialize
    private fun initialize() {
        // Replace keeps a single fragment in the container even though this runs on both create
        // and every resume.
        supportFragmentManager.commit {
            replace(
                ViewIds.game_app_return,
                SettingsGameCountTimePreferenceFragment()
            )
        }
    }

    // ActivityCallbacks
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentOrientation = newConfig.orientation
        binding.gameAppReturn.setSideMargin()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view must be set before initialize(), which places the fragment into a
        // container inside it.
        setActivityEnvironment()
        initialize()
    }

    override fun onResume() {
        super.onResume()

        // A fresh fragment re-runs its install check, so the rows match the package state at each
        // resume.
        initialize()
    }

    // Environment
    override fun setActivityEnvironment() {
        binding.run {
            setContentView(root)
            gameAppReturn.setSideMargin()
            setAppBar(ResourceIds.cnf_respawn_time)
        }
    }

}
