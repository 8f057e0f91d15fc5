/*
 * Controls one entry of the About settings screen, picked by kind when the object is built. The
 * constructor picks the title from kind, and getKey returns that title, so the key is the
 * localized text. bindPreference must run first, because it casts the preference to the class that
 * kind expects and registers this object as its click or change listener. Kind 3 is a switch
 * mirrored into the secure setting allow_more_heat_value, while the other kinds are click entries
 * that open a screen or post a delayed task.
 */
package app.game.setting

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.preference.Preference
import app.boost.BindResult
import app.boost.MainThread
import app.log.GameLog
import app.preference.OnPreferenceChangedListener
import app.preference.OnPreferenceClickedListener
import app.tasks.DispatchTask
import com.samsung.android.game.dalrovel.common.utility.GosQueryUtil
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import com.samsung.android.game.dalrovel.setting.ui.SettingAboutActivity

class SettingAboutPreference : BasePreferenceController, OnPreferenceChangedListener, OnPreferenceClickedListener {

    // Selects which preference this controller drives
    val kind: Int
    val title: String

    /**
     * Only kind 4 gets its own title here; any other value, including 2 or 3, takes the second
     * string.
     */
    constructor(context: Context, width: Int) : super(context) {
        this.kind = width
        this.title = context.getString(
            if (width == 4) 2132017827 else 2132017797
        )
    }

    /**
     * This constructor maps kinds 2 and 3 to their own titles; every other kind takes the default
     * string.
     */
    constructor(context: Context, lifecycle: Lifecycle, width: Int) : super(context, lifecycle) {
        this.kind = width
        this.title = context.getString(
            when (width) {
                2 -> 2132017818
                3 -> 2132017825
                else -> 2132017814
            }
        )
    }

    /**
     * newValue is ignored; the switch flips its own checked state. Turning it on starts a bind on
     * the main looper. A failed bind is only logged, and the switch stays on. Turning it off clears
     * the stored heat value.
     */
    override fun onPreferenceChange(pref: Preference, newValue: Any?) {
        // Any failure, such as the stored preference not being a CSwitchPreferenceCompat or the
        // settings write failing, is only logged, and by then the checked state may already be
        // flipped.
        try {
            // Works on the preference stored by bindPreference, not on the pref argument.
            with(this.preference as CSwitchPreferenceCompat) {
                isChecked = !isChecked
                if (!isChecked) {
                    Settings.Secure.putInt(context.contentResolver, "allow_more_heat_value", 0)
                }
                if (isChecked) {
                    val util = GosQueryUtil
                    if (util.bindWithEndAction(context, Handler(Looper.getMainLooper()), GppStateTask(util, 0)) == BindResult.FAILED) {
                        GameLog.error("bindWithEndAction: RESPONSE fail")
                    }
                }
                GameLog.infoWithTagDirect(tag, "checked changed: $isChecked")
            }
        } catch (t: Throwable) {
            GameLog.logThrowable(t)
        }
    }

    override fun onPreferenceClick(pref: Preference) {
        // Kind 0 opens SettingAboutActivity. Kinds 1 and 2 post a DispatchTask carrying code 5 or
        // 6 and this controller to the main thread 300 ms later. Every other kind, including 4,
        // opens the notification settings.
        when (this.kind) {
            0 -> {
                context.apply {
                    startActivity(Intent(this, SettingAboutActivity::class.java))
                }
            }
            1 -> {
                GameLog.debugWithTag(tag, "onPreferenceClick")
                try {
                    MainThread.postDelayed(DispatchTask(5, this), 300L)
                } catch (t: Throwable) {
                    GameLog.logThrowable(t)
                }
            }
            2 -> {
                try {
                    MainThread.postDelayed(DispatchTask(6, this), 300L)
                } catch (t: Throwable) {
                    GameLog.logThrowable(t)
                }
            }
            else -> {
                GameLog.infoWithTagDirect(tag, "onClick:")
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.setFlags(67108864)
                // The extra tells the settings screen which package's notifications to show.
                intent.putExtra("android.provider.extra.APP_PACKAGE", "com.samsung.android.game.dalrovel")
                context.startActivity(intent)
            }
        }
    }

    override fun getKey(): String {
        // Every kind resolves to the same title, so two controllers with equal titles share a key.
        return when (this.kind) {
            0 -> this.title
            1 -> this.title
            2 -> this.title
            3 -> this.title
            else -> this.title
        }
    }

    override fun bindPreference(preference: Preference) {
        when (this.kind) {
            0 -> (preference as CPreference).clickListener = this
            1 -> (preference as CPreference).clickListener = this
            2 -> {
                val pref = preference as CPreference
                pref.clickListener = this
                // The title is compared to the exact text FAQ. On a match the description spells
                // it out as separate letters; otherwise it comes from a string resource.
                contentDescription = if (pref.title == "FAQ") {
                    "F A Q"
                } else {
                    context.getString(2132017471)
                }
            }
            3 -> {
                with(preference as CSwitchPreferenceCompat) {
                    changeListener = this@SettingAboutPreference
                    // Seeds the switch from the secure setting. A missing setting reads as 0 and
                    // leaves the switch unchecked, and any nonzero value checks it.
                    isChecked = Settings.Secure.getInt(context.contentResolver, "allow_more_heat_value", 0) != 0
                }
            }
            else -> (preference as CPreference).clickListener = this
        }
    }
}
