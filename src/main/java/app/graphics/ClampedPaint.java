/*
 * A Paint subclass whose variant, fixed at construction, makes it either clamp alpha and ignore
 * text locales or behave as a plain Paint. The no-argument and blend-mode constructors pick
 * variant 0.
 */
package app.graphics;

import lottie.MathUtils;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class ClampedPaint extends Paint {
    // 0 clamps alpha and ignores text locales; any other value behaves like a plain Paint.
    public final int variant;

    public ClampedPaint() {
        super();
        this.variant = 0;
    }

    public ClampedPaint(int flags, int variant) {
        super(flags);
        this.variant = variant;
    }

    private final void ignoreLocales(LocaleList localeList) {
    }

    /**
     * Passes constructor flags 1 and draws with the given Porter-Duff mode as its transfer mode.
     */
    public ClampedPaint(PorterDuff.Mode mode) {
        super(1);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public void setAlpha(int i) {
        switch (this.variant) {
            case 0:
                PointF tempPoint = MathUtils.tempPoint;
                // Out-of-range values are pinned to the ends of the range: 300 becomes 255 and -5
                // becomes 0.
                super.setAlpha(Math.max(0, Math.min(255, i)));
                return;
            default:
                super.setAlpha(i);
                return;
        }
    }

    @Override // android.graphics.Paint
    public void setTextLocales(LocaleList localeList) {
        switch (this.variant) {
            case 0:
                // Returns without calling super, so the paint keeps its current text locales.
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }
}
