/*
 * Base for a view that floats over other apps in its own window. initialize removes any earlier
 * copy, has the subclass inflate the layout, tags it, builds window parameters and has the
 * subclass add it. Most concrete methods lock on the instance.
 */
package com.sec.game.gamecast.common.view;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public abstract class CommonFloating implements CommonFloatingViewInterface{

	protected ViewGroup mLayout = null;
	protected View mInsideView = null;
	protected WindowManager.LayoutParams mParams = null;
	protected boolean mIsLayoutAdded = false;
	protected String mTag = null;
	
	@Override
	public synchronized void setLayoutTag(String tag) {
		mTag = tag;
	}
	@Override
	public synchronized WindowManager.LayoutParams getParams() {
		return mParams;
	}
	@Override
	public synchronized void setParams() {
		// The overlay wraps its content and never takes focus, and touches outside it reach the
		// windows below. Top-left gravity makes x and y count from the screen's top-left corner.
		mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		mParams.gravity = Gravity.TOP | Gravity.LEFT;
	}
	@Override
	public synchronized void initialize() {

		// Without a tag, nothing is inflated or added, and the error is only logged.
		if(mTag==null)
		{
			Log.e(this.getClass().getName(),"No tag error");
		}
		else
		{
			// Nothing here sets mIsLayoutAdded, so this check works only if subclasses keep it
			// current.
			if(isLayoutAddedToWindow())
				removeLayoutFromWindow();
			
			inflate();
			// inflate must assign mLayout, or this line throws a NullPointerException.
			mLayout.setTag(mTag);
			setParams();
			addLayoutToWindow();
		}
	}
	@Override
	public abstract void inflate();
	@Override
	public abstract void updateLayout();
	@Override
	public ViewGroup getWindowAddedLayout() {return mLayout;}
	@Override
	public View getInsideView(){return mInsideView;}
	public synchronized int getWindowAddedLayoutVisibility() {
		// -1 means there is no layout, and it differs from View.VISIBLE, INVISIBLE and GONE.
		if(mLayout == null) return -1;
		else return mLayout.getVisibility();
	}
	public synchronized void setWindowAddedLayoutVisibility(int _visible) {
		if (mLayout != null)
			mLayout.setVisibility(_visible);
	}
	@Override
	public synchronized boolean isLayoutAddedToWindow() {
		return mIsLayoutAdded;
	}
	@Override
	public abstract void addLayoutToWindow();
	@Override
	public abstract void removeLayoutFromWindow();
}
