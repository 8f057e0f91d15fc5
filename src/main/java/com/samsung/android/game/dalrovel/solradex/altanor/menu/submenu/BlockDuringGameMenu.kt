/*
 * Builds and drives an in-game submenu of blocking toggles, one row per feature with a title and a
 * switch. inflateContents inflates the layout and checks that every row exists. It keeps
 * references only to rows whose feature the device supports, so unsupported rows leave their
 * fields null. updateStatus sets the title and runs each invalidate method, which reads the
 * current setting into the switch through setChecked and then wires or dims the row. A row click
 * either opens a further submenu or flips its switch, and onCheckedChanged passes a switch change
 * to the matching set function.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu

import com.samsung.android.game.dalrovel.R.id as ResourceIds
import com.samsung.android.game.dalrovel.R.layout as LayoutRes
import com.samsung.android.game.dalrovel.R.string as StringRes

import app.boost.MainThread

import com.samsung.android.game.dalrovel.common.utility.ViewUtil

import com.samsung.android.game.dalrovel.common.extenstions.setChecked

import databinding.SwitchRowBinding
import databinding.BlockRowBinding

import android.annotation.SuppressLint
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import app.boost.EventPublisher
import com.samsung.android.game.dalrovel.common.utility.DeviceSettings
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.AbstractAltaNorSubMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setAutoBrightnessLock
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setBixbyBlock
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setDoubleSwipe
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setEdgePanelLock
import com.samsung.android.game.dalrovel.solradex.altanor.menu.setNoAlerts

import app.soltezo.feature.AutoBrightnessManager
import app.events.EventManager

import com.samsung.android.game.gametools.common.utility.NavigationBarFeatures
import app.altanor.AltaNorContext
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater


class BlockDuringGameMenu(eventMgr: EventManager, parent: AbstractAltaNorMenu, type_submenu: Int) :
    AbstractAltaNorSubMenu(eventMgr, parent, type_submenu), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Each row has three references: the container, its switch and its title. All stay null until
     * inflateContents runs, and a row's set stays null when its feature is unsupported, so every
     * invalidate method skips what is null.
     */
    private var appNotificationsBlock: RelativeLayout? = null
    private var appNotificationsBlockSwitch: Switch? = null
    private var appNotificationsBlockText: TextView? = null
    private var autoBrightnessBlock: RelativeLayout? = null
    private var autoBrightnessBlockSwitch: Switch? = null
    private var autoBrightnessBlockText: TextView? = null
    private var bixbyBlock: RelativeLayout? = null
    private var bixbyBlockSwitch: Switch? = null
    private var bixbyBlockText: TextView? = null
    private var edgePanelBlock: RelativeLayout? = null
    private var edgePanelBlockSwitch: Switch? = null
    private var edgePanelBlockText: TextView? = null
    private var fullScreenGesturesBlock: RelativeLayout? = null
    private var fullScreenGesturesBlockSwitch: Switch? = null
    private var fullScreenGesturesBlockText: TextView? = null

    /**
     * A click on this row opens submenu 21 in onClick, so here the switch only mirrors
     * isNoAlertsEnabled; with no switch the method stops after the title.
     */
    private fun invalidateAppNotifications() {
        val row = appNotificationsBlock ?: return
        row.setOnClickListener(this)
        val appNotificationsBlockText = appNotificationsBlockText
        appNotificationsBlockText?.setText(StringRes.DREAM_GH_TMBODY_NOTIFICATIONS)
        val appNotificationsBlockSwitch = appNotificationsBlockSwitch ?: return
        val context = row.context
        setChecked(
            appNotificationsBlockSwitch,
            DeviceSettings.isNoAlertsEnabled(context), this)
    }

    /**
     * Support is checked again with detectAutoBrightnessSupport, so a row created in
     * inflateContents can still end up dimmed, and a row dimmed earlier is re-enabled once support
     * returns.
     */
    private fun invalidateAutoBrightness() {
        val row = autoBrightnessBlock ?: return
        val autoBrightnessBlockText = autoBrightnessBlockText
        autoBrightnessBlockText?.setText(StringRes.DREAM_GH_TMBODY_AUTO_BRIGHTNESS)
        val context = row.context
        if (AutoBrightnessManager.detectAutoBrightnessSupport(context)) {
            if (!row.isEnabled) {
                ViewUtil.setEnabledDimmed(row, true)
            }
            row.setOnClickListener(this)
            val autoBrightnessBlockSwitch = autoBrightnessBlockSwitch
            autoBrightnessBlockSwitch?.let {
                setChecked(autoBrightnessBlockSwitch,
                    Settings.Secure.getInt(
                        context.contentResolver, "game_autobrightness_lock", 0) == 1, this)
            }
        } else {
            // The switch is forced off before the row is dimmed, so a dimmed row never shows as
            // on.
            autoBrightnessBlockSwitch?.let {
                setChecked(it,
                    false, this) }
            ViewUtil.setEnabledDimmed(row, false)
        }
    }

    private fun invalidateBixbyBlock() {
        val row = bixbyBlock ?: return
        row.setOnClickListener(this)
        val bixbyBlockText = bixbyBlockText
        bixbyBlockText?.setText(StringRes.DREAM_GH_TMBODY_BIXBY)
        val bixbyBlockSwitch = bixbyBlockSwitch ?: return
        val context = row.context
        // On only when game_bixby_block is 1, and a missing value reads as 0.
        setChecked(bixbyBlockSwitch,
            Settings.Secure.getInt(context.contentResolver, "game_bixby_block", 0) == 1, this)
    }

    /**
     * No branch here re-enables the row, so after one unavailable pass it stays dimmed on later
     * calls.
     */
    private fun invalidateEdgePanel() {
        val row = edgePanelBlock ?: return
        val edgePanelBlockText = edgePanelBlockText
        edgePanelBlockText?.setText(StringRes.DREAM_GH_TMBODY_EDGE_PANEL)
        val context = row.context
        if (DeviceSettings.isEdgePanelAvailable(context)) {
            row.setOnClickListener(this)
            val edgePanelBlockSwitch = edgePanelBlockSwitch
            edgePanelBlockSwitch?.let {
                setChecked(edgePanelBlockSwitch,
                    DeviceSettings.isEdgePanelLocked(context), this)
            }
        } else {
            edgePanelBlockSwitch?.let { setChecked(it, false, this) }
            ViewUtil.setEnabledDimmed(row, false)
        }
    }

    /**
     * The switch is always set off and the row dimmed, but the row still gets a click listener,
     * which onClick maps to submenu 22.
     */
    private fun invalidateFullScreenGestures() {
        fullScreenGesturesBlock?.let {
            it.setOnClickListener(this)
            fullScreenGesturesBlockText?.setText(StringRes.DREAM_GH_TMBODY_NAVIGATION_GESTURES)
            fullScreenGesturesBlockSwitch?.let { gesturesSwitch ->
                setChecked(
                    gesturesSwitch, false, this
                )
            }
            ViewUtil.setEnabledDimmed(it, false)
        }
    }

    /**
     * InflateParams covers inflating with a null parent. CutPasteId covers repeating the tv_title
     * and sw_switch lookups, and each of those lookups runs inside a different row.
     */
    @SuppressLint("InflateParams", "CutPasteId")
    override fun inflateContents(): LinearLayout {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutRes.layout_submenu_block_during_game, null, false)

        // Every row of the layout is required; a missing one fails like generated view binding.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // All five rows are required before any feature check, so a layout missing one throws even
        // on a device that would not use that row.
        val appNotificationsRow = BlockRowBinding.bind(requireChild(ResourceIds.rl_app_notifications_block))
        val autoBrightnessRow = SwitchRowBinding.bind(requireChild(ResourceIds.rl_auto_brightness_block))
        val bixbyRow = SwitchRowBinding.bind(requireChild(ResourceIds.rl_bixby_block))
        val edgePanelRow = SwitchRowBinding.bind(requireChild(ResourceIds.rl_edge_panel_block))
        val fullScreenGestureRow = BlockRowBinding.bind(requireChild(ResourceIds.rl_full_screen_gesture_block))
        val layout = view as LinearLayout

        appNotificationsBlock = appNotificationsRow.root as RelativeLayout
        appNotificationsBlock?.apply {
            visibility = View.VISIBLE
            isClickable = true
            appNotificationsBlockText = findViewById(ResourceIds.tv_title)
            appNotificationsBlockSwitch = findViewById(ResourceIds.sw_switch)
        }

        // A row whose feature is unsupported stays in the layout with its visibility untouched,
        // and its null field makes updateStatus skip it.
        fullScreenGesturesBlock = if (NavigationBarFeatures.SUPPORT_GESTURE_PROTECTION) {
            fullScreenGestureRow.root as RelativeLayout
        } else {
            null
        }
        fullScreenGesturesBlock?.apply {
            visibility = View.VISIBLE
            isClickable = true
            fullScreenGesturesBlockText = findViewById(ResourceIds.tv_title)
            fullScreenGesturesBlockSwitch = findViewById(ResourceIds.sw_switch)
        }

        // The row exists only if it passes this check. as? leaves the field null when the root is
        // not a RelativeLayout, where the notification and gesture rows use as and would throw.
        autoBrightnessBlock = if (AutoBrightnessManager.INSTANCE.isAutoBrightnessSupported(context) /* The row shows where the device can sense light */) {
            autoBrightnessRow.root as? RelativeLayout
        } else {
            null
        }
        // No isClickable here; setOnClickListener in invalidateAutoBrightness makes the row
        // clickable when it attaches.
        autoBrightnessBlock?.apply {
            visibility = View.VISIBLE
            autoBrightnessBlockText = findViewById(ResourceIds.tv_title)
            autoBrightnessBlockSwitch = findViewById(ResourceIds.sw_switch)
        }

        bixbyBlock = if (AltaNorContext.hasBixby) {
            bixbyRow.root as? RelativeLayout
        } else {
            null
        }
        bixbyBlock?.apply {
            visibility = View.VISIBLE
            isClickable = true
            bixbyBlockText = findViewById(ResourceIds.tv_title)
            bixbyBlockSwitch = findViewById(ResourceIds.sw_switch)
        }

        edgePanelBlock = if (AltaNorContext.hasEdge) {
            edgePanelRow.root as? RelativeLayout
        } else {
            null
        }
        edgePanelBlock?.apply {
            visibility = View.VISIBLE
            edgePanelBlockText = findViewById(ResourceIds.tv_title)
            edgePanelBlockSwitch = findViewById(ResourceIds.sw_switch)
        }

        return layout
    }

    /**
     * The switches are matched by equality against fields that may be null. A null field never
     * equals the non-null buttonView, so a change is routed only to a feature whose row exists.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView) {
            appNotificationsBlockSwitch -> setNoAlerts(isChecked)
            fullScreenGesturesBlockSwitch -> setDoubleSwipe(isChecked)
            bixbyBlockSwitch -> setBixbyBlock(isChecked)
            edgePanelBlockSwitch -> setEdgePanelLock(isChecked)
            autoBrightnessBlockSwitch -> setAutoBrightnessLock(isChecked)
        }
    }

    /**
     * Rows other than the two submenu rows flip their switch. The new isChecked value then reaches
     * any change listener on that switch, so the setting is written in onCheckedChanged and not
     * here.
     */
    override fun onClick(view: View) {
        when(view) {
            appNotificationsBlock -> addSubMenu(21)
            fullScreenGesturesBlock -> addSubMenu(22)
            bixbyBlock -> {
                bixbyBlockSwitch?.let {
                    it.isChecked = !it.isChecked
                }
            }
            edgePanelBlock -> {
                edgePanelBlockSwitch?.let {
                    it.isChecked = !it.isChecked
                }
            }
            autoBrightnessBlock -> {
                autoBrightnessBlockSwitch?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
    }

    /**
     * Only an Int payload equal to 5020 matches. Posting runs the view update on the main thread,
     * which Android requires for views.
     */
    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
        if (eventObject == 5020) {
            MainThread.post { refreshAutoBrightness(this) }
        }
    }

    /**
     * Relies on inflateContents having run; before that every row field is null and each
     * invalidate call does nothing.
     */
    override fun updateStatus() {
        subMenuLayout.tvSubmenuTitle.setText(StringRes.DREAM_GH_TMBODY_BLOCK_DURING_GAME)
        invalidateAppNotifications()
        invalidateFullScreenGestures()
        invalidateAutoBrightness()
        invalidateBixbyBlock()
        invalidateEdgePanel()
    }

    companion object {
        /**
         * Being in the companion lets this function call the class's private
         * invalidateAutoBrightness for the lambda posted in subscribe.
         */
        private fun refreshAutoBrightness(blockDuringGameMenu: BlockDuringGameMenu) {
            blockDuringGameMenu.invalidateAutoBrightness()
        }
    }
}
