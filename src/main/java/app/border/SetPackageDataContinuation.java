package app.border;

public interface SetPackageDataContinuation {
    /**
     * Implementations are compared with v7.i_2.a when IndicationFactory decides whether to rebuild
     * the node.
     */
    androidx.compose.ui.node.DelegatableNode create(androidx.compose.foundation.interaction.MutableInteractionSource interactionSource);

    @Override
    int hashCode();
}
