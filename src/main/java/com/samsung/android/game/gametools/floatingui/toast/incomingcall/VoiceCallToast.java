/*
 * Shows a draggable floating toast for an incoming voice call above other windows, with buttons to
 * close, answer, answer on speaker, or decline. The constructor looks up caller info, inflates the
 * layout into a FrameLayout wrapper, builds top-centred window parameters and adds the wrapper
 * through FloatingWindowHelper. One shared click listener tells the buttons apart by comparing the
 * clicked view with the stored button fields, then calls IncomingCallHelper. Call callbacks
 * inherited from CallToast either rebuild the window on a display change or call destroy, which
 * mIsShown guards so that teardown and the -1 event to pListener happen once.
 */
package com.samsung.android.game.gametools.floatingui.toast.incomingcall;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.IncomingCallHelper;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceCallToast extends CallToast {
    private Context mContext;

    private View mView;
    private FrameLayout mLayout;
    /**
     * Last raw screen position seen by the drag listener; it is overwritten on every move, so each
     * move adds only the distance since the previous event.
     */
    private Point mTouchDownPoint;
    /**
     * Window parameters for the wrapper; null until initWindowParam runs, which is why
     * invalidateLayout and the touch listener check for null.
     */
    private WindowManager.LayoutParams mToastParams = null;

    private int mWidth;
    private int mHeight;

    /**
     * True between initialize and destroy; it makes destroy, onAnswerCall and onDisplayChanged do
     * nothing once the toast is gone.
     */
    private boolean mIsShown;
    /**
     * Start time in milliseconds from which the timer task counts elapsed seconds.
     */
    private long    mAnswerTime;

    private LayoutInflater mInflater;
    private Timer          mTimer;

    private View mXButton;
    private View mAnswerButton;
    private View mSpeakerButton;
    private View mDeclineButton;
    private View mCoreView;

    /**
     * The order matters: pCallerInfo must exist before inflate reads callerName, and mWidth and
     * mHeight must be set before inflate and initWindowParam size the view and the window with
     * them.
     */
    public VoiceCallToast(@NonNull Context _context, Call call) {
        mContext = _context;
        pCall = call;
        pCallerInfo = CallerInfo.getCallerInfo(mContext, IncomingCallHelper.getNumber(pCall));
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIsShown = false;

        mWidth = mContext.getResources().getDimensionPixelSize(
                R.dimen.answerable_voice_toast_width);
        mHeight = mContext.getResources().getDimensionPixelSize(
                R.dimen.answerable_toast_height);

        mTouchDownPoint = new Point();

        initialize();
    }

    @Override
    public synchronized void onDisplayChanged() {
        if (mIsShown) {
            removeViewFromWindow();
            initWindowParam();
            addViewToWindow();
        }
    }

    @Override
    public void onAnswerCall() {
        if (mIsShown) {
            TLog.u(TAG, "onAnswerCall");
            destroy();
        } else {
            TLog.u(TAG, "onAnswerCall : not showing");
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState changedAudioState) {
        if (changedAudioState != null) {
            if (pCall.getState() != Call.STATE_RINGING) {
            }
        }
    }

    @Override
    public void onDisconnectCall() {
        TLog.u(TAG, "onDisconnectCall");
        destroy();
    }

    @Override
    public synchronized void destroy() {
        if (mIsShown) {
            TLog.u(TAG, "destroy");
            removeViewFromWindow();
            if (mTimer != null) {
                mTimer.cancel();
            }
            mIsShown = false;
            if (pListener != null) {
                pListener.onEvent(this, -1);
            }
        }
    }

    /**
     * The view must be added to the window before invalidateLayout pushes the parameters to it;
     * mIsShown is set only after the add.
     */
    private void initialize() {
        inflate();
        initWindowParam();
        addViewToWindow();
        mIsShown = true;

        invalidateLayout();
    }

    /**
     * Pushes the current mToastParams, for example a position changed by dragging, to the window;
     * it does nothing until both the layout and the parameters exist.
     */
    private void invalidateLayout() {
        if (mLayout != null && mToastParams != null) {
            FloatingWindowHelper.getInstance(mContext)
                    .updateViewLayout(mLayout, mToastParams);
        }
    }

    private void inflate() {
        // The bare FrameLayout is what goes into the window; the inflated content sits inside it
        // at a fixed mWidth by mHeight.
        mLayout = new FrameLayout(mContext);
        mView = mInflater.inflate(R.layout.layout_answerable_voicecall_toast, null);

        ((TextView) mView.findViewById(R.id.tv_text)).setText(pCallerInfo.callerName);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);

        mCoreView = mView.findViewById(R.id.layout_toast);
        mXButton = mCoreView.findViewById(R.id.iv_x_button);
        mAnswerButton = mCoreView.findViewById(R.id.iv_answer);
        mSpeakerButton = mCoreView.findViewById(R.id.iv_speaker);
        mDeclineButton = mCoreView.findViewById(R.id.iv_decline);

        // All four buttons start out clickable; each click handler then removes the listener from
        // the button it handled.
        enableOnClickListeners(mXButton, mAnswerButton, mSpeakerButton, mDeclineButton);

        mLayout.addView(mView, params);
        mLayout.setOnTouchListener(mToastTouchListener);
    }

    private void initWindowParam() {
        WindowLayoutParams.Builder builder = new WindowLayoutParams.Builder()
                .title(TAG)
                .type(WindowManager.LayoutParams.TYPE_PHONE)
                .width(mWidth)
                .height(mHeight)
                .defaultFlag()
                .addSamsungFlag(65536)
                .setLayoutInDisplayCutoutMode(2)
                .gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        mToastParams = builder.build();
        // With TOP gravity, y is the distance from the top edge of the screen, so this resource
        // sets the toast's starting gap below the top.
        mToastParams.y = mContext.getResources().getDimensionPixelSize(R.dimen.answerable_toast_padding_top);
    }

    private synchronized void addViewToWindow() {
        TLog.u(TAG, "addViewToWindow");
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mToastParams, TAG, true);
    }

    private synchronized void removeViewFromWindow() {
        TLog.u(TAG, "removeViewFromWindow");
        FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
    }

    /**
     * The task runs at once and then every 1000 ms on the Timer's own thread. An existing timer is
     * cancelled before the task is scheduled again.
     */
    private void startCallTimer() {
        TLog.u(TAG, "startCallTimer");

        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.cancel();
        }

        mTimer.schedule(mUpdateTimerTask, 0L, 1000L);
    }

    /**
     * Shows the answer button that switches away from the current route. With ROUTE_SPEAKER, the
     * normal answer button is shown to go back to the earpiece. With any other route, the speaker
     * button is shown.
     */
    private void changeLayoutWithAudioRoute(int audioRoute) {
        switch (audioRoute) {
            case CallAudioState.ROUTE_SPEAKER:
                setSpeakerDeclineToast();
                break;
            default:
                setNormalDeclineToast();
                break;
        }
    }

    private void hideAnswerUIs() {
        hideNormalAnswerButton();
        hideSpeakerAnswerButton();
    }

    /**
     * The listener is set again because the click handler removed it when this button was last
     * pressed.
     */
    private void showNormalAnswerButton() {
        mAnswerButton.setVisibility(View.VISIBLE);
        mCoreView.findViewById(R.id.space1).setVisibility(View.VISIBLE);
        enableOnClickListeners(mAnswerButton);
    }

    private void hideNormalAnswerButton() {
        mAnswerButton.setVisibility(View.GONE);
        mCoreView.findViewById(R.id.space1).setVisibility(View.GONE);
    }

    private void showSpeakerAnswerButton() {
        mSpeakerButton.setVisibility(View.VISIBLE);
        mCoreView.findViewById(R.id.space2).setVisibility(View.VISIBLE);
        enableOnClickListeners(mSpeakerButton);
    }

    private void hideSpeakerAnswerButton() {
        mSpeakerButton.setVisibility(View.GONE);
        mCoreView.findViewById(R.id.space2).setVisibility(View.GONE);
    }

    /**
     * Used for any route other than speaker. It shows the in-call icon and, of the two answer
     * buttons, only the speaker button.
     */
    private void setNormalDeclineToast() {
        TLog.u(TAG, "setNormalDeclineToast");
        hideAnswerUIs();
        ((ImageView) mCoreView.findViewById(R.id.iv_phone)).setImageResource(R.drawable.gamehome_no_alert_incall);
        showSpeakerAnswerButton();

        showLeftRightSpaces();
    }

    /**
     * Used when audio goes to the speaker. It shows the speaker icon and, of the two answer
     * buttons, only the normal answer button.
     */
    private void setSpeakerDeclineToast() {
        TLog.u(TAG, "setSpeakerDeclineToast");
        hideAnswerUIs();
        ((ImageView) mCoreView.findViewById(R.id.iv_phone)).setImageResource(R.drawable.gamehome_no_alert_call_speaker);
        showNormalAnswerButton();

        showLeftRightSpaces();
    }

    private void showLeftRightSpaces() {
        mCoreView.findViewById(R.id.space_left).setVisibility(View.VISIBLE);
        mCoreView.findViewById(R.id.space_right).setVisibility(View.VISIBLE);
    }

    /**
     * Every button shares mVoiceCallClickListener, which works out which button was pressed by
     * comparing the view with the fields.
     */
    private void enableOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(mVoiceCallClickListener);
        }
    }

    private void disableOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(null);
        }
    }

    private View.OnClickListener mVoiceCallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.equals(mXButton)) {
                TLog.u(TAG, "X Button Click");
                // The listener is removed before destroy so a second tap while the toast closes
                // sends no duplicate event.
                disableOnClickListeners(mXButton);
                SAToolsUtil.sendEventToSA("541", "5412");
                destroy();
            } else if (v.equals(mAnswerButton)) {
                TLog.u(TAG, "Answer Button Click");
                disableOnClickListeners(mAnswerButton);
                // When isAnswering() is false, this tap answers the ringing call; the speaker
                // branch below follows the same pattern but answers on the speaker.
                if (!isAnswering()) {
                    IncomingCallHelper.INSTANCE.answerCall(pCall);
                    SAToolsUtil.sendEventToSA("541", "5413");
                } else {
                    // already in call: route audio to earpiece or wired headset
                    IncomingCallHelper.INSTANCE.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                }
            } else if (v.equals(mSpeakerButton)) {
                TLog.u(TAG, "Speaker Button Click");
                disableOnClickListeners(mSpeakerButton);
                if (!isAnswering()) {

                    IncomingCallHelper.INSTANCE.answerCallWithSpeaker(pCall);
                    SAToolsUtil.sendEventToSA("541", "5414");
                } else {
                    // already in call: route audio to speaker
                    IncomingCallHelper.INSTANCE.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                }
            } else if (v.equals(mDeclineButton)) {
                TLog.u(TAG, "Decline Button Click");
                // Answer, speaker and decline are all disabled at once so no other call action can
                // follow a decline. This branch does not call destroy itself.
                disableOnClickListeners(mAnswerButton, mSpeakerButton, mDeclineButton);
                // Hangs up a call that is already in progress; a call that is still ringing is
                // rejected instead.
                if (isAnswering()) {
                    IncomingCallHelper.INSTANCE.disconnectCall(pCall);
                } else {
                    IncomingCallHelper.INSTANCE.rejectCall(pCall);
                }
                SAToolsUtil.sendEventToSA("541", "5415");
            }
        }
    };

    // Movable Toast
    private View.OnTouchListener mToastTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (mToastParams == null) {
                    return false;
                }
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchDownPoint.x = (int) event.getRawX();
                        mTouchDownPoint.y = (int) event.getRawY();
                        SAToolsUtil.sendEventToSA("541", "5411");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();

                        mToastParams.x += (x - mTouchDownPoint.x);
                        mToastParams.y += (y - mTouchDownPoint.y);

                        mTouchDownPoint.x = x;
                        mTouchDownPoint.y = y;

                        invalidateLayout();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {

            }
            return false;
        }
    };

    /**
     * Formats the time since mAnswerTime as mm:ss and writes it into tv_text, replacing the caller
     * name. Example: 125 s elapsed gives minute 2 and second 5, so the text is "02:05".
     */
    private TimerTask mUpdateTimerTask = new TimerTask() {
        @Override
        public void run() {
            TLog.u(TAG, "mUpdateTimerTask:run");

            long elapsedTime = (System.currentTimeMillis() - mAnswerTime) / 1000L;
            int minute = (int) elapsedTime / 60;
            int second = (int) elapsedTime % 60;

            String minuteString = String.format("%02d", minute);
            String secondString = String.format("%02d", second);
            String timerText = minuteString + ":" + secondString;

            TextView callTimer = (TextView) mCoreView.findViewById(R.id.tv_text);
            if (callTimer != null) {
                callTimer.setText(timerText);
            }
        }
    };
}
