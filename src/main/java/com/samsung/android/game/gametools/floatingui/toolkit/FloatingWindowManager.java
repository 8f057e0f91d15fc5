/*
 * Keeps one shared registry of floating overlay views: each add goes through the system
 * WindowManager and is recorded in a synchronized list, so later updates, removals and lookups by
 * tag act only on views this class itself added. The tag helpers set a view's tag before
 * delegating to the core synchronized add, and removal by tag walks a snapshot of the list.
 * removeAllView drops every tracked view and starts a fresh list. After each add and each
 * single-view removal, the current list is written to the log when logging is on.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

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
	 * Lazily created by getInstance; one instance is reused for the life of the process.
	 */
	private static FloatingWindowManager mInstance = null;
	private Context mContext = null;
    private List<View> mAddedViewList = null;
	/**
	 * When true, logViewArray prints the tracked views after each add and each single-view
	 * removal.
	 */
	private boolean iTLogging = true;
    
	private FloatingWindowManager(Context context) {
        mContext = context;
        mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
	}
    /**
     * A later call keeps the same instance but swaps in the new context, so getWindowManager
     * resolves through the application context of whichever context was passed most recently.
     */
    public static synchronized FloatingWindowManager getInstance(Context context) {
    	if (mInstance == null)
    		mInstance = new FloatingWindowManager(context);
    	else 
    		mInstance.mContext = context;
    	return mInstance;
    }
    
    public WindowManager getWindowManager() {
    	return (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
    
    public void addView(View view, int _x, int _y){
        // Wrap-content, translucent window of TYPE_PHONE that never takes focus;
        // FLAG_NOT_TOUCH_MODAL lets touches outside its bounds reach the windows behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, so (0, 0)
        // puts the view in that corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = _x;
        params.y = _y;
         
        addView(view, params);
    }

    /**
     * A null tag leaves any existing tag on the view as it is.
     */
    public void addView(View view, int _x, int _y, String tag){
        if(tag != null)
        	view.setTag(tag);
        addView(view, _x, _y);
    }

    public void addView(View view, ViewGroup.LayoutParams params, String tag){
        if(tag != null)
        	view.setTag(tag);
        addView(view, params);
    }

    /**
     * Core add that every other overload reaches; a view is put in the list only after the
     * WindowManager add returns, so a rejected add leaves nothing tracked.
     */
    @Override
    public synchronized void addView(View view, ViewGroup.LayoutParams params) {
    	try {
    		// Gives the view an off-screen hardware layer before it is attached.
    		view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    		getWindowManager().addView(view, params);
    		mAddedViewList.add(view);
    		// Runs after the view is already added and recorded, so an exception thrown here does
    		// not undo the add.
    		TLog.i("FloatingWindowManager " + view.getTag().toString() + " added");
        } catch (Exception e) {
            e.printStackTrace();
        }
        logViewArray();

    }

    /**
     * Calls for views this class did not add, or with null arguments, are silently ignored.
     */
    @Override
    public synchronized void updateViewLayout(View view, ViewGroup.LayoutParams params) {
    	if(view != null && params != null && mAddedViewList.contains(view)) {
    		try {
    			getWindowManager().updateViewLayout(view, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
         }
    }

    /**
     * A view is removed when its tag's toString equals the given string, so several views sharing
     * one tag are all removed.
     */
    public void removeView(String tag) {
    	// Iterates over a copy because removeView(View) deletes from mAddedViewList while the loop
    	// is running.
    	for (View v : new ArrayList<View>(mAddedViewList)) {
    		try {
    			if(v.getTag() != null && v.getTag().toString().equals(tag)) {
    				removeView(v);
    			}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
	    }
    }

    /**
     * Only a tracked view is handed to the WindowManager; for an untracked view the method just
     * logs, and a null view or null tag in that branch ends in the fallback message.
     */
    @Override
    public synchronized void removeView(View view) {
    	if(mAddedViewList.contains(view)){
	   		try {
	    		getWindowManager().removeView(view);
	    		mAddedViewList.remove(view);
	    		TLog.i("FloatingWindowManager " + view.getTag().toString() + " Removed");
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
    	} else {
    		try {
    			TLog.i("FloatingWindowManager No " + view.getTag().toString() + " in mAddedViewList");
    		} catch (Exception e) {
    			TLog.i("FloatingWindowManager view not founded on removeView");
    		}
    	}
    	logViewArray();
    }
    
    /**
     * Remove all Floating widget
     */
    public synchronized void removeAllView() {
    	TLog.i("FloatingWindowManager removeAllView start");
    	WindowManager wm = getWindowManager();
    	// Each removal is attempted on its own, so one view that is already detached is logged and
    	// does not stop the rest.
    	for (View v : mAddedViewList) {
    		try {
    			wm.removeView(v);
    			TLog.i("FloatingWindowManager " + String.valueOf(v.getTag()) + " Removed");
    		} catch (Exception e) {
    			e.printStackTrace();
        		TLog.e("FloatingWindowManager " + String.valueOf(v.getTag()) + " Already Removed");
         	}
    	}
    	// Replaces the list instead of clearing it, leaving it empty whether each removal above
    	// succeeded or not.
    	mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
    	TLog.i("FloatingWindowManager removeAllView end");
    }
    
    /**
     * Returns the first tracked view whose tag string equals the given tag, or null when none
     * matches or the tag is null.
     */
    public synchronized View searchView(String tag) {
    	for (View v : mAddedViewList) {
	    	try {
	    		if(v.getTag() != null) {
	    			if(v.getTag().toString().equals(tag)){
	    				return v;
	    			}
	    		}
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
    	}
    	return null;
    }
    
    /**
     * Views without a tag are printed with their own toString.
     */
    private void logViewArray() {
        if(iTLogging){
        	TLog.i("----------------------------------------------------------------------------  FloatingWindowManager Log Start");
        	for (View v : mAddedViewList) {
        		Object temp = v.getTag();
        		if(temp != null) {
        			TLog.i("FloatingWindowManager " + temp.toString());
        		} else {
        			TLog.i("FloatingWindowManager " + v);
        		}
        	}
        	TLog.i("----------------------------------------------------------------------------  FloatingWindowManager Log End");
        }
    }
}
