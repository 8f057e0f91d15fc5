/*
 * Plays the start-of-recording animation on a red camera image inside an inflated view. The image
 * is reset to half size and hidden, then grows to full size and fades in, and END is reported to
 * the listener when the scale-up finishes. The shared instance comes from getInstance(). getView()
 * must be called before startAnim(), which otherwise logs and returns.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.solradex.R;

public class RecordingStartAnim {

    private Context mContext = null;

    /**
     * Set by startAnim() and cleared by cancelAnim(). A start while it is set calls cancelAnim()
     * first.
     */
    private boolean isAnimating = false;

    private View mMainView = null;

    private static RecordingStartAnim mInstance = null; //singleton
    private final LayoutInflater mInflater;

    private ImageView mRecCameraRedView;
    private AnimListener mListener = null;

    // Animation Listener
    public static final int START = 0;
    public static final int END = 1;

    public interface AnimListener {
        boolean onAnimChanged(int status);
    }

    // singleton constructor
    public RecordingStartAnim(Context applicationContext) {
        mContext = applicationContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the context from the first call is kept. Later calls return the same instance.
     */
    public static RecordingStartAnim getInstance(Context applicationContext) {
        if (mInstance == null) {
            mInstance = new RecordingStartAnim(applicationContext);
        }

        return mInstance;
    }

    /**
     * Inflates a new view on each call and points mRecCameraRedView at the image inside it.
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
     * GONE keeps the image from being drawn until the first animation step makes it visible again.
     */
    private void initView() {
        mRecCameraRedView.setScaleX(0.5f);
        mRecCameraRedView.setScaleY(0.5f);
        mRecCameraRedView.setVisibility(View.GONE);
    }

    public void startAnim(long duration, AnimListener listener) {
        mListener = listener;

        if (mMainView == null) {
            SLog.e("RecordingEndAnim : startAnim : getView First");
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

        // A 1 ms step sets scale 0.5 and alpha 0, so when its end action makes the image visible,
        // it starts fully transparent.
        mRecCameraRedView.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .setDuration(1)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mRecCameraRedView.setVisibility(View.VISIBLE);
                        // Scales the image from half to full size over 500 ms. The END callback is
                        // attached to this request.
                        mRecCameraRedView.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(500)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListener != null) {
                                            mListener.onAnimChanged(END);
                                        }
                                    }
                                });

                            // Fades the image to full opacity, requested on the same view's
                            // animator right after the scale request.
                            mRecCameraRedView.animate()
                                    .alpha(1f)
                                    .setDuration(333)
                                    .setInterpolator(new LinearInterpolator());
                            }

                        });
    }

    /**
     * Marks the run as inactive. startAnim() calls this before starting again.
     */
    public void cancelAnim() {

        isAnimating = false;
    }
}
