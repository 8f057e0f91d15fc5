package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.provider.Settings
import androidx.preference.PreferenceManager

/**
 * The bullet (in-game message) settings of the bullet menu: the switch, the apps whose messages run
 * as bullets, their speed and transparency.
 */
object BulletSettings {
    private const val KEY_ENABLED = "bullet_enable"
    private const val KEY_SPEED = "bullet_speed"
    private const val KEY_TRANSPARENCY = "bullet_transparency"

    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    fun isBulletEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, false)

    /** Bullets are blocked while the bullet switch is off. */
    fun isBulletBlocked(context: Context): Boolean = !isBulletEnabled(context)

    /** Bullets are muted while priority mode blocks interruptions. */
    fun isBulletMuted(context: Context): Boolean = isPriorityModeEnabled(context)

    fun isPriorityModeEnabled(context: Context): Boolean =
        Settings.System.getString(context.contentResolver, "game_no_interruption") == "1"

    fun isWeChatBulletEnabled(context: Context): Boolean = isAppEnabled(context, "com.tencent.mm")

    fun isQqBulletEnabled(context: Context): Boolean = isAppEnabled(context, "com.tencent.mobileqq")

    fun isMessageBulletEnabled(context: Context): Boolean = isAppEnabled(context, "com.samsung.android.messaging")

    private fun isAppEnabled(context: Context, packageName: String) = prefs(context).getBoolean("bullet_enable_$packageName", true)

    /** Seconds a bullet takes to cross the screen, 11 to 22; the menu shows it reversed. */
    fun getBulletSpeed(context: Context): Int = prefs(context).getInt(KEY_SPEED, 15)

    /** Bullet alpha, 0 to 255. */
    fun getBulletTransparency(context: Context): Int = prefs(context).getInt(KEY_TRANSPARENCY, 255)
}
