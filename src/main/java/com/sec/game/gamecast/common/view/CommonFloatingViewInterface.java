/*
 * Contract for a floating overlay window. A tag must be set before initialize, and the inflate,
 * add and remove methods build the layout and attach or detach it.
 */
package com.sec.game.gamecast.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public interface CommonFloatingViewInterface {

	void setLayoutTag(String tag);
	WindowManager.LayoutParams getParams();
	void setParams();
	void initialize();
	void inflate();
	void updateLayout();
	ViewGroup getWindowAddedLayout();
	View getInsideView();
	void addLayoutToWindow();
	void removeLayoutFromWindow();
	boolean isLayoutAddedToWindow();

}
