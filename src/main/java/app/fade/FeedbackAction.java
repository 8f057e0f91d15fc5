/*
 * Reads the recoil configuration local through ClickFeedbackNode and either changes the node's
 * delegates or picks the alpha set to draw with. The mode 1 instance made in mode 0 is handed to
 * the new RecoilNode, so that node asks this class for its alpha later.
 */
package app.fade;

/**
 * Supplier with two behaviours chosen by mode: 0 attaches a RecoilNode to the node or removes it, and
 * any other value returns the feedback alpha to use.
 */
public final class FeedbackAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ClickFeedbackNode feedbackNode;

    public FeedbackAction(ClickFeedbackNode feedbackNode, int i) {
        this.mode = i;
        this.feedbackNode = feedbackNode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                runtime.ComposeValueHolder local = com.samsung.sesl.compose.foundation.b_2.a;
                ClickFeedbackNode node = this.feedbackNode;
                // The recoil node is delegated once while a recoil configuration is provided, and
                // undelegated when the configuration is removed.
                RecoilConfiguration configuration = (RecoilConfiguration) androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
                // Checking recoilNode stops a repeated read, with the configuration still present,
                // from delegating a second node.
                if (configuration != null && node.recoilNode == null) {
                    action.NodeAction onPress = new action.NodeAction(3, node);
                    // This supplier reads the local again on each call, so alpha changes inside
                    // the configuration need no new recoil node.
                    FeedbackAction feedbackAlpha = new FeedbackAction(node, 1);
                    androidx.compose.foundation.interaction.InteractionSource interactionSource = node.interactionSource;
                    androidx.compose.ui.graphics.Shape shape = (androidx.compose.ui.graphics.Shape) node.colorState.value;
                    // The shape and alpha are read once here, so a changed alpha value reaches
                    // only a recoil node built after the change.
                    float alpha = Float.valueOf(node.alphaState.value).floatValue();
                    float zero = 0;
                    overlay.PaddingValues padding = new overlay.PaddingValues(zero, zero, zero, zero);
                    app.strategy.ViewFinder viewFinder = node.scope;
                    // delegate returns the node it was given, and it is kept so that undelegate
                    // later removes that same instance.
                    node.recoilNode = node.delegate(new RecoilNode(interactionSource, true, alpha, shape, onPress, padding, feedbackAlpha, viewFinder));
                } else if (configuration == null && node.recoilNode != null) {
                    node.undelegate(node.recoilNode);
                    node.recoilNode = null;
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                runtime.ComposeValueHolder local = com.samsung.sesl.compose.foundation.b_2.a;
                RecoilConfiguration configuration = (RecoilConfiguration) androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(this.feedbackNode, local);
                FeedbackAlpha custom = null;
                FeedbackAlpha alpha;
                if (configuration != null) {
                    alpha = configuration.feedbackAlpha;
                } else {
                    alpha = null;
                }
                // An all-zero alpha falls back to the defaults.
                if (alpha != null ? !alpha.equals(FeedbackAlpha.Zero) : false) {
                    custom = alpha;
                }
                // A missing configuration also yields the defaults, while a set such as (0.2, 0,
                // 0, 0.3) differs from Zero in its first field and is returned as it is.
                return custom == null ? FeedbackDefaults.defaultFeedbackAlpha : custom;
            }
        }
    }
}
