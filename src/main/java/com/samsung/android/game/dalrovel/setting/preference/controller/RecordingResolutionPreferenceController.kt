/*
 * Fills a drop-down row with RecordingConfig's resolutions and saves the chosen one through
 * SharedPrefs. initPreference only wires the change listener, colors the summary and sets the
 * enabled state. The entries are rebuilt on every ON_RESUME, which also caches the numeric
 * resolutions in resolutionValues in the same order as their labels. A change maps the chosen
 * label back to its position and saves the resolution at that position under
 * RecordingConfig.settingKey.
 */
package com.samsung.android.game.dalrovel.setting.preference.controller

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.preference.Preference
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference
import android.content.Context
import app.boost.SharedPrefs
import app.check.DeviceCheck
import app.log.GameLog
import app.recording.config.RecordingConfig
import sem.PreferenceSem
import java.io.Serializable

class RecordingResolutionPreferenceController(context: Context, lifecycle: Lifecycle) : PreferenceController<CDropDownPreference>(context, lifecycle),
    Preference.OnPreferenceChangeListener {

    /**
     * Parallel to the drop-down entries: position n holds the resolution whose label is entry n.
     * It is null until onResume runs, and stays null when RecordingConfig returns no list.
     */
    var resolutionValues: Array<Int>? = null

    override fun getPreferenceKey(): String? {
        return null
    }

    override fun initPreference(preference: Preference) {
        (preference as CDropDownPreference).apply {
            PreferenceSem.seslSetSummaryColor(this, context.getColor(R.color.game_tools_color_15))

            onPreferenceChangeListener = this@RecordingResolutionPreferenceController
            isEnabled = true

            // Enabled only while this app's own screen recording is offered.
            setPreferenceEnabled(DeviceCheck.isAvailable(this@RecordingResolutionPreferenceController.context))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val resolutionDisplayList: MutableList<CharSequence> = ArrayList()

        // When getResolutions returns null, resolutionValues becomes null and the label list stays
        // empty, so the drop-down gets no entries.
        resolutionValues = RecordingConfig.getResolutions()?.also { resolutions ->
            for (resolution in resolutions) {
                resolutionDisplayList.add(RecordingConfig.getResolutionLabel(context, resolution))
            }
        }

        (preference as CDropDownPreference?)?.also { preference ->
            preference.entries = resolutionDisplayList.toTypedArray()
            // The labels serve as both entries and values, so any lookup by value is a lookup by
            // label text.
            preference.entryValues = resolutionDisplayList.toTypedArray()

            preference.context.let { context ->
                val resolution = SharedPrefs.getInt(
                    (RecordingConfig.defaultResolution.value as Number).toInt(),
                    context,
                    (RecordingConfig.settingKey.value as String))
                val resolutionText = RecordingConfig.getResolutionLabel(context, resolution)
                val idx = resolutionDisplayList.indexOf(resolutionText)

                // A saved resolution missing from the current list leaves the selection as it was,
                // but its label still becomes the summary.
                if (idx >= 0) preference.setValueIndex(idx)
                preference.setSummary(resolutionText)
            }
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?) : Boolean {
        (preference as CDropDownPreference).let { preference->
            GameLog.infoWithTag(tag, "prev: ${preference.summary} change to: $newValue")
            preference.setSummary(newValue.toString())
            // The label's position also indexes resolutionValues, because both lists were built in
            // one loop.
            val idx = preference.findIndexOfValue(newValue.toString())
            preference.setValueIndex(idx)
            // When resolutionValues is null, only the summary and the selection change and nothing
            // is saved.
            resolutionValues?.also {
                val targetResolution = it[idx]
                GameLog.infoWithTag("RecordSetting", "setResolution : $targetResolution")
                SharedPrefs.putInt(targetResolution, preference.context, RecordingConfig.settingKey.value as String)
            }
        }

        return true
    }
}
