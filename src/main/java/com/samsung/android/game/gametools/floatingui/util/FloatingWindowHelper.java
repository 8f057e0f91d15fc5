package com.samsung.android.game.gametools.floatingui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds floating views to the window manager and keeps them, so that only views added here are
 * updated or removed. One helper for the process, on the first caller's application context.
 */
public final class FloatingWindowHelper {
    private static final String TAG = "FloatingWindowHelper";
    private static FloatingWindowHelper sInstance;

    private final WindowManager mWindowManager;
    private final List<View> mViewList = new ArrayList<>();

    private FloatingWindowHelper(Context context) {
        mWindowManager = context.getSystemService(WindowManager.class);
    }

    public static synchronized FloatingWindowHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FloatingWindowHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized boolean isAdded(View view) {
        return mViewList.contains(view);
    }

    /** Added with a hardware layer and no tag. */
    public void addView(View view, WindowManager.LayoutParams params) {
        addView(view, params, null, true);
    }

    public void addView(View view, WindowManager.LayoutParams params, boolean hardware) {
        addView(view, params, null, hardware);
    }

    /** The tag, when given, marks the view (its touch listeners read it); hardware picks the layer type. */
    public synchronized void addView(View view, WindowManager.LayoutParams params, String tag, boolean hardware) {
        try {
            if (tag != null) {
                view.setTag(tag);
            }
            view.setLayerType(hardware ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
            mWindowManager.addView(view, params);
            mViewList.add(view);
            TLog.i(TAG, "addView:: " + tag);
        } catch (Throwable t) {
            TLog.e(t);
        }
    }

    public synchronized void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        if (mViewList.contains(view)) {
            try {
                mWindowManager.updateViewLayout(view, params);
            } catch (Throwable t) {
                TLog.e(t);
            }
        }
    }

    public synchronized void removeView(View view) {
        if (view != null && mViewList.contains(view)) {
            try {
                mWindowManager.removeView(view);
                mViewList.remove(view);
            } catch (Throwable t) {
                TLog.e(t);
            }
        }
    }
}
