/*
 * A singleton that places floating overlay views in the system window manager and keeps a list of
 * the views it added, so that later updates, removals and tag searches touch only those views. The
 * addView overloads all end in the synchronized addView(View, LayoutParams). The position overload
 * builds top-left anchored params, the tag overloads set the tag, and the accel overload picks the
 * layer type. The instance, its context and the view list are shared by every caller of
 * getInstance.
 */
package com.samsung.android.game.dalrovel.solradex.altanor;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import com.sec.game.gamecast.common.logger.TLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloatingWindowManager implements ViewManager{
	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static FloatingWindowManager instance = null;
	/**
	 * Replaced on every later getInstance call, so getWindowManager uses the context passed most
	 * recently.
	 */
	private Context mContext = null;
	/**
	 * Holds only views whose window add succeeded; updateViewLayout and removeView(View) check it
	 * to ignore views that were never added here.
	 */
	private List<View> mAddedViewList = null;

 	/**
 	 * Switches the list dump in logViewArray on or off.
 	 */
 	private boolean iTLogging = true;

	private FloatingWindowManager(Context context) {
		mContext = context;
		mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
	}

	/**
	 * Synchronized so that two concurrent first calls cannot create two instances.
	 */
	public static synchronized FloatingWindowManager getInstance(Context context) {
		if (instance == null) {
			instance = new FloatingWindowManager(context);
		} else {
			instance.mContext = context;
		}
		return instance;
	}

	/**
	 * Goes through the application context, so the service is not tied to whatever activity
	 * context was passed in.
	 */
	public WindowManager getWindowManager(){
		return (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}
	
	/**
	 * Wrap-content overlay; with LEFT|TOP gravity, x and y are pixel offsets from the screen's
	 * top-left, e.g. (100, 50) puts the view 100 px right and 50 px down. NOT_FOCUSABLE with
	 * NOT_TOUCH_MODAL lets touches outside the view and key input reach windows behind, and
	 * LAYOUT_NO_LIMITS lets it extend past the screen edges.
	 */
	public void addView(View view, int _x, int _y, boolean accel) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,	
				PixelFormat.TRANSLUCENT);

		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = _x;
		params.y = _y;

		addView(view, params, accel);
	}

	/**
	 * The tag is set before adding so that it is already in place for the add log,
	 * removeView(String) and searchView; a null tag keeps any existing tag.
	 */
	public void addView(View view, int _x, int _y, String tag, boolean accel) {
		if (tag != null) {
			view.setTag(tag);
		}
		addView(view, _x, _y, accel);
	}

	public void addView(View view, ViewGroup.LayoutParams params, String tag, boolean accel) {
		if (tag != null) {
			view.setTag(tag);
		}
		addView(view, params, accel);
	}
	/**
	 * Sets a hardware layer when accel is true and a software layer otherwise, before the view is
	 * attached.
	 */
	public void addView(View view, ViewGroup.LayoutParams params, boolean accel) {
		if(accel){
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);	
		}else {
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		addView(view, params);
	}
	
	@Override
	public synchronized void addView(View view, ViewGroup.LayoutParams params) {
		// The list add comes after the window add, so a view the window manager rejects is never
		// tracked; errors are printed, not rethrown.
		try {
			getWindowManager().addView(view, params);
			mAddedViewList.add(view);
			TLog.i("FloatingWindowManager " + view.getTag().toString() + " added");
		} catch (Exception e) {
			e.printStackTrace();
		}
		logViewArray();
	}

	@Override
	public synchronized void updateViewLayout(View view, ViewGroup.LayoutParams params) {
			// A null view, null params or an untracked view is ignored without any message.
			if (view != null && params != null && mAddedViewList.contains(view)) {
				try {
					getWindowManager().updateViewLayout(view, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}

	public void removeView(String tag) {
		// iterate over a copy, since removeView(View) modifies the list
		for (View v : new ArrayList<View>(mAddedViewList)) {
			try {
				// Every tracked view whose tag string equals the argument is removed, not just the
				// first; a null argument matches nothing.
				if (v.getTag() != null && v.getTag().toString().equals(tag)) {
					removeView(v);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public synchronized void removeView(View view) {
		// An untracked view is only logged and the window manager is not called.
		if (mAddedViewList.contains(view)) {
			try {
				getWindowManager().removeView(view);
				// Removed from the list only after the window removal succeeds, so a failed
				// removal stays tracked.
				mAddedViewList.remove(view);
				TLog.i("FloatingWindowManager " + view.getTag().toString() + " Removed");
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// Guards the log line for views without a tag, falling back to a generic message.
			try {
				TLog.i("FloatingWindowManager No " + view.getTag().toString() + " in mAddedViewList");
			} catch (Exception e) {
				TLog.i("FloatingWindowManager view not founded on removeView");
			}
		}
		logViewArray();
	}

	/**
	 * Tries to remove every tracked view, logging each failure and continuing.
	 */
	public synchronized void removeAllView() {
		TLog.i("FloatingWindowManager removeAllView start");
		WindowManager wm = getWindowManager();
		for (View v : mAddedViewList) {
			try {
				wm.removeView(v);
				TLog.i("FloatingWindowManager "
						+ String.valueOf(v.getTag()) + " Removed");
			} catch (Exception e) {
				e.printStackTrace();
				TLog.e("FloatingWindowManager "
						+ String.valueOf(v.getTag()) + " Already Removed");
			}
		}

		// The list is replaced even when some removals failed, so those views are no longer
		// tracked.
		mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
		TLog.i("FloatingWindowManager removeAllView end");
	}

	/**
	 * Returns the first view in insertion order whose tag string equals the argument, or null if
	 * there is none.
	 */
	public synchronized View searchView(String tag) {
		for (View view : mAddedViewList) {
			try {
				if (view.getTag() == null) {
					continue;
				}
				if (view.getTag().toString().equals(tag)) {
					return view;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Called after each add and removeView(View); prints each tracked view's tag, or the view
	 * itself when it has no tag.
	 */
	private void logViewArray(){
		if(iTLogging == true){
			
			TLog.i("----------------------------------------------------------------------------  FloatingWindowManager Log Start");
			for(View v : mAddedViewList){
				Object temp = v.getTag();
				if(temp != null){
					TLog.i("FloatingWindowManager " + temp.toString());
				}else {
					TLog.i("FloatingWindowManager " + v);
				}
			}
			TLog.i("----------------------------------------------------------------------------  FloatingWindowManager Log End");
		}
		
	}
}
