/*
 * A single floating strip at the top of the screen that hosts either the recording-start or the
 * recording-end animation view, attached only while it plays. Each show method first calls reset
 * to cancel and detach any previous run, then stores the listener, builds a new LinearLayout and
 * params, attaches them and starts the animation. The start run fades the strip in, slides it up
 * by 55 dp and removes it. The end run slides it down 11 dp and removes it once RecordingEndAnim
 * reports END. mLayout, mParams, mInsideView and mIsLayoutAdded come from CommonFloating.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.view.CommonFloating;

public class RecordingTopToast extends CommonFloating {
    private Context mContext = null;

    private boolean isAnimating = false;

    private static RecordingTopToast mInstance = null;

    /**
     * Content types for inflate(int); only the two show methods choose between them.
     */
    private final int RECORD_START = 1;
    private final int RECORD_END = 2;

    public static final int ANIM_START = 0;
    public static final int ANIM_END = 1;

    private RecordingTopToastListener mListener;

    public interface RecordingTopToastListener {
        boolean onAnimChanged(int step);
    }

    private RecordingTopToast(Context _context) {
        mContext = _context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls only replace the
     * context.
     */
    public static synchronized RecordingTopToast getInstance(Context _context) {
        if (mInstance == null) {
            mInstance = new RecordingTopToast(_context);
        } else {
            mInstance.mContext = _context;
        }
        return mInstance;
    }

    /**
     * Left empty; the content is built by inflate(int).
     */
    @Override
    public void inflate() {

    }

    /**
     * Each call makes a new LinearLayout and fresh params. The start content is 55 dp tall and the
     * end content is 44 dp tall. An unknown type leaves the layout empty while mInsideView keeps
     * its old value.
     */
    public void inflate(int _type) {
        mLayout = new LinearLayout(mContext);

        setParams();

        switch (_type) {
            case RECORD_START:
                mInsideView = RecordingStartAnim.getInstance(mContext).getView();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        CommonUiUtil.getDpToPix(mContext, 55));
                // Starts at half opacity; recordStartAnim fades it to full.
                mInsideView.setAlpha(0.5f);
                mLayout.addView(mInsideView, lp);
                mLayout.setTag("Recording Top Start");
                break;
            case RECORD_END:
                mInsideView = RecordingEndAnim.getInstance(mContext).getView();
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        CommonUiUtil.getDpToPix(mContext, 44));
                mLayout.addView(mInsideView, lp1);
                mLayout.setTag("Recording Top End");
                break;
            default:
                break;
        }

        mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * reset clears mListener, so the listener has to be stored after reset and not before.
     */
    public void showRecordStartAnim(RecordingTopToastListener _l) {
        reset();
        mListener = _l;
        inflate(RECORD_START);
        addLayoutToWindow();
        updateLayout();
        recordStartAnim();
    }

    public void showRecordEndAnim(RecordingTopToastListener _l) {
        reset();
        mListener = _l;
        inflate(RECORD_END);
        addLayoutToWindow();
        updateLayout();
        recordEndAnim();
    }

    /**
     * ANIM_START fires at once. translationYBy(0) over 500 ms acts as a hold while alpha goes from
     * 0.5 to 1. Then the strip slides up by 55 dp in 200 ms and reset detaches it. ANIM_END is
     * forwarded from RecordingStartAnim's END, and only while mListener is still set.
     */
    private void recordStartAnim() {
        if (mListener != null) {
            mListener.onAnimChanged(ANIM_START);
        }
        isAnimating = true;

        int height = CommonUiUtil.getDpToPix(mContext, 55);
        mInsideView.animate().alpha(1f).translationYBy(0).setInterpolator(new LinearInterpolator()).setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mInsideView.animate().translationYBy(-height).setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f)).setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        isAnimating = false;

                                        reset();
                                    }
                                });
                    }
                });

        RecordingStartAnim.getInstance(mContext).startAnim(1000, new RecordingStartAnim.AnimListener() {
            @Override
            public boolean onAnimChanged(int step) {
                switch (step) {
                    case RecordingStartAnim.END:
                        if (mListener != null) {
                            mListener.onAnimChanged(ANIM_END);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The strip fades in and moves down 11 dp over 400 ms, while RecordingEndAnim controls when
     * the run ends.
     */
    private void recordEndAnim() {
        if (mListener != null) {
            mListener.onAnimChanged(ANIM_START);
        }
        isAnimating = true;

        int height = CommonUiUtil.getDpToPix(mContext, 11);
        mInsideView.animate().alpha(1f).translationYBy(height).setInterpolator(new LinearInterpolator()).setDuration(400);

        RecordingEndAnim.getInstance(mContext).startAnim(1000, new RecordingEndAnim.AnimListener() {
            @Override
            public boolean onAnimChanged(int step) {
                switch (step) {
                    case RecordingEndAnim.END:
                        isAnimating = false;

                        // The listener is copied first because reset sets mListener to null, so
                        // ANIM_END still reaches the caller after the strip is removed.
                        RecordingTopToastListener listener = mListener;
                        reset();

                        if (listener != null) {
                            listener.onAnimChanged(ANIM_END);
                        }
                        break;
                    default:
                        break;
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

    /**
     * The listener is cleared first, so later animation callbacks find no listener. Animations are
     * cancelled only while one is marked running, and the layout is removed only if it is
     * attached, so calling this twice does no harm.
     */
    public void reset() {
        mListener = null;

        if (isAnimating) {
            cancelAllAnim();
            isAnimating = false;
        }

        if (isLayoutAddedToWindow()) {
            removeLayoutFromWindow();
        }
    }

    @Override
    public synchronized void setParams() {
        // A full-width strip 90 dp tall, pinned top-left, hardware accelerated, not focusable and
        // not touch-modal.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                CommonUiUtil.getDpToPix(mContext, 90),
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    /**
     * mIsLayoutAdded becomes true only when addView returns normally; a failure is printed and the
     * flag keeps its earlier value.
     */
    @Override
    public synchronized void addLayoutToWindow() {
        try {
            FloatingWindowManager.getInstance(mContext).addView(mLayout, mParams);
            mIsLayoutAdded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared only on a successful removal.
     */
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
        FloatingWindowManager.getInstance(mContext).updateViewLayout(mLayout, mParams);
    }


}
