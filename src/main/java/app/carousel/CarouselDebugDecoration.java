/*
 * Draws debug lines over a RecyclerView whose layout manager must be a CarouselLayoutManager, one
 * line per entry in lastItems, using the edges reported by the manager's orientationHelper. A
 * horizontal carousel gets a line at x 0 running from getOrder to getTitleRes. Otherwise the line
 * runs at y 0 from getPositiveRes to getNegativeRes.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint;
    public final List<CarouselItem> lastItems;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        // Wraps a new ArrayList as read-only, so entries cannot be added through this field.
        this.lastItems = Collections.unmodifiableList(new ArrayList());

        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // On every draw, the stroke width read from this dimension resource replaces the 5-pixel
        // width set in the constructor.
        float carouselAlignment = parent.getResources().getDimension(2131165503);
        Paint paint = this.paint;
        paint.setStrokeWidth(carouselAlignment);
        // One line per item, across the carousel's cross axis
        for (CarouselItem currentItem : lastItems) {
            // A blend ratio of 0 returns the first colour unchanged, so every line uses the colour
            // the constructor set.
            int carouselItemSelectionDragCenterInterpolated =
                ColorUtils.blendARGB(
                        -65281, -16776961, 0.0f);
            paint.setColor(carouselItemSelectionDragCenterInterpolated);

            // The cast throws ClassCastException if the parent has any other kind of layout
            // manager.
            boolean count = ((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
            if (count) {
                float carouselPaddingStart =
                        ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getOrder();
                float carouselPaddingEnd =
                        ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getTitleRes();
                c.drawLine(0, carouselPaddingStart, 0, carouselPaddingEnd, paint);
            } else {
                float carouselPaddingTop =
                        ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getPositiveRes();
                float carouselPaddingBottom =
                        ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper.getNegativeRes();
                c.drawLine(carouselPaddingTop, 0, carouselPaddingBottom, 0, paint);
            }
        }
    }
}
