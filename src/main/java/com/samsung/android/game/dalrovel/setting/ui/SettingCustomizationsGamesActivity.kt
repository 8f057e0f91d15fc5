/*
 * Shows the list of games for per-game customization. The binding and the list adapter are both
 * built lazily by GamesSettingInitializer, with mode 0 and mode 1, and presenter exposes that same
 * adapter Lazy. onCreate sets the title, toolbar, content view and margins, then observes the view
 * model's gameList through an ObserverWrapper around a UiEventHandler for this activity. onResume
 * sends LoadPackagesIntent every time the screen returns, so the list is requested again after
 * each resume.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import app.binding.GamesListBinding
import app.border.UiEventHandler
import app.list.AppsAdapter
import app.settings.LoadPackagesIntent
import app.settings.SettingCustomizationsGamesViewModel
import app.dalrovel.flow.GamesSettingInitializer
import app.log.GameLog
import app.dalrovel.flow.ObserverWrapper
import com.samsung.android.game.dalrovel.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity of Customization games.
 */
@AndroidEntryPoint
class SettingCustomizationsGamesActivity : Hilt_SettingCustomizationsGamesActivity() {

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and survives
     * configuration changes.
     */
    @JvmField
    val viewModel: Lazy<SettingCustomizationsGamesViewModel> = viewModels()

    @JvmField
    val binding: Lazy<GamesListBinding> = lazy { GamesSettingInitializer(this, 0).invoke() as GamesListBinding }

    /** The games list's adapter, shared by the list and the state handler. */
    @JvmField
    val secondaryBinding: Lazy<AppsAdapter> = lazy { GamesSettingInitializer(this, 1).invoke() as AppsAdapter }

    /**
     * Returns the very same Lazy as secondaryBinding, so both names share one adapter instance.
     */
    val presenter: Lazy<AppsAdapter> get() = secondaryBinding

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stores the new orientation, then reapplies the header and list margins.
        orientation = newConfig.orientation
        applySideMargins(binding.value.listHeader)
        applyContentMargins(binding.value.listView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onCreate:")
        super.onCreate(savedInstanceState)

        applyTitleRes(R.string.games_setting_toolbar_title)
        // Declare the toolbar menu.
        setupToolbar()

        with(binding.value.root) {
            setContentView(this)
        }
        applySideMargins(binding.value.listHeader)
        applyContentMargins(binding.value.listView)

        initData()
    }

    /**
     * Calls setupToolbar again when the menu is built and adds no items itself.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupToolbar()
        return true
    }

    private fun initData() {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "initData:")
        // Registered once from onCreate with this activity as lifecycle owner, so updates stop
        // reaching it once the activity is destroyed.
        viewModel.value.gameList.observe(this, ObserverWrapper(UiEventHandler(10, this), 6))
    }

    override fun onResume() {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onResume:")
        super.onResume()
        viewModel.value.handleIntent(LoadPackagesIntent.INSTANCE)
    }

    override fun onDestroy() {
        GameLog.debugWithTag("SettingCustomizationsGamesActivity", "onDestroy:")
        super.onDestroy()
    }
}
