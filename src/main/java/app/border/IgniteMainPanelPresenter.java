package app.border;

public abstract class IgniteMainPanelPresenter {
    /**
     * IndicationFactory resolves the node factory from this local through currentValueOf.
     */
    // With no factory provided, the local holds null
    public static final androidx.compose.runtime.ProvidableCompositionLocal indicationLocal = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), () -> null);
}
