/*
 * Base class for full-screen guide overlays. A subclass inflates its own view; initialize wraps
 * that view in a KeyDispatchLinearLayout that forwards keys to the AltaNor event manager, builds
 * the window parameters, and adds the layout to the floating window under a tag.
 * removeLayoutFromWindow takes the layout out again. The constructor prepares the inflater and
 * mDetailDefaultString, the accessibility prefix that subclasses put in front of their own detail
 * text.
 */
package com.samsung.android.game.gametools.floatingui.view.guideview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

public abstract class BaseGuide implements Subscriber {
    public static final String RECORDING_GUIDE = "recording_guide";
    public static final String EDGE_TOUCH_LOCK_GUIDE = "edge_touch_lock_guide";
    public static final String NAVIGATION_KEY_LOCK_GUIDE = "navigation_key_lock_guide";
    public static final String PRESSURE_TOUCH_LOCK_GUIDE = "pressure_touch_lock_guide";

    public static final String GUIDE_POSTFIX = "_guide";
    final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mView;
    protected KeyDispatchLinearLayout mLayout;
    protected WindowManager.LayoutParams mGuideParams;
    protected String mDetailDefaultString;

    public BaseGuide(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Two strings joined with ", "; subclasses append ", " and their own message to it.
        mDetailDefaultString = mContext.getText(R.string.MIDS_GH_TBOPT_OVERLAY_SCREEN) + ", "
                + mContext.getText(R.string.MIDS_GH_TBBODY_TAP_TO_CLOSE);
    }

    public KeyDispatchLinearLayout getLayout() {
        return mLayout;
    }

    /**
     * The view must already be inflated, and each call builds a new mLayout and adds it to the
     * window without removing any earlier one.
     */
    protected void initialize(View view, String tag) {
        //set layout
        inflate(view);
        //set params
        setParams();
        //add layout to window
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mGuideParams, tag, true);
        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
    }

    protected void inflate(View view) {
        mLayout = new KeyDispatchLinearLayout(mContext);
        //set back key dispatcher (used for back key)
        mLayout.setDispatchKeyListener(AltaNor.getAltaNorEventMgr());

        // The guide view fills its wrapper in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(view, params);
    }

    protected void setParams() {
        // Top-left gravity, so any window offsets are measured from the screen's top-left corner.
        mGuideParams = new WindowLayoutParams.Builder()
                .defaultFlag()
                .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                .addSamsungFlag(65536)
                .gravity(Gravity.TOP | Gravity.LEFT)
                .build();
    }

    public void removeLayoutFromWindow() {
        try {
            // Any exception from removal is logged instead of thrown, so calling this twice does
            // not crash the caller.
            FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    protected int getVisibility() {
        // Reads mLayout, so initialize must have run first.
        return mLayout.getVisibility();
    }

    public abstract void setOnClickListener(View.OnClickListener listener);

    /**
     * In the subclasses shown, update inflates again for the current rotation and then calls
     * initialize.
     */
    public abstract void update();
}
