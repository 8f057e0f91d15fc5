/*
 * Holds display metrics as mutable static fields that any class can read and overwrite; only the
 * display size is computed lazily, once, on the first getDisplaySize call, and then reused.
 */
package app.ignite.panel;

import android.graphics.Point;
import android.graphics.Rect;

import app.floatingmenu2.Orientation;
import dalrovel.floating.callbacks.ResourceProvider;
import kotlin.Lazy;

/**
 * Display metrics: size, orientation and bounds.
 */
public abstract class DisplayState {

    public static int displayRotation;

    public static final Lazy displaySizeLazy = kotlin.LazyKt.lazy(new ResourceProvider(28));

    public static Orientation orientation = Orientation.PORTRAIT;

    public static final Rect visibleBounds = new Rect();

    public static final Rect stableBounds = new Rect();

    public static Point getDisplaySize() {
        return (Point) displaySizeLazy.getValue();
    }
}
