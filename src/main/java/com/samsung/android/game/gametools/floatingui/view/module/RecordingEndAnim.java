/*
 * Drives an end-of-recording animation. An arc animation view runs for a duration the caller
 * gives, then a check mark fills in through a ClipDrawable level animation, then the whole view
 * fades out. getInstance() hands out a single shared instance and swaps in the latest context.
 * Callers must call getView() to inflate the layout before startAnim(), since the view fields are
 * set only there. Progress goes to AnimListener as START, END or CANCEL, and isAnimating lets a
 * new startAnim() cancel a run that is still in progress.
 */
package com.samsung.android.game.gametools.floatingui.view.module;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.view.customview.EndArcAnimView;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;

public class RecordingEndAnim {
    /**
     * Status codes passed to AnimListener.onAnimChanged(); the boolean it returns is not read
     * here.
     */
    public static final int START = 0;
    public static final int END = 1;
    public static final int CANCEL = 2;

    final String TAG = "RecordingEndAnim";

    private static RecordingEndAnim mInstance;

    private ViewGroup mRecAnimView;
    private ViewGroup mRecAnimBlackView;
    private EndArcAnimView mArcAnimView;
    private ViewGroup mSavedCheckView;                  //Check mark which shows filling up animation in orange
    private View mMainView;


    private ObjectAnimator mCheckAnimator;
    private ClipDrawable mCheckAnimDrawable;

    private Context mContext = null;
    private LayoutInflater mInflater;

    private boolean isAnimating = false;
    /**
     * Handed to each new EndArcAnimView in startAnim().
     */
    private long mDuration;

    public interface AnimListener {
        boolean onAnimChanged(int status);
    }
    private AnimListener mListener = null;

    private void replaceContext(Context applicationContext) {
        this.mContext = applicationContext;
        mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RecordingEndAnim(final Context applicationContext) {
        mDuration = 0L;
        replaceContext(applicationContext);

    }

    /**
     * Lazy singleton: the first call creates the instance, and later calls keep it and only
     * replace the context and inflater, so views already inflated stay until the next getView().
     */
    public static RecordingEndAnim getInstance(final Context applicationContext) {
        if (mInstance == null) {
            mInstance = new RecordingEndAnim(applicationContext);
        } else {
            mInstance.replaceContext(applicationContext);
        }
        return mInstance;
    }

    /**
     * Inflates a fresh layout on every call and points the view fields at it, so later startAnim()
     * and cancelAnim() calls work on the newest views.
     */
    public View getView() {
        inflateView();
        return mMainView;
    }

    public void startAnim(long duration, AnimListener listener) {
        mDuration = duration;
        mListener = listener;
        // Without getView() the view fields are null, so the call stops here; mDuration and
        // mListener have already been stored by this point.
        if(mMainView==null) {
            TLog.e(TAG, "startAnim : getView First");
            return;
        }
        if (isAnimating) {
            cancelAnim();
        }
        isAnimating = true;
        if(mListener!=null)
            mListener.onAnimChanged(START);
        // initView() makes the black view invisible and the next line makes it visible again, so
        // both views end up visible.
        initView();
        mRecAnimBlackView.setVisibility(View.VISIBLE);

        int size = CommonUiUtil.getDpToPix(mContext, 44.0);
        FrameLayout.LayoutParams layoutParams;
        layoutParams = new FrameLayout.LayoutParams(size, size);
        // A new 44dp arc view is added on each run; its end listener starts the check fill.
        mArcAnimView = new EndArcAnimView(mContext, mDuration);
        mRecAnimBlackView.addView(mArcAnimView, layoutParams);

        mArcAnimView.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The level is reset to 0 so the check starts empty. The animator then drives the
                // ClipDrawable from 0 to 10000, its fully shown level, over 430 ms.
                mCheckAnimDrawable.setLevel(0);
                mCheckAnimator = ObjectAnimator.ofInt(mCheckAnimDrawable, "level", 0, 10000);
                mCheckAnimator.setDuration(430);
                mCheckAnimator.setInterpolator(new DecelerateInterpolator());
                mCheckAnimator.removeAllListeners();
                mCheckAnimator.addListener(new Animator.AnimatorListener() {
                    // A per-run flag that onAnimationEnd reads to tell a normal finish from a
                    // cancelled one.
                    private boolean mCancelled = false;

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mCancelled) {
                            return;
                        }
                        TLog.i(TAG, "Check animation ended");
                        // The fade starts 200 ms after the fill ends and takes 400 ms. Only when
                        // it completes is isAnimating cleared and END reported, so a startAnim()
                        // during the fade still cancels first.
                        mMainView.animate()
                                .alpha(0f)
                                .setStartDelay(200)
                                .setDuration(400)
                                .setInterpolator(new LinearInterpolator())
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        isAnimating = false;
                                        TLog.i(TAG, "Recording End animation ended");
                                        if(mListener!=null)
                                            mListener.onAnimChanged(END);
                                    }
                                });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCancelled = true;
                        if(mListener!=null)
                            mListener.onAnimChanged(CANCEL);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                mCheckAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mArcAnimView.startAnim();
    }

    /**
     * This needs getView() first, since mRecAnimBlackView is dereferenced unconditionally. If the
     * check fill is still running, cancelling it reports CANCEL. Animator then calls
     * onAnimationEnd after a cancel, but the fade does not start and END does not follow.
     */
    public void cancelAnim() {
        mRecAnimBlackView.animate().cancel();
        if (mArcAnimView != null) {
            mArcAnimView.cancelAnim();
        }
        if (mCheckAnimDrawable != null && mCheckAnimator != null) {
            mCheckAnimator.cancel();
        }
        TLog.i(TAG, "cancelAnim");
        isAnimating = false;
    }

    private void inflateView() {
        mMainView = mInflater.inflate(R.layout.layout_record_end_anim, null);
        // A hardware layer lets the final alpha fade be composited as a single layer.
        mMainView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mRecAnimView = (ViewGroup) mMainView.findViewById(R.id.rec_record_anim_view);
        mRecAnimBlackView = (ViewGroup) mMainView.findViewById(R.id.rec_record_anim_black);
        mSavedCheckView = (ViewGroup) mMainView.findViewById(R.id.rec_record_save_check);
        // The check background is replaced with a clip drawable and cast to ClipDrawable, the type
        // the level animation in startAnim() relies on; the MULTIPLY filter tints it.
        mSavedCheckView.setBackgroundResource(R.drawable.clip_drawable_check);
        mCheckAnimDrawable = (ClipDrawable) mSavedCheckView.getBackground();
        mCheckAnimDrawable.setColorFilter(
                Color.rgb(255, 78, 0),
                PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Reset before each run; startAnim() then reveals the black view.
     */
    private void initView() {
        mRecAnimView.setVisibility(View.VISIBLE);
        mRecAnimBlackView.setVisibility(View.INVISIBLE);
    }
}
