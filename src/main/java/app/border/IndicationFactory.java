/*
 * Function0 with two modes over one ClickHandlingNode. Mode 0 reads the current factory from
 * IgniteMainPanelPresenter.indicationLocal, stores it on the node, and rebuilds the node's
 * indication node when the factory has changed. Any other mode calls the node's onClick and
 * returns true.
 */
package app.border;

public final class IndicationFactory implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ClickHandlingNode owner;

    public IndicationFactory(ClickHandlingNode node, int i) {
        this.mode = i;
        this.owner = node;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SetPackageDataContinuation factory;
                ClickHandlingNode node = this.owner;
                factory = (SetPackageDataContinuation) androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(node, IgniteMainPanelPresenter.indicationLocal);
                // A null factory is reported through E.a_2.a with this message, and the lookup
                // result is appended to it.
                if (factory == null) {
                    E.a_2.a("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: " + factory);
                }
                SetPackageDataContinuation previous = node.indicationFactory;
                node.indicationFactory = factory;
                // No rebuild happens on the first assignment, when previous is null, or when the
                // new factory equals the old one under Intrinsics.areEqual.
                if (previous != null && !kotlin.jvm.internal.Intrinsics.areEqual(factory, previous)) {
                    androidx.compose.ui.node.DelegatableNode indicationNode = node.indicationNode;
                    // When lazyIndication is set and no indication node exists yet, nothing is
                    // rebuilt here.
                    if (indicationNode != null || !node.lazyIndication) {
                        if (indicationNode != null) {
                            // The old indication node is passed to k0 before the reference is
                            // cleared and initIndicationIfNeeded is asked to build a new one.
                            node.k0(indicationNode);
                        }
                        node.indicationNode = null;
                        node.initIndicationIfNeeded();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Returning Boolean.TRUE reports the click as handled to whoever invoked this
                // lambda.
                this.owner.onClick.a();
                return Boolean.TRUE;
        }
    }
}
