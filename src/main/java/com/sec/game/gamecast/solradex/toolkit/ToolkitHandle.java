/*
 * Manages a small square floating handle window: it inflates the handle view into a wrapper
 * layout, holds the window parameters, and moves the window by rewriting their x and y and pushing
 * them to FloatingWindowManager. Positions can be clamped by refinePosition, which needs the
 * screen size and status bar offset from setResolution, so setResolution has to come before any
 * refined move. The added-to-window flag is read and written under the object's lock, and add and
 * remove both check it first.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class ToolkitHandle {
    
    /**
     * Handle side length (48dp) in pixels; the window and the inner view are both squares of this
     * size.
     */
    private final int HANDLE_HEIGHT;
    private final int HANDLE_HEIGHT_HALF;
    /**
     * 35dp in pixels: the part of the handle that must stay on screen at the left and right edges.
     */
    private final int HANDLE_WIDTH_OFFSET;
    private Context mContext;
    private LinearLayout mLayout;
    private View mView;

    private Point mResolution;
    private int mStatusBarOffset;
    
    private WindowManager.LayoutParams mHandleParams;
    private LayoutInflater mInflater;
    private boolean mIsViewAdded;
    private int mOrientation;
    
    public static final int SHOW_FIRST_ANIM = 111;
    public static final int SHOW_IMMEDIATE_ANIM = 222;
    public static final int NO_ANIM = 333;

    public int getHANDLE_HEIGHT() {
        return HANDLE_HEIGHT;
    }

    public int getHANDLE_HEIGHT_HALF() {
        return HANDLE_HEIGHT_HALF;
    }

    public int getHANDLE_WIDTH_OFFSET() {
        return HANDLE_WIDTH_OFFSET;
    }

    public ToolkitHandle(Context _context) {
        mContext = _context;
        HANDLE_HEIGHT = CommonUiUtil.getDpToPix(mContext, 48);
        HANDLE_HEIGHT_HALF = CommonUiUtil.getDpToPix(mContext, 24);
        HANDLE_WIDTH_OFFSET = CommonUiUtil.getDpToPix(mContext, 35);

        // Orientation captured at construction; setOrientation only updates this stored value and
        // does not rebuild the window.
        mOrientation = _context.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initialize();
    }
    
    /**
     * The current layout is taken out of the window first because inflate replaces mLayout, after
     * which the old one could no longer be removed. The new layout is not added here;
     * addViewToWindow must be called again.
     */
    public void initialize() {
        if (mLayout != null) {
            removeViewFromWindow();
        }
        
        inflate();
        setParams();
    }

    public void setResolution(Point resolution, int offset) {
        mResolution = resolution;
        mStatusBarOffset = offset;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int mOrientation) {
        this.mOrientation = mOrientation;
    }

    public View getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }
    
    public void inflate() {
        mLayout = new LinearLayout(mContext);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(HANDLE_HEIGHT, HANDLE_HEIGHT);
        // Inflated without a parent, so the handle's size comes from the params passed to addView.
        mView = mInflater.inflate(R.layout.layout_handle, null);
        mLayout.addView(mView, params);
    }
    
    public WindowManager.LayoutParams getParams() {
        return mHandleParams;
    }

    public void setParams() {
        mHandleParams = new WindowManager.LayoutParams(
                HANDLE_HEIGHT,
                HANDLE_HEIGHT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        mHandleParams.gravity = Gravity.TOP | Gravity.LEFT;
    }
    
    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    public void setPosition(int x, int y, boolean needRefine) {
        try {
            // With needRefine the point is clamped to the screen first; if the resolution was
            // never set this throws, the exception is only printed, and the window stays where it
            // was.
            if(needRefine) {
                Point refinedPoint = refinePosition(x, y);
                mHandleParams.x = refinedPoint.x;
                mHandleParams.y = refinedPoint.y;
            } else {
                mHandleParams.x = x;
                mHandleParams.y = y;
            }
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public Point refinePosition(int x, int y) {
        Point pnt = new Point(x, y);
        // Y is kept between 0 and the screen height minus the handle and status bar offset; for
        // example, height 2340, handle 144 and offset 72 give a maximum y of 2124.
        if (y < 0)
            pnt.y = 0;
        
        if (y > mResolution.y - HANDLE_HEIGHT - mStatusBarOffset)
            pnt.y = mResolution.y - HANDLE_HEIGHT - mStatusBarOffset;
        
        // X may go negative so the handle hangs off the left edge, with at least
        // HANDLE_WIDTH_OFFSET still visible; with a 144px handle and a 105px offset the minimum x
        // is -39, and on a 1080px screen the maximum is 975.
        if(x < -HANDLE_HEIGHT + HANDLE_WIDTH_OFFSET)
            pnt.x = -HANDLE_HEIGHT + HANDLE_WIDTH_OFFSET;
        
        if(x > mResolution.x - HANDLE_WIDTH_OFFSET)
            pnt.x = mResolution.x - HANDLE_WIDTH_OFFSET;

        return pnt;
    }

    public Point getCenterPosition() {
        // Uses the measured layout size, which is 0 until the layout has been laid out, in which
        // case this returns the top-left corner.
        return new Point((int)(mHandleParams.x + mLayout.getWidth() * 0.5f), (int)(mHandleParams.y + mLayout.getHeight() * 0.5f));
    }

    public void setCenterPosition(int x, int y) {
        try {
            // Converts the centre to a top-left corner and always clamps it.
            setPosition(x - (int)(mLayout.getWidth() * 0.5f), y - (int)(mLayout.getHeight() * 0.5f), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike removal, failures from FloatingWindowManager propagate to the caller, and the flag is
     * set only after a successful add.
     */
    public synchronized void addViewToWindow() throws Exception {
        SLog.d("ToolkitHandle : addViewToWindow");
        if (!isViewAdded()) {
            mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mHandleParams, "Toolkit Handle");
            setViewAdded(true);
        }
    }

    public synchronized boolean isViewAdded() {
        return mIsViewAdded;
    }
    
    public synchronized void setViewAdded(boolean added) {
        mIsViewAdded = added;
    }

    public synchronized void removeViewFromWindow() {
        try {
            if (isViewAdded()) {
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                setViewAdded(false);
            }
            SLog.d("ToolkitHandle : removeViewFromWindow");
        } catch (Exception e) {
            // The flag is cleared even when removal fails, so a later addViewToWindow will try to
            // add the layout again.
            setViewAdded(false);
            SLog.d("ToolkitHandle : removeViewFromWindow exception");
        }
    }
    
    public void updateView() {
        try {
            // Called after every position change; any failure is only printed.
            FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mHandleParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void setOnTouchListener(View.OnTouchListener listener) {
        // Touches anywhere on the wrapper layout reach the listener; initialize replaces mLayout
        // and the new layout starts without a listener, so this must be called again after it.
        mLayout.setOnTouchListener(listener);
    }

    
}
