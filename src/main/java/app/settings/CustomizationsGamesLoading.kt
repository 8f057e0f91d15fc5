package app.settings

/** The per-game customisation list while its games are being loaded. */
object CustomizationsGamesLoading : CustomizationsGamesState()
