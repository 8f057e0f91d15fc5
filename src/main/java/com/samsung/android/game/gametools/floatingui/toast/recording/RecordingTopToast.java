/*
 * Shows a brief overlay toast at the top of the screen when recording starts or ends. Each show
 * method first resets any earlier toast and then stores the listener. It then builds a container
 * around the start or end view, adds the container to the window through FloatingWindowHelper,
 * reapplies its parameters and runs the matching animation. When that animation finishes, the
 * toast reports ANIM_END and resets itself. The flags isAnimating and mIsLayoutAdded record what
 * reset has to undo, and the singleton holds only one toast at a time.
 */
package com.samsung.android.game.gametools.floatingui.toast.recording;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;

public enum RecordingTopToast {

    INSTANCE;

    /**
     * The simple class name also becomes the window title in setParams.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * RECORD_START and RECORD_END are used only by inflate to choose the inner view, while
     * ANIM_START and ANIM_END are the values sent to the listener.
     */
    private final int RECORD_START = 1;

    private final int RECORD_END = 2;

    public static final int ANIM_START = 0;

    public static final int ANIM_END = 1;

    private boolean isAnimating = false;
    private boolean mIsLayoutAdded = false;
    /**
     * mHeight is set in inflate before setParams reads it for the window height, and
     * recordStartAnim slides the view up by the same amount.
     */
    private int mHeight;

    private RecordingTopToastListener mListener;

    protected ViewGroup mLayout = null;
    protected View mInsideView = null;
    protected WindowManager.LayoutParams mParams = null;

    /**
     * Receives ANIM_START when an animation begins and ANIM_END when it completes. The boolean
     * returned is ignored by this class.
     */
    public interface RecordingTopToastListener {

        boolean onAnimChanged(int animation);
    }

    public void showRecordStartAnim(@NonNull Context context, RecordingTopToastListener listener) {

        // reset clears the old listener, so it has to run before the new listener is stored here.
        reset(context);

        mListener = listener;
        inflate(context, RECORD_START);
        // If adding throws, the error is only logged and mIsLayoutAdded stays false. The steps
        // that follow still run on the container.
        addLayoutToWindow(context);
        updateLayout(context);
        recordStartAnim(context);
    }

    public void showRecordEndAnim(@NonNull Context context, RecordingTopToastListener listener) {

        reset(context);

        mListener = listener;
        inflate(context, RECORD_END);
        addLayoutToWindow(context);
        updateLayout(context);
        recordEndAnim(context);
    }

    /**
     * The listener is cleared first, so nothing is reported to it after a reset. A running
     * inside-view animation is cancelled, and the container is removed only if it was added.
     */
    public void reset(@NonNull Context context) {

        mListener = null;

        if (isAnimating) {
            cancelAllAnim();
            isAnimating = false;
        }
        if (mIsLayoutAdded) {
            removeLayoutFromWindow(context);
        }
    }

    private void inflate(@NonNull Context context, int animType) {

        // A new container is built on every show, so the window reference held in mLayout always
        // points to the toast currently shown.
        mLayout = new LinearLayout(context);

        mHeight = context.getResources().getDimensionPixelSize(R.dimen.recording_none_toast_height);
        int mButtonSize = context.getResources().getDimensionPixelSize(R.dimen.recording_none_button_size);

        setParams();

        switch (animType) {
            case RECORD_START:
                mInsideView = RecordingStartAnim.INSTANCE.getView(context);
                ViewGroup.LayoutParams startBarParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        mHeight);
                // The start view begins at half alpha, and recordStartAnim fades it up to full
                // alpha.
                mInsideView.setAlpha(0.5f);
                mLayout.addView(mInsideView, startBarParams);
                mLayout.setTag("Recording Top Start");
                break;
            case RECORD_END:
                mInsideView = RecordingEndAnim.INSTANCE.getView(context);
                // The end view is sized to the button height, not the toast height.
                ViewGroup.LayoutParams endBarParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        mButtonSize);
                mLayout.addView(mInsideView, endBarParams);
                mLayout.setTag("Recording Top End");
                break;
        }

        mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Runs in two stages. First comes a 500 ms linear fade to full alpha; translationYBy(0) leaves
     * the position unchanged. Then the view slides up by mHeight over 200 ms. For example, a 100
     * px toast moves from 0 to -100 px, out of its window. Only when the slide ends are
     * isAnimating cleared, ANIM_END sent and the toast reset.
     */
    private void recordStartAnim(@NonNull Context context) {

        if (mListener != null) {
            mListener.onAnimChanged(ANIM_START);
        }

        isAnimating = true;

        mInsideView.animate().alpha(1f).translationYBy(0)
                .setInterpolator(new LinearInterpolator()).setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mInsideView.animate().translationYBy(-mHeight)
                                .setInterpolator(new PathInterpolator(0.33f, 0f, 0.3f, 1f)).setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        isAnimating = false;
                                        if (mListener != null) {
                                            mListener.onAnimChanged(ANIM_END);
                                        }
                                        reset(context);
                                    }
                                });
                    }
                });

        // The camera icon animates in parallel with the fade. Its view was inflated by getView
        // inside inflate.
        RecordingStartAnim.INSTANCE.startAnim();

    }

    private void recordEndAnim(@NonNull Context context) {

        if (mListener != null) {
            mListener.onAnimChanged(ANIM_START);
        }

        isAnimating = true;

        // The view slides down by one less than the button top margin over 400 ms. For example, a
        // 24 px margin gives a 23 px move.
        int moveY = context.getResources().getDimensionPixelSize(R.dimen.recording_none_button_margin_top);

        mInsideView.animate().alpha(1f).translationYBy(moveY - 1)
                .setInterpolator(new LinearInterpolator()).setDuration(400);

        // The toast's end is driven by RecordingEndAnim's callback, not by the slide above. When
        // that callback reports 1, the same finish steps as in recordStartAnim run. Any other
        // value changes nothing.
        RecordingEndAnim.INSTANCE.startAnim(context, 1000L, new RecordingEndAnim.AnimListener() {
            @Override
            public boolean onAnimChanged(int animation) {
                if (animation == 1) {
                    isAnimating = false;
                    if (mListener != null) {
                        mListener.onAnimChanged(ANIM_END);
                    }
                    reset(context);
                }
                return false;
            }
        });
    }

    private void cancelAllAnim() {

        if (mInsideView != null) {
            mInsideView.animate().cancel();
        }
    }

    private synchronized void setParams() {

        // The window is mHeight tall, anchored at the top centre, and kept out of the display
        // cutout area.
        mParams = new WindowLayoutParams.Builder()
                .title(TAG)
                .height(mHeight)
                .defaultFlag()
                .type(2006)
                .addSamsungFlag(131072)
                .setLayoutInDisplayCutoutMode(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER)
                .gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .build();
    }

    private synchronized void addLayoutToWindow(@NonNull Context context) {

        // The flag changes only after the helper call returns. An exception leaves the flag as it
        // was, so a later reset may try again.
        try {
            FloatingWindowHelper.getInstance(context).addView(mLayout, mParams, true);
            mIsLayoutAdded = true;
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private synchronized void removeLayoutFromWindow(@NonNull Context context) {

        // If removal throws, mIsLayoutAdded stays true, and the next reset repeats the removal
        // attempt.
        try {
            FloatingWindowHelper.getInstance(context).removeView(mLayout);
            mIsLayoutAdded = false;
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void updateLayout(@NonNull Context context) {
        // Reapplies mParams to the view that addLayoutToWindow has just placed.
        FloatingWindowHelper.getInstance(context).updateViewLayout(mLayout, mParams);
    }

}
