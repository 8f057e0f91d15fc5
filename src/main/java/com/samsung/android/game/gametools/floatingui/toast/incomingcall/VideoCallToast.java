/*
 * Shows a draggable floating toast for an incoming video call, with answer, decline and close
 * buttons. The constructor resolves the caller name and wraps the inflated toast in a FrameLayout.
 * It then adds the layout near the top of the screen and marks it shown. Answer and decline act on
 * the call through IncomingCallHelper and leave the window up. The window is removed for good only
 * by destroy, which is reached from close, onAnswerCall or onDisconnectCall. On a display change
 * the window params are rebuilt and the view is re-added. destroy, onDisplayChanged and the window
 * add and remove are synchronized on the instance.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import android.telecom.Call;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.IncomingCallHelper;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;

public class VideoCallToast extends CallToast {

    private Context mContext;

    private FrameLayout mLayout;
    private View mView;
    private View mCoreView;
    private View mXButton;
    private View mAnswerButton;
    private View mDeclineButton;

    private WindowManager.LayoutParams mToastParams = null;
    private LayoutInflater mInflater;

    private boolean mIsShown;

    private int mWidth;
    private int mHeight;

    /**
     * Last raw screen point seen by the touch listener. Each move adds the change since this point
     * to the window position.
     */
    private Point mTouchDownPoint;

    private View.OnClickListener mVideoCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each button clears its own listener before acting, so a repeated tap cannot fire the
            // same call action twice. The last line also clears the listener of whichever view was
            // clicked.
            if (view.equals(mXButton)) {
                mXButton.setOnClickListener(null);
                SAToolsUtil.sendEventToSA("541", "5422");
                destroy();
            } else if (view.equals(mAnswerButton)) {
                mAnswerButton.setOnClickListener(null);
                IncomingCallHelper.INSTANCE.answerCall(pCall);
                SAToolsUtil.sendEventToSA("541", "5423");
            } else if (view.equals(mDeclineButton)) {
                mDeclineButton.setOnClickListener(null);
                // Decline ends an active or held call with disconnect, and rejects the call in any
                // other state.
                if (isAnswering()) {
                    IncomingCallHelper.INSTANCE.disconnectCall(pCall);
                } else {
                    IncomingCallHelper.INSTANCE.rejectCall(pCall);
                }
                SAToolsUtil.sendEventToSA("541", "5425");
            }
            view.setOnClickListener(null);
        }
    };

    private View.OnTouchListener mToastTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            try {
                // Params are null only before initWindowParam has run. Any exception thrown during
                // the drag is swallowed.
                if (mToastParams != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            mTouchDownPoint.x = (int) event.getRawX();
                            mTouchDownPoint.y = (int) event.getRawY();
                            SAToolsUtil.sendEventToSA("541", "5421");
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            int x = (int) event.getRawX();
                            int y = (int) event.getRawY();

                            // With top and center-horizontal gravity, x is an offset from the
                            // centered position and y an offset from the top. Dragging from raw
                            // (100, 200) to (130, 180) shifts the window by +30 in x and -20 in y.
                            mToastParams.x = mToastParams.x + (x - mTouchDownPoint.x);
                            mToastParams.y = mToastParams.y + (y - mTouchDownPoint.y);

                            mTouchDownPoint.x = x;
                            mTouchDownPoint.y = y;

                            invalidateLayout();
                            break;
                        }
                    }
                }
            } catch (Exception ignore) {
            }
            return false;
        }
    };

    public VideoCallToast(@NonNull Context context, Call call) {
        mContext = context;
        pCall = call;
        pCallerInfo = CallerInfo.getCallerInfo(mContext, IncomingCallHelper.getNumber(call));
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIsShown = false;
        mWidth = mContext.getResources().getDimensionPixelSize(R.dimen.answerable_video_toast_width);
        // The toast has a fixed size taken from dimension resources. The same values size both the
        // inner view and the window.
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.answerable_toast_height);
        mTouchDownPoint = new Point();
        initialize();
    }

    @Override
    synchronized public void onDisplayChanged() {
        // Ignored once destroyed. The window is removed and re-added with freshly built params, so
        // a dragged position is replaced by the rebuilt one with its top padding.
        if (mIsShown) {
            removeViewFromWindow();
            initWindowParam();
            addViewToWindow();
        }
    }

    @Override
    public void onAnswerCall() {
        // The check only changes the log line, since destroy is itself a no-op when the toast is
        // not shown.
        if (mIsShown) {
            TLog.u(TAG, "onAnswerCall");
            destroy();
        } else {
            TLog.u(TAG, "onAnswerCall : not showing");
        }
    }

    @Override
    public void onDisconnectCall() {
        TLog.u(TAG, "onDisconnectCall");
        destroy();
    }

    @Override
    synchronized public void destroy() {
        // Runs once per shown period. Later calls find mIsShown false and neither remove the view
        // again nor repeat the EVENT_ON_DESTROY callback.
        if (mIsShown) {
            TLog.u(TAG, "destroy");
            removeViewFromWindow();
            mIsShown = false;
            if (pListener != null) {
                pListener.onEvent(this, CallToastEvent.EVENT_ON_DESTROY);
            }
        }
    }

    private void initialize() {
        inflate();
        initWindowParam();
        addViewToWindow();

        mIsShown = true;
        // Pushes the params to the window again after adding, through the same update path that
        // the drag uses.
        invalidateLayout();
    }

    private void invalidateLayout() {
        // Skips the window update if it is called before the layout or the params exist.
        if (mLayout != null && mToastParams != null) {
            FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
        }
    }

    private void inflate() {
        // The inflated toast is wrapped in a plain FrameLayout that owns the window and the drag
        // listener. The buttons live inside the inflated view, which is fixed to the toast size.
        mLayout = new FrameLayout(mContext);

        mView = mInflater.inflate(R.layout.layout_answerable_videocall_toast, null);
        TextView name = ((TextView) mView.findViewById(R.id.tv_text));
        name.setText(pCallerInfo.callerName);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);

        mCoreView = mView.findViewById(R.id.layout_toast);
        mXButton = mCoreView.findViewById(R.id.iv_x_button);
        mAnswerButton = mCoreView.findViewById(R.id.iv_answer);
        mDeclineButton = mCoreView.findViewById(R.id.iv_decline);

        mXButton.setOnClickListener(mVideoCallClickListener);
        mAnswerButton.setOnClickListener(mVideoCallClickListener);
        mDeclineButton.setOnClickListener(mVideoCallClickListener);

        mLayout.addView(mView, params);
        mLayout.setOnTouchListener(mToastTouchListener);
    }

    private void initWindowParam() {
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
        // Places the window below the top edge by the padding resource. Only y is set here, and x
        // is left as the builder produced it.
        mToastParams.y = mContext.getResources().getDimensionPixelSize(R.dimen.answerable_toast_padding_top);
    }

    synchronized private void addViewToWindow() {
        TLog.u(TAG,"addViewToWindow");
        // The same mLayout is reused across remove and add, so it has to be removed before it is
        // added again, as onDisplayChanged does.
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mToastParams, TAG, true);
    }

    synchronized private void removeViewFromWindow() {
        TLog.u(TAG,"removeViewFromWindow");
        FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
    }
}
