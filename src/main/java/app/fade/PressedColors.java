/*
 * Holds two lazily built lists, pressed and released, which ColorPairsUpdate mode 0 pairs by
 * index.
 */
package app.fade;

public abstract class PressedColors {
    public static final kotlin.Lazy pressedColorPairs = kotlin.LazyKt.lazy(new app.ignite.panel.MultiSupplier(14));
    public static final kotlin.Lazy releasedColorPairs = kotlin.LazyKt.lazy(new app.ignite.panel.MultiSupplier(15));
}
