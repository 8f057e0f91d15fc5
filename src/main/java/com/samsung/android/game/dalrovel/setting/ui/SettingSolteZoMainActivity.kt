package com.samsung.android.game.dalrovel.setting.ui

import P6.b_2
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.game.dalrovel.solradex.service.internal.BigDataService
import components.StateHandleHolder
import app.bridavio.event.EventIds
import app.bridavio.event.BridaVioEventManager
import factories.ViewModelFactories
import injection.GeneratedComponentHolder
import app.log.GameLog
import app.boost.GamePluginManager
import screens.InjectionListener
import app.dalrovel.flow.ToolbarActivity
import tasks.ActivityInitializer
import app.binding.RecyclerPanelBinding

/**
 * Main Game Booster settings screen. Injection is wired through the listener registered at
 * construction.
 */
class SettingSolteZoMainActivity : ToolbarActivity(), GeneratedComponentHolder {
    var stateHandleHolder: StateHandleHolder? = null

    @Volatile
    var componentManager: b_2? = null
    lateinit var hpEventMgr: BridaVioEventManager
    val componentLock = Any()
    var injected = false

    init {
        p(InjectionListener(this, 4))
    }

    /**
     * Created on first access in onCreate.
     */
    val bindingLazy = lazy(ActivityInitializer(6, this))

    companion object {
        const val defaultValue = 0
    }

    fun activityComponentManager(): b_2 {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = b_2(this as Activity)
                }
            }
        }
        return componentManager!!
    }

    /**
     * super.onCreate must run before the holder is fetched. Extras are copied only when the holder
     * needs them.
     */
    fun onCreateInternal(bundle: Bundle?) {
        super.onCreate(bundle)
        val holder = activityComponentManager().b()
        stateHandleHolder = holder
        if (holder.needsExtras()) {
            holder.putExtras(g())
        }
    }

    override fun generatedComponent(): Any? {
        return activityComponentManager().c()
    }

    override fun f(): ViewModelProvider.Factory {
        return ViewModelFactories.activityFactory(this, super.f())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        GameLog.debugWithTag("SettingSolteZoMainActivity", "onConfigurationChanged:")
        currentOrientation = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before setContentView, so the component and state holder exist before the
        // content is built.
        onCreateInternal(savedInstanceState)
        GameLog.debugWithTag("SettingSolteZoMainActivity", "onCreate:")
        val root = (bindingLazy.value as RecyclerPanelBinding).root
        setContentView(root)
        setToolbarTitle(getString(2132017260))
        setupToolbar()
        val intent = Intent(this, BigDataService::class.java)
        // The pkg_name key is present but holds null, so getStringExtra on it yields null.
        intent.putExtra("pkg_name", null as String?)
        startService(intent)
    }

    /**
     * Clearing the extras keeps the holder from holding them past destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        val holder = stateHandleHolder
        if (holder != null) {
            holder.extras = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent() would keep returning the intent that first started the
        // activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        GameLog.debugWithTag("SettingSolteZoMainActivity", "onResume:")
        // Runs on every resume, not only the first.
        GamePluginManager.instance.clearCachedResponse(applicationContext)
        // hpEventMgr is lateinit and must be injected before the first resume, or this throws
        // UninitializedPropertyAccessException.
        hpEventMgr.sendEvent(EventIds.EVENT)
    }
}
