/*
 * Draws an opaque black frame over everything outside a rounded rectangle that is inset by padding
 * on every side, so the inner area stays see-through. setPadding and setRadius only store their
 * values, which take effect on the next draw.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class RoundedMaskView extends View {
    public final Paint paint;
    public final Path path = new Path();
    public int padding;
    public float radius;

    public RoundedMaskView(Context context) {
        super(context);
        Paint paint2 = new Paint();
        // -16777216 is 0xFF000000, which is opaque black.
        paint2.setColor(-16777216);
        paint2.setAntiAlias(true);
        this.paint = paint2;
    }

    public final void setPadding(int padding) {
        this.padding = padding;
    }

    public final void setRadius(int radius) {
        this.radius = (float) radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float left = (float) this.padding;
        float width = (float) getWidth();
        float top = (float) this.padding;
        float rightInset = (float) this.padding;
        float height = (float) getHeight();
        float bottomInset = (float) this.padding;
        Path path2 = this.path;
        // The shared path is reset on each draw so that shapes do not accumulate across frames.
        path2.reset();
        path2.moveTo(left, top);
        // With width 1080, height 2340 and padding 40, the hole spans from 40,40 to 1040,2300.
        RectF rectF = new RectF(left, top, width - rightInset, height - bottomInset);
        float cornerRadius = this.radius;
        path2.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        // Fill everything outside the rounded rectangle
        path2.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(path2, this.paint);
        super.onDraw(canvas);
    }
}
