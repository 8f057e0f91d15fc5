package com.samsung.android.game.dalrovel.ui.views

/** The listener a toggling ToolsPillButton reports its click to (ToolsPillButton.performClick). */
interface OnEnabledChangeListener
