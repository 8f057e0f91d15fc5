/*
 * Shows a floating bubble window that fades in, fades out and then removes itself, placed in a
 * corner that follows the display rotation. Callers set an optional content view and click
 * listener, then call show. show picks the gravity, builds the window parameters, inflates the
 * bubble with the matching pointer image and adds it through FloatingWindowHelper. While shown,
 * the toast is subscribed to AltaNor's event manager, and event 5010 removes it early. removeToast
 * unsubscribes and removes the window; it runs at the end of the fade-out or on that event.
 */
package com.samsung.android.game.gametools.floatingui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.FoldableDeviceUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class BubbleToast implements Subscriber {

    private Context mContext;
    private View mBubbleView;
    private View mContentView;
    private View.OnClickListener mOnClickListener;
    /**
     * Rebuilt from mGravity on each show call.
     */
    private WindowManager.LayoutParams mWidnowLayoutParams;

    /**
     * Each of the three corners pairs with one rotation in setGravity and one pointer image in
     * inflateBubbleView.
     */
    private final int LEFT_BOTTOM  = Gravity.BOTTOM | Gravity.LEFT;
    private final int RIGHT_BOTTOM = Gravity.BOTTOM | Gravity.RIGHT;
    private final int LEFT_TOP     = Gravity.TOP    | Gravity.LEFT;

    /**
     * Fade-in and fade-out take 2000 ms each, so an untouched toast stays up about 4 seconds
     * before removal.
     */
    private final long SHOW_DURATION_MS = 2000L;
    private final long HIDE_DURATION_MS = 2000L;

    /**
     * Holds 0 until setGravity runs; show sets it before anything reads it.
     */
    private int mGravity = 0;

    public BubbleToast(Context context) {
        mContext = context;
    }

    /**
     * Maps rotation 90 to bottom-right and 270 to top-left. Rotation 0, 180 and any other value
     * map to bottom-left.
     */
    private void setGravity() {
        int rotation;
        if (FoldableDeviceUtil.foldableDeviceAndUsingMainDisplay(mContext)) {
            /** Foldable device is always portrait UI */
            rotation = Surface.ROTATION_0;
        } else {
            rotation = AltaNor.get().displayInfo().getRotation();
        }

        if (Surface.ROTATION_90 == rotation)  {
            mGravity = RIGHT_BOTTOM;
        } else if (Surface.ROTATION_270 == rotation) {
            mGravity = LEFT_TOP;
        } else {
            mGravity = LEFT_BOTTOM;
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    public void show() {
        // Gravity must be chosen first, because both the layout params and the inflation read
        // mGravity.
        setGravity();
        mWidnowLayoutParams = getBubbleToastLayoutParams();
        mBubbleView = inflateBubbleView();
        if (mBubbleView != null) {
            // The subscription starts before the window is added, so event 5010 can remove the
            // toast from the moment it appears.
            AltaNor.get().eventMgr().addSubscriber(this);
            // The view starts fully transparent so the window appears through the fade rather than
            // at once.
            mBubbleView.setAlpha(0f);
            FloatingWindowHelper
                    .getInstance(mContext)
                    .addView(mBubbleView, mWidnowLayoutParams, "Bubble Toast", true);
            mBubbleView.animate()
                    .alpha(1f)
                    .setDuration(SHOW_DURATION_MS)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mBubbleView != null) {
                                    // The fade-out is chained to the end of the fade-in.
                                    // removeToast then runs when the fade-out ends.
                                    mBubbleView.animate()
                                            .alpha(0f)
                                            .setDuration(HIDE_DURATION_MS)
                                            .setInterpolator(new AccelerateInterpolator())
                                            .withEndAction(new Runnable() {
                                                @Override
                                                public void run() {
                                                    removeToast();
                                                }
                                            });
                                }
                            } catch (Exception e) {
                                TLog.e(e);
                            }
                        }
                    });
        }
    }

    private View inflateBubbleView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The view is inflated without a parent, so the window parameters built in show size it
        // rather than the layout root's own params.
        View viewResult = layoutInflater.inflate(R.layout.layout_dt_bubbletoast, null);
        ImageView picker;
        // Makes visible the pointer image that matches the corner chosen in setGravity.
        switch (mGravity) {
            case LEFT_TOP:
                picker = viewResult.findViewById(R.id.iv_picker_270);
                break;
            case RIGHT_BOTTOM:
                picker = viewResult.findViewById(R.id.iv_picker_90);
                break;
            default:
                picker = viewResult.findViewById(R.id.iv_picker_0);
                break;
        }
        picker.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams containerLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mContentView != null) {
            if (mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                mContentView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            // Only the two rotated corners give the content the bubble_toast_min_height minimum
            // height.
            if (mGravity == LEFT_TOP || mGravity == RIGHT_BOTTOM) {
                mContentView.setMinimumHeight(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.bubble_toast_min_height));
            }
            FrameLayout containerView = viewResult.findViewById(R.id.fl_container);
            containerView.addView(mContentView, containerLayout);

            // Posted so it runs after the content has been measured. It then caps the text width
            // between 52 dp and 83% of the display edge the bubble lies along, minus 54 dp. At
            // 1080 px wide and 3 px per dp: (int)(1080 × 0.83) = 896, and 896 − 162 = 734 px max;
            // 156 px min.
            mContentView.post(() -> {
                int maxWidth = 0;
                int minWidth = CommonUiUtil.getDpToPix(mContext, 52.0);
                switch (mGravity) {
                    case LEFT_BOTTOM:
                        maxWidth = (int) (AltaNor.get().displayInfo().getWidth() * 0.83f)
                                - CommonUiUtil.getDpToPix(mContext, 54.0);
                        break;
                    case LEFT_TOP:
                    // The rotated corners use the display height instead of the width as the edge.
                    case RIGHT_BOTTOM:
                        maxWidth = (int) (AltaNor.get().displayInfo().getHeight() * 0.83f)
                                - CommonUiUtil.getDpToPix(mContext, 54.0);
                        break;
                }
                int width = mContentView.getMeasuredWidth();
                // Using the numbers above, a measured 900 px becomes 734 and 100 px becomes 156.
                if (width > maxWidth) {
                    width = maxWidth;
                } else if (width < minWidth) {
                    width = minWidth;
                }
                // Only a child with id tv_text gets the width cap; content without one keeps its
                // measured width.
                TextView tv = mContentView.findViewById(R.id.tv_text);
                if (tv != null) {
                    tv.setMaxWidth(width);
                }
            });
        }

        if (mOnClickListener != null) {
            // The listener is set on the bubble root, so a tap anywhere on the bubble triggers it.
            viewResult.setOnClickListener(mOnClickListener);
        }
        return viewResult;
    }

    @Override
    public void subscribe(final Publisher publisher, final Object event) {
        // Non-integer events and any integer other than 5010 are ignored.
        if (event instanceof Integer) {
            if ((Integer)event == 5010) {
                removeToast();
            }
        }
    }

    private void removeToast() {
        // Does nothing before show has inflated a view. Otherwise the view is hidden, then removed
        // from the floating window, and the toast stops receiving events.
        if (mBubbleView != null) {
            AltaNor.get().eventMgr().removeSubscriber(this);
            mBubbleView.setVisibility(View.GONE);
            FloatingWindowHelper.getInstance(mContext).removeView(mBubbleView);
        }
    }

    private WindowManager.LayoutParams getBubbleToastLayoutParams() {
        // Builds a wrap-content window anchored at mGravity that never lays out into the display
        // cutout, with one extra flag added on top of the defaults.
        return new WindowLayoutParams.Builder()
                .defaultFlag()
                .addSamsungFlag(65536)
                .setLayoutInDisplayCutoutMode(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER)
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .gravity(mGravity).build();
    }
}
