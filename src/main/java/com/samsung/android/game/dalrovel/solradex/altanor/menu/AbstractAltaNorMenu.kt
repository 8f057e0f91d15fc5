/*
 * Models a chain of nested menus in which each menu keeps a link to its parent and at most one
 * open submenu, and only one level is shown at a time. Opening a submenu hides the current menu
 * and shows the child. Closing works from the deepest level back up through onSubMenuClosed or
 * removeSubMenuRecursively. Submenus are built from integer type codes. Published events travel
 * down the chain, each level handling them before its child does. A child copies its parent's
 * submenuContainer while it is being constructed, so the parent must be able to supply that
 * container first.
 */
package com.samsung.android.game.dalrovel.solradex.altanor.menu

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.RelativeLayout

import android.util.Log

import app.boost.EventPublisher
import app.boost.EventSubscriber
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.AppInterruptionsMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.BlockAppNotificationsMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.BlockDuringGameMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.FullScreenGesturesBlockMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.NGBAutoControlsMenu
import com.samsung.android.game.dalrovel.solradex.altanor.menu.submenu.PerformanceMonitorMenu

import log.Logger

import app.events.EventManager

abstract class AbstractAltaNorMenu(
    eventMgr: EventManager,
    parentMenu: AbstractAltaNorMenu?,
    type: Int
) : EventSubscriber {
    val context = eventMgr.context
    var altaNorParentMenu: AbstractAltaNorMenu?
    var altaNorSubMenu: AbstractAltaNorMenu? = null
    var layout: RelativeLayout? = null

    /**
     * Captured from the parent's submenuContainer in init, so a menu built without a parent starts
     * with null here.
     */
    var altaNorSubmenuContainer: RelativeLayout?
    var params: RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
    var accelerateDecelerateInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    /**
     * Open so that a subclass can hand its children a different container; by default every level
     * passes on the one it inherited.
     */
    open val submenuContainer: RelativeLayout?
        get() = altaNorSubmenuContainer

    val eventMgr: EventManager = eventMgr
    val TAG: String = javaClass.simpleName
    var isShowing = false

    /**
     * Holds -1 only until init copies in the constructor argument.
     */
    var type = -1

    init {
        this.type = type
        altaNorParentMenu = parentMenu
        altaNorSubmenuContainer = parentMenu?.submenuContainer
    }

    open fun hasSubMenu(): Boolean {
        return altaNorSubMenu != null
    }

    open fun hasParent(): Boolean {
        return altaNorParentMenu != null
    }

    /**
     * Ignored while a submenu is open, so a menu never has more than one child; this menu is
     * hidden before the child is shown.
     */
    fun addSubMenu(subMenu: AbstractAltaNorSubMenu) {
        if (!hasSubMenu()) {
            this.altaNorSubMenu = subMenu
            Logger.d(TAG, "addSubMenu : " + subMenu.type)
            hideMenu()
            subMenu.showMenu()
        }
    }

    /**
     * If the factory returns null for an unknown type, altaNorSubMenu stays null and nothing is
     * hidden, so this menu stays visible.
     */
    open fun addSubMenu(type: Int) {
        if (!hasSubMenu()) {
            altaNorSubMenu = createAltaNorMenu(this, type)
            Log.d(TAG, "addSubMenu : " + type)
            val subMenu = altaNorSubMenu
            if (subMenu != null) {
                hideMenu()
                subMenu.showMenu()
            }
        }
    }

    /**
     * TYPE_MAIN and TYPE_APP_INTERRUPTIONS_DETAIL have no branch here and fall through to null.
     */
    private fun createAltaNorMenu(parent: AbstractAltaNorMenu, type: Int): AbstractAltaNorMenu? {
        Log.d(TAG, "createAltaNorMenu : " + type)
        return when (type) {
            TYPE_PERFORMANCE_MONITOR -> {
                PerformanceMonitorMenu(eventMgr, parent, type)
            }
            TYPE_PERFORMANCE_MONITOR_AUTO_CONTROL -> {
                NGBAutoControlsMenu(eventMgr, parent, type)
            }
            TYPE_APP_INTERRUPTIONS -> {
                AppInterruptionsMenu(eventMgr, parent, type)
            }
            TYPE_BLOCK_DURING_GAME -> {
                BlockDuringGameMenu(eventMgr, parent, type)
            }
            TYPE_BLOCK_DURING_GAME_APP_NOTIFICATIONS -> {
                BlockAppNotificationsMenu(eventMgr, parent, type)
            }
            TYPE_BLOCK_DURING_GAME_FULL_SCREEN_GESTURES_BLOCK -> {
                FullScreenGesturesBlockMenu(eventMgr, parent, type)
            }
            else -> null
        }
    }

    /**
     * Clearing the link before showMenu makes hasSubMenu false again, so later addSubMenu calls
     * are accepted.
     */
    open fun onSubMenuClosed(subMenuType: Int) {
        Log.d(TAG, "onSubMenuClosed : " + subMenuType)
        altaNorSubMenu = null
        showMenu()
    }

    /**
     * Only the deepest open menu closes. For a chain main→20→21, a call on main forwards to 20 and
     * then to 21. Menu 21 hides itself and calls 20.onSubMenuClosed(21), which shows 20 again.
     */
    open fun removeSubMenu() {
        if (hasSubMenu()) {
            Logger.d(TAG, "removeSubMenu")
            altaNorSubMenu?.removeSubMenu()
        } else {
            hideMenu()
            if (hasParent()) {
                altaNorParentMenu?.onSubMenuClosed(type)
            }
        }
    }

    open fun hideMenu() {
        Log.d(TAG, "hideMenu : " + type)
        isShowing = false
    }

    open fun showMenu() {
        Log.d(TAG, "showMenu : " + type)
        isShowing = true
    }

    /**
     * Handling is depth-first: this level's subscribe runs before the event is forwarded to the
     * open child.
     */
    open fun dispatchPublishedEvent(publisher: EventPublisher, arg: Any) {
        subscribe(publisher, arg)
        altaNorSubMenu?.dispatchPublishedEvent(publisher, arg)
    }

    /**
     * Does nothing by default; subclasses override it to react to events.
     */
    override fun subscribe(publisher: EventPublisher, eventObject: Any) {
    }

    /**
     * Unwinds the whole chain from the bottom up without calling onSubMenuClosed, so no parent is
     * shown again. For main→20→21: 21 hides and 20 drops its link, then 20 hides and main drops
     * its link, and main stops because it is TYPE_MAIN.
     */
    open fun removeSubMenuRecursively() {
        if (hasSubMenu()) {
            altaNorSubMenu?.removeSubMenuRecursively()
        } else if (type != TYPE_MAIN) {
            hideMenu()
            if (hasParent()) {
                val parent = altaNorParentMenu
                parent?.altaNorSubMenu = null
                parent?.removeSubMenuRecursively()
            }
        }
    }

    companion object {
        const val TYPE_MAIN = 0
        const val TYPE_PERFORMANCE_MONITOR = 10
        const val TYPE_PERFORMANCE_MONITOR_AUTO_CONTROL = 11
        const val TYPE_APP_INTERRUPTIONS = 12
        const val TYPE_APP_INTERRUPTIONS_DETAIL = 121
        const val TYPE_BLOCK_DURING_GAME = 20
        const val TYPE_BLOCK_DURING_GAME_APP_NOTIFICATIONS = 21
        const val TYPE_BLOCK_DURING_GAME_FULL_SCREEN_GESTURES_BLOCK = 22
        /**
         * Fade-in time used when a submenu's content is attached to the container.
         */
        const val MENU_FADE_IN_ANIMATION_DURATION_MS: Long = 150
    }
}
