/*
 * Plays the red camera pop-in shown when recording starts. A shared instance from getInstance
 * inflates the view in getView, and startAnim then resets the icon to a hidden half-size pose and
 * chains property animations that grow and fade it in. START is reported as soon as startAnim
 * begins, and END comes from the end action of the scale animation. getView must run before
 * startAnim, which logs and returns when no view exists yet.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.samsung.android.game.gametools.floatingui.R;
import com.sec.game.gamecast.common.logger.TLog;

public class RecordingStartAnim {
    private Context mContext = null;

    /**
     * Set by startAnim and cleared only by cancelAnim.
     */
    private boolean isAnimating = false;
    /**
     * One shared instance; getInstance points it at the most recent context.
     */
    private static RecordingStartAnim mInstance;
    private LayoutInflater mInflater;

    private View mMainView = null;

    /**
     * Step codes passed to AnimListener.onAnimChanged.
     */
    public static final int START = 0;
    public static final int END = 1;

    private AnimListener mListener = null;

    private ImageView mRecCameraRedView;

    public interface AnimListener {
        boolean onAnimChanged(int step);
    }

    public RecordingStartAnim(Context _context) {
        replaceContext(_context);
    }

    private void replaceContext(Context _context) {
        mContext = _context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Later calls keep the same instance but swap in the new context and inflater. Unlike
     * RecordingTopToast.getInstance, this method is not synchronized.
     */
    public static RecordingStartAnim getInstance(Context _context) {
        if(mInstance == null) {
            mInstance = new RecordingStartAnim(_context);
        } else {
            mInstance.replaceContext(_context);
        }
        return mInstance;
    }

    /**
     * Every call inflates a new view and replaces mMainView and mRecCameraRedView, so startAnim
     * drives the view from the latest call.
     */
    public View getView() {
        inflateView();
        return mMainView;
    }

    private void inflateView() {
        mMainView = mInflater.inflate(R.layout.layout_record_start_anim, null);
        mRecCameraRedView = (ImageView) mMainView.findViewById(R.id.rec_camera_red);
    }

    /**
     * Sets the starting pose of half scale and hidden, matching the first step of startAnim.
     */
    private void initView() {
        mRecCameraRedView.setScaleX(0.5f);
        mRecCameraRedView.setScaleY(0.5f);

        mRecCameraRedView.setVisibility(View.GONE);
    }

    /**
     * The listener's boolean return value is ignored here.
     */
    public void startAnim(long startDelay, AnimListener l) {
        mListener = l;

        if (mMainView == null) {
            TLog.e("RecordingEndAnim : startAnim : getView First");
            return;
        }

        if (isAnimating) {
            cancelAnim();
        }

        isAnimating = true;

        if (mListener != null) {
            mListener.onAnimChanged(START);
        }

        initView();

        // A 1 ms animation to half scale and zero alpha puts the icon in its start state. Its end
        // action makes the icon visible and then starts the grow and fade-in.
        mRecCameraRedView.animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(1)
                .withEndAction(new Runnable() {
            @Override
            public void run() {
                mRecCameraRedView.setVisibility(View.VISIBLE);

                // Scale goes from 0.5 to 1. END is attached to this animation's end action, not to
                // the alpha change.
                mRecCameraRedView.animate().scaleX(1f).scaleY(1f).setDuration(500)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onAnimChanged(END);
                                }
                            }
                        });

                // Alpha rises from 0 to 1 with a linear interpolator.
                mRecCameraRedView.animate().alpha(1f).setDuration(333).setInterpolator(new LinearInterpolator());
            }
        });
    }

    public void cancelAnim() {
        isAnimating = false;
    }

}
