/*
 * Shows a full-screen guide overlay through FloatingWindowManager and sends clicks on it to a
 * listener supplied by the caller. The constructor inflates and adds the window at once, choosing
 * the layout from mIsNoFloating and the orientation captured at that time. Setting a new
 * orientation removes the window, builds it again and binds the stored click listener to the new
 * view. The root is a KeyDispatchLinearLayout, reachable through getLayout(), so callers can also
 * intercept key events.
 */
package com.sec.game.gamecast.solradex.toolkit;

import sem.WindowManagerLayoutParamsSem;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sec.game.gamecast.solradex.FloatingWindowManager;
import com.sec.game.gamecast.solradex.R;

public class RecordingGuide {

    private Context mContext;
    private LayoutInflater mInflater;

    private int mOrientation = -1;
    private View.OnClickListener mListener = null;

    private View mView;
    private KeyDispatchLinearLayout mLayout;
    private WindowManager.LayoutParams mGuideParams;
    /**
     * When true, the single portrait guide layout is used whatever the orientation.
     */
    private boolean mIsNoFloating;

    public RecordingGuide(Context context, boolean isNoFloating) {

        mIsNoFloating = isNoFloating;

        mContext = context;
        mOrientation = mContext.getResources().getConfiguration().orientation;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initialize();
    }

    /**
     * inflate() creates mLayout, which the window add and update below require. No click listener
     * is bound here, so setListener() or setOrientation() binds it afterwards.
     */
    public void initialize() {

        inflate();

        // TODO: check margin and set
        setParams();

        addLayoutToWindow();

        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Rebuilding replaces mView, so bindListener() must attach the stored listener again or the
     * new view would not respond to clicks.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;

        //ex.  landscape to portrait
        if (mLayout != null) {
            removeLayoutFromWindow();
            initialize();
            bindListener();
        }
    }

    public KeyDispatchLinearLayout getLayout() { return mLayout; }
    public View getView() {
        return mView;
    }

    /**
     * When mIsNoFloating is false, ORIENTATION_PORTRAIT picks the portrait layout, and every other
     * value, including undefined, picks the landscape one.
     */
    public void inflate() {
        mLayout = new KeyDispatchLinearLayout(mContext);

        if (mIsNoFloating) {
            mView = mInflater.inflate(R.layout.layout_none_recording_guide_port, null);
        } else {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mView = mInflater.inflate(R.layout.layout_recording_guide_port, null);
            } else {
                mView = mInflater.inflate(R.layout.layout_recording_guide_land, null);
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        mLayout.addView(mView, params);
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
        bindListener();
    }

    /**
     * Needs mView from inflate(). A null mListener leaves the view without a click listener.
     */
    void bindListener() {
        mView.setOnClickListener(mListener);
    }

    public WindowManager.LayoutParams getParams() {
        return mGuideParams;
    }

    /**
     * A full-screen TYPE_PHONE window that is not focusable and not touch modal, anchored at the
     * top-left.
     */
    public void setParams() {
        int layoutFlag;
        int modeFlags;

        layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;

        modeFlags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        // set LAYOUT_NO_LIMITS in order to move the view to outside screen limit
//TODO : rotate
        int layout_w = WindowManager.LayoutParams.MATCH_PARENT;
        int layout_h = WindowManager.LayoutParams.MATCH_PARENT;

        mGuideParams = new WindowManager.LayoutParams(layout_w, layout_h, layoutFlag, modeFlags, PixelFormat.TRANSLUCENT);
        WindowManagerLayoutParamsSem.setSamsungFlags(mGuideParams, 65536);
        mGuideParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int visible) {
        if(mLayout != null) {
            mLayout.setVisibility(visible);
        }
    }

    public void addLayoutToWindow() {
        FloatingWindowManager.getInstance(mContext).addView(mLayout, mGuideParams, "Recording Guide");
    }

    /**
     * Exceptions from removal are printed and swallowed, so setOrientation() goes on to rebuild
     * the window.
     */
    public void removeLayoutFromWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
