package app.popup

/**
 * Packages that the popup-apps lists never offer, although they can open in a popup window:
 * this app itself and the game launcher, which both run beside the game already.
 */
object PopupAppsConstants {
    @JvmField
    val EXCLUDED_PACKAGES: Set<String> = setOf("com.samsung.android.game.dalrovel", "com.samsung.android.game.gamehome")
}
