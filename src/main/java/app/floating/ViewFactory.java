/*
 * Builds one of four views for a ScreenshotEffectDialog when invoked, chosen by kind and using the
 * dialog's host as context: a PanelHolder wrapping an inflated FrameLayout, a transparent white
 * view, a rounded mask view scaled up to span the screen width, or an ImageView showing the
 * dialog's screenshot. Each call creates a new view, and the return type is Object, so callers
 * cast the result.
 */
package app.floating;

import app.binding.PanelHolder;
import kotlin.jvm.functions.Function0;
import app.util.ContextUtils;
import app.screenshot.RoundedMaskView;
import app.performance.settings.DpResDisplayInfo;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ViewFactory implements Function0 {
    public final int kind;
    public final ScreenshotEffectDialog owner;

    public ViewFactory(ScreenshotEffectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ImageView imageView;

        int kind = this.kind;
        ScreenshotEffectDialog owner = this.owner;
        switch (kind) {
            case 0: {
                // The inflated root must be a FrameLayout; the cast below throws
                // ClassCastException otherwise.
                View rootView = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(owner.host).inflate(2131558699, null, false);
                if (rootView == null) {
                    throw new NullPointerException("rootView");
                }
                FrameLayout frameLayout = (FrameLayout) rootView;
                return new PanelHolder(frameLayout);
            }
            case 1: {
                View view = new View(owner.host);
                // The color -1 is opaque white as an ARGB int; alpha 0 keeps the view invisible
                // until something animates it.
                view.setBackgroundColor(-1);
                view.setAlpha(0.0f);
                return view;
            }
            case 2:
                int padding = ContextUtils.getPixelDimension(owner.host, 2131166115);
                // The scale is width divided by width minus both paddings, so the padded interior
                // of the mask spans the full width. With a width of 1000 and padding of 20, the
                // scale is 1000 / 960, about 1.042.
                float scale = (((DpResDisplayInfo) owner.host.sizeState.getValue()).width / (((DpResDisplayInfo) owner.host.sizeState.getValue()).width - (((float) padding) * 2.0f)));
                RoundedMaskView createFinalMaskView = new RoundedMaskView(owner.host);
                createFinalMaskView.setPadding(padding);
                Context context = createFinalMaskView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                createFinalMaskView.setRadius(ContextUtils.getPixelDimension(context, 2131166116));
                createFinalMaskView.setScaleX(scale);
                createFinalMaskView.setScaleY(scale);
                return createFinalMaskView;
            default:
                imageView = new ImageView(owner.host);
                imageView.setImageBitmap(owner.screenshot);
                // FIT_XY stretches the bitmap to the view bounds in both axes without keeping its
                // aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
        }
    }
}
