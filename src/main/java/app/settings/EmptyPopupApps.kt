package app.settings

/** The popup apps screens before their apps are loaded, or after the screen was left. */
object EmptyPopupApps : PopupAppsStatus()
