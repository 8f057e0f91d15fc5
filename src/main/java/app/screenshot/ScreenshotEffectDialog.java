/*
 * Full-screen translucent dialog that plays a screenshot effect over the display. The constructor
 * builds the preview ImageView and a scaled RoundedMaskView, and defers the inflated layout and a
 * white overlay to ViewFactory lazies. onCreate stacks the preview, overlay and mask in one
 * FrameLayout and configures the window. show starts three ScreenshotEffectTask jobs: one on a
 * background handler and two posted to the overlay and mask views. The TaskLambda callback is
 * stored on the dialog.
 */
package app.screenshot;

import kotlin.LazyKt;
import app.altanor.ContextBase;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;
import app.support.CommonUtils;
import app.util.ContextUtils;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import db.core.TaskLambda;

import kotlin.Lazy;
import kotlin.Unit;

public final class ScreenshotEffectDialog extends Dialog {
    public final Lazy contentView;
    public final ContextBase altaNor;
    public final ImageView imageView;
    public final RoundedMaskView maskView;
    public final Lazy overlayView;
    public final Bitmap screenshot;
    public final TaskLambda callback;
    /**
     * Enter and exit easing curves, given as cubic Bezier control points.
     */
    public static final PathInterpolator enterInterpolator = new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f);
    public static final PathInterpolator exitInterpolator = new PathInterpolator(0.7f, 0.0f, 0.7f, 1.0f);

    public ScreenshotEffectDialog(ContextBase altaNorSharedContext, Bitmap screenshot, TaskLambda taskLambda) {
        super(altaNorSharedContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.altaNor = altaNorSharedContext;
        this.screenshot = screenshot;
        this.callback = taskLambda;
        // Each view is built on its first get, which happens in onCreate or show.
        this.contentView = LazyKt.lazy(new ViewFactory(this, 0));
        this.overlayView = LazyKt.lazy(new ViewFactory(this, 1));
        DpResDisplayInfo info = ((AltaNorContext) altaNorSharedContext).getDisplayInfo();
        int pixelDimension = ContextUtils.getPixelDimension(altaNorSharedContext, 2131166115);
        // Scale the mask so its padded inner area covers the full display width
        float f = ((float) info.width) / (((float) info.width) - (((float) pixelDimension) * 2.0f));
        RoundedMaskView roundedMaskView = new RoundedMaskView(altaNorSharedContext);
        roundedMaskView.setPadding(pixelDimension);
        roundedMaskView.setRadius(ContextUtils.getPixelDimension(altaNorSharedContext, 2131166116));
        roundedMaskView.setScaleX(f);
        roundedMaskView.setScaleY(f);
        this.maskView = roundedMaskView;
        ImageView screenshotView = new ImageView(altaNorSharedContext);
        screenshotView.setImageBitmap(screenshot);
        // FIT_XY stretches the downscaled preview back to the full display-sized layout.
        screenshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageView = screenshotView;
    }

    public final View getContentView() {
        Object value = this.contentView.getValue();
        return (View) value;
    }

    public final View getOverlayView() {
        return (View) this.overlayView.getValue();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        GameLog.infoWithTagDirect("ScreenshotEffectDialog", "dismiss");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            DpResDisplayInfo info = ((AltaNorContext) this.altaNor).getDisplayInfo();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(info.width, info.height);
            // Half-transparent black backdrop, with alpha 128 of 255.
            getContentView().setBackgroundColor(Color.argb(128, 0, 0, 0));
            // The order of addView sets the stacking: preview at the bottom, white overlay above
            // it, mask on top. A failure is logged and the dialog still gets its content view.
            ViewGroup viewGroup = (FrameLayout) getContentView().findViewById(2131362478);
            viewGroup.addView(this.imageView, layoutParams);
            viewGroup.addView(getOverlayView(), layoutParams);
            viewGroup.addView(this.maskView, layoutParams);
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
        setContentView(getContentView(), new ViewGroup.LayoutParams(-1, -1));
        Window window = getWindow();
        if (window != null) {
            window.setType(2036);
            window.setLayout(-1, -1);
            window.addFlags(-2130706408);
            // 49 is Gravity.TOP with CENTER_HORIZONTAL; the cutout mode of 3 below lets the window
            // extend into any display cutout.
            window.setGravity(49);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            window.setNavigationBarContrastEnforced(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setDecorFitsSystemWindows(false);
            // Turns off the window's own enter and exit animations.
            attributes.windowAnimations = 0;
            attributes.layoutInDisplayCutoutMode = 3;
            sem.WindowManagerLayoutParamsSem.semAddExtensionFlags(attributes, 131072);
            attributes.setTitle("ScreenshotEffectDialog");
        }
    }

    @Override
    public final void show() {
        Unit unit;
        GameLog.infoWithTagDirect("ScreenshotEffectDialog", "show");
        try {
            Window window = getWindow();
            if (window != null) {
                // -3 is PixelFormat.TRANSLUCENT, so the transparent decor background lets the
                // display show through.
                window.setFormat(-3);
                window.getDecorView().setBackgroundColor(0);
                // A negative brightness keeps the system's preferred brightness.
                window.getAttributes().screenBrightness = -1.0f;
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // Without a window the dialog is shown and dismissed at once and no effect runs; any
            // Throwable also dismisses it.
            boolean hasWindow = unit != null;
            super.show();
            if (hasWindow) {
                // The effect tasks start only after super.show, so the overlay and mask have been
                // added when their posted tasks run.
                CommonUtils.postToBackgroundHandler(new ScreenshotEffectTask(this, 0));
                getOverlayView().post(new ScreenshotEffectTask(this, 1));
                this.maskView.post(new ScreenshotEffectTask(this, 2));
            } else {
                super.dismiss();
            }
        } catch (Throwable th) {
            GameLog.errorWithThrowable("ScreenshotEffectDialog", th);
            super.dismiss();
        }
    }
}
