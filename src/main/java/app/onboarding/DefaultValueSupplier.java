/*
 * Function0 that works as a factory chosen by its mode. Each invoke calls one static creation
 * method on AltaNorContext, FloatingMenu, FloatingShortcut, its nested TypeFS or PopupWindowPanel,
 * and returns the result as Object, so callers must cast to the type that mode produces. Nothing
 * is cached here, so every call runs the chosen factory again.
 */
package app.onboarding;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingMenu;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.FloatingShortcut;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel;

import app.altanor.AltaNorContext;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int mode;

    public DefaultValueSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Modes 0 and 1 have no caller; they are in DefaultValueSupplierUncalled.
            case 2:
                // READING: the user id this process runs as (SolteZoService logs it as "myID").
                return AltaNorContext.getCurrentUserId();
            // Modes 3 to 10 each build one FloatingMenu part.
            case 3:
                return FloatingMenu.createState();
            case 4:
                return FloatingMenu.createAdapter();
            case 5:
                return FloatingMenu.createController();
            case 6:
                return FloatingMenu.createLayoutParams();
            case 7:
                return FloatingMenu.createAnimator();
            case 8:
                return FloatingMenu.createHandler();
            case 9:
                return FloatingMenu.createSettings();
            case 10:
                return FloatingMenu.createListener();
            // Modes 11 to 19 use FloatingShortcut; for example, mode 15 returns the result of
            // createDragHelper().
            case 11:
                return FloatingShortcut.createIcon();
            case 12:
                return FloatingShortcut.createBadge();
            case 13:
                return FloatingShortcut.createTouchListener();
            case 14:
                return FloatingShortcut.createPosition();
            case 15:
                return FloatingShortcut.createDragHelper();
            case 16:
                return FloatingShortcut.createPreferences();
            case 17:
                return FloatingShortcut.createObserver();
            case 18:
                return FloatingShortcut.createAnimation();
            case 19:
                return FloatingShortcut.createReceiver();
            // Modes 20 to 25 use the nested TypeFS factories.
            case 20:
                return FloatingShortcut.TypeFS.createLabel();
            case 21:
                return FloatingShortcut.TypeFS.createIconRes();
            case 22:
                return FloatingShortcut.TypeFS.createAction();
            case 23:
                return FloatingShortcut.TypeFS.createDescription();
            case 24:
                return FloatingShortcut.TypeFS.createTag();
            case 25:
                return FloatingShortcut.TypeFS.createOrder();
            // Modes 26 to 28 use PopupWindowPanel.
            case 26:
                return PopupWindowPanel.createContentView();
            case 27:
                return PopupWindowPanel.createWindow();
            case 28:
                return PopupWindowPanel.createBackground();
            // Any mode not matched above, such as 29, -1, 0 or 1, lands here and returns a
            // PopupWindowPanel dismiss listener instead of raising an error.
            default:
                return PopupWindowPanel.createDismissListener();
        }
    }
}
