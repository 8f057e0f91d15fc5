/*
 * One-time welcome screen for a performance mode. onCreate inflates the layout, checks that every
 * required child exists, then wires the action button, switch and logo to a shared
 * ViewAdapterHolder. onPause finishes the activity, so leaving the screen always leads to
 * onDestroy. onDestroy stores a shared preference string only if the switch is still on. The
 * holder must be set for the later callbacks to do anything.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import android.widget.ScrollView
import android.widget.Space
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.boost.SharedPrefs
import app.altanor.AltaNorContext
import app.database.ViewAdapterHolder
import app.dalrovel.flow.ActionClickListener
import app.dalrovel.flow.WelcomeSwitchListener
import app.log.GameLog
import app.ui.widget.ClickHandler
import androidx.appcompat.app.AppCompatActivity

class MaxPerformanceWelcomeActivity : AppCompatActivity() {

    /**
     * Set only after every required child is found. While it is null, onConfigurationChanged and
     * onDestroy do nothing.
     */
    private var button: ViewAdapterHolder? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Puts back the same root view kept in the holder. No new layout is inflated.
        button?.let {
            setContentView(it.store as ConstraintLayout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root keeps no parent layout params.
        val view = layoutInflater.inflate(2131558493, null, false)
        // Every required child must be present; otherwise the id of the first missing one is reported.
        var missingId = 2131361947
        // A missing child leaves this labeled block with missingId naming it. A full pass returns
        // from onCreate, so the throw after the block runs only on failure.
        run bind@{
            val actionButton = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@bind
            missingId = 2131362082
            val desc1Logo = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = 2131362138
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = 2131362139
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = 2131362499
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131362767
            ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@bind
            missingId = 2131362849
            ViewBindings.findChildViewById<Space>(view, missingId) ?: return@bind
            missingId = 2131362891
            val switch = ViewBindings.findChildViewById<Switch>(view, missingId) ?: return@bind
            missingId = 2131363022
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131363023
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131363024
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131363113
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind

            val layout = view as ConstraintLayout
            val holder = ViewAdapterHolder()
            // store keeps the root, which onConfigurationChanged reads. owner keeps the switch,
            // which onDestroy reads back as a Switch.
            holder.store = layout
            holder.owner = switch
            setContentView(layout)
            actionButton.setOnClickListener(ActionClickListener(holder, 0, this))
            // Starts checked on every creation, so unless the user turns it off, onDestroy writes
            // the value.
            switch.isChecked = true
            switch.setOnCheckedChangeListener(WelcomeSwitchListener())
            desc1Logo.isClickable = true
            desc1Logo.setOnClickListener(ClickHandler(1, holder))
            button = holder
            GameLog.debugWithTag(TAG, "onCreate")
            return
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        button?.let {
            // Read at destroy time, so only the switch's final state counts.
            val value = (it.owner as Switch).isChecked
            // Throws if the shared instance was never set.
            val context = AltaNorContext.instance!!
            // When the switch is off, nothing is written and any earlier value stays.
            if (value) {
                SharedPrefs.putString(context, "pref_performance_mode_value_for_sa", "BOOST")
            }
            // The secure setting is only read here, with 0 as the default; a missing entry logs
            // false.
            GameLog.infoWithTag(TAG, "onDestroy: setMaxPerformanceMode: switch:${value} value:${Settings.Secure.getInt(context.contentResolver, "allow_more_heat_value", 0) != 0}")
        }
    }

    override fun onPause() {
        super.onPause()
        GameLog.debugWithTag(TAG, "onPause: finish activity")
        // Finishing on pause means this screen never stays behind in the back stack.
        finish()
    }

    companion object {
        private const val TAG = "MaxPerformanceWelcomeActivity"
        const val DEFAULT_VALUE = 0
    }
}
