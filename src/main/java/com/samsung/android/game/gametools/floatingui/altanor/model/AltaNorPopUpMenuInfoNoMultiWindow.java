/*
 * Serves a fixed table of five pop-up menu entries, each with a tag, a label string resource and
 * an icon drawable. The AltaNorPopUpMenuInfo lookups read them by index from three parallel
 * arrays.
 */
package com.samsung.android.game.gametools.floatingui.altanor.model;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorPopUpMenuInfo;

public class AltaNorPopUpMenuInfoNoMultiWindow extends AltaNorPopUpMenuInfo {
    /**
     * Equals the length of each array below, so every index from 0 up to this count minus one is
     * valid in all three lookups.
     */
    private static final int mMenuCnt = 5;
    /**
     * Entry i of each array describes the same item; index 2, for example, gives the screenshot
     * tag, label and icon.
     */
    private final String[] mMenuTag = {"popup_tag_screen_touch_lock"
            , "popup_tag_navi_lock"
            , "popup_tag_screenshot"
            , "popup_tag_record"
            , "popup_tag_none"};
    private final int[] mMenuStringIDs = {R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22,
            R.string.DREAM_GH_BUTTON2_NAVIGATION_BUTTON_LOCK,
            R.string.DREAM_GH_BODY_SCREENSHOT,
            R.string.DREAM_GH_BODY_RECORD,
            R.string.MIDS_GH_OPT_NONE};
    private final int[] mMenuDrawableIDs = {R.drawable.gamehome_hotkey_ic_lock,
            R.drawable.gamehome_hotkey_ic_navi_lock,
            R.drawable.gamehome_hotkey_ic_screenshot,
            R.drawable.gamehome_hotkey_ic_record,
            R.drawable.gamehome_hotkey_ic_none};

    @Override
    public String getMenuTag(int idx) {
        // An index below 0 or above 4 throws ArrayIndexOutOfBoundsException, as it does in the
        // other two lookups.
        return mMenuTag[idx];
    }

    @Override
    public int getMenuStringID(int idx) {
        return mMenuStringIDs[idx];
    }

    @Override
    public int getMenuDrawableID(int idx) {
        return mMenuDrawableIDs[idx];
    }

    @Override
    public int getMenuCnt() {
        return mMenuCnt;
    }

}
