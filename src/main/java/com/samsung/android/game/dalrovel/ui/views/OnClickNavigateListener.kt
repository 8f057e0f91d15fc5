package com.samsung.android.game.dalrovel.ui.views

/** The listener a navigable ToolsPillButton reports its click to (ToolsPillButton.performClick). */
interface OnClickNavigateListener
