/*
 * Shows a bottom-centred floating text toast that slides up, stays for a time, slides down and
 * then removes itself. The constructor stores the text, duration and optional click listener, then
 * runs initialize. initialize inflates the view, builds the window parameters, fits the text width
 * to the rotation, adds the window, subscribes to AltaNor's event manager and starts the animation
 * chain. The end action of each stage starts the next, and the last one calls destroy. While the
 * toast is subscribed, a display-changed event applies the text width again.
 */
package com.samsung.android.game.gametools.floatingui.toast.recording;

import sem.ViewSem;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class RecordingEndToast implements Subscriber {
    private final String TAG = RecordingEndToast.class.getSimpleName();

    /**
     * Animation stages, run in the order UP, WAIT, DOWN.
     */
    private static final int STATE_UP = 1;
    private static final int STATE_WAIT = 2;
    private static final int STATE_DOWN = 3;

    private static final long MOVE_DURATION_MS = 500L;

    private LinearLayout mLayout;
    private WindowManager.LayoutParams mToastParams;

    private Context mContext;
    private LayoutInflater mInflater;

    private View mCoreView;
    private View.OnClickListener mListener;

    private String mContent;
    private int mLayoutHeight;
    /**
     * Milliseconds the toast stays on screen; the wait stage's delay is this minus 1000.
     */
    private long mDuration;

    public RecordingEndToast(Context _context, String text, long duration, View.OnClickListener listener) {
        mContext = _context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = text;
        mDuration = duration;
        mListener = listener;

        initialize();
    }

    /**
     * The view has to be added to the window before the layout update and before the slide-up
     * starts animating it.
     */
    public void initialize() {
        Resources res = mContext.getResources();
        mLayoutHeight = res.getDimensionPixelSize(R.dimen.recording_end_toast_height);

        inflate();
        setParams();
        adjustTextViewMaxWidth();
        addViewToWindow();
        AltaNor.get().eventMgr().addSubscriber(this);
        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
        startAnimation(STATE_UP);
    }

    private void startAnimation(int state) {

        switch (state) {
            case STATE_UP :
                // Measuring with both specs set to 0 (UNSPECIFIED) gives the natural height.
                // Offsetting by that height moves the layout down by its own height before it
                // slides up to 0.
                mLayout.measure(0,0);
                mLayout.setTranslationY(mLayout.getMeasuredHeight());
                mLayout.animate().translationY(0)
                        .alpha(1f)
                        .setDuration(MOVE_DURATION_MS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                startAnimation(STATE_WAIT);
                            }
                        });
                break;

            case STATE_WAIT :
                // The 1 ms alpha change from 1 to 1 is only a carrier for the start delay.
                // Example: a duration of 3000 gives a 2000 ms wait, so the whole cycle takes about
                // 500 + 2001 + 500 ms.
                mLayout.animate()
                        .setStartDelay(mDuration - 1000l)
                        .alpha(1f)
                        .setDuration(1l)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                startAnimation(STATE_DOWN);
                            }
                        });
                break;

            case STATE_DOWN :
                // The start delay set for the wait stage stays on the view's animator, so it is
                // reset to 0 here; otherwise the slide-down would also be delayed.
                mLayout.animate().setStartDelay(0l)
                        .translationY(mLayout.getMeasuredHeight())
                        .alpha(0f)
                        .setDuration(MOVE_DURATION_MS)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                destroy();
                            }
                        });
                break;
        }

    }

    public void inflate() {
        mLayout = (LinearLayout)mInflater.inflate(R.layout.layout_floating_toast_bottomup, null);

        ((TextView) mLayout.findViewById(R.id.tv_text)).setText(mContent);
        // The arrow drawable is mirrored automatically in right-to-left layouts.
        mLayout.findViewById(R.id.iv_arrow).getBackground().setAutoMirrored(true);
        ViewSem.semSetHoverPopupType(mLayout.findViewById(R.id.tv_text), 2);

        mCoreView = mLayout.findViewById(R.id.layout_toast);

        // Only the inner toast area takes clicks, and only when a listener was supplied.
        if (mListener != null) {
            mCoreView.setOnClickListener(mListener);
        }

        // Starts fully transparent so nothing shows until the slide-up raises alpha to 1.
        mLayout.setAlpha(0f);
    }

    public void setParams() {
        WindowLayoutParams.Builder builder = new WindowLayoutParams.Builder()
                .title(TAG)
                .type(2430)
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
                .height(mLayoutHeight)
                .defaultFlag()
                .gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .addFlag(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        mToastParams = builder.build();
    }

    public void addViewToWindow() {
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mToastParams, TAG, true);
    }

    public void removeViewFromWindow() {
        FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
    }

    /**
     * Hides the layout first, then unsubscribes so no display event reaches a removed view, and
     * then removes the window.
     */
    public void destroy() {
        if (mLayout != null) {
            mLayout.setVisibility(View.GONE);
        }
        AltaNor.get().eventMgr().removeSubscriber(this);
        removeViewFromWindow();
    }

    @Override
    public void subscribe(Publisher publisher, Object data) {
        if (data instanceof Integer) {
            int eventId = (int)data;
            boolean isViewAdded = FloatingWindowHelper.getInstance(mContext).isAdded(mLayout);
            if (!isViewAdded) {
                AltaNor.get().eventMgr().removeSubscriber(this);
            }
            switch (eventId) {
                // display changed
                case 5010 : {
                    TLog.u(TAG, "EVENT_PUBLISH_DISPLAY_CHANGED");
                    if (isViewAdded) {
                        TLog.u(TAG, "RecordingEndToast exist. adjustTextViewMaxWidth");
                        adjustTextViewMaxWidth();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Rotations other than 90 and 270 use the portrait maximum width. requestLayout applies the
     * new width to the wrap-content window.
     */
    private void adjustTextViewMaxWidth() {
        int rotation = AltaNor.get().displayInfo().getRotation();
        int maxWidth;
        Resources res = mContext.getResources();

        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
            maxWidth = res.getDimensionPixelSize(R.dimen.recording_end_toast_text_max_width_port);
        } else {
            maxWidth = res.getDimensionPixelSize(R.dimen.recording_end_toast_text_max_width_land);
        }

        if(mLayout != null) {
            ((TextView) mLayout.findViewById(R.id.tv_text)).setMaxWidth(maxWidth);
            mLayout.requestLayout();
        }
    }

}
