/*
 * Hosts the respawn-time preference fragment in the `game_app_return` container. `onCreate` sets
 * the content view, side margin and app bar first, then commits the fragment. `onResume` commits a
 * fresh fragment into the same container, so the list is rebuilt each time the screen returns.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R

import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.commit

import app.databinding.SettingsGameCountTimeBinding

class SettingsGameCountTimeActivity : SettingAppCompatActivity() {

    // Binding
    private val binding: SettingsGameCountTimeBinding
            by lazy { SettingsGameCountTimeBinding.inflate(layoutInflater) }

    // Initialize
    private fun initialize() {
        // Uses `replace` rather than `add`, so repeated calls from `onCreate` and `onResume` leave
        // one fragment in the container.
        supportFragmentManager.commit {
            replace(
                R.id.game_app_return,
                SettingsGameCountTimePreferenceFragment()
            )
        }
    }

    // ActivityCallbacks
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new orientation is stored before the side margin is recomputed for the container.
        currentOrientation = newConfig.orientation
        setSideMargin(binding.gameAppReturn)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before `initialize`, because the fragment commit targets a container inside
        // `binding.root`, which `setContentView` installs.
        setActivityEnvironment()
        initialize()
    }

    override fun onResume() {
        super.onResume()

        initialize()
    }

    // Environment
    override fun setActivityEnvironment() {
        binding.run {
            setContentView(root)
            setSideMargin(gameAppReturn)
            setAppBar(R.string.cnf_respawn_time)
        }
    }

}
