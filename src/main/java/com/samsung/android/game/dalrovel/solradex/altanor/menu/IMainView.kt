package com.samsung.android.game.dalrovel.solradex.altanor.menu

/**
 * Main view for AltaNor.
 */
interface IMainView
