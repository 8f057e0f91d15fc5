/*
 * Plays the screenshot effect over the screen. The captured bitmap is drawn at game size with a
 * white flash layer and a frame on top, and the ringer mode decides whether a shutter sound, a
 * vibration or nothing goes with it. The frame starts slightly enlarged and shrinks to full size
 * while the flash brightens. After a short pause both return, and then the views are released, the
 * bitmap is recycled, the listener is told, and the dialog dismisses itself. The window takes no
 * focus and no touches.
 */
package com.samsung.android.game.gametools.floatingui.dialog;

import sem.WindowManagerLayoutParamsSem;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.GameVisibilityInfo;
import com.samsung.android.game.gametools.common.utility.BitmapUtil;
import com.samsung.android.game.gametools.common.utility.GTHandler;
import com.samsung.android.game.gametools.common.utility.GoodAnimatorListener;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.screenshot.CameraShutterSound;
import com.samsung.android.game.gametools.floatingui.screenshot.CaptureFrameView;

public class ScreenshotEffectDialog extends Dialog {
    private final static String TAG = ScreenshotEffectDialog.class.getSimpleName();
    /**
     * The white flash layer rises to 60% opacity during the first phase.
     */
    private static final float CAPTURE_EFFECT_DIM_MAX_ALPHA = 0.6f;
    /**
     * Timeline: about 150 ms in, a 66 ms pause, then about 167 ms out, roughly 383 ms in all.
     */
    private static final long CAPTURE_EFFECT_START_DURATION_MS = 150;
    private static final long CAPTURE_EFFECT_PAUSE_DURATION_MS = 66;
    private static final long CAPTURE_EFFECT_END_DURATION_MS = 167;

    /**
     * One curve eases the inward phase and the other eases the return phase.
     */
    private static PathInterpolator sPi_sinInOut70 = new PathInterpolator(0.33f, 0, 0.3f, 1.0f);
    private static PathInterpolator sPi_Custom = new PathInterpolator(0.7f, 0, 0.7f, 1.0f);

    private Context mContext;
    private View mCaptureEffectLayout;
    private View mCaptureFrameView;
    private View mDimView;
    private ImageView mCaptureImageView;
    private Bitmap mScaledBitmap;
    private GameVisibilityInfo mGameVisibilityInfo;
    private OnScreenshotAnimEndListener mListener;

    /**
     * It is called only when the full animation completes. If show fails and dismisses the dialog
     * early, the listener is not called.
     */
    public interface OnScreenshotAnimEndListener {
        void onAnimEnd();
    }

    public ScreenshotEffectDialog(@NonNull Context context, @NonNull Bitmap scaledBitmap,
                                  @NonNull GameVisibilityInfo gameDisplayInfo,
                                  @NonNull OnScreenshotAnimEndListener listener) throws IllegalArgumentException {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        mContext = context;
        mScaledBitmap = scaledBitmap;
        mGameVisibilityInfo = gameDisplayInfo;
        mListener = listener;
        initialize();
    }

    @Override
    public void show() {
        TLog.u(TAG, "show");
        // The window format and transparent background are set before super.show, so the first
        // frame is drawn translucent.
        updateBackground(getWindow());
        super.show();

        // If sound, vibration or animation setup throws, the dialog closes straight away instead
        // of staying on screen.
        try {
            soundOrVibrate();
            startAnimation();
        } catch (Exception ex) {
            TLog.e(TAG, ex);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        TLog.u(TAG, "dismiss");
    }

    private void initialize() {
        TLog.d(TAG, "initialize");
        // Window attributes are applied before the content view is set.
        applyWindowAttribute(getWindow());
        createViews();

        setContentView(mCaptureEffectLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Apart from the different window type, this matches the overlay setup of the edge-effect
     * dialog, with the window placed at the top and centred horizontally.
     */
    private void applyWindowAttribute(Window window) {
        window.setType(2036);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams lp = window.getAttributes();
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

    private void createViews() {
        try {
            mCaptureEffectLayout = LayoutInflater.from(mContext).inflate(R.layout.view_capture_effect, null);
            // Half-transparent black behind the children darkens the rest of the screen.
            mCaptureEffectLayout.setBackgroundColor(Color.argb(128, 0, 0, 0));

            mCaptureImageView = getCaptureImageView(mScaledBitmap);
            mCaptureFrameView = getCaptureFrameView(mGameVisibilityInfo);
            mDimView = getDimView();

            ViewGroup layout = mCaptureEffectLayout.findViewById(R.id.layout_capture_effect);
            // All three layers share the game's width and height. The order they are added in
            // stacks them as image, then flash, then frame, with the frame drawn on top.
            ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(mGameVisibilityInfo.width, mGameVisibilityInfo.height);
            layout.addView(mCaptureImageView, childParams);
            layout.addView(mDimView, childParams);
            layout.addView(mCaptureFrameView, childParams);
        } catch (Exception e) {
            // Inflation or view errors are only logged here, so the constructor still goes on.
            TLog.e(TAG, e);
        }

    }

    private ImageView getCaptureImageView(Bitmap bitmap) {
        ImageView resultView = new ImageView(mContext);
        resultView.setImageBitmap(bitmap);
        resultView.setScaleType(ImageView.ScaleType.FIT_XY);

        return resultView;
    }

    private View getDimView() {
        View dimView = new View(mContext);
        dimView.setBackgroundColor(Color.WHITE);
        dimView.setAlpha(0f);

        return dimView;
    }

    private View getCaptureFrameView(GameVisibilityInfo gameDisplayInfo) {
        int frameWidth = mContext.getResources().getDimensionPixelSize(R.dimen.screenshot_frame_width);
        CaptureFrameView frameView = new CaptureFrameView(mContext).setPadding(frameWidth).setRadius(frameWidth);
        // This is the full width divided by the width less two frame widths. For example, 1080 /
        // (1080 - 2*20) is about 1.038. Scaling back to 1 in startAnimation makes the frame close
        // in by that amount.
        float defaultScale = gameDisplayInfo.width / (gameDisplayInfo.width - frameWidth * 2f);
        frameView.setScaleX(defaultScale);
        frameView.setScaleY(defaultScale);

        return frameView;
    }

    private void soundOrVibrate() throws Exception {
        // The ringer check and the shutter feedback run in a task posted to GTHandler instead of
        // inline, so show does not wait on them.
        GTHandler.INSTANCE.post(1, new Runnable() {
            @Override
            public void run() {
                AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    // Silent mode gives no feedback, vibrate mode gives a 200 ms vibration, and
                    // normal mode plays the shutter sound.
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT: {
                            break;
                        }
                        case AudioManager.RINGER_MODE_VIBRATE: {
                            playCameraShutterVibrate();
                            break;
                        }
                        case AudioManager.RINGER_MODE_NORMAL: {
                            playCameraShutterSound();
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void startAnimation() throws RuntimeException {
        // The flash rises to 0.6 over the start duration while the frame shrinks alongside it.
        mDimView.post(() -> mDimView.animate().setDuration(CAPTURE_EFFECT_START_DURATION_MS).alpha(CAPTURE_EFFECT_DIM_MAX_ALPHA).setInterpolator(sPi_sinInOut70));
        mCaptureFrameView.post(() -> {
            try {
                // The starting scale is kept so the return phase can grow the frame back to
                // exactly where it began.
                final float backupScale = mCaptureFrameView.getScaleX();
                // The pivot is set to the centre once the view has been laid out, so the scaling
                // stays centred on the capture.
                mCaptureFrameView.setPivotX(mCaptureFrameView.getWidth() * 0.5f);
                mCaptureFrameView.setPivotY(mCaptureFrameView.getHeight() * 0.5f);
                mCaptureFrameView.animate().setDuration(CAPTURE_EFFECT_START_DURATION_MS).scaleX(1f).scaleY(1f).setInterpolator(sPi_sinInOut70).setListener(new GoodAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Any part of the inward flash still running is cancelled before the
                        // fade-out is queued on the same animator.
                        mDimView.animate().cancel();
                        // After the 66 ms pause, the flash fades back to fully transparent.
                        mDimView.animate().setStartDelay(CAPTURE_EFFECT_PAUSE_DURATION_MS).setDuration(CAPTURE_EFFECT_END_DURATION_MS).alpha(0f).setInterpolator(sPi_Custom);
                        mCaptureFrameView.animate().setStartDelay(CAPTURE_EFFECT_PAUSE_DURATION_MS).setDuration(CAPTURE_EFFECT_END_DURATION_MS).
                                scaleX(backupScale).scaleY(backupScale).setInterpolator(sPi_Custom).setListener(new GoodAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // This runs only when the frame's return phase ends, which makes
                                // it the single point where the animation finishes.
                                onScreenShotAnimEnd(mCaptureImageView, mScaledBitmap);
                            }
                        });
                    }
                });
            } catch (Exception ex) {
                TLog.e(TAG, ex);
            }
        });

    }

    private void onScreenShotAnimEnd(ImageView captureImageView, Bitmap bitmap) {
        try {
            // The image view is cleared before the bitmap is recycled, so no view draws a recycled
            // bitmap.
            captureImageView.setImageBitmap(null);
            mCaptureEffectLayout.setVisibility(View.GONE);
            mCaptureEffectLayout = null;
            mDimView = null;
            mCaptureFrameView = null;
            mCaptureImageView = null;

            BitmapUtil.recycle(bitmap);

            TLog.u(TAG, "Animation Completed");

            // The listener is called only after the layout is hidden and the bitmap is released.
            if (mListener != null) {
                mListener.onAnimEnd();
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        // This sits outside the try, so the dialog closes even if cleanup or the listener throws.
        dismiss();
    }

    @SuppressLint("MissingPermission")
    private void playCameraShutterVibrate() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    private void playCameraShutterSound() {
        TLog.u(TAG, "playCameraShutterSound");
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int systemVolume = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
            int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            float volume = (float) systemVolume / (float) maxVolume;
            // Volume is the system level as a fraction of its maximum; for example, 5 of 15 plays
            // at about 0.33. At zero the sound is skipped.
            if (systemVolume != 0) {
                CameraShutterSound.INSTANCE.play(volume);
            }
        }
    }

}
