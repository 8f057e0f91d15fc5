package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import app.binding.SettingCustomizationsGamesLayoutBinding
import app.border.UiEventHandler
import app.customizations.GamesIntent
import app.settings.SettingCustomizationsGamesViewModel
import app.dalrovel.flow.GamesSettingInitializer
import app.dalrovel.flow.ToolbarActivity
import app.log.GameLog
import app.dalrovel.flow.ObserverWrapper
import com.samsung.android.game.dalrovel.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity of Customization games.
 */
@AndroidEntryPoint
class SettingCustomizationsGamesActivity : ToolbarActivity() {

    /**
     * Provided through Hilt by viewModels(), so it survives configuration changes.
     */
    private val viewModel: SettingCustomizationsGamesViewModel by viewModels()

    private val binding: SettingCustomizationsGamesLayoutBinding by lazy {
        SettingCustomizationsGamesLayoutBinding.inflate(layoutInflater)
    }

    private val viewBinding by lazy(GamesSettingInitializer(this, 1))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new orientation is stored before the margins are reapplied.
        orientation = newConfig.orientation
        applySideMargins(binding.headerLayout)
        applyContentMargins(binding.contentLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onCreate:")
        super.onCreate(savedInstanceState)

        // Title and menu are set up before the content view is attached.
        applyTitleRes(R.string.games_setting_toolbar_title)
        // Declare the toolbar menu.
        setupToolbarMenu()

        with(binding.root) {
            setContentView(this)
        }
        applySideMargins(binding.headerLayout)
        applyContentMargins(binding.contentLayout)

        initData()
    }

    /**
     * The menu is not inflated here; setupToolbarMenu handles it and returning true keeps the menu
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupToolbarMenu()
        return true
    }

    private fun initData() {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "initData:")
        // Page state is observed once per activity instance.
        viewModel.pageState.observe(this, ObserverWrapper(UiEventHandler(10, this), 6))
    }

    override fun onResume() {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onResume:")
        super.onResume()
        // Packages reload on every resume, so changes made elsewhere appear when the user returns.
        viewModel.action(GamesIntent.LOAD_PACKAGES)
    }

    override fun onDestroy() {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onDestroy:")
        super.onDestroy()
    }
}
