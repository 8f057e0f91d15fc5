package app.border;

public abstract class IgniteMainPanelPresenter {
    /**
     * IndicationFactory resolves the node factory from this local through y0.i_2.h.
     */
    // The default factory (A6.a_2 kind 1) is unknown; with none provided the local holds null
    public static final androidx.compose.runtime.ProvidableCompositionLocal indicationLocal = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), () -> null);
}
