package com.samsung.android.game.dalrovel.ui.mainhome

import android.os.Bundle
import app.databinding.BridaVioMainBinding
import app.events.MultiTask
import app.ui.widget.ClickHandler

/** Home screen of the app; its settings button opens the main settings screen. */
class BridaVioMainActivity : Hilt_BridaVioMainActivity() {
    /** Created on first access in onCreate. */
    val bindingLazy = lazy(MultiTask(15, this))

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = bindingLazy.value as BridaVioMainBinding
        setContentView(binding.root)
        binding.settingsButton.setOnClickListener(ClickHandler(4, this))
    }
}
