package bullet

import android.content.Context

/**
 * Whether the bullet notification listener is running (between its "start" and its disconnect).
 */
object BulletPreferences {
    private const val PREFS = "bullet"
    private const val KEY_RUNNING = "bullet_running"

    fun markRunning(context: Context) = put(context, true)

    fun markStopped(context: Context) = put(context, false)

    fun isRunning(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RUNNING, false)

    private fun put(context: Context, running: Boolean) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RUNNING, running).apply()
}
