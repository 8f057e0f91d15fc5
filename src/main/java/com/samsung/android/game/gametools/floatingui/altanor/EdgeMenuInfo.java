/*
 * Supplies the edge-panel version of the main menu: four tag strings, paired by index with four
 * string resources, are assigned to the inherited menu fields when the object is built.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import com.samsung.android.game.gametools.floatingui.R;

public class EdgeMenuInfo extends AltaNorMainMenuInfo {
	
	private String[] mEdgeMenuTag = {
		"tag_full_screen_main", 
		"tag_no_alert_main",
		"tag_pressure_touch_lock_main", 
		"tag_edge_touch_lock_main"
	};
	
	// String ID for Main Menu
	private final int[] mEdgeMenuStringIDs = {
			R.string.MIDS_GH_OPT_FULL_SCREEN,
			R.string.MIDS_GH_OPT_NO_ALERTS_DURING_GAME_ABB,
			R.string.DREAM_GH_TMBODY_HARD_PRESS_HOME_BUTTON_LOCK,
			R.string.MIDS_GH_BODY_EDGE_TOUCH_LOCK_ABB };
	
    public EdgeMenuInfo() {
		initMenu();
	}
    
	private void initMenu() {
		mMenuTag 				= mEdgeMenuTag;
		mMenuStringIDs 			= mEdgeMenuStringIDs;
		// The count matches both arrays, whose entries pair by position (tag i goes with string
		// i).
		mMenuCnt 				= 4;
	}	
}
