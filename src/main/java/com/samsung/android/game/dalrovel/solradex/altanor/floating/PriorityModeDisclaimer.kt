/*
 * Shows a disclaimer as a floating window over the game, and removes it on Cancel, on Back, or
 * when event 5010 arrives. show() takes the lazily inflated binding, wires both buttons and the
 * key listener, subscribes to the event hub and adds the root to FloatingWindowManager. hide()
 * undoes those steps and clears disclaimerLayout, whose non-null value is the only shown/hidden
 * state. The Turn on button hides the window and sets the game priority mode. It then either
 * resumes PriorityModeController or opens notification-policy access settings. show, hide and
 * event handling all lock on the object.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.floating

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.DisclaimerBinding
import com.samsung.android.game.dalrovel.R
import com.samsung.android.game.dalrovel.common.view.KeyDispatchConstraintLayout
import app.altanor.ContextBase
import app.altanor.AltaNorContext
import app.soltezo.feature.DreamEventHub
import overlay2.OnDispatchKeyListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.GameLog
import app.boost.EventPublisher
import app.boost.EventSubscriber
import app.boost.FloatingLayoutParams
import app.boost.FloatingWindowManager
import app.boost.GameSettingsUtil
import app.boost.SharedPrefs
import app.boost.WindowParamsBuilder
import priority.PriorityModeController
import android.view.LayoutInflater
import com.samsung.android.game.dalrovel.common.extenstions.notificationManager

object PriorityModeDisclaimer : OnDispatchKeyListener, EventSubscriber {
    /**
     * Root that is currently attached to the window, or null when hidden. show and hide both test
     * it, so a repeated call does nothing.
     */
    private var disclaimerLayout: KeyDispatchConstraintLayout? = null
    /**
     * Kept so handleDisclaimerClick can tell the two buttons apart by comparing the clicked view
     * against them.
     */
    private var btnCancel: Button? = null
    private var btnTurnOn: Button? = null
    /**
     * These lazies need AltaNorContext.instance set on first use; otherwise the !! in
     * createAltaNor throws and the lazy tries again on the next access.
     */
    private val altaNor by lazy { createAltaNor() }
    private val context by lazy { createContext() }
    private val eventMgr by lazy { createEventMgr() }
    @JvmStatic val disclaimerLayoutParams by lazy { createDisclaimerLayoutParams() }
    @JvmStatic val disclaimerOnClickListener by lazy { createOnClickListener() }
    /**
     * Inflated once and reused by every show(), so each show and hide adds and removes the same
     * root view, never a fresh one.
     */
    @JvmStatic val layout by lazy { createLayout() }

    @Synchronized
    fun hide() {
        val disclaimerLayoutLocal = disclaimerLayout
        if (disclaimerLayoutLocal != null) {
            GameLog.debugWithTag("PriorityModeDisclaimer", "hide")
            eventMgr.removeSubscriber(this)
            disclaimerLayoutLocal.setDispatchKeyListener(null as? OnDispatchKeyListener)
            FloatingWindowManager.INSTANCE.removeView(disclaimerLayoutLocal)
            // Cleared last; until this is null, show() returns early.
            disclaimerLayout = null
        }
    }

    /** Puts the disclaimer window over the game, unless it is already shown. */
    @Synchronized
    fun show() {
        // A second show while attached would add the same root twice, so it returns here.
        if (disclaimerLayout != null) return
        GameLog.debugWithTag("PriorityModeDisclaimer", "show")
        val binding = layout
        btnCancel = binding.btnCancel.also { it.setOnClickListener(disclaimerOnClickListener) }
        btnTurnOn = binding.btnTurnOn.also { it.setOnClickListener(disclaimerOnClickListener) }
        binding.root.setDispatchKeyListener(this)
        // This subscription is what lets event 5010 dismiss the window; hide removes it.
        eventMgr.addSubscriber(this)
        FloatingWindowManager.addView(binding.root, disclaimerLayoutParams)
        disclaimerLayout = binding.root
    }

    @Synchronized
    fun onDisplayChanged() {
        hide()
    }

    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        when (eventObject) {
            // Only event 5010 is handled; any other event object is ignored. The block takes the
            // same reentrant object lock that the @Synchronized methods use.
            5010 -> {
                synchronized(this) {
                    onDisplayChanged()
                }
            }
        }
    }

    /**
     * Returning true consumes every key event, not only Back. Back calls hide; any later Back
     * event finds disclaimerLayout null, so that hide does nothing.
     */
    override fun onDispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            hide()
        }
        return true
    }

    private fun createOnClickListener(): View.OnClickListener = View.OnClickListener { handleDisclaimerClick(it) }

    @JvmStatic
    @JvmName("obtainContext")
    fun createContext(): Context = (altaNor as AltaNorContext).themeContext

    @JvmStatic
    @JvmName("obtainAltaNor")
    fun createAltaNor(): ContextBase =
        AltaNorContext.instance!!

    @JvmStatic
    @JvmName("obtainEventMgr")
    fun createEventMgr(): DreamEventHub = (altaNor as AltaNorContext).getEventMgr()

    @JvmStatic
    @JvmName("onDisclaimerClick")
    fun handleDisclaimerClick(v: View) {
        // Any Throwable from hiding, writing settings or starting the activity is logged and
        // swallowed, so a click never throws out of the listener.
        try {
            when (v) {
                btnCancel -> {
                    hide()
                }
                btnTurnOn -> {
                    // The layout is captured by let before hide() nulls the field, so its context
                    // stays usable afterwards. If the window is already gone, the click does
                    // nothing.
                    disclaimerLayout?.let {
                        hide()
                        GameSettingsUtil.setGamePriorityMode(it.context, 1)
                        SharedPrefs.putBoolean(
                            context,
                            "pref_immersive_mode_disclaimer_checked",
                            false
                        )
                        // A null notification manager is treated the same as access not granted.
                        if (it.context.notificationManager?.isNotificationPolicyAccessGranted == true) {
                            PriorityModeController.INSTANCE.onResume(it.context)
                        } else {
                            // The toast is posted to the main dispatcher, while the settings
                            // activity is started right away on the current thread.
                            CoroutineScope(Dispatchers.Main).launch {
                                Toast.makeText(
                                    it.context,
                                    R.string.samsung_neutron_dnd_permission_toast,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            it.context.startActivity(Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            GameLog.logThrowable(t)
        }
    }

    private fun createLayout(): DisclaimerBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.disclaimer_layout, null, false)
        // missingId always holds the id being checked, so the exception names the first absent
        // view. For example, if btn_cancel is found but btn_turn_on is not, the message names
        // btn_turn_on.
        var missingId = R.id.btn_cancel
        if (ViewBindings.findChildViewById<Button>(root, R.id.btn_cancel) != null) {
            missingId = R.id.btn_turn_on
            if (ViewBindings.findChildViewById<Button>(root, R.id.btn_turn_on) != null) {
                missingId = R.id.sam_neutron_disclaimer_layout
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.sam_neutron_disclaimer_layout) != null) {
                    missingId = R.id.sam_neutron_disclaimer_scrollview
                    if (ViewBindings.findChildViewById<ScrollView>(root, R.id.sam_neutron_disclaimer_scrollview) != null) {
                        missingId = R.id.sam_neutron_disclaimer_detail_title
                        if (ViewBindings.findChildViewById<TextView>(root, R.id.sam_neutron_disclaimer_detail_title) != null) {
                            missingId = R.id.sam_neutron_disclaimer_title
                            if (ViewBindings.findChildViewById<TextView>(root, R.id.sam_neutron_disclaimer_title) != null) {
                                // The root must be a KeyDispatchConstraintLayout; otherwise this
                                // cast throws ClassCastException.
                                root as KeyDispatchConstraintLayout
                                return DisclaimerBinding(root, root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_turn_on))
                            }
                        }
                    }
                }
            }
        }
        // Every required child view must be present in the inflated layout
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    private fun createDisclaimerLayoutParams() = FloatingLayoutParams(WindowParamsBuilder().apply {
        title = "Priority Mode Disclaimer"
        addDefaultFlags()
        addExtensionFlags(65536)
        // Because fitInsetsIgnoringVisibility is false, navigation-bar insets are fitted only
        // while that bar is visible.
        fitInsetsTypes = WindowInsets.Type.navigationBars()
        fitInsetsIgnoringVisibility = false
    })
}
