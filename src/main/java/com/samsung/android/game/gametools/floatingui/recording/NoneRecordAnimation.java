/*
 * Recording animation backed by the RecordingTopToast singleton. Start and end requests play the
 * matching toast animation. When the listener receives the value 1, control passes to the manager:
 * onRecordingStartAnimEnd after the start animation, clearAll after the end animation. init,
 * onRequestStop and clearAll each reset the toast, so a new start begins from a reset toast.
 */
package com.samsung.android.game.gametools.floatingui.recording;

import android.content.Context;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.toast.recording.RecordingTopToast;

public class NoneRecordAnimation implements RecordingAnimation {
    private final String TAG = getClass().getSimpleName();

    private RecordingAnimationManager mManager;
    private Context mContext;

    public NoneRecordAnimation(Context context, RecordingAnimationManager manager) {
        mContext = context;
        mManager = manager;
    }

    @Override
    public void init() throws Exception {
        // The toast is reset before any animation plays.
        RecordingTopToast.INSTANCE.reset(mContext);
    }

    @Override
    public void startAnimation(int animationType) throws Exception {
        // Any animationType other than the two constants is ignored.
        switch (animationType) {
            case ANIMATION_START:
                startNoneRecordStartAnimation();
                break;
            case ANIMATION_END:
                startNoneRecordEndAnimation();
                break;
        }
    }

    @Override
    public void onRequestStop() {
        // Stopping resets the toast straight away and plays no end animation.
        RecordingTopToast.INSTANCE.reset(mContext);
    }

    @Override
    public void onMuxerStarted() {
//        Do nothing
    }

    @Override
    public void clearAll() {
        TLog.u(TAG, "clearAll");
        RecordingTopToast.INSTANCE.reset(mContext);
    }

    @Override
    public int getFloatingMoveCount() {
        return 0;
    }

    private void startNoneRecordStartAnimation() {
        TLog.u(TAG, "startNoneRecordStartAnimation");
        RecordingTopToast.INSTANCE.showRecordStartAnim(mContext, new RecordingTopToast.RecordingTopToastListener() {
            @Override
            public boolean onAnimChanged(int animChange) {
                // 1: the toast animation has ended
                if (animChange == 1) {
                    if (mManager != null) {
                        mManager.onRecordingStartAnimEnd();
                    }
                }
                return false;
            }
        });
    }

    private void startNoneRecordEndAnimation() {
        TLog.u(TAG, "startNoneRecordEndAnimation");
        // The same end signal as in the start listener is used here, but it ends the session
        // through manager.clearAll instead of reporting that the start animation ended.
        RecordingTopToast.INSTANCE.showRecordEndAnim(mContext, new RecordingTopToast.RecordingTopToastListener() {
            @Override
            public boolean onAnimChanged(int animChange) {
                if (animChange == 1) {
                    if (mManager != null) {
                        mManager.clearAll();
                    }
                }
                return false;
            }
        });
    }
}
