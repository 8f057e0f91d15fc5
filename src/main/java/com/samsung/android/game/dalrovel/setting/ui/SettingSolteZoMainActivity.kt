/*
 * Hosts the main settings screen. onCreate first prepares the Hilt saved-state holder through
 * onCreateInternal, then sets the lazily created binding root as content, sets the title and
 * toolbar, and starts BigDataService. Every resume clears the plugin manager's cached response and
 * sends SETTINGS_CHANGED through hpEventMgr, so the signal repeats each time the screen returns to
 * the foreground. onNewIntent stores the newest intent, and onDestroy clears the holder.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.samsung.android.game.dalrovel.solradex.service.internal.BigDataService
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import app.log.GameLog
import app.boost.GamePluginManager
import app.events.MultiTask
import app.databinding.SettingSolteZoMainBinding

class SettingSolteZoMainActivity : Hilt_SettingSolteZoMainActivity() {
    var stateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Must be assigned before the first onResume, which reads it; an unassigned property throws
     * there.
     */
    lateinit var hpEventMgr: BridaVioEventManager
    val bindingLazy = lazy(MultiTask(6, this))

    companion object {
        const val defaultValue = 0
    }

    fun onCreateInternal(bundle: Bundle?) {
        super.onCreate(bundle)
        val holder = componentManagerImpl().savedStateHandleHolder
        stateHandleHolder = holder
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        GameLog.debugWithTag("SettingSolteZoMainActivity", "onConfigurationChanged:")
        orientation = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because it calls the base onCreate that the following setup depends on.
        onCreateInternal(savedInstanceState)
        GameLog.debugWithTag("SettingSolteZoMainActivity", "onCreate:")
        val root = (bindingLazy.value as SettingSolteZoMainBinding).root
        setContentView(root)
        applyTitle(getString(2132017260))
        setupToolbar()
        val intent = Intent(this, BigDataService::class.java)
        // The cast selects the putExtra(String, String) overload, so the key is present with a
        // null value.
        intent.putExtra("pkg_name", null as String?)
        startService(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        val holder = stateHandleHolder
        if (holder != null) {
            holder.clear()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the intent that originally launched
        // the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        GameLog.debugWithTag("SettingSolteZoMainActivity", "onResume:")
        // Runs on every resume, including when the user returns from a screen opened on top of
        // this one.
        GamePluginManager.clearCachedResponse(applicationContext)
        hpEventMgr.sendEvent(EventIds.SETTINGS_CHANGED)
    }
}
