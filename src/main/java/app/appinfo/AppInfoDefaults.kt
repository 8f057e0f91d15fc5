package app.appinfo

/**
 * The game a session start is pending for. SolteZoService records the package and user when a
 * start arrives and keeps pauseHandling set until the session stops; the AltaNor loader builds the
 * running app's info from the recorded package and user.
 */
object AppInfoDefaults {
    @Volatile
    @JvmField
    var pauseHandling: Boolean = false

    @JvmField
    var pendingPackage: String = ""

    @JvmField
    var pendingUserId: Int = 0

    fun isPauseHandling(): Boolean = pauseHandling
}
