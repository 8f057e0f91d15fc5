/*
 * Gives every submenu a common screen: a shared layout with a back row and a bottom container,
 * filled with per-menu contents and placed in the container inherited from the parent. Each show
 * rebuilds the views in a fixed order: inflate, updateStatus, bindListener, then attach with a
 * fade-in. Hiding detaches the layout and makes the container invisible. Subclasses supply
 * updateStatus and may override inflateContents.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;

public abstract class AltaNorSubMenu extends AltaNorMenu {

    protected FrameLayout pBottomContainer = null;

    public AltaNorSubMenu(@NonNull AltaNorEventMgr eventMgr, AltaNorMenu parent, int subMenuType) {
        super(eventMgr, parent, subMenuType);
    }

    protected abstract void updateStatus();

    @Override
    public void showMenu() {
        // The order is required: bindListener looks up views in the pLayout that inflate has just
        // created, and attaching comes last. A fresh layout is built on every show, including when
        // a child closes and this menu shows again.
        inflate();
        updateStatus();
        bindListener();
        addViewOnSubmenuLayout();
        super.showMenu();
    }

    @Override
    public void hideMenu() {
        // Detaching first means a parent hidden by addSubMenu frees the shared container before
        // the child attaches its own layout.
        removeViewFromSubmenuLayout();
        super.hideMenu();
    }

    protected void inflate() {
        pLayout = (RelativeLayout) LayoutInflater.from(pContext)
                .inflate(R.layout.layout_common_submenu, null);
        // Clickable, so taps on the submenu are consumed by it rather than passed to views behind
        // it.
        pLayout.setClickable(true);

        pBottomContainer = pLayout.findViewById(R.id.fl_container);
        if (pBottomContainer != null) {
            LinearLayout linearLayout = inflateContents();
            // A null from inflateContents leaves the bottom container empty.
            if (linearLayout != null) {
                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                pBottomContainer.addView(linearLayout, params);
            }
        }
    }

    /**
     * The default is an empty LinearLayout; a subclass overrides this to add its own items.
     */
    protected LinearLayout inflateContents() {
        return new LinearLayout(pContext);
    }

    protected void bindListener() {
        View titleContainer = pLayout.findViewById(R.id.ln_back);

        titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this menu through removeSubMenu, which re-shows the parent. It then
                // reports one analytics event for the four listed types; other types send nothing.
                removeSubMenu();

                switch (pType) {
                    case TYPE_BLOCK_DURING_GAME:
                        SAToolsUtil.sendEventToSA("530", "5300");
                        break;
                    case TYPE_BLOCK_DURING_GAME_CALL_AND_ALARM:
                        SAToolsUtil.sendEventToSA("520", "5200");
                        break;
                    case TYPE_ADDITIONAL_FEATURES:
                        SAToolsUtil.sendEventToSA("540", "5400");
                        break;
                    case TYPE_ADDITIONAL_FEATURES_AUTO_SCREEN_TOUCH_LOCK:
                        SAToolsUtil.sendEventToSA("540", "5406");
                        break;
                }
            }
        });

        ImageView backIcon = pLayout.findViewById(R.id.iv_back_mtrl);
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        backIcon.getForeground().setAutoMirrored(true);
    }

    protected void addViewOnSubmenuLayout() {
        // With no shared container, as for a menu built without a parent, nothing is attached and
        // no animation runs.
        if (pSubmenuLayoutOnMainView != null) {
            pSubmenuLayoutOnMainView.addView(pLayout, pParams);

            // Contents start transparent and fade to full opacity over 150 ms. The
            // ViewPropertyAnimator starts on its own, without a start() call.
            pBottomContainer.setAlpha(0);
            pSubmenuLayoutOnMainView.setVisibility(View.VISIBLE);
            pBottomContainer.animate()
                    .alpha(1)
                    .setInterpolator(pAccelerateDecelerateInterpolator)
                    .setDuration(MENU_FADE_IN_ANIMATION_DURATION_MS);
        }
    }

    protected void removeViewFromSubmenuLayout() {
        if (pSubmenuLayoutOnMainView != null) {
            pSubmenuLayoutOnMainView.setVisibility(View.INVISIBLE);
            pSubmenuLayoutOnMainView.removeView(pLayout);
        }
    }
}
