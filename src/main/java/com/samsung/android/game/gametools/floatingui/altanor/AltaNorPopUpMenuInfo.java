/*
 * Supplies the fixed menu entries, four items, each with a tag, a string resource and a drawable
 * resource. AltaNorPopUpMenu reads the count, then asks for each index in turn to build one row.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import com.samsung.android.game.gametools.floatingui.R;

/**
 * Fixed table of popup entries. The tag, string and drawable arrays are parallel: index i
 * describes the same item in each, and every array must hold exactly mMenuCnt entries.
 * AltaNorPopUpMenu shows them in this order.
 */
public class AltaNorPopUpMenuInfo {

        /**
         * Each tag is stored as its row's view tag by AltaNorPopUpMenu.addItem.
         */
        public static final String TAG_NAVIGATION_LOCK              = "popup_tag_navi_lock";
        public static final String TAG_SCREEN_TOUCH_LOCK            = "popup_tag_screen_touch_lock";
        public static final String TAG_SCREEN_SHOT                  = "popup_tag_screenshot";
        public static final String TAG_RECORD                       = "popup_tag_record";

        private final int mMenuCnt;
        private final String[] mMenuTag;
        private final int[] mMenuStringIDs;
        private final int[] mMenuDrawableIDs;

        public AltaNorPopUpMenuInfo() {
            // Must equal the length of each array below. The getters do no range check, so an
            // index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            mMenuCnt        = 4;
            mMenuTag = new String[]{
                    TAG_NAVIGATION_LOCK,
                    TAG_SCREEN_TOUCH_LOCK,
                    TAG_SCREEN_SHOT,
                    TAG_RECORD
            };

            mMenuStringIDs = new int[]{
                    R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB,
                    R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22,
                    R.string.DREAM_GH_BODY_SCREENSHOT,
                    R.string.DREAM_GH_BODY_RECORD
            };

            mMenuDrawableIDs = new int[]{
                    R.drawable.gamehome_hotkey_ic_navi_lock,
                    R.drawable.gamehome_hotkey_ic_lock,
                    R.drawable.gamehome_hotkey_ic_screenshot,
                    R.drawable.gamehome_hotkey_ic_record
            };
        }

        public String getMenuTag(int index) {
            return mMenuTag[index];
        }

        public int getMenuStringID(int index) {
            return mMenuStringIDs[index];
        }

        public int getMenuDrawableID(int index) {
            return mMenuDrawableIDs[index];
        }

        public int getMenuCnt() {
            return mMenuCnt;
        }
}
