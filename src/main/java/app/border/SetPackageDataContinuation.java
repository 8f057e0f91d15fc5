package app.border;

public interface SetPackageDataContinuation {
    /**
     * Implementations are compared with v7.i_2.a when IndicationFactory decides whether to rebuild
     * the node.
     */
    y0.g_2 create(androidx.compose.foundation.interaction.MutableInteractionSource interactionSource);

    @Override
    int hashCode();
}
