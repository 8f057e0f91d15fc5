package com.samsung.android.game.dalrovel.common.utility

import android.content.Context
import android.provider.Settings

/**
 * The bullet (in-game message) settings of the bullet menu: the switch, the apps whose messages run
 * as bullets, their speed and transparency.
 */
object BulletSettings {
    private const val KEY_ENABLED = "pref_setting_bullet_notification_enable"
    private const val KEY_SPEED = "pref_setting_bullet_notification_speed"
    private const val KEY_TRANSPARENCY = "bullet_transparency"

    /** The file the package-replaced migration moves the bullet settings into. */
    private fun prefs(context: Context) = context.getSharedPreferences("bullet_setting_data", Context.MODE_PRIVATE)

    fun isBulletEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, false)

    fun setBulletEnabled(context: Context, enabled: Boolean) = prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply()

    /** Bullets are blocked while the bullet switch is off. */
    fun isBulletBlocked(context: Context): Boolean = !isBulletEnabled(context)

    /** Bullets are muted while priority mode blocks interruptions. */
    fun isBulletMuted(context: Context): Boolean = isPriorityModeEnabled(context)

    fun isPriorityModeEnabled(context: Context): Boolean =
        Settings.System.getString(context.contentResolver, "game_no_interruption") == "1"

    fun isWeChatBulletEnabled(context: Context): Boolean = isAppEnabled(context, "com.tencent.mm")

    fun isQqBulletEnabled(context: Context): Boolean = isAppEnabled(context, "com.tencent.mobileqq")

    fun isMessageBulletEnabled(context: Context): Boolean = isAppEnabled(context, "com.samsung.android.messaging")

    fun setWechatEnabled(context: Context, enabled: Boolean) = setAppEnabled(context, "com.tencent.mm", enabled)

    fun setQqEnabled(context: Context, enabled: Boolean) = setAppEnabled(context, "com.tencent.mobileqq", enabled)

    fun setMessageEnabled(context: Context, enabled: Boolean) = setAppEnabled(context, "com.samsung.android.messaging", enabled)

    private fun isAppEnabled(context: Context, packageName: String) = prefs(context).getBoolean("bullet_enable_$packageName", true)

    private fun setAppEnabled(context: Context, packageName: String, enabled: Boolean) =
        prefs(context).edit().putBoolean("bullet_enable_$packageName", enabled).apply()

    /** Seconds a bullet takes to cross the screen, 11 to 22; the menu shows it reversed. */
    fun getBulletSpeed(context: Context): Int = prefs(context).getInt(KEY_SPEED, 15)

    fun setBulletSpeed(context: Context, speed: Int) = prefs(context).edit().putInt(KEY_SPEED, speed).apply()

    /** Bullet alpha, 0 to 255. */
    fun getBulletTransparency(context: Context): Int = prefs(context).getInt(KEY_TRANSPARENCY, 255)

    fun setBulletTransparency(context: Context, transparency: Int) = prefs(context).edit().putInt(KEY_TRANSPARENCY, transparency).apply()

    /** The navigation bar shows buttons unless gestures replace it while it is hidden. */
    fun isNavigationBarShown(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, "navigation_bar_gesture_while_hidden", 0) == 0
}
