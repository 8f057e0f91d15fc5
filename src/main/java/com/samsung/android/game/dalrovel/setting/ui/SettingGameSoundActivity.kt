/*
 * Shows the game sound settings inside the shared settings shell. onCreate lets the base class
 * build the shell first, then places this screen's layout in its content frame with the title.
 * Finally it puts the preference fragment into that layout's container.
 */
package com.samsung.android.game.dalrovel.setting.ui

import com.samsung.android.game.dalrovel.R

import android.content.res.Configuration
import android.os.Bundle

import app.databinding.GameSoundBinding

class SettingGameSoundActivity : SettingAppCompatActivity() {
    private val binding: GameSoundBinding by lazy { GameSoundBinding.inflate(layoutInflater) }

    private fun initialize() {
        val backStackRecord = getSupportFragmentManager().beginTransaction()
        backStackRecord.replace(R.id.game_sound_content, SettingGameSoundPreferenceFragment(), null)
        backStackRecord.commit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Overwrites the orientation the base class just read with the one from newConfig.
        this.currentOrientation = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityEnvironment()
        initialize()
    }

    override fun setActivityEnvironment() {
        val linearLayout = binding.root
        setContentView(linearLayout)
        setAppBar(R.string.cnf_game_sound)
    }
}
