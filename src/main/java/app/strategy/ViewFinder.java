package app.strategy;

/**
 * How a recoil (press feedback) node draws its content: FeedbackScaling hands the scaling to the
 * content drawer, FeedbackNonScaling draws the content and then the feedback through scale.
 */
public abstract class ViewFinder {
    public abstract void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope scope, overlay.ViewLambda panelState,
            app.fade.RecoilCallback scale);
}
