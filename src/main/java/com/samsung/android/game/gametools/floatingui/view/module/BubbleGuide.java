/*
 * Base for a touch- and click-listening overlay that puts mLayout in a floating window through
 * FloatingWindowManager. The window params it builds keep that window unfocusable and let touches
 * outside it pass through. show adds the view and records this in the synchronized mIsViewAdded
 * flag. remove only asks the window manager to remove the view while that flag is set. show relies
 * on mLayout, mContext and mBubbleGuideParams having been set, and swallows any exception while
 * adding, which leaves the flag unchanged.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.toolkit.ToolkitController;
import com.sec.game.gamecast.common.logger.TLog;

public class BubbleGuide implements View.OnTouchListener, View.OnClickListener
{
	protected WindowManager.LayoutParams mBubbleGuideParams;
	protected Context mContext;

	protected LinearLayout mLayout;
	protected ToolkitController mController;
	protected boolean mIsViewAdded;

	public WindowManager.LayoutParams getmBubbleGuideParams(int width, int height) {
		return new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				, PixelFormat.TRANSLUCENT);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch unconsumed, so it carries on to other handlers.
		return false;
	}

	public synchronized boolean isViewAdded() {
		return mIsViewAdded;
	}

	public synchronized void setViewAdded(boolean mIsViewAdded) {
		this.mIsViewAdded = mIsViewAdded;
	}

	public void show() {
        try {
            mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mBubbleGuideParams, "Toolkit Bubble");
            setViewAdded(true);
        } catch (Exception e) {
        }
	}

	public synchronized void remove() {
  		try {
            if(isViewAdded()) {
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                setViewAdded(false);
            }
            TLog.d("BubbleGuide : removeViewFromWindow");
        } catch (Exception e) {
  			// The flag is cleared even when removal throws, so later remove calls do not try to
  			// remove the view again.
  			setViewAdded(false);
            TLog.d("BubbleGuide : removeViewFromWindow exception");
        }
	}

	@Override
	public void onClick(View v) {
	}
}
