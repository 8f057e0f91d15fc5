package app.fade;

/**
 * Node that delegates to a RecoilNode built from its own fields, but only while a recoil
 * configuration is present.
 */
public final class ClickFeedbackNode extends modifier.DelegatingNode implements modifier.CompositionLocalConsumer, modifier.ObserverNode {
    public final app.state.InteractionSource interactionSource;
    public final ConstantColorSupplier recoilConfig;
    public final ConstantFloatSupplier alphaState;
    public final db.core.TaskLambda colorState;
    public final view.ViewFinder scope;

    public ClickFeedbackNode(app.state.InteractionSource interactionSource, ConstantColorSupplier constantColorSupplier, ConstantFloatSupplier constantFloatSupplier, db.core.TaskLambda taskLambda, view.ViewFinder viewFinder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        this.interactionSource = interactionSource;
        this.recoilConfig = constantColorSupplier;
        this.alphaState = constantFloatSupplier;
        this.colorState = taskLambda;
        this.scope = viewFinder;
    }

    @Override
    public final void onAttach() {
        modifier.NodeLocals.observeReads(this, new FeedbackAction(this, 0));
    }

    @Override
    public final void onObservedReadsChanged() {
        // Runs the same mode 0 action as onAttach whenever observed reads change, so a changed
        // configuration is picked up.
        modifier.NodeLocals.observeReads(this, new FeedbackAction(this, 0));
    }
}
