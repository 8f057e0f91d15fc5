/*
 * Models a chain of floating menus where each menu holds at most one child submenu and a link to
 * its parent, so the deepest menu in the chain is the one meant to be shown. addSubMenu builds a
 * child through a type-keyed factory, hides the current menu and shows the child. Closing walks
 * back up through onSubMenuClosed, which clears the child link and re-shows the parent. Every menu
 * in a chain uses the event manager's context and the parent's submenu container, and published
 * events are pushed down the chain. Showing here only sets a flag; subclasses add the views.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.AdditionalFeaturesMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.AutoScreenTouchLockMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.BlockDuringGameMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.CallAndAlarmMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.DolbyAtmosMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.FullScreenGesturesBlockMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.HomeButtonBlockMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.LockScreenFPSControlMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.MinimizeIncomingCallsMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.NGBAutoControlsMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.PerformanceMonitorMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.submenu.PublicWifiBlockMenu;

public abstract class AltaNorMenu implements IAltaNorMenu, Subscriber {
    /**
     * Built from the runtime class, so log lines name the concrete subclass rather than
     * AltaNorMenu.
     */
    public final String TAG = this.getClass().getSimpleName();
    public static final int TYPE_MAIN = 0;

    /**
     * Type codes group by tens: 1x for blocking items and 2x for additional features. A
     * three-digit code extends a two-digit one: 111 sits under 11 and 211 under 21.
     */
    public static final int TYPE_BLOCK_DURING_GAME = 10;
    public static final int TYPE_BLOCK_DURING_GAME_CALL_AND_ALARM = 11;
    public static final int TYPE_BLOCK_DURING_GAME_HOME_BUTTON_BLOCK = 12;
    public static final int TYPE_BLOCK_DURING_GAME_PUBLIC_WIFI_BLOCK = 13;
    public static final int TYPE_BLOCK_DURING_GAME_FULL_SCREEN_GESTURES_BLOCK = 14;
    public static final int TYPE_BLOCK_DURING_GAME_CALL_AND_ALARM_MINIMIZE_CALLER = 111;

    public static final int TYPE_ADDITIONAL_FEATURES = 20;
    public static final int TYPE_ADDITIONAL_FEATURES_PERFORMANCE_MONITOR = 21;
    public static final int TYPE_ADDITIONAL_FEATURES_PERFORMANCE_MONITOR_AUTO_CONTROL = 211;
    public static final int TYPE_ADDITIONAL_FEATURES_DOLBY_ATMOS = 22;
    public static final int TYPE_ADDITIONAL_FEATURES_AUTO_SCREEN_TOUCH_LOCK = 23;
    public static final int TYPE_ADDITIONAL_FEATURES_LOCK_SCREEN_FPS_CONTROL = 24;

    /**
     * Fade-in length for a submenu's contents, in milliseconds.
     */
    public static final long MENU_FADE_IN_ANIMATION_DURATION_MS = 150;

    protected AltaNorEventMgr pEventMgr;
    protected Context pContext;

    protected AltaNorMenu pParent = null;
    /**
     * Stays -1 only until the constructor stores the real type.
     */
    protected int pType = -1;
    /**
     * At most one child at a time; null means this menu is the deepest in its chain.
     */
    protected AltaNorMenu pSubMenu = null;
    protected boolean pIsMenuShowing = false;

    /**
     * Taken from the parent at construction, so every menu in a chain adds its layout to the same
     * container. It stays null for a menu built without a parent.
     */
    protected RelativeLayout pSubmenuLayoutOnMainView = null;

    protected RelativeLayout pLayout = null;
    protected RelativeLayout.LayoutParams pParams
            = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    protected Interpolator pAccelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    public AltaNorMenu(@NonNull AltaNorEventMgr eventMgr, AltaNorMenu parent, int type_submenu) {
        pEventMgr = eventMgr;
        pContext = eventMgr.getContext();
        pParent = parent;
        // A root menu (parent null) gets no container here, so getSubmenuContainer returns null
        // for it.
        if (parent != null)
            pSubmenuLayoutOnMainView = parent.getSubmenuContainer();
        pType = type_submenu;
    }

    public AltaNorEventMgr getEventMgr() {
        return pEventMgr;
    }

    public Context getContext() {
        return pContext;
    }

    /**
     * Handles the event on this menu first, then forwards it to the child, which forwards to its
     * own child. Every menu below this one therefore sees the event in top-down order.
     */
    protected void dispatchPublishedEvent(Publisher publisher, Object arg) {
        subscribe(publisher, arg);
        if (pSubMenu != null)
            pSubMenu.dispatchPublishedEvent(publisher, arg);
    }

    @Override
    public void showMenu() {
        TLog.d(TAG, "showMenu : " + pType);
        pIsMenuShowing = true;
    }

    @Override
    public void hideMenu() {
        TLog.d(TAG, "hideMenu : " + pType);
        pIsMenuShowing = false;
    }

    @Override
    public void addSubMenu(int type_submenu) {
        // Ignored while a child exists, so a second call never replaces or stacks submenus.
        if (!hasSubMenu()) {
            pSubMenu = newAltaNorMenu(this, type_submenu);
            TLog.d(TAG, "addSubMenu : " + type_submenu);
            // The factory returns null for an unlisted code, such as TYPE_MAIN or 999. The field
            // then stays null and this menu keeps showing.
            if (pSubMenu != null) {
                // Hide comes before show. Both levels share one container, so the parent's layout
                // is removed before the child's is added.
                hideMenu();
                pSubMenu.showMenu();
            }
        }
    }

    @Override
    public void onSubMenuClosed(int type_submenu) {
        TLog.d(TAG, "onSubMenuClosed : " + type_submenu);
        // The child calls this after hiding itself. Clearing the link first lets hasSubMenu report
        // false before this menu shows again.
        pSubMenu = null;
        showMenu();
    }

    @Override
    public boolean hasSubMenu() {
        return pSubMenu != null;
    }

    @Override
    public boolean hasParent() {
        return pParent != null;
    }


    @Override
    public void removeSubMenu() {
        // Closes only the deepest menu. The call descends through the children; the leaf hides
        // itself and tells its parent, which shows again. With the chain main → 10 → 11, calling
        // this on main closes 11 and shows 10 again.
        if (hasSubMenu()) {
            TLog.d(TAG, "removeSubMenu");
            pSubMenu.removeSubMenu();
        } else {
            hideMenu();
            if (hasParent())
                pParent.onSubMenuClosed(pType);
        }
    }

    @Override
    public void removeSubMenuRecursively() {
        // Descends to the leaf, then unwinds upward, hiding each non-main menu and unlinking it
        // from its parent until TYPE_MAIN is reached. Unlike removeSubMenu, parents are unlinked
        // directly and onSubMenuClosed is not called, so no level is re-shown on the way up.
        if (hasSubMenu()) {
            pSubMenu.removeSubMenuRecursively();
        } else {
            // A menu of TYPE_MAIN stops the unwinding and is neither hidden nor unlinked.
            if (pType != TYPE_MAIN) {
                hideMenu();
                if (hasParent()) {
                    pParent.pSubMenu = null;
                    pParent.removeSubMenuRecursively();
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        return pIsMenuShowing;
    }

    /**
     * Maps a type code to its concrete submenu with the given parent. Any code not listed falls
     * through the switch and yields null.
     */
    private AltaNorMenu newAltaNorMenu(AltaNorMenu parent, int type_submenu) {
        AltaNorSubMenu menu = null;
        switch (type_submenu) {
            case TYPE_BLOCK_DURING_GAME:
                menu = new BlockDuringGameMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_BLOCK_DURING_GAME_CALL_AND_ALARM:
                menu = new CallAndAlarmMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_BLOCK_DURING_GAME_CALL_AND_ALARM_MINIMIZE_CALLER:
                menu = new MinimizeIncomingCallsMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_BLOCK_DURING_GAME_HOME_BUTTON_BLOCK:
                menu = new HomeButtonBlockMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_BLOCK_DURING_GAME_PUBLIC_WIFI_BLOCK:
                menu = new PublicWifiBlockMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_BLOCK_DURING_GAME_FULL_SCREEN_GESTURES_BLOCK:
                menu = new FullScreenGesturesBlockMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_ADDITIONAL_FEATURES:
                menu = new AdditionalFeaturesMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_ADDITIONAL_FEATURES_PERFORMANCE_MONITOR:
                menu = new PerformanceMonitorMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_ADDITIONAL_FEATURES_PERFORMANCE_MONITOR_AUTO_CONTROL:
                menu = new NGBAutoControlsMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_ADDITIONAL_FEATURES_DOLBY_ATMOS:
                menu = new DolbyAtmosMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_ADDITIONAL_FEATURES_AUTO_SCREEN_TOUCH_LOCK:
                menu = new AutoScreenTouchLockMenu(pEventMgr, parent, type_submenu);
                break;
            case TYPE_ADDITIONAL_FEATURES_LOCK_SCREEN_FPS_CONTROL:
                menu = new LockScreenFPSControlMenu(pEventMgr, parent, type_submenu);
                break;
        }
        return menu;
    }

    protected RelativeLayout getSubmenuContainer() {
        return pSubmenuLayoutOnMainView;
    }
}
