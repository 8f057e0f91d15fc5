/*
 * Fills the inherited menu fields of AltaNorMainMenuInfo with a fixed three-entry menu, pairing
 * each tag with the string ID at the same index.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import com.samsung.android.game.gametools.floatingui.R;

public class NoneEdgeMenuInfo extends AltaNorMainMenuInfo {
    private final String[] mNoneEdgeMenuTag =
            {"tag_full_screen_main",
                    "tag_no_alert_main",
                    "tag_pressure_touch_lock_main"};
    private final int[] mNoneEdgeMenuStringIDs =
            {R.string.MIDS_GH_OPT_FULL_SCREEN,
                    R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB,
                    R.string.DREAM_GH_TMBODY_HARD_PRESS_HOME_BUTTON_LOCK};

    public NoneEdgeMenuInfo() {
        super();

        initMenu();
    }

    private void initMenu() {
        mMenuTag = mNoneEdgeMenuTag;
        mMenuStringIDs = mNoneEdgeMenuStringIDs;
        // The count is fixed at 3, so adding an entry means changing both arrays and this value
        // together.
        mMenuCnt = 3;
    }
}
