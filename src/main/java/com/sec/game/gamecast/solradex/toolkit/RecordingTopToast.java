/*
 * Shows a full-width overlay strip at the top of the screen that plays a short recording-start or
 * recording-end animation and then removes itself. Each show method first calls reset to drop any
 * earlier strip, stores the caller's listener, builds the layout through inflate(int) and
 * setParams, adds it to the floating window and then runs the matching animation. Both animations
 * report ANIM_START to the listener when they begin and ANIM_END when the child animation's
 * callback fires with type 1. The strip is removed through reset when the last view animation or
 * the end child animation finishes. One shared instance is handed out by getInstance.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.view.CommonFloating;
import com.sec.game.gamecast.solradex.FloatingWindowManager;

public class RecordingTopToast extends CommonFloating {
    /**
     * Single shared instance, created on the first getInstance call with the context passed then;
     * contexts passed on later calls are ignored.
     */
    private static RecordingTopToast mInstance;
    private final LayoutInflater mInflater;
    /**
     * Private layout selectors for inflate(int); being compile-time constants lets them serve as
     * switch labels.
     */
    private final int RECORD_START = 1;
    private final int RECORD_END = 2;

    public static final int ANIM_START = 0;
    public static final int ANIM_END = 1;

    private Context mContext = null;
    private RecordingTopToastListener mListener;

    /**
     * Set from the moment an animation starts until its last step ends or reset runs; reset
     * cancels view animations only while this is true.
     */
    private boolean isAnimating = false;

    public static interface RecordingTopToastListener {
        public boolean onAnimChanged(int type);
    }

    public RecordingTopToast(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static RecordingTopToast getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RecordingTopToast(context);
        }

        return mInstance;
    }

    @Override
    public void inflate() {
        // Do Nothing
    }

    /**
     * Builds a new root layout on every call, so the one from an earlier call must already be out
     * of the window, which the show methods ensure by calling reset first. For an unknown type the
     * layout stays empty but still gets its params and layer type.
     */
    public void inflate(int type) {
        mLayout = new LinearLayout(mContext);

        // params
        setParams();

        // child views
        switch (type) {
            case RECORD_START :
                mInsideView = RecordingStartAnim.getInstance(mContext).getView();
                // The start view is 55dp tall inside the 90dp window and begins half transparent,
                // so the fade in recordStartAnim goes from 0.5 to 1.
                LinearLayout.LayoutParams recordingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 55));
                mInsideView.setAlpha(0.5f);
                mLayout.addView(mInsideView, recordingParams);
                mLayout.setTag("Recording Top Start");
                break;

            case RECORD_END:
                mInsideView = RecordingEndAnim.getInstance(mContext).getView();
                // The end view is 44dp tall and keeps whatever alpha it already has.
                FrameLayout.LayoutParams recordEndParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUiUtil.getDpToPix(mContext, 44));
                mLayout.addView(mInsideView, recordEndParams);
                mLayout.setTag("Recording Top End");
                break;

            default:
                break;
        }

        // A hardware layer lets the alpha and translation animations be drawn from a cached layer.
        mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public synchronized void setParams() {
        // A fixed 90dp strip, tall enough for the 55dp start view or the 44dp end view plus its
        // 11dp downward slide.
        int height = CommonUiUtil.getDpToPix(mContext, 90);

        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                height,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        // Anchors the window at the top-left corner, and with MATCH_PARENT width it spans the
        // screen.
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    public void showRecordStartAnim(RecordingTopToastListener listener) {
        // Removes any strip still showing and cancels its running animation before a new one is
        // added, so an earlier strip is not left beside the new one.
        reset();
        mListener = listener;

        inflate(RECORD_START);
        // Order matters: the layout must be in the window before updateLayout, and the animation
        // then runs on the view that was just inflated.
        addLayoutToWindow();
        updateLayout();

        recordStartAnim();
    }

    public void showRecordEndAnim(RecordingTopToastListener listener) {
        reset();
        mListener = listener;

        inflate(RECORD_END);
        addLayoutToWindow();
        updateLayout();

        recordEndAnim();
    }

    private void recordStartAnim() {
        if (mListener != null) {
            mListener.onAnimChanged(ANIM_START);
        }

        isAnimating = true;

        final int dp55 = CommonUiUtil.getDpToPix(mContext, 55);

        // First step: fades from 0.5 to full opacity over 500ms; translationYBy(0) leaves the
        // position unchanged.
        mInsideView
                .animate()
                .alpha(1.0f)
                .translationYBy(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Second step: slides the view up by its own 55dp height in 200ms on an
                        // ease-out curve, then clears the animating flag and removes the strip.
                        mInsideView.animate()
                                .translationYBy(-dp55)
                                .setInterpolator(new PathInterpolator(0.33f, 0f, 0.3f, 1f))
                                .setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        isAnimating = false;
                                        reset();
                                    }
                                });

                    }
                });

        // The child animation runs on its own for 1000ms; its type 1 callback sends ANIM_END to
        // whatever listener is stored at that moment.
        RecordingStartAnim.getInstance(mContext).startAnim(1000, new RecordingStartAnim.AnimListener() {
            @Override
            public boolean onAnimChanged(int type) {
                switch (type) {
                    case 1 :
                        if (mListener != null) {
                            mListener.onAnimChanged(RecordingTopToast.ANIM_END);
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void recordEndAnim() {
        if (mListener != null) {
            mListener.onAnimChanged(ANIM_START);
        }

        isAnimating = true;
        // The end view fades in while sliding down 11dp over 400ms; this step has no end action,
        // so the strip stays until the child animation reports type 1.
        int dp11 = CommonUiUtil.getDpToPix(mContext, 11);
        mInsideView.animate()
                .alpha(1.0f)
                .translationYBy(dp11)
                .setInterpolator(new LinearInterpolator())
                .setDuration(400);
        RecordingEndAnim.getInstance(mContext).startAnim(1000, new RecordingEndAnim.AnimListener() {
            @Override
            public boolean onAnimChanged(int type) {
                switch (type) {
                    case 1 :
                        // reset() clears mListener, so keep it for the end notification
                        RecordingTopToastListener listener = mListener;
                        isAnimating = false;
                        reset();
                        if (listener != null) {
                            listener.onAnimChanged(RecordingTopToast.ANIM_END);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Cancels only the property animation on the inner view; the RecordingStartAnim or
     * RecordingEndAnim animation is not stopped here.
     */
    private void cancelAllAnim() {
        if (mInsideView != null) {
            mInsideView.animate().cancel();
        }
    }

    /**
     * Clears the listener first, so no later callback reaches the previous caller through
     * mListener.
     */
    public void reset() {
        mListener = null;
        if (isAnimating) {
            cancelAllAnim();
            isAnimating = false;
        }
        // Removal is skipped when the layout was never added to the window.
        if (isLayoutAddedToWindow()) {
            removeLayoutFromWindow();
        }
    }

    @Override
    public synchronized void addLayoutToWindow() {
        // A failed add is only printed, and mIsLayoutAdded keeps its previous value, so reset will
        // not try to remove a layout that never went in.
        try {
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mParams);
            mIsLayoutAdded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void removeLayoutFromWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
            mIsLayoutAdded = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLayout() {
        // Not wrapped in try/catch, so any exception from FloatingWindowManager here reaches the
        // calling show method.
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mParams);
    }
}
