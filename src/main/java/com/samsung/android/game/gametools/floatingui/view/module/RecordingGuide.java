/*
 * Builds a full-screen overlay that holds a recording guide layout and attaches it through
 * FloatingWindowManager. The constructor reads the current orientation and calls initialize, which
 * inflates the content, builds the window params, adds the layout and then pushes the params.
 * setOrientation removes the overlay, rebuilds it from scratch and re-attaches the stored click
 * listener, because the new view has no handler of its own. The layout is picked from three
 * choices: the no-floating flag first, then portrait or landscape.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import sem.WindowManagerLayoutParamsSem;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

public class RecordingGuide {
    private Context mContext;

    private WindowManager.LayoutParams mGuideParams;
    private KeyDispatchLinearLayout mLayout;
    private View.OnClickListener mListener = null;
    private LayoutInflater mInflater;
    private View mView;
    private boolean mIsNoFloating;
    private int mOrientation;

    /**
     * The overlay is attached during construction, so a new instance is already on screen; the
     * orientation starts as the device's current one, not a caller-supplied value.
     */
    public RecordingGuide(Context _context, boolean _isNoFloating) {
        mIsNoFloating = _isNoFloating;
        this.mContext = _context;
        this.mOrientation = _context.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initialize();
    }

    /**
     * Order matters: inflate creates mLayout and mView, and setParams creates mGuideParams, and
     * addLayoutToWindow needs both. setOrientation removes the old layout before calling this
     * again.
     */
    public void initialize() {
        inflate();
        setParams();
        this.addLayoutToWindow();
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * The mLayout check skips the rebuild when nothing has been built yet. bindListener is needed
     * because the rebuilt mView is a fresh inflation; it reuses mListener, which may still be
     * null.
     */
    public void setOrientation(int orientation) {
        this.mOrientation = orientation;

        if (mLayout != null) {
            removeLayoutFromWindow();
            initialize();
            bindListener();
        }
    }

    public KeyDispatchLinearLayout getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    /**
     * Each call makes a new wrapper and view and replaces the old references. The no-floating flag
     * wins over orientation, so that mode always uses its portrait layout.
     */
    public void inflate() {
        mLayout = new KeyDispatchLinearLayout(mContext);

        if (this.mIsNoFloating) {
            mView = mInflater.inflate(R.layout.layout_none_recording_guide_port, null);
        } else if (this.mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mView = mInflater.inflate(R.layout.layout_recording_guide_port, null);
        } else {
            mView = mInflater.inflate(R.layout.layout_recording_guide_land, null);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(mView, param);
    }

    public void setListener(View.OnClickListener _listener) {
        mListener = _listener;
        bindListener();
    }

    /**
     * Not every layout may contain btn_ok, so a missing button is skipped. Passing a null
     * mListener clears any earlier handler.
     */
    void bindListener() {
        View btn_ok = mView.findViewById(R.id.btn_ok);
        if(btn_ok != null) {
            btn_ok.setOnClickListener(mListener);
        }
    }

    public WindowManager.LayoutParams getParams() {
        return this.mGuideParams;
    }

    /**
     * The window covers the whole screen, anchored top-left, with a translucent format. It is not
     * focusable and not touch-modal, so it does not take key focus.
     */
    public void setParams() {
        this.mGuideParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        WindowManagerLayoutParamsSem.semAddExtensionFlags(this.mGuideParams, 65536);
        this.mGuideParams.gravity = Gravity.TOP|Gravity.LEFT;
    }

    /**
     * Unlike setVisibility, this has no null check; it relies on the constructor having already
     * built mLayout.
     */
    public int getVisibility() {
        return this.mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        if (this.mLayout != null) {
            this.mLayout.setVisibility(_visible);
        }
    }

    public void addLayoutToWindow() {
        FloatingWindowManager.getInstance(mContext).addView(this.mLayout, this.mGuideParams, "Recording Guide");
    }

    /**
     * Any exception from removal, such as a layout that is not attached, is printed and swallowed,
     * so setOrientation goes on to rebuild.
     */
    public void removeLayoutFromWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).removeView(this.mLayout);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
