/*
 * Shows a recording guide overlay with a text label and a cancel button, inflating a landscape or
 * portrait layout from the current display rotation. The constructor and update() both run
 * setLayout() and then initialize(), so the base class always receives the view that was just
 * inflated. A click listener given before or after inflation is stored and reattached to the
 * cancel button, and a release of the Back key is routed to that same button. A published integer
 * message takes the view off the window and rebuilds it.
 */
package com.samsung.android.game.gametools.floatingui.altanor.guide;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.view.guideview.BaseGuide;

public class DreamRecordGuide extends BaseGuide {
    private static final String TAG = "DreamRecordGuide";

    ImageButton mCancelButton;
    TextView mText;

    /**
     * Stored so that each re-inflation in initialize() can reattach it; null until
     * setOnClickListener is called.
     */
    View.OnClickListener mListener = null;

    public DreamRecordGuide(Context context) {
        super(context);

        setLayout();

        initialize();
    }

    public void initialize() {
        // Runs before the lookups below, which read mLayout from the base class rather than mView.
        super.initialize(mView, "recording_guide");

        mText = mLayout.findViewById(R.id.tv_text);
        CommonUiUtil.setMaxFontScaleToLarge(mContext, mText);

        mCancelButton = mLayout.findViewById(R.id.iv_cancel);
        // The stored listener may still be null here; a later setOnClickListener call attaches it.
        mCancelButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        setLayout();
        initialize();
    }

    public void setLayout() {
        // ROTATION_90 and ROTATION_270 pick the landscape layout; ROTATION_0, ROTATION_180 and any
        // other value fall through to portrait.
        switch(AltaNor.get().displayInfo().getRotation()) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i(TAG, "inflate : landscape");
                mView = mInflater.inflate(R.layout.layout_guide_tour_land, null);
                break;
            default:
                TLog.i(TAG, "inflate : portrait");
                mView = mInflater.inflate(R.layout.layout_guide_tour_port, null);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;

        // The listener is stored either way, so a button looked up later by initialize() still
        // gets it.
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {

        // Reacting only to ACTION_UP makes one Back press click the cancel button once rather than
        // on both down and up; the event still goes on to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            mCancelButton.performClick();
        }

        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void subscribe(Publisher publisher, Object message) {
        if (message instanceof Integer) {

            switch ((int) message) {
                // configuration changed: rebuild the layout
                case 5010:
                    // The current view leaves the window before update() replaces mView with a
                    // freshly inflated one.
                    removeLayoutFromWindow();
                    update();
                    break;
            }
        }
    }
}
