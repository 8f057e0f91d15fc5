/*
 * Window layout parameters copied from a WindowParamsBuilder. Size, type, flags, cutout mode and
 * inset settings are always copied, while extension flags, gravity and title are applied only when
 * they are set.
 */
package app.boost;

import android.view.WindowManager;

public final class FloatingLayoutParams extends WindowManager.LayoutParams {
    public FloatingLayoutParams(WindowParamsBuilder windowParamsBuilder) {
        this.width = windowParamsBuilder.width;
        this.height = windowParamsBuilder.height;
        this.type = windowParamsBuilder.type;
        this.flags = windowParamsBuilder.flags;
        // The format is always -3, whatever the builder holds.
        this.format = -3;
        this.layoutInDisplayCutoutMode = windowParamsBuilder.cutoutMode;
        int i = windowParamsBuilder.extensionFlags;
        // Zero means unset, so the extension call is skipped; likewise a zero gravity keeps the
        // superclass default.
        if (i != 0) {
            sem.WindowManagerLayoutParamsSem.semAddExtensionFlags(this, i);
        }
        int i2 = windowParamsBuilder.gravity;
        if (i2 != 0) {
            this.gravity = i2;
        }
        CharSequence charSequence = windowParamsBuilder.title;
        if (charSequence != null) {
            setTitle(charSequence);
        }
        setFitInsetsIgnoringVisibility(windowParamsBuilder.fitInsetsIgnoringVisibility);
        setFitInsetsTypes(windowParamsBuilder.fitInsetsTypes);
    }
}
