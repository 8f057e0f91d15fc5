package app.carousel;

import gamemode.ui.GameEvent;

import widget.LayoutManager;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Edge positions for one carousel orientation. Orientation 0 pads only the left and right edges;
 * any other value pads only the top and bottom.
 */
public final class CarouselBounds extends GameEvent {

    public final int orientation;
    public final CarouselLayoutManager layoutManager;

    /**
     * The superclass gets the inverted value (1 becomes 0, anything else 1). The raw value is kept
     * for the switches below.
     */
    public CarouselBounds(CarouselLayoutManager carouselLayoutManager, int logicalOrientation) {
        // Logical orientation 1 is passed on as 0, anything else as 1
        super(logicalOrientation == 1 ? 0 : 1);

        this.orientation = logicalOrientation;
        this.layoutManager = carouselLayoutManager;
    }

    /**
     * Bottom edge. With mHeight 1000 and paddingBottom 40, a non-zero orientation gives 960 while
     * orientation 0 gives 1000.
     */
    @Override
    public final int getTitleRes() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.mHeight;
            default:
                LayoutManager layoutManager = this.layoutManager;
                return layoutManager.mHeight - layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getPositiveRes() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getNegativeRes() {
        switch (this.orientation) {
            case 0:
                LayoutManager layoutManager = this.layoutManager;
                return layoutManager.mWidth - layoutManager.getPaddingRight();
            default:
                return this.layoutManager.mWidth;
        }
    }

    /**
     * For a non-zero orientation the start edge is mWidth under right-to-left layout and 0
     * otherwise.
     */
    @Override
    public final int getIconRes() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager layoutManager = this.layoutManager;
                return layoutManager.isLayoutRtl() ? layoutManager.mWidth : 0;
        }
    }

    @Override
    public final int getOrder() {
        switch (this.orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
