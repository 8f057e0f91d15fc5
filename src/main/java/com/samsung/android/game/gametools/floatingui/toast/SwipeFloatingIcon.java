/*
 * Shows two small floating overlay windows, one for each end of a screen edge, each with a circle
 * background and an icon built from a caller-supplied RemoteViews. show() takes a theme context
 * from AltaNor, subscribes to its event manager, sizes the window params, then inflates and fills
 * both containers, adds them through FloatingWindowHelper and plays an entry animation. hide()
 * removes the windows and unsubscribes. The remote views can be replaced at any time and are
 * rebuilt into the containers while shown. On event 5010 the windows are re-added so gravity and
 * margins follow the current rotation, and isVisible, guarded by the enum's monitor, gates each of
 * these steps.
 */
package com.samsung.android.game.gametools.floatingui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.FoldableDeviceUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

/**
 * Single-instance enum: all state lives in INSTANCE, and the public methods and most helpers
 * synchronize on it.
 */
public enum SwipeFloatingIcon implements Subscriber {
    INSTANCE;
    private final String TAG = getClass().getSimpleName();

    /**
     * Tag set on the inflated icon so later updates and the icon animations can find and replace
     * it without an id.
     */
    private static final String TAG_ICON = "icon";
    /**
     * Separate titles per side so the two overlay layers can be told apart.
     */
    private static final CharSequence LAYER_TITLE_LEFT
            = "SolteZo SwipeFloating LEFT";
    private static final CharSequence LAYER_TITLE_RIGHT
            = "SolteZo SwipeFloating RIGHT";

    /**
     * Theme context taken in show(); it is null until the first show, so every helper that reads
     * it must run after that.
     */
    private Context mContext;

    /**
     * Edge margin in pixels, read in show(); it goes on x or on y depending on rotation.
     */
    private int mMargin;

    // View
    private FrameLayout mLeftContainer;
    /**
     * Both containers are inflated once and kept across hide/show cycles; hide only detaches them
     * from the window.
     */
    private FrameLayout mRightContainer;

    /**
     * Icon sources; either may be null, and then that side stays invisible.
     */
    private RemoteViews mLeftRemoteView;
    private RemoteViews mRightRemoteView;

    /**
     * True between show() and hide(); it makes repeated show or hide calls no-ops and decides
     * whether setters and events touch the views.
     */
    private boolean isVisible;

    private PathInterpolator mIPSineIn33 = new PathInterpolator(0.33f, 0f, 0.84f, 0.84f);
    private PathInterpolator mIPStandard = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    private LinearInterpolator mLinearInterpolator = new LinearInterpolator();

    /**
     * Shared builder: show() sets the square size, and addViewToWindow() sets type, gravity and
     * title before each build, so both sides share size and flags.
     */
    private WindowLayoutParams.Builder mWindowParamBuilder
            = new WindowLayoutParams.Builder().defaultFlag()
            .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            .setLayoutInDisplayCutoutMode(
                      WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);

    public synchronized void show() {
        TLog.u(TAG, "SHOW isVisible: " + isVisible);

        if (!isVisible) {
            // Re-read on each show, while the cached containers keep the context they were first
            // inflated with.
            mContext = AltaNor.get().themeContext();

            // Subscribed on each show; hide() unsubscribes, and subscribe() also drops itself if
            // an event arrives while hidden.
            AltaNor.get().eventMgr().addSubscriber(this);

            int size = mContext.getResources()
                    .getDimensionPixelSize(R.dimen.swipe_floating_size);
            mMargin = mContext.getResources()
                    .getDimensionPixelSize(R.dimen.swipe_floating_icon_margin);

            // Each window is size by size; the icon inside is sized separately from
            // swipe_floating_icon_size.
            mWindowParamBuilder.width(size)
                    .height(size);

            // Order matters: containers must exist before they are filled and added, and the
            // tagged icons must be in place before startAnimation looks them up.
            inflateIfNotCached();

            updateContainer();

            addViewToWindow();

            startAnimation();

            isVisible = true;
        }
    }

    public synchronized void hide() {
        TLog.u(TAG, "HIDE isVisible: " + isVisible);

        if (isVisible) {
            // Passes true so both containers go GONE before removal; a display change passes false
            // and keeps their visibility.
            removeViewFromWindow(true);

            AltaNor.get().eventMgr().removeSubscriber(this);
            isVisible = false;
        }
    }

    /**
     * The new source is stored even while hidden and applied on the next show(). While visible,
     * the rebuild is handed to CommonUtil.runOnUiThread and runs under the same lock.
     */
    public synchronized void setLeftRemoteView(RemoteViews leftRemoteView) {
        mLeftRemoteView = leftRemoteView;
        if (isVisible) {
            CommonUtil.runOnUiThread(() -> updateLeftContainer());
        }
    }

    public synchronized void setRightRemoteView(RemoteViews rightRemoteView) {
        mRightRemoteView = rightRemoteView;
        if (isVisible) {
            CommonUtil.runOnUiThread(() -> updateRightContainer());
        }
    }

    /**
     * Inflated with a null parent because each container becomes a window root; both sides use the
     * same layout, and later calls reuse the cached views.
     */
    private void inflateIfNotCached() {
        if (mLeftContainer == null) {
            mLeftContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.layout_swipe_item, null);
        }
        if (mRightContainer == null) {
            mRightContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.layout_swipe_item, null);
        }
    }

    private synchronized void updateContainer() {
        updateLeftContainer();
        updateRightContainer();
    }

    /**
     * Rebuilds the left icon: drops the old tagged icon, inflates the RemoteViews, tints it and
     * centres it. The container is shown only when the icon has a content description. A
     * RemoteViews without one leaves an icon that is added but invisible; a null source leaves the
     * container empty and invisible.
     */
    private synchronized void updateLeftContainer() {
        if (mLeftContainer != null) {
            removeIconInViewGroup(mLeftContainer);

            if (mLeftRemoteView != null) {
                // The cast requires the remote layout's root to be an ImageView; any other root
                // throws ClassCastException here.
                ImageView view = (ImageView) mLeftRemoteView.apply(mContext, null);

                view.setPadding(0, 0, 0, 0);
                // The tag lets the next update remove this view and lets animateLeftIcon find it.
                view.setTag(TAG_ICON);
                view.setColorFilter(mContext.getColor(R.color.swipe_icon_tint));

                int size = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.swipe_floating_icon_size);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER;

                mLeftContainer.addView(view, params);

                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription == null) {
                    mLeftContainer.setVisibility(View.INVISIBLE);
                    TLog.u(TAG, "left::empty");
                } else {
                    mLeftContainer.setVisibility(View.VISIBLE);
                    TLog.u(TAG, "left::" + contentDescription);
                }
            } else {
                mLeftContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Mirror of updateLeftContainer for the right container, with the same visibility rules.
     */
    private synchronized void updateRightContainer() {
        if (mRightContainer != null) {
            removeIconInViewGroup(mRightContainer);

            if (mRightRemoteView != null) {
                ImageView view = (ImageView) mRightRemoteView.apply(mContext, null);

                view.setPadding(0, 0, 0, 0);
                view.setTag(TAG_ICON);
                view.setColorFilter(mContext.getColor(R.color.swipe_icon_tint));

                int size = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.swipe_floating_icon_size);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
                params.gravity = Gravity.CENTER;

                mRightContainer.addView(view, params);

                CharSequence contentDescription = view.getContentDescription();
                if (contentDescription == null) {
                    mRightContainer.setVisibility(View.INVISIBLE);
                    TLog.u(TAG, "right::empty");
                } else {
                    mRightContainer.setVisibility(View.VISIBLE);
                    TLog.u(TAG, "right::" + contentDescription);
                }
            } else {
                mRightContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On a foldable using its main display, rotation is forced to ROTATION_0, so the bottom-edge
     * placement is used there; otherwise AltaNor's display info supplies it.
     */
    private int getRotation() {
        return FoldableDeviceUtil.foldableDeviceAndUsingMainDisplay(mContext)
                ? Surface.ROTATION_0
                : AltaNor.get().displayInfo().getRotation();
    }

    /**
     * Corner for the left icon: ROTATION_90 gives BOTTOM|RIGHT, ROTATION_270 gives TOP|LEFT, and
     * any other value gives BOTTOM|LEFT.
     */
    private int getLeftGravity(int rotation) {
        final int gravity;
        if (rotation == Surface.ROTATION_90) {
            gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else if (rotation == Surface.ROTATION_270) {
            gravity = Gravity.TOP | Gravity.LEFT;
        } else {
            gravity = Gravity.BOTTOM | Gravity.LEFT;
        }
        return gravity;
    }

    /**
     * Corner for the right icon: ROTATION_90 gives TOP|RIGHT, ROTATION_270 gives BOTTOM|LEFT, and
     * others give BOTTOM|RIGHT. Paired with getLeftGravity, both icons sit at opposite ends of one
     * edge: bottom, right or left.
     */
    private int getRightGravity(int rotation) {
        final int gravity;
        if (rotation == Surface.ROTATION_90) {
            gravity = Gravity.TOP | Gravity.RIGHT;
        } else if (rotation == Surface.ROTATION_270) {
            gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else {
            gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        return gravity;
    }

    /**
     * In 90 and 270 the pair lies along a vertical edge, so the margin moves from x to y. With
     * mMargin 24, ROTATION_0 yields x=24, y=0, and ROTATION_90 yields x=0, y=24.
     */
    private int getMarginX(int rotation) {
        return (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) ? 0
                : mMargin;
    }

    private int getMarginY(int rotation) {
        return (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) ? mMargin
                : 0;
    }

    /**
     * Only event 5010 is handled; others are ignored. The lock keeps it from racing show() and
     * hide(), and while hidden it unsubscribes itself.
     */
    @Override
    public void subscribe(Publisher publisher, Object event) {
        // 5010: display change event, re-layout the icons
        if (event instanceof Integer
                && (Integer) event == 5010) {
            synchronized (this) {
                if (isVisible) {
                    onDisplayChanged();
                } else {
                    publisher.removeSubscriber(this);
                }
            }
        }
    }

    /**
     * Removes without hiding the children, then re-adds with params for the current rotation; the
     * containers and icons are kept.
     */
    private synchronized void onDisplayChanged() {
        removeViewFromWindow(false);
        addViewToWindow();
    }

    /**
     * Builds one params object per side from the shared builder. The window type depends on
     * whether the gesture key setting is enabled globally; otherwise the fixed type 2430 is used.
     */
    private void addViewToWindow() {
        int rotation = getRotation();

        int marginX = getMarginX(rotation);
        int marginY = getMarginY(rotation);

        int windowType;
        if (SettingData.isGestureKeyEnabledOnGlobal(mContext)) {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            windowType = 2430;
        }

        WindowManager.LayoutParams leftLp
                = mWindowParamBuilder.type(windowType)
                .gravity(getLeftGravity(rotation))
                .title(LAYER_TITLE_LEFT)
                .build();

        // x and y are set on the built params, not on the builder, so they must be set again after
        // every build.
        leftLp.x = marginX;
        leftLp.y = marginY;

        WindowManager.LayoutParams rightLp
                = mWindowParamBuilder.type(windowType)
                .gravity(getRightGravity(rotation))
                .title(LAYER_TITLE_RIGHT)
                .build();

        rightLp.x = marginX;
        rightLp.y = marginY;

        FloatingWindowHelper.getInstance(mContext).addView(mLeftContainer, leftLp);
        FloatingWindowHelper.getInstance(mContext).addView(mRightContainer, rightLp);
    }

    /**
     * Acts only when both containers have been inflated; otherwise it removes nothing.
     */
    private void removeViewFromWindow(boolean hideChild) {
        if (mLeftContainer != null && mRightContainer != null) {
            if (hideChild) {
                mLeftContainer.setVisibility(View.GONE);
                mRightContainer.setVisibility(View.GONE);
            }
            FloatingWindowHelper.getInstance(mContext).removeView(mLeftContainer);
            FloatingWindowHelper.getInstance(mContext).removeView(mRightContainer);
        }
    }

    /**
     * Finds the icon by tag and removes it without requesting a layout pass; the addView that
     * follows in the update methods requests one.
     */
    private void removeIconInViewGroup(ViewGroup viewGroup) {
        View view = viewGroup.findViewWithTag(TAG_ICON);
        if (view != null) {
            viewGroup.removeViewInLayout(view);
        }
    }

    /**
     * Backgrounds and icons start together; the icon animations carry a 100 ms start delay.
     */
    private void startAnimation() {
        animateLeftBackground();
        animateRightBackground();

        animateLeftIcon();
        animateRightIcon();
    }

    /**
     * The background starts transparent at half scale, then grows to 1.15 and fades to 0.75 alpha.
     * The end action settles the scale back to 1, catching and logging any exception.
     */
    private void animateLeftBackground() {
        final ImageView iv = mLeftContainer.findViewById(R.id.iv_bg_circle);

        if (iv != null) {
            iv.setAlpha(0f);
            iv.setScaleX(0.5f);
            iv.setScaleY(0.5f);

            iv.animate().scaleX(1.15f)
                    .scaleY(1.15f)
                    .setDuration(167)
                    .setInterpolator(mIPSineIn33)
                    .withEndAction(() -> {
                        try {
                            iv.animate().scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(100)
                                    .setInterpolator(mIPStandard);
                        } catch (Exception e) {
                            TLog.e(TAG, e);
                        }
                    });

            iv.animate().alpha(0.75f)
                    .setDuration(100)
                    .setInterpolator(mLinearInterpolator)
                    .start();
        }
    }

    /**
     * Same entry animation as animateLeftBackground, for the right container's background.
     */
    private void animateRightBackground() {
        final ImageView iv = mRightContainer.findViewById(R.id.iv_bg_circle);

        if (iv != null) {
            iv.setAlpha(0f);
            iv.setScaleX(0.5f);
            iv.setScaleY(0.5f);

            iv.animate().scaleX(1.15f)
                    .scaleY(1.15f)
                    .setDuration(167)
                    .setInterpolator(mIPSineIn33)
                    .withEndAction(() -> {
                        try {
                            iv.animate().scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(100)
                                    .setInterpolator(mIPStandard);
                        } catch (Exception e) {
                            TLog.e(TAG, e);
                        }
                    });

            iv.animate().alpha(0.75f)
                    .setDuration(100)
                    .setInterpolator(mLinearInterpolator)
                    .start();
        }
    }

    /**
     * The icon is found by tag, so nothing animates when no remote view was set. It starts
     * transparent at 0.75 scale, grows to 1.15 and becomes fully opaque, then its end action
     * returns the scale to 1.
     */
    private void animateLeftIcon() {
        final ImageView iv = mLeftContainer.findViewWithTag(TAG_ICON);

        if (iv != null) {
            iv.setAlpha(0f);
            iv.setScaleX(0.75f);
            iv.setScaleY(0.75f);

            iv.animate().setStartDelay(100)
                    .scaleX(1.15f)
                    .scaleY(1.15f)
                    .setDuration(200)
                    .setInterpolator(mLinearInterpolator)
                    .withEndAction(() -> {
                        try {
                            iv.animate().scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(100)
                                    .setInterpolator(mLinearInterpolator);
                        } catch (Exception e) {
                            TLog.e(TAG, e);
                        }
                    });

            iv.animate().alpha(1f)
                    .setDuration(100)
                    .setInterpolator(mLinearInterpolator)
                    .start();
        }
    }

    /**
     * Same entry animation as animateLeftIcon, for the right container's icon.
     */
    private void animateRightIcon() {
        final ImageView iv = mRightContainer.findViewWithTag(TAG_ICON);

        if (iv != null) {
            iv.setAlpha(0f);
            iv.setScaleX(0.75f);
            iv.setScaleY(0.75f);

            iv.animate().setStartDelay(100)
                    .scaleX(1.15f)
                    .scaleY(1.15f)
                    .setDuration(200)
                    .setInterpolator(mLinearInterpolator)
                    .withEndAction(() -> {
                        try {
                            iv.animate().scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(100)
                                    .setInterpolator(mLinearInterpolator);
                        } catch (Exception e) {
                            TLog.e(TAG, e);
                        }
                    });

            iv.animate().alpha(1f)
                    .setDuration(100)
                    .setInterpolator(mLinearInterpolator)
                    .start();
        }
    }
}
