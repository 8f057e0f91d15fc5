/*
 * Controls four settings entries, one per kind: an auto-controls switch (0), a link to per-game
 * customization (1), a pass-through switch (2) and a contact entry (3). The view model is held as
 * a plain ViewModel and cast by kind, so kinds 0 to 2 need the PerformanceSettingViewModel
 * constructor and kind 3 needs the UtilityViewModel one; a mismatch throws ClassCastException.
 * bindPreference must run first, since it registers this object as listener and observes view
 * model state with the fragment as lifecycle owner. Switch changes are saved to shared preferences
 * and the view model, and for kind 0 they return to the switch through the observer.
 */
package app.game.setting

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.preference.Preference
import app.args.ArgsJoiner
import app.intent.IntentUtils
import app.log.GameLog
import app.log.LogUtil
import app.preference.OnPreferenceChangedListener
import app.preference.OnPreferenceClickedListener
import app.settings.PerformanceSettingViewModel
import app.settings.UtilityViewModel
import com.samsung.android.game.dalrovel.setting.preference.common.CPreference
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat
import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment

class SettingSwitchPreference : BasePreferenceController, OnPreferenceClickedListener, OnPreferenceChangedListener {

    // Selects which preference this controller drives
    val kind: Int
    val title: String
    val viewModel: ViewModel
    val fragment: SettingMainPreferenceFragment

    /**
     * Kinds 1 and 2 get their own titles. Kind 0 and any other value take the third string, while
     * kind keeps the value passed in.
     */
    constructor(context: Context, viewModel: PerformanceSettingViewModel, fragment: SettingMainPreferenceFragment, kind: Int) : super(context) {
        this.kind = kind
        this.viewModel = viewModel
        this.fragment = fragment
        this.title = context.getString(
            when (kind) {
                1 -> 2132017816
                2 -> 2132017822
                else -> 2132017798
            }
        )
    }

    /**
     * Fixes kind at 3, which bindPreference and onPreferenceClick handle in their UtilityViewModel
     * branches.
     */
    constructor(context: Context, viewModel: UtilityViewModel, fragment: SettingMainPreferenceFragment) : super(context) {
        this.kind = 3
        this.viewModel = viewModel
        this.fragment = fragment
        this.title = context.getString(2132017815)
    }

    override fun onPreferenceChange(pref: Preference, newValue: Any?) {
        when (this.kind) {
            // Kind 0 leaves the switch alone: it stores the inverse of the current state and
            // pushes it into autoControlsFlow, and the observer added in bindPreference then sets
            // the switch. Example: an unchecked switch (false) writes true to
            // pref_gb_auto_controls, the flow emits true, and the switch turns on.
            0 -> {
                val switchPref = pref as CSwitchPreferenceCompat
                val currentState = switchPref.isChecked
                LogUtil.debugState("onPreferenceChange: ", tag, !currentState)
                with(viewModel as PerformanceSettingViewModel) {
                    // The switch has not changed since currentState was read, so this equals
                    // !currentState.
                    val newState = !switchPref.isChecked
                    GameLog.debugWithTag("SettingPerformanceViewModel", "setAutoControlEnable: $newState")
                    localRepository.putSharedPrefsBoolean("pref_gb_auto_controls", newState)
                    autoControlsFlow.value = newState
                }
            }
            else -> {
                // Reached by kind 2, the other kind that registers a change listener. It uses the
                // stored preference and flips it first, then saves the new state in both
                // passThroughEnabled and pref_pass_through, where bindPreference reads it back
                // later.
                val switchPref = preference as CSwitchPreferenceCompat
                switchPref.isChecked = !switchPref.isChecked
                with(viewModel as PerformanceSettingViewModel) {
                    val passThroughOn = switchPref.isChecked
                    GameLog.debugWithTag("SettingPerformanceViewModel", "setPassThroughOn: $passThroughOn")
                    passThroughEnabled = passThroughOn
                    localRepository.putSharedPrefsBoolean("pref_pass_through", passThroughOn)
                }
                LogUtil.infoState("checked changed: ", tag, switchPref.isChecked)
            }
        }
    }

    override fun onPreferenceClick(pref: Preference) {
        // Only kinds 1 and 3 register a click listener. Kind 1 opens the per-game customization
        // screen, and any other kind takes the contact path.
        when (this.kind) {
            1 -> {
                GameLog.debugWithTag(tag, "onPreferenceClick:")
                context.startActivity(Intent(context, SettingCustomizationsGamesActivity::class.java))
            }
            else -> {
                val ctx = context
                try {
                    val intent = IntentUtils.createContactUsIntent(ctx)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The intent starts only if some activity resolves it. With no handler the
                    // click opens nothing, yet the event lines below are still logged.
                    if (intent.resolveActivity(ctx.packageManager) != null) {
                        ctx.startActivity(intent)
                    }
                    with(viewModel as UtilityViewModel) {
                        GameLog.debugWithTag("SettingUtilityViewModel", "sendSAEventGoContactUs:")
                        GameLog.debugWithTag(
                            "SAToolsUtil",
                            "strScreenID = 905, strEventID = 9014, strDetail = " + ArgsJoiner.join()
                        )
                    }
                } catch (t: Throwable) {
                    // Failures while building or starting the intent, or a view model that is not
                    // a UtilityViewModel, are logged and swallowed.
                    GameLog.logThrowable(t)
                }
            }
        }
    }

    override fun getKey(): String {
        return when (this.kind) {
            0 -> this.title
            1 -> this.title
            2 -> this.title
            else -> this.title
        }
    }

    override fun bindPreference(preference: Preference) {
        when (this.kind) {
            0 -> {
                val pref = preference as CSwitchPreferenceCompat
                with(viewModel as PerformanceSettingViewModel) {
                    // Visibility is set to false first, and this branch never calls
                    // setVisibleState again.
                    setVisibleState(false)

                    // The flow must already hold a Boolean, because a null value fails this cast
                    // before any listener is set.
                    val currentState = autoControlsFlow.value as Boolean
                    pref.isChecked = currentState

                    autoControlsFlow.observe(
                        fragment,
                        DelegatingCallback<Any?>({ value ->
                            pref.isChecked = value as Boolean
                        }, 0)
                    )

                    pref.changeListener = this@SettingSwitchPreference
                }
            }
            1 -> {
                val pref = preference as CPreference
                with(viewModel as PerformanceSettingViewModel) {
                    // Kind 1 sets no visibility directly; it follows each value that
                    // customizeEachGameFlow delivers to the observer.
                    customizeEachGameFlow.observe(
                        fragment,
                        DelegatingCallback<Any?>({ result ->
                            setVisibleState(result as Boolean)
                        }, 2)
                    )
                }
                pref.clickListener = this@SettingSwitchPreference
            }
            2 -> {
                val pref = preference as CSwitchPreferenceCompat
                pref.changeListener = this@SettingSwitchPreference
                with(viewModel as PerformanceSettingViewModel) {
                    val isEnabled = passThroughEnabled
                    pref.isChecked = isEnabled

                    // Visibility is read once from isSupported and is never observed. The enabled
                    // state starts from passThroughEnableState and then follows its updates.
                    val supported = isSupported
                    GameLog.debugWithTag(tag, "initPreference: isVisible: $supported")
                    setVisibleState(supported)

                    val enableState = passThroughEnableState
                    GameLog.debugWithTag(tag, "initPreference: isEnable: ${enableState.value}")
                    setEnabledState(enableState.value as Boolean)
                    enableState.observe(
                        fragment,
                        DelegatingCallback<Any?>({ enabled ->
                            setEnabledState(enabled as Boolean)
                        }, 3)
                    )
                }
            }
            else -> {
                val pref = preference as CPreference
                pref.clickListener = this@SettingSwitchPreference
                with(viewModel as UtilityViewModel) {
                    // Visibility starts from vocInstalled and follows its updates. The current
                    // value must be a non-null Boolean for the cast to pass.
                    GameLog.debugWithTag(tag, "initPreference: ${vocInstalled.value}")
                    setVisibleState(vocInstalled.value as Boolean)
                    vocInstalled.observe(
                        fragment,
                        DelegatingCallback<Any?>({ isReady ->
                            setVisibleState(isReady as Boolean)
                        }, 1)
                    )
                }
            }
        }
    }
}
