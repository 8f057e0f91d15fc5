/*
 * Holds two lazily built lists, hover enter and exit, which ColorPairsUpdate pairs by index.
 */
package app.fade;

public abstract class HoverColors {
    public static final kotlin.Lazy hoverEnterColors = kotlin.LazyKt.lazy(new app.ignite.panel.MultiSupplier(16));
    public static final kotlin.Lazy hoverExitColors = kotlin.LazyKt.lazy(new app.ignite.panel.MultiSupplier(17));

}
