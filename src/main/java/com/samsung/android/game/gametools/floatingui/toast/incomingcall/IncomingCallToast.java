/*
 * Shows an incoming-call banner in a floating window that slides down from the top, stays for the
 * given duration, then slides back up and removes itself. The constructor resolves the caller
 * name, inflates the layout, adds it to the window and starts a chain of three animator steps.
 * Each step starts the next from its end action. The close button, onAnswerCall, onDisconnectCall
 * and the end of the last slide all go through destroy, which removes the window and tells the
 * listener once.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.content.Context;
import android.os.Handler;
import android.telecom.Call;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.IncomingCallHelper;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;

public class IncomingCallToast extends CallToast {

    /**
     * Length of each slide. The slide in and the slide out together take twice this out of the
     * total duration.
     */
    private static final long MOVE_DURATION_MS = 500;

    private static final int STATE_UP = 1;
    private static final int STATE_WAIT = 2;
    private static final int STATE_DOWN = 3;

    private Context mContext;
    private FrameLayout mLayout;

    private int mWidth;
    private int mHeight;

    private WindowManager.LayoutParams mToastParams;
    private LayoutInflater mInflater;

    private View mContentView;
    private View mXButton;
    private long mDuration;
    private Handler mHandler;

    /**
     * True between adding the view to the window and removing it. It guards destroy so that
     * removal and the listener callback happen once.
     */
    private boolean mIsShown  ;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Clearing the close listener first stops a quick second tap from reporting the event
            // again.
            if (v.equals(mXButton)) {
                SAToolsUtil.sendEventToSA("403", "4030");
                mXButton.setOnClickListener(null);
                destroy();
            } else if (v.equals(mContentView)) {
                SAToolsUtil.sendEventToSA("403", "4031");
            }
        }
    };

    /**
     * duration is the whole on-screen time in milliseconds, slides included. new Handler() binds
     * to the calling thread's Looper, so this must run on a thread that has one.
     */
    public IncomingCallToast(Context context, Call call, long duration) {
        mContext = context;
        pCall = call;
        pCallerInfo = CallerInfo.getCallerInfo(mContext, IncomingCallHelper.getNumber(call));
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDuration = duration;
        mHandler = new Handler();
        mIsShown = false;

        mWidth = mContext.getResources().getDimensionPixelSize(R.dimen.incoming_toast_width);
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.incoming_toast_height);

        initialize();
    }

    @Override
    public void onAnswerCall() {
        TLog.u(TAG, "onAnswerCall");
        destroy();
    }

    @Override
    public void onDisconnectCall() {
        TLog.u(TAG, "onDisconnectCall");
        destroy();
    }

    @Override
    public void destroy() {
        if (mIsShown) {
            TLog.u(TAG, "destroy");
            // Drops anything still queued on mHandler. A running slide is not cancelled here, but
            // its end action calling destroy again does nothing, because mIsShown is already false
            // by then.
            mHandler.removeCallbacksAndMessages(null);
            removeViewFromWindow();
            mIsShown = false;
            if (pListener != null) {
                pListener.onEvent(this, CallToastEvent.EVENT_ON_DESTROY);
            }
        }
    }

    private void initialize() {
        inflate();
        setParams();
        addViewToWindow();

        // Marked shown before the animation starts, so the end action of the final slide can
        // remove the window.
        mIsShown = true;

        mLayout.setVisibility(View.VISIBLE);

        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mToastParams);

        startAnimation();
    }

    private void startAnimation() {
        // Starts the content one full height above its resting place, and already transparent from
        // inflate, so it is out of sight in the top-anchored window.
        mContentView.setTranslationY(-mHeight);

        // Posting defers the slide until the view's message queue runs, after the view has been
        // attached to the window.
        mContentView.post(() -> {
            startAnimation(STATE_DOWN);
        });
    }

    private void startAnimation(int state) {
        switch (state) {
            case STATE_DOWN: {
                mContentView.animate()
                        .translationY(0)
                        .alpha(1.0f)
                        .setDuration(MOVE_DURATION_MS)
                        .withEndAction(() -> {
                            startAnimation(STATE_WAIT);
                        });
                break;
            }
            case STATE_WAIT: {
                // Holds the banner for the rest of the time. With a 3000 ms duration the delay is
                // 3000 - 2 * 500 = 2000 ms. A 1 ms animation of alpha to the value it already has
                // only serves to fire the end action after that wait.
                mContentView.animate()
                        .setStartDelay(mDuration - MOVE_DURATION_MS * 2)
                        // Trick to delay callback
                        .alpha(1.0f)
                        .setDuration(1)
                        .withEndAction(() -> {
                            startAnimation(STATE_UP);
                        });
                break;
            }
            case STATE_UP: {
                // The animator keeps the previous start delay between animate() calls, so the
                // delay is reset to 0 here. Otherwise the slide up would wait another full hold
                // period.
                mContentView.animate()
                        .setStartDelay(0)
                        // Trick to cancel delay
                        .translationY(-mHeight)
                        .alpha(0.0f)
                        .setDuration(MOVE_DURATION_MS)
                        .withEndAction(() -> {
                            destroy();
                        });
                break;
            }
        }
    }

    private void inflate() {
        // Inflated without a parent, because the root becomes the floating window's own view.
        mLayout = (FrameLayout) mInflater.inflate(R.layout.layout_floating_toast, null);
        TextView name = ((TextView) mLayout.findViewById(R.id.tv_text));

        name.setText(pCallerInfo.callerName);

        mContentView = mLayout.findViewById(R.id.rl_arrow_and_toast);
        mContentView.setAlpha(0.0f);

        mXButton = mContentView.findViewById(R.id.iv_x_button);

        mContentView.setOnClickListener(mOnClickListener);

        mXButton.setOnClickListener(mOnClickListener);
    }

    private void setParams() {
        // The window is exactly the toast size, anchored at the top and centered horizontally, and
        // is kept out of the display cutout area.
        WindowLayoutParams.Builder paramBuilder = new WindowLayoutParams.Builder()
                .title(TAG)
                .type(WindowManager.LayoutParams.TYPE_PHONE)
                .width(mWidth)
                .height(mHeight)
                .defaultFlag()
                .addSamsungFlag(65536)
                .setLayoutInDisplayCutoutMode(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER)
                .gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mToastParams = paramBuilder.build();
    }

    private void addViewToWindow() {
        FloatingWindowHelper helper = FloatingWindowHelper.getInstance(mContext);
        helper.addView(mLayout, mToastParams, TAG, true);
    }

    private void removeViewFromWindow() {
        FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
    }
}
