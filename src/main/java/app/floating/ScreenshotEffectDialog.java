/*
 * Shows a captured screenshot in a full-screen translucent dialog, layered with a bottom view and
 * a top view over a half-transparent black backdrop. The views come from lazy ViewFactory values,
 * and onCreate adds them to the bound root, sized to the host's current display width and height.
 * onCreate then sets the window to draw edge to edge with transparent bars. show prepares the
 * window, displays the dialog, starts a coroutine task and posts effect runnables to the bottom
 * and top views. Any failure in show is logged and the dialog dismissed.
 */
package app.floating;

import app.device.DalroVelContext;

import app.binding.PanelHolder;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.pellelor.AppTaskCoroutine;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;

public final class ScreenshotEffectDialog extends Dialog {

    /**
     * Cubic curves: the ease-out curve rises fast early and settles gently, and the ease-in curve
     * starts slowly and speeds up at the end.
     */
    public static final PathInterpolator EASE_OUT_INTERPOLATOR = new PathInterpolator(0.33f, 0.0f, 0.3f, 1.0f);
    public static final PathInterpolator EASE_IN_INTERPOLATOR = new PathInterpolator(0.7f, 0.0f, 0.7f, 1.0f);

    public final DalroVelContext host;
    public final Bitmap screenshot;
    public final kotlin.jvm.functions.Function0 callback;

    public final kotlin.Lazy layoutBinding = kotlin.LazyKt.lazy(new ViewFactory(this, 0));
    public final kotlin.Lazy bottomView;
    public final kotlin.Lazy topView;
    public final kotlin.Lazy screenshotView;

    public ScreenshotEffectDialog(DalroVelContext host, Bitmap screenshot, kotlin.jvm.functions.Function0 callback) {
        super(host, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.host = host;
        this.screenshot = screenshot;
        this.callback = callback;

        bottomView = kotlin.LazyKt.lazy(new ViewFactory(this, 1));
        topView = kotlin.LazyKt.lazy(new ViewFactory(this, 2));
        screenshotView = kotlin.LazyKt.lazy(new ViewFactory(this, 3));
    }

    /**
     * Views are created lazily on first access; the tags 0 to 3 passed to ViewFactory select which
     * view each lazy value builds.
     */
    public final View getTopView() {
        return (View) topView.getValue();
    }

    public final View getBottomView() {
        return (View) bottomView.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The size is read from host.sizeState at creation, so the screenshot and the bottom
            // view match the display size at that moment, while the top view gets default params.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ((DpResDisplayInfo) host.sizeState.getValue()).width,
                    ((DpResDisplayInfo) host.sizeState.getValue()).height);

            FrameLayout root = ((PanelHolder) layoutBinding.getValue()).root;

            root.setBackgroundColor(Color.argb(128, 0, 0, 0));
            root.addView((ImageView) screenshotView.getValue(), lp);
            root.addView(getBottomView(), lp);
            root.addView(getTopView());
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }

        setContentView(((PanelHolder) layoutBinding.getValue()).root,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setType(2036);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(-2130706408);
            window.setGravity(49);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setNavigationBarContrastEnforced(false);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Together with the transparent bars set above, this lets the content draw behind the
            // status and navigation bars.
            window.setDecorFitsSystemWindows(false);
            // Zero means no window animation on show or dismiss.
            layoutParams.windowAnimations = 0;
            layoutParams.layoutInDisplayCutoutMode = 3;
            sem.WindowManagerLayoutParamsSem.semAddExtensionFlags(layoutParams, 131072);
            layoutParams.setTitle("BridaVioScreenshotEffectDialog");
        }
    }

    @Override
    public final void show() {
        GameLog.infoWithTagDirect("BridaVioScreenshotEffectDialog", "show:");
        try {
            Window window = getWindow();
            boolean windowPresent;

            if (window != null) {
                window.setFormat(PixelFormat.TRANSLUCENT);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams attrs = window.getAttributes();
                // A value of -1 means no brightness override, so the screen keeps its normal
                // brightness.
                attrs.screenBrightness = -1.0f;
                windowPresent = true;
            } else {
                windowPresent = false;
            }

            super.show();

            if (windowPresent) {
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AppTaskCoroutine(4, this, null));
                // Posted rather than run directly, so each effect starts from the view's own
                // message queue after show() has attached the view.
                getBottomView().post(new ScreenshotEffectRunnable(this, 0));
                getTopView().post(new ScreenshotEffectRunnable(this, 1));
            } else {
                // Without a window there is nothing to animate, so the dialog is closed right
                // after being shown.
                dismiss();
            }

        } catch (Throwable e) {
            GameLog.errorWithThrowable("BridaVioScreenshotEffectDialog", e);
            dismiss();
        }
    }
}
