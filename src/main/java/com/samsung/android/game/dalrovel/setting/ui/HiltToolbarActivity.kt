package com.samsung.android.game.dalrovel.setting.ui

import androidx.lifecycle.ViewModelProvider
import app.dalrovel.flow.ActivityInjector
import app.dalrovel.flow.ToolbarActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Hilt base of the toolbar settings screens that ActivityInjector injects (the hand-written form
 * of Hilt's generated Hilt_<Activity> base): the activity component is created on first use, the
 * injector of the given kind runs once the context is available, and view models come from Hilt's
 * factory.
 */
abstract class HiltToolbarActivity(injectorKind: Int) : ToolbarActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityInjector(this, injectorKind))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
