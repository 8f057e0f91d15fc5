/*
 * Draws a full-screen overlay that plays a Lottie animation as a thin strip along one screen edge,
 * then closes itself when the animation ends. The overlay takes no focus and no touches. show()
 * registers a local cancel receiver and an event subscriber, then posts the layout and playback
 * until the view is attached. dismiss() undoes both. Display-change events re-run the layout after
 * the next global layout pass, so the strip follows rotation. The static removeAll closes every
 * instance that is currently showing.
 */
package com.samsung.android.game.gametools.floatingui.dialog;

import sem.WindowManagerLayoutParamsSem;
import android.animation.Animator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.DeviceUtil;
import com.samsung.android.game.gametools.common.utility.FoldableDeviceUtil;
import com.samsung.android.game.gametools.common.utility.GoodAnimatorListener;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;

public class ControlEdgeEffectDialog extends Dialog implements Subscriber {
    /**
     * Sets the strip's thickness relative to its length. The height comes out as about one 140th
     * of the strip length, whatever the stroke dimension.
     */
    public static final float ANIMATION_RATIO = 140.0f;
    /**
     * The animation plays at speed 1.0 when the duration is this value, because startAnimation
     * divides 5000 by mDuration.
     */
    public static final long DEFAULT_DURATION_MS = 5000;
    private static final String TAG = ControlEdgeEffectDialog.class.getSimpleName();
    private static final String ACTION_REQUEST_CANCEL_CONTROL_EDGE
                                = "com.samsung.android.game.gametools.request.CANCEL_CONTROL_EDGE";
    private long mDuration = DEFAULT_DURATION_MS;
    private FrameLayout mContainer;
    private LottieAnimationView mAnimationView;
    private WindowManager mWindowManager;
    private int mRotation;

    /**
     * It is registered only between show and dismiss. Each broadcast from removeAll therefore
     * reaches every instance on screen at that moment, and each one dismisses itself.
     */
    private BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TLog.u(TAG, "onReceive cancel broadcast");
            try {
                dismiss();
            } catch (Exception ex) {
                TLog.e(TAG, ex);
            }
        }
    };

    public ControlEdgeEffectDialog(@NonNull Context context) throws IllegalArgumentException {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        initialize();
    }

    /**
     * Returns this so that calls can be chained before show. Only the playback speed reads the
     * value.
     */
    public ControlEdgeEffectDialog setDuration(long ms) {
        mDuration = ms;
        return this;
    }

    @Override
    public void show() {
        TLog.u(TAG, "show");
        // The window format and transparent background are set before super.show, so the window is
        // first drawn without an opaque backdrop.
        updateBackground(getWindow());
        super.show();

        registerReceiver();
        addSubscriber();
        // This is posted so that it runs after the view is attached and laid out; before that the
        // decor width and height read as zero. Any failure here closes the overlay instead of
        // leaving an empty window.
        mAnimationView.post(() -> {
            try {
                updateAnimationView(getRotation());
                startAnimation();
            } catch (Exception ex) {
                TLog.e(TAG, ex);
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        TLog.u(TAG, "dismiss");
        // The subscriber is removed before the window goes away, so a late display-change event
        // does not re-layout a dismissed dialog.
        removeSubscriber();
        super.dismiss();
        unregisterReceiver();
    }

    public static void removeAll(@NonNull Context context) {
        TLog.u(TAG, "removeAll");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_REQUEST_CANCEL_CONTROL_EDGE));
    }

    private void initialize() {
        TLog.d(TAG, "initialize");
        setContentView(R.layout.layout_control_edge);

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mContainer = findViewById(R.id.fl_container);
        mAnimationView = findViewById(R.id.lav_animation_view);
        mAnimationView.useHardwareAcceleration();

        applyWindowAttribute(getWindow());
    }

    /**
     * These flags make the window full screen, drawn under the system bars and the cutout, and let
     * touches pass through to whatever lies beneath.
     */
    private void applyWindowAttribute(Window window) {
        window.setType(2228);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Setting this to zero turns off the window's enter and exit animations, so the strip
        // appears and vanishes at once.
        lp.windowAnimations = 0;
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowManagerLayoutParamsSem.semAddExtensionFlags(lp, 131072);
        lp.setTitle(TAG);
    }

    private void updateBackground(@NonNull Window window) {
        window.setFormat(PixelFormat.TRANSLUCENT);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.getAttributes().screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    }

    /**
     * This is synchronized because it runs from the posted show task and from the global-layout
     * callback. Both calls update mRotation and the layout together.
     */
    private synchronized void updateAnimationView(int rotation) {
        updateRotation(rotation);
        updateAnimationViewParams();
    }

    private void updateRotation(int rotation) throws NullPointerException {
        mRotation = rotation;
        TLog.u(TAG, "updateRotation : " + mRotation);
    }

    private int getRotation() throws NullPointerException {
        return mWindowManager.getDefaultDisplay().getRotation();
    }

    /**
     * When this is true, updateAnimationViewParams always puts the strip along the bottom with no
     * rotation, whatever the display rotation.
     */
    private boolean isTabletOrFoldableMainDisplay() {
        return DeviceUtil.TABLET_DEVICE || FoldableDeviceUtil.foldableDeviceAndUsingMainDisplay(getContext());
    }

    /**
     * The strip length follows the display rotation, and its height is ceil(length / 140). For
     * example, a length of 1080 with a stroke of 12 gives a scale of 1080/1680, about 0.643, and a
     * height of ceil(7.71), which is 8. Any failure is logged and the overlay is dismissed.
     */
    private void updateAnimationViewParams() {
        try {
            final int strokeWidth = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.control_edge_stroke);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, strokeWidth);
            final float halfStrokeWidth;

            if (isTabletOrFoldableMainDisplay()) {
                layoutParams.width = getWindow().getDecorView().getWidth();
                layoutParams.height = (int) Math.ceil(getProperStrokeWidthScale(layoutParams.width, strokeWidth) * strokeWidth);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mContainer.setLayoutParams(layoutParams);
                mContainer.setRotation(0);
            } else {
                switch (mRotation) {
                    // The strip takes the decor height as its length and sits at the bottom right.
                    // It is turned clockwise by 90 degrees about a point half its height in from
                    // the right end, so it runs up along the right edge.
                    case Surface.ROTATION_90:
                        layoutParams.width = getWindow().getDecorView().getHeight();
                        layoutParams.height = (int) Math.ceil(getProperStrokeWidthScale(layoutParams.width, strokeWidth) * strokeWidth);
                        halfStrokeWidth = layoutParams.height / 2f;

                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        mContainer.setLayoutParams(layoutParams);
                        mContainer.setPivotX(layoutParams.width - halfStrokeWidth);
                        mContainer.setPivotY(halfStrokeWidth);
                        mContainer.setRotation(90f);
                        break;
                    // This mirrors the 90-degree case. The strip is anchored bottom left and
                    // turned by -90 degrees about a point half its height in from its left end, so
                    // it runs up along the left edge.
                    case Surface.ROTATION_270:
                        layoutParams.width = getWindow().getDecorView().getHeight();
                        layoutParams.height = (int) Math.ceil(getProperStrokeWidthScale(layoutParams.width, strokeWidth) * strokeWidth);
                        halfStrokeWidth = layoutParams.height / 2f;

                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        mContainer.setLayoutParams(layoutParams);
                        mContainer.setPivotX(halfStrokeWidth);
                        mContainer.setPivotY(halfStrokeWidth);
                        mContainer.setRotation(-90f);
                        break;
                    // Natural and 180-degree rotations both end up here, with a flat strip along
                    // the bottom.
                    default:
                        layoutParams.width = getWindow().getDecorView().getWidth();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.height = (int) Math.ceil(getProperStrokeWidthScale(layoutParams.width, strokeWidth) * strokeWidth);
                        mContainer.setLayoutParams(layoutParams);
                        mContainer.setRotation(0f);

                }
            }

            TLog.u(TAG, "updateAnimationViewParams : " + layoutParams.width + ", " + layoutParams.height + ", " + mAnimationView.getRotation());
        } catch (Exception ex) {
            TLog.e(TAG, ex);
            dismiss();
        }
    }

    /**
     * Example: a width of 2160 with a stroke of 12 gives 2160 / 1680, about 1.29.
     */
    private float getProperStrokeWidthScale(int width, int strokeWidth) {
        return width / (strokeWidth * ANIMATION_RATIO);
    }

    private void startAnimation() {
        mAnimationView.setAnimation("booster_splash_01.json");
        // The speed is 5000 divided by the duration. The default 5000 ms gives 1.0, and 2500 ms
        // gives 2.0, which halves the playback time.
        mAnimationView.setSpeed((float) (5000f / mDuration));
        mAnimationView.playAnimation();
        // The end of the animation is the normal way the overlay closes.
        mAnimationView.addAnimatorListener(new GoodAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    private void addSubscriber() {
        try {
            // If the overlay cannot subscribe it would miss rotation changes, so a failure here
            // dismisses it.
            AltaNor.get().eventMgr().addSubscriber(this);
        } catch (Exception ex) {
            TLog.e(TAG, ex);
            dismiss();
        }
    }

    private void removeSubscriber() {
        try {
            AltaNor.get().eventMgr().removeSubscriber(this);
        } catch (Exception ex) {
            TLog.e(TAG, ex);
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter(ACTION_REQUEST_CANCEL_CONTROL_EDGE);
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(this.mCancelReceiver, intentFilter);
        TLog.u(TAG, "registerReceiver");
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(this.mCancelReceiver);
        TLog.u(TAG, "unregisterReceiver");
    }

    @Override
    public void subscribe(Publisher publisher, Object event) {
        if (event instanceof Integer) {
            switch ((Integer) event) {
                // The code logs this event as a display change. A new layout is only scheduled
                // when the rotation actually differs from the one the last layout used.
                case 5010:
                    TLog.u(TAG, "EVENT_PUBLISH_DISPLAY_CHANGED");
                    final int rotation = getRotation();
                    if (rotation != mRotation && mAnimationView != null) {
                        // The layout waits for the next global layout pass, so the decor width and
                        // height already reflect the new orientation. The listener removes itself,
                        // so it runs once for each change.
                        getWindow().getDecorView().getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        updateAnimationView(rotation);
                                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                    }
            }
        }
    }
}
