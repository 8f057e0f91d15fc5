/*
 * Wraps the WindowManager to show views as floating windows and keeps its own list of the views it
 * has added, so removal and layout updates only act on listed views. One shared instance is
 * created lazily; later getInstance calls swap in the caller's context, and the window manager is
 * always fetched through that context's application context. The convenience addView overloads set
 * an optional tag, build top-left anchored params from x and y and choose a hardware or software
 * layer, then all end in the synchronized addView. Exceptions from the window manager are logged,
 * not thrown.
 */
package com.samsung.android.game.gametools.solradex.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FloatingWindowHelper implements ViewManager {
    private final String TAG = this.getClass().getSimpleName();
    private static FloatingWindowHelper instance = null;
    private Context mContext = null;
    /**
     * Holds only views the window manager accepted; a view whose removal throws stays listed.
     */
    private List<View>      mAddedViewList = null;
    private boolean logViewArray = false;

    private FloatingWindowHelper(Context context) {
        mContext = context;
        mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
        // The list dump in logViewArray runs only when the build tags contain "test".
        logViewArray = Build.TAGS.contains("test");
    }

    public static synchronized FloatingWindowHelper getInstance(Context context) {
        if (null == instance) {
            instance = new FloatingWindowHelper(context);
        }
        else {
            // Later calls replace only the context; the instance and its list of added views are
            // kept.
            instance.mContext = context;
        }

        return instance;
    }

    public WindowManager getWindowManager() {
        return (WindowManager)mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void addView(View view, int x, int y, boolean isToggleGPU) {
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                ,
                PixelFormat.TRANSLUCENT);

        // Gravity LEFT|TOP makes x and y offsets from the top-left corner; FLAG_NOT_FOCUSABLE with
        // FLAG_NOT_TOUCH_MODAL lets touches outside the view reach the windows behind it.
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.x = x;
        lp.y = y;

        addView(view, lp, isToggleGPU);
    }

    public void addView(View view, int x, int y, String tag, boolean isToggleGPU) {
        if (null != tag) {
            view.setTag(tag);
        }

        addView(view, x, y, isToggleGPU);
    }

    public void addView(View view, ViewGroup.LayoutParams layoutParams, String tag, boolean isToggleGPU) {
        if (null != tag) {
            view.setTag(tag);
        }

        addView(view, layoutParams, isToggleGPU);
    }

    public void addView(View view, ViewGroup.LayoutParams layoutParams, boolean isToggleGPU) {
        // The layer type is set before the view is attached: true selects a hardware layer, false
        // a software one.
        if (isToggleGPU) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        addView(view, layoutParams);
    }

    @Override
    public synchronized void addView(View view, ViewGroup.LayoutParams params) {
        try {
            // The view is recorded only after addView returns, so a failed add leaves the list
            // unchanged.
            getWindowManager().addView(view, params);
            mAddedViewList.add(view);
            TLog.i(TAG, getViewTag(view) + " added");
        }
        catch ( Exception e ) {
            TLog.e(TAG, e);
        }

        logViewArray();
    }

    @Override
    public synchronized void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        // Null arguments or views not added through this helper are ignored without any log.
        if (view != null && params != null && mAddedViewList.contains(view)) {
            try {
                getWindowManager().updateViewLayout(view, params);
            }
            catch ( Exception e ) {
                TLog.e(TAG, e);
            }
        }
    }

    @Override
    public synchronized void removeView(View view) {
        // An unlisted view is only logged; the window manager is never asked to remove it.
        if (mAddedViewList.contains(view)) {
            try {
                getWindowManager().removeView(view);
                mAddedViewList.remove(view);
                TLog.i(TAG, getViewTag(view) + " Removed");
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
        else {
            // For a null view getViewTag throws, and the catch logs a fixed message instead.
            try {
                TLog.i(TAG, "No " + getViewTag(view) + " in mAddedViewList");
            } catch (Exception ex) {
                TLog.i(TAG, "view not founded on removeView");
            }
        }

        logViewArray();
    }

    public synchronized void removeAllView() {
        TLog.i(TAG, "removeAllView start");
        final WindowManager wm = getWindowManager();

        // Removing through the iterator keeps the loop valid; views whose removal fails stay
        // listed so a later call can try again.
        Iterator<View> it = mAddedViewList.iterator();
        while (it.hasNext()) {
            final View v = it.next();
            final String tag = getViewTag(v);

            try {
                wm.removeView(v);
                TLog.i(TAG, tag + " Removed");
                it.remove();
            }
            catch ( Exception e ) {
                TLog.i(TAG, tag + " Remove failed");
            }
        }
        TLog.i(TAG, "removeAllView end");
    }

    /**
     * Matches by equals, so a null view yields false; an exception thrown by equals is logged and
     * the scan continues.
     */
    public synchronized boolean isAdded(View view) {
        boolean result = false;
        Iterator<View> it = mAddedViewList.iterator();
        View tempView;
        while (it.hasNext()) {
            tempView = it.next();
            try {
                if (tempView.equals(view)) {
                    result = true;
                    break;
                }
            }
            catch ( Exception e ) {
                TLog.e(TAG, e);
            }
        }

        return result;
    }

    private void logViewArray() {
        if (logViewArray) {
            TLog.i("----------------------------------------------------------------------------  FloatingWindowHelper Log Start");

            for (View v : mAddedViewList) {
                TLog.i("FloatingWindowHelper " + getViewTag(v));
            }
            TLog.i("----------------------------------------------------------------------------  FloatingWindowHelper Log End");
        }
    }

    @NonNull
    private String getViewTag(@NonNull View v) {
        Object tag = v.getTag();
        // Untagged views are named by their class's simple name, so several untagged views of one
        // class log the same.
        return tag != null ? tag.toString() : v.getClass().getSimpleName();
    }
}
