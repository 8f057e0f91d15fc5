/*
 * Describes one selectable shortcut by its numeric id, resolving a title, a detail string, day and
 * night drawables, and an event id string. Known ids are 0 to 4 and 9. The strings and drawable
 * ids are resolved once in the constructor, using the stored Context. The night-mode choice
 * between the two drawables is made on every call to getImgResourceId. The focused flag is plain
 * state that callers set and read; nothing inside the class changes it.
 */
package com.samsung.android.game.gametools.setting.model;

import android.content.Context;

import com.samsung.android.game.gametools.R;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.NightModeUtil;

public class HotKeyItem {
    /**
     * Kept as given, even when it is not one of the known ids, so getId and getSaEventId still see
     * the caller's value.
     */
    private int id = 0;
    private Context context;
    private String title;
    private String detail;
    private int imgResourceId;
    private int imgNightResourceId;
    private boolean focused = false;

    /**
     * All four lookups use the context stored just above, so it must be assigned before them. A
     * later locale change does not refresh title or detail, because they are cached here.
     */
    public HotKeyItem(Context context, int _id) {
        this.id = _id;
        this.context = context;
        this.title = covertIDtoTitle(id);
        this.detail = covertIDtoDetail(id);
        this.imgResourceId = covertIDtoImg(id);
        this.imgNightResourceId = covertIDtoImgNight(id);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getImgResourceId() {
        // Decided at call time, so a theme switch takes effect without rebuilding the item. For
        // example, id 1 returns shortcut_mobile_img_screenshot_nightmode while night mode is on.
        return NightModeUtil.isNightModeOn(context) ?
                imgNightResourceId : imgResourceId;
    }

    public int getId() {
        return id;
    }

    /**
     * Any unknown id, such as 7, falls back to the screen touch lock title. The detail and both
     * image lookups use the same fallback, so such an item looks exactly like id 0.
     */
    private String covertIDtoTitle(int id) {
        switch (id) {
            case 9:
                return getReplacedTitle(context, R.string.MIDS_GH_OPT_NONE);
            case 1:
                return getReplacedTitle(context, R.string.DREAM_GH_BODY_SCREENSHOT);
            case 2:
                return getReplacedTitle(context, R.string.DREAM_GH_BODY_RECORD);
            case 0:
                return getReplacedTitle(context, R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22);
            case 3:
                return getReplacedTitle(context, R.string.DREAM_GH_BUTTON2_NAVIGATION_BUTTON_LOCK);
            case 4:
                return getReplacedTitle(context, R.string.DREAM_GH_TMBODY_POP_UP_PANEL);

            default: return getReplacedTitle(context, R.string.DREAM_GH_BUTTON_SCREEN_TOUCH_LOCK_22);
        }
    }

    private String covertIDtoDetail(int id) {
        switch (id) {
            case 9: return getText(context, R.string.DREAM_GH_BODY_NO_SHORTCUTS_TO_ADD_RIGHT_NOW_TO_SET_SHORTCUTS_LATER_GO_TO_GAME_TOOLS_SETTINGS_ABB);
            case 1: return getText(context, R.string.DREAM_GH_BODY_CAPTURE_AND_SAVE_THE_SCREEN);
            case 2: return getText(context, R.string.DREAM_GH_BODY_RECORD_THE_GAME_PLAY_ON_THE_SCREEN_YOU_CAN_CHANGE_RECORDING_OPTIONS_IN_GAME_TOOLS_SETTINGS_ABB);
            case 0: return getText(context, R.string.DREAM_GH_BODY_REDUCE_THE_SCREEN_BRIGHTNESS_AND_BLOCKS_ANY_SCREEN_TOUCH_DURING_THE_GAME_ABB);
            case 3: return getText(context, R.string.DREAM_GH_BODY_HIDE_THE_NAVIGATION_BAR_TO_PREVENT_ACCIDENTAL_USE_OF_THE_BAR_DURING_THE_GAME_ABB);
            case 4: return getText(context, R.string.DREAM_GH_BODY_OPEN_OTHER_APPS_IN_A_POPUP_ON_TOP_OF_THE_GAME);
            default: return getText(context, R.string.DREAM_GH_BODY_REDUCE_THE_SCREEN_BRIGHTNESS_AND_BLOCKS_ANY_SCREEN_TOUCH_DURING_THE_GAME_ABB);
        }
    }

    private int covertIDtoImg(int id) {
        switch (id) {
            case 9: return R.drawable.shortcut_mobile_img_none;
            case 1: return R.drawable.shortcut_mobile_img_screenshot;
            case 2: return R.drawable.shortcut_mobile_img_record;
            case 0: return R.drawable.shortcut_mobile_img_screen_touch_lock;
            case 3: return R.drawable.shortcut_mobile_img_navi_key_lock;
            case 4: return R.drawable.shortcut_mobile_img_popup;
            default: return R.drawable.shortcut_mobile_img_screen_touch_lock;
        }
    }

    private int covertIDtoImgNight(int id) {
        switch (id) {
            case 9: return R.drawable.shortcut_mobile_img_none_nightmode;
            case 1: return R.drawable.shortcut_mobile_img_screenshot_nightmode;
            case 2: return R.drawable.shortcut_mobile_img_record_nightmode;
            case 0: return R.drawable.shortcut_mobile_img_screen_touch_lock_nightmode;
            case 3: return R.drawable.shortcut_mobile_img_navi_key_lock_nightmode;
            case 4: return R.drawable.shortcut_mobile_img_popup_nightmode;
            default: return R.drawable.shortcut_mobile_img_screen_touch_lock_nightmode;
        }
    }

    public String getSaEventId() {
        // Unlike the other lookups, there is no fallback here. For example, id 7 gets the
        // touch-lock title and image but returns null, so callers must handle null.
        switch (id) {
            case 9:
                return "9066";
            case 1:
                return "9062";
            case 2:
                return "9063";
            case 0:
                return "9061";
            case 3:
                return "9064";
            case 4:
                return "9067";
            default:
                return null;
        }
    }

    private String getText(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * Turns line breaks in the label into spaces, so a two-line resource such as "Screen
     * touch\nlock" reads "Screen touch lock" on one line.
     */
    private String getReplacedTitle(Context context, int id) {
        try {
            String data = getText(context, id);
            return data.replace("\n", " ");
        } catch(Exception e) {
            TLog.e(e);
        }
        return getText(context, id);
    }
}
