/*
 * Shows a speech-bubble popup beside an anchor view in its own overlay window, fades it in and
 * then out, and removes it. show reads the anchor's screen position and picks the screen quadrant
 * it falls in. It then inflates a bubble whose pointer image sits on the side and edge facing the
 * anchor, and computes window coordinates that line the pointer up with the anchor's vertical
 * center. The window work is posted through GTHandler, where a fade-in of mShowDuration chains to
 * a fade-out of mHideDuration and then removal. Offsets and the click listener are read at show
 * time, so they must be set before show is called.
 */
package com.samsung.android.game.gametools.floatingui.toolkit.bubble;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.GTHandler;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;

public class BubbleToast {
    private final String TAG = getClass().getSimpleName();
    /**
     * Quadrant of the screen that holds the anchor's top-left corner; LEFT means the anchor is on
     * the left half, so the bubble opens to its right with the pointer on the bubble's left.
     */
    private static final int LEFT_TOP = 1;
    private static final int RIGHT_TOP = 2;
    private static final int LEFT_BOTTOM = 3;
    private static final int RIGHT_BOTTOM = 4;

    private Context mContext;
    private View mBubbleView;
    private View mContentView;
    private View mPivotView;
    private WindowManager.LayoutParams mWidnowLayoutParams;
    /**
     * Each phase lasts 2000 ms, so with these defaults the bubble stays about 4 s from the start
     * of the fade-in until removal.
     */
    private int mShowDuration = 2000; // ms
    private int mHideDuration = 2000; // ms

    private View.OnClickListener mClickListener = null;
    /**
     * Extra pixels applied to the computed position. mOffsetX is added in the left cases and
     * subtracted in the right ones, so a positive value moves the bubble away from the anchor on
     * either side; mOffsetY is added in every case.
     */
    private int mOffsetX = 0;
    private int mOffsetY = 0;

    public int getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(int mOffsetX) {
        this.mOffsetX = mOffsetX;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(int mOffsetY) {
        this.mOffsetY = mOffsetY;
    }

    /**
     * Only stores its arguments; the anchor's position is read when show runs, not here.
     */
    public BubbleToast(Context context, View pivotView, View contentView, View.OnClickListener listener) {
        TLog.u(TAG, "BubbleToast!");
        this.mContext = context;
        this.mPivotView = pivotView;
        this.mContentView = contentView;
        this.mClickListener = listener;
    }

    /**
     * All computation happens in the first try block, which returns after logging on any failure,
     * and also on a null anchor, so no window is added in those cases; the second block only posts
     * the display work.
     */
    public void show() {
        try {
            int[] location = new int[2];
            int x;
            int y;

            if (mPivotView == null) {
                return;
            } else {
                // Get location data from pivotView
                mPivotView.getLocationOnScreen(location);
                x = location[0];
                y = location[1];
                TLog.d(TAG, "show - x: " + x + ", y: " + y);
            }
            // The anchor's vertical middle in screen pixels, which is the point the pointer is
            // aimed at.
            int pivotCenterY = y + (int)(mPivotView.getHeight() * 0.5f);

            int marginOfPicker = mContext.getResources().getDimensionPixelSize(R.dimen.bubble_picker_margin);
            int halfHeightOfPicker = (int)(mContext.getResources().getDimensionPixelSize(R.dimen.bubble_picker_height) * 0.5f);
            int pickerWidth = mContext.getResources().getDimensionPixelSize(R.dimen.bubble_picker_width);

            // The content is always given this maximum width, so layoutWidth is the bubble's exact
            // width and can place the bubble left of the anchor without measuring.
            int contentWidth = mContext.getResources().getDimensionPixelSize(R.dimen.bubble_toast_content_max_width);
            // layoutWidth is the width of the picker plus the content
            int layoutWidth = pickerWidth + contentWidth;

            int determinedLocation = determineViewPosition(location);
            mBubbleView = inflateBubbleView(determinedLocation, contentWidth);
            if (mBubbleView == null) {
                TLog.e(TAG, "inflateBubbleView returns null");
                return;
            }

            mWidnowLayoutParams = getBubbleToastParams();
            int layoutHeight = 0;

            // Top cases hang the bubble from the anchor's center: the pointer sits marginOfPicker
            // below the bubble's top, so subtracting the margin and half the picker height centers
            // the pointer on pivotCenterY. For example, an anchor at y 800 with height 100 has its
            // center at 850; with a margin of 20 and a picker height of 20, the bubble top is 820
            // and the pointer spans 840 to 860.
            switch (determinedLocation) {
                case LEFT_TOP:
                    mWidnowLayoutParams.x = x + mPivotView.getWidth() + mOffsetX;
                    mWidnowLayoutParams.y = pivotCenterY - marginOfPicker - halfHeightOfPicker + mOffsetY;
                    break;
                case RIGHT_TOP:
                    // Right cases put the bubble's right edge at the anchor's left edge, with the
                    // pointer facing the anchor.
                    mWidnowLayoutParams.x = x - layoutWidth - mOffsetX;
                    mWidnowLayoutParams.y = pivotCenterY - marginOfPicker - halfHeightOfPicker + mOffsetY;
                    break;
                case LEFT_BOTTOM:
                    // Bottom cases need the real height, so the view is measured without
                    // constraints; the pointer sits marginOfPicker above the bubble's bottom, and
                    // the mirrored arithmetic puts its center on pivotCenterY.
                    mBubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    layoutHeight = mBubbleView.getMeasuredHeight();
                    mWidnowLayoutParams.x = x + mPivotView.getWidth() + mOffsetX;
                    mWidnowLayoutParams.y = pivotCenterY + marginOfPicker + halfHeightOfPicker - layoutHeight + mOffsetY;
                    break;
                case RIGHT_BOTTOM:
                    mBubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    layoutHeight = mBubbleView.getMeasuredHeight();
                    mWidnowLayoutParams.x = x - layoutWidth - mOffsetX;
                    mWidnowLayoutParams.y = pivotCenterY + marginOfPicker + halfHeightOfPicker - layoutHeight + mOffsetY;
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            TLog.e(e);
            return;
        }

        try {
            // The fade-out is chained from the fade-in's end action, and the removal from the
            // fade-out's; this class offers no way to dismiss the bubble early.
            GTHandler.post(0, new Runnable() {
                @Override
                public void run() {
                    // Alpha starts at zero before the view is added, so the bubble does not appear
                    // at full opacity before the fade begins.
                    mBubbleView.setAlpha(0f);
                    FloatingWindowManager.getInstance(mContext).addView(mBubbleView, mWidnowLayoutParams, "Bubble Toast");
                    mBubbleView.animate().alpha(1f).setDuration(mShowDuration).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mBubbleView != null) {
                                    mBubbleView.animate().alpha(0f).setDuration(mHideDuration).setInterpolator(new AccelerateInterpolator()).withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mBubbleView != null) {
                                                mBubbleView.setVisibility(View.GONE);
                                                FloatingWindowManager.getInstance(mContext).removeView(mBubbleView);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                TLog.e(e);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            TLog.e(e);
        }

    }

    /**
     * Inflates a new bubble layout, turns on the one pointer image that faces the anchor, sets its
     * margins for the chosen quadrant, and puts the content view in the container at the fixed
     * width. A failure while setting up the pointer returns null, which show logs and treats as
     * nothing to show.
     */
    private View inflateBubbleView(int position, int width) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View resultView = null;
        ImageView targetPicker = null;
        RelativeLayout.LayoutParams layoutParams = null;
        int marginMargin = mContext.getResources().getDimensionPixelSize(R.dimen.bubble_picker_margin);

        resultView = inflater.inflate(R.layout.layout_bubble_toast, null);
        switch (position) {
            case LEFT_TOP:
                try {
                    targetPicker = resultView.findViewById(R.id.iv_left_picker);
                    layoutParams = ((RelativeLayout.LayoutParams) targetPicker.getLayoutParams());
                    // The top margin puts the pointer marginMargin below the bubble's top,
                    // matching the y computed in show; the -4 side margin pulls it 4 pixels into
                    // the content so the two overlap.
                    layoutParams.setMargins(0, marginMargin, -4, 0);
                } catch (Exception e) {
                    TLog.e(e);
                    return null;
                }
                break;
            case RIGHT_TOP:
                try {
                    targetPicker = resultView.findViewById(R.id.iv_right_picker);
                    layoutParams = ((RelativeLayout.LayoutParams) targetPicker.getLayoutParams());
                    layoutParams.setMargins(-4, marginMargin, 0, 0);
                } catch (Exception e) {
                    TLog.e(e);
                    return null;
                }
                break;
            case LEFT_BOTTOM:
                try {
                    targetPicker = resultView.findViewById(R.id.iv_left_picker);
                    layoutParams = ((RelativeLayout.LayoutParams) targetPicker.getLayoutParams());

                    // Bottom cases swap the top alignment for bottom alignment with the content
                    // container and use a bottom margin instead, so the pointer sits near the
                    // bubble's lower edge.
                    layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_container);

                    layoutParams.setMargins(0, 0, -4, marginMargin);
                } catch (Exception e) {
                    TLog.e(e);
                    return null;
                }
                break;
            case RIGHT_BOTTOM:
                try {
                    targetPicker = resultView.findViewById(R.id.iv_right_picker);
                    layoutParams = ((RelativeLayout.LayoutParams) targetPicker.getLayoutParams());
                    layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_container);
                    layoutParams.setMargins(-4, 0, 0, marginMargin);
                } catch (Exception e) {
                    TLog.e(e);
                    return null;
                }
                break;

            // determineViewPosition only returns the four quadrants, so show never reaches this
            // branch; here the plain layout comes back with no pointer or content.
            default:
                return resultView;
        }
        targetPicker.setLayoutParams(layoutParams);
        targetPicker.setVisibility(View.VISIBLE);

        // Width is fixed to the maximum content width passed in by show; height follows the
        // content.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mContentView != null) {
            Configuration configuration = mContext.getResources().getConfiguration();
            // The content view is switched to right-to-left only when the configuration is
            // right-to-left; it is never set back here.
            if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                mContentView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }

            FrameLayout frameLayout = resultView.findViewById(R.id.fl_container);
            frameLayout.addView(mContentView, contentLayoutParams);
        }


        // Clicks anywhere on the bubble go to the listener, not just clicks on the content.
        if (mClickListener != null) {
            resultView.setOnClickListener(mClickListener);
        }

        return resultView;
    }

    /**
     * Compares the anchor's top-left corner, not its center, with half the default display's width
     * and height. For example, on a 1080 by 2340 display an anchor at (100, 1500) has x below 540
     * and y at or above 1170, giving LEFT_BOTTOM; a point exactly on a midline counts as the right
     * or bottom half.
     */
    private int determineViewPosition(int[] location) {
        int position = -1;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        if (location[0] < screenWidth * 0.5f) {
            if (location[1] < screenHeight * 0.5f) {
                position = LEFT_TOP;
            } else {
                position = LEFT_BOTTOM;
            }
        } else {
            if (location[1] < screenHeight * 0.5f) {
                position = RIGHT_TOP;
            } else {
                position = RIGHT_BOTTOM;
            }
        }
        return position;
    }

    /**
     * The window is sized to the bubble and anchored at the top-left, so the x and y set in show
     * are pixel offsets from the screen's top-left corner; the builder also adds translucent
     * status and a platform extension flag.
     */
    private WindowManager.LayoutParams getBubbleToastParams() {
        int SEM_EXTENSION_FLAG = 65536;
        return new WindowLayoutParams.Builder()
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .defaultFlag()
                .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                .addSamsungFlag(SEM_EXTENSION_FLAG)
                .gravity(Gravity.TOP | Gravity.LEFT).build();
    }

    /**
     * The new listener only reaches a bubble inflated by a later show call.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
    }
}
