package app.border;

public interface SetPackageDataContinuation {
    /**
     * Implementations are compared with Intrinsics.areEqual when IndicationFactory decides whether to rebuild
     * the node.
     */
    androidx.compose.ui.node.DelegatableNode create(androidx.compose.foundation.interaction.MutableInteractionSource interactionSource);

    @Override
    int hashCode();
}
