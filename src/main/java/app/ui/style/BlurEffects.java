/*
 * Attaches or clears the platform blur on views according to a feature flag read once when the
 * class initializes. When the flag is on, each method builds a SemBlurInfo, hands it to ViewSem
 * and invalidates the view so it redraws. When the flag is off, each method passes null to detach
 * any blur instead. The layout variant also sets a background drawable when blur is off, and the
 * button variant returns the flag to its caller.
 */
package app.ui.style;


import kotlin.NoWhenBranchMatchedException;

import app.device.FeatureFlags;

import app.util.ContextUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.SemBlurInfo;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.ui.views.CloseSaveButton;

import kotlin.jvm.internal.Intrinsics;

public abstract class BlurEffects {
    /**
     * Evaluated once at class initialization, so a flag change after that is not seen by any of
     * these methods.
     */
    public static final boolean blurEnabled = ((Boolean) FeatureFlags.is3dSurfaceTransition.getValue()).booleanValue();

    public static final void applyBlurToView(View view) {
        boolean enabled = blurEnabled;
        if (enabled) {
            Configuration configuration = view.getResources().getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
            // Night mode selects colour-curve preset 125 and any other mode selects 110; for
            // example, a uiMode whose night bits equal UI_MODE_NIGHT_YES gives 125.
            int preset = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 125 : 110;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            SemBlurInfo build = new SemBlurInfo.Builder(0).setColorCurvePreset(preset).setBackgroundCornerRadius(context.getResources().getDimension(R.dimen.common_sem_blurinfo_blur_radius)).build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            sem.ViewSem.semSetBlurInfo(view, build);
            // Invalidating makes the view redraw, so the new blur info shows on the next frame
            // rather than waiting for some other redraw.
            view.invalidate();
            return;
        }
        if (!enabled) {
            sem.ViewSem.semSetBlurInfo(view, null);
            view.invalidate();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final void applyLayoutBlur(ConstraintLayout constraintLayout, int cornerRadius) {
        boolean enabled = blurEnabled;
        if (enabled) {
            SemBlurInfo build = new SemBlurInfo.Builder(0).setColorCurvePreset(130).setBackgroundCornerRadius(cornerRadius).build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            sem.ViewSem.semSetBlurInfo(constraintLayout, build);
            constraintLayout.invalidate();
            return;
        }
        if (!enabled) {
            sem.ViewSem.semSetBlurInfo(constraintLayout, null);
            constraintLayout.invalidate();
            // Only this variant sets a background resource when blur is off; the blurred path
            // above leaves the background unchanged.
            constraintLayout.setBackgroundResource(R.drawable.blur_background_color);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean applyButtonBlur(CloseSaveButton button) {
        boolean enabled = blurEnabled;
        if (enabled) {
            SemBlurInfo build = new SemBlurInfo.Builder(2).setColorCurvePreset(135).setRadius(60).setCanvasScale(3).build();
            Intrinsics.checkNotNullExpressionValue(build, "build(...)");
            sem.ViewSem.semSetBlurInfo(button, build);
            button.invalidate();
        } else if (!enabled) {
            sem.ViewSem.semSetBlurInfo(button, null);
            button.invalidate();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Returns the flag itself, so true means blur info was attached and false means it was
        // cleared.
        return enabled;
    }
}
