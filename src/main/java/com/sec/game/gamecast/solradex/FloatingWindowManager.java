/*
 * Keeps one process-wide record of views placed on screen as overlay windows through
 * WindowManager, so they can be updated, found or removed later by reference or by tag string.
 * Every add goes through the synchronized addView(View, LayoutParams), which records the view only
 * after WindowManager accepts it. Updates and removals act only on recorded views. getInstance
 * refreshes the stored application context on each call, and all window operations use that
 * context's WindowManager.
 */
package com.sec.game.gamecast.solradex;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FloatingWindowManager implements ViewManager {
    /**
     * Singleton created lazily and guarded by the synchronized getInstance.
     */
    private static FloatingWindowManager mInstance = null;
    private Context mContext = null;
    /**
     * Views now attached, in the order they were added; removeAllView swaps in a new list.
     */
    private List<View> mAddedViewList = null;

    private boolean iTLogging = true;

    private FloatingWindowManager(Context _context) {
        mContext = _context.getApplicationContext();
        mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
    }

    public static synchronized FloatingWindowManager getInstance(Context _context) {
        if (null == mInstance) {
            mInstance = new FloatingWindowManager(_context);
        } else {
            mInstance.mContext = _context.getApplicationContext();
        }

        return mInstance;
    }

    public WindowManager getWindowManager() {
        return (WindowManager)mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void addView(View view, int x, int y) {
        // A TYPE_PHONE overlay sized to its content. It is not focusable and not touch-modal, so
        // keys and touches outside it reach the window beneath, and FLAG_LAYOUT_NO_LIMITS lets it
        // extend past the screen edges.
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        // LEFT|TOP gravity makes x and y offsets from the top-left corner, so (0, 0) pins the view
        // there.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.x = x;
        mParams.y = y;
        addView(view, mParams);
    }

    public void addView(View view, int x, int y, String addTag) {
        // A null tag leaves any existing tag on the view.
        if (null != addTag) {
            view.setTag(addTag);
        }
        addView(view, x, y);
    }

    public void addView(View view, ViewGroup.LayoutParams params, String addTag) {
        if (null != addTag) {
            view.setTag(addTag);
        }
        addView(view, params);
    }

    @Override
    public synchronized void addView(View view, ViewGroup.LayoutParams params) {
        try {
            // The hardware layer is set before attaching. The view is recorded only after
            // WindowManager.addView returns, so a rejected add is not recorded.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            getWindowManager().addView(view, params);
            mAddedViewList.add(view);
            // A view with no tag throws here after it is already attached and recorded; the catch
            // only prints the exception.
            SLog.i("FloatingWindowManager "+ (view.getTag().toString()) + " added");
        } catch(Exception e) {
            e.printStackTrace();
        }

        logViewArray();
    }

    @Override
    public synchronized void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        // Null arguments and views that are not recorded are ignored without a message.
        if ( (null != view) && (null != params) ) {
            if (mAddedViewList.contains(view)) {
                try {
                    getWindowManager().updateViewLayout(view, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes every recorded view whose tag string equals removeViewTag, not just the first. A
     * null argument matches nothing.
     */
    public void removeView(String removeViewTag) {
        // Iterate over a copy, removeView(View) modifies mAddedViewList
        for (View v : new ArrayList<View>(mAddedViewList)) {
            try {
                if ( (null != v.getTag()) && (v.getTag().toString().equals(removeViewTag)) ) {
                    removeView(v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void removeView(View view) {
        if (mAddedViewList.contains(view)) {
            try {
                // Detaches first and drops the record only on success, so a view that
                // WindowManager refuses stays in the list.
                getWindowManager().removeView(view);
                mAddedViewList.remove(view);
                SLog.i("FloatingWindowManager "+(view.getTag().toString()) + " Removed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SLog.i("FloatingWindowManager No "+(view.getTag().toString()) + " in mAddedViewList");
            } catch (Exception e) {
                SLog.i("FloatingWindowManager view not founded on removeView");
            }
        }

        logViewArray();
    }

    /**
     * Tries each detach on its own and logs failures. The list is replaced afterwards, so it ends
     * empty either way.
     */
    public synchronized void removeAllView() {
        SLog.i("FloatingWindowManager removeAllView start");
        WindowManager winMgr = getWindowManager();
        for (View v : mAddedViewList) {
            try {
                winMgr.removeView(v);
                SLog.i("FloatingWindowManager "+String.valueOf(v.getTag()) + " Removed");
            } catch (Exception e) {
                e.printStackTrace();
                SLog.e("FloatingWindowManager "+String.valueOf(v.getTag()) + " Already Removed");
            }
        }

        mAddedViewList = Collections.synchronizedList(new ArrayList<View>());
        SLog.i("FloatingWindowManager removeAllView end");
    }

    /**
     * Returns the first recorded view, in the order added, whose tag string equals viewTag, or
     * null.
     */
    public synchronized View searchView(String viewTag) {
        View temp;
        Iterator<View> iterator = mAddedViewList.iterator();
        while(iterator.hasNext()) {
            temp = iterator.next();
            try {
                if ( (null != temp.getTag()) && temp.getTag().toString().equals(viewTag) ) {
                    return temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private void logViewArray() {
        // iTLogging starts true and is never reassigned, so this dump runs after every add and
        // every removeView(View).
        if (iTLogging) {
            SLog.i("----------------------------------------------------------------------------  FloatingWindowManager Log Start");

            Object temp;
            for (View v : mAddedViewList) {
                temp = v.getTag();
                if (null != temp) {
                    SLog.i("FloatingWindowManager "+temp.toString());
                } else {
                    SLog.i("FloatingWindowManager "+v);
                }
            }

            SLog.i("----------------------------------------------------------------------------  FloatingWindowManager Log End");
        }
    }

}
