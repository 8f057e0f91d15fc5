/*
 * Adds recoil press feedback to a component only while a recoil configuration is provided through
 * a composition local. On attach, and each time an observed read changes, it runs FeedbackAction
 * mode 0 inside observeReads. That action either delegates a RecoilNode built from the stored
 * interaction source, shape, alpha and scope, or undelegates it once the configuration is gone.
 */
package app.fade;

public final class ClickFeedbackNode extends androidx.compose.ui.node.DelegatingNode implements androidx.compose.ui.node.CompositionLocalConsumerModifierNode, androidx.compose.ui.node.ObserverModifierNode {
    public final androidx.compose.foundation.interaction.InteractionSource interactionSource;
    public final ConstantColorSupplier recoilConfig;
    public final ConstantFloatSupplier alphaState;
    public final db.core.TaskLambda colorState;
    public final app.strategy.ViewFinder scope;
    // The delegated RecoilNode while a recoil configuration is present, else null.
    public RecoilNode recoilNode;

    public ClickFeedbackNode(androidx.compose.foundation.interaction.InteractionSource interactionSource, ConstantColorSupplier constantColorSupplier, ConstantFloatSupplier constantFloatSupplier, db.core.TaskLambda taskLambda, app.strategy.ViewFinder viewFinder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        this.interactionSource = interactionSource;
        this.recoilConfig = constantColorSupplier;
        this.alphaState = constantFloatSupplier;
        this.colorState = taskLambda;
        this.scope = viewFinder;
    }

    @Override
    public final void onAttach() {
        androidx.compose.ui.node.ObserverModifierNodeKt.observeReads(this, new FeedbackAction(this, 0));
    }

    @Override
    public final void onObservedReadsChanged() {
        // Running the action again under observeReads renews read tracking, so the next change to
        // the configuration is seen as well.
        androidx.compose.ui.node.ObserverModifierNodeKt.observeReads(this, new FeedbackAction(this, 0));
    }
}
