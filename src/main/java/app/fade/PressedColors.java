package app.fade;

public abstract class PressedColors {
    /**
     * Lazy, so the list is built on first use by ColorPairsUpdate mode 0.
     */
    public static final lang.Lazy pressedColorPairs = app.database.LazyFactory.lazyOf(new app.ignite.panel.MultiSupplier(14));
    public static final lang.Lazy releasedColorPairs = app.database.LazyFactory.lazyOf(new app.ignite.panel.MultiSupplier(15));
}
