/*
 * Reports the usable edges of a carousel's layout manager for one orientation, reading its current
 * size and padding on each call. With orientation 0, the span inset by padding runs across the
 * width, from the left padding to the width minus the right padding, and the height is full from
 * 0. With any other value, the inset span runs from the top padding to the height minus the bottom
 * padding, and the width is full.
 */
package app.carousel;

import gamemode.ui.GameEvent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselBounds extends GameEvent {

    /**
     * This is the value passed to the constructor, not the flipped value given to the superclass;
     * only 0 selects the width-inset branch in every getter.
     */
    public final int orientation;
    public final CarouselLayoutManager layoutManager;

    public CarouselBounds(CarouselLayoutManager carouselLayoutManager, int logicalOrientation) {
        // Logical orientation 1 is passed on as 0, anything else as 1
        super(logicalOrientation == 1 ? 0 : 1);

        this.orientation = logicalOrientation;
        this.layoutManager = carouselLayoutManager;
    }

    /**
     * For a manager 1000 pixels high with 40 pixels of bottom padding, orientation 0 gives 1000
     * and any other orientation gives 960.
     */
    public final int getTitleRes() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getHeight();
            default:
                LayoutManager layoutManager = this.layoutManager;
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
        }
    }

    public final int getPositiveRes() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    public final int getNegativeRes() {
        switch (this.orientation) {
            case 0:
                LayoutManager layoutManager = this.layoutManager;
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getWidth();
        }
    }

    /**
     * In right-to-left layout this returns the full width instead of 0, so the start edge lies on
     * the right.
     */
    public final int getIconRes() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager layoutManager = this.layoutManager;
                // isLayoutRtl() is package-private in the library; it compares the layout direction with RTL.
                return layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? layoutManager.getWidth() : 0;
        }
    }

    public final int getOrder() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
