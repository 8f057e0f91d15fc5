package app.fade;

public abstract class HoverColors {
    /**
     * Read together with the exit list by ColorPairsUpdate's nonzero mode.
     */
    public static final lang.Lazy hoverEnterColors = app.database.LazyFactory.lazyOf(new app.ignite.panel.MultiSupplier(16));
    public static final lang.Lazy hoverExitColors = app.database.LazyFactory.lazyOf(new app.ignite.panel.MultiSupplier(17));

}
