/*
 * Draws the node's shape in colorValue beneath its content. For the rectangle shape it draws a
 * rect directly. For any other shape it builds an outline through a DeferredTask run under
 * observeReads. It reuses that outline while the size, layout direction and shape stay the same.
 * When any observed read changes, it drops the cached outline and asks for a redraw.
 */
package app.border;

public final class BorderModifierNode extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.DrawModifierNode, androidx.compose.ui.node.SemanticsModifierNode, androidx.compose.ui.node.ObserverModifierNode {
    public androidx.compose.ui.unit.LayoutDirection cachedLayoutDirection;
    public androidx.compose.ui.graphics.Outline cachedPainter;
    public androidx.compose.ui.graphics.Shape cachedShape;
    /**
     * Handoff slot written by DeferredTask case 0 and read and cleared by draw straight
     * afterwards. It holds null between draws.
     */
    public androidx.compose.ui.graphics.Outline pendingPainter;
    public long colorValue;
    public long cachedSize;
    public androidx.compose.ui.graphics.Shape fillStyle;

    @Override
    public final void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope scope) {
        androidx.compose.ui.graphics.Outline painter;
        // This is a reference comparison. A color equal to androidx.compose.ui.graphics.ColorKt.UnspecifiedColor skips drawing in both
        // branches.
        if (this.fillStyle == androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()) {
            if (!(this.colorValue == androidx.compose.ui.graphics.ColorKt.UnspecifiedColor)) {
                DrawBridges.drawRect(scope, this.colorValue);
            }
        } else {
            long c = DrawBridges.sizeOf(scope);
            // Rebuild the painter only when size, layout direction or shape changed.
            if (c != this.cachedSize || scope.getLayoutDirection() != this.cachedLayoutDirection || !kotlin.jvm.internal.Intrinsics.areEqual(this.cachedShape, this.fillStyle)) {
                // Running the build under observeReads records what createOutline reads, so
                // onObservedReadsChanged fires when any of it changes.
                androidx.compose.ui.node.ObserverModifierNodeKt.observeReads(this, new DeferredTask(this, 0, scope));
                painter = this.pendingPainter;
                this.pendingPainter = null;
            } else {
                painter = this.cachedPainter;
                kotlin.jvm.internal.Intrinsics.checkNotNull(painter);
            }
            this.cachedPainter = painter;
            this.cachedSize = DrawBridges.sizeOf(scope);
            this.cachedLayoutDirection = scope.getLayoutDirection();
            this.cachedShape = this.fillStyle;
            // Throws NullPointerException if the outline was never produced, since there is
            // nothing to draw.
            kotlin.jvm.internal.Intrinsics.checkNotNull(painter);
            if (!(this.colorValue == androidx.compose.ui.graphics.ColorKt.UnspecifiedColor)) {
                DrawBridges.drawOutline(scope, painter, this.colorValue);
            }
        }
        // Content is drawn after the shape, so it appears on top of it.
        scope.drawContent();
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        // The node does not redraw on its own. Redraws come only from invalidateDraw in
        // onObservedReadsChanged.
        return false;
    }

    @Override
    public final void applySemantics(androidx.compose.ui.semantics.SemanticsPropertyReceiver config) {
    }

    @Override
    public final void onObservedReadsChanged() {
        // Clearing the layout direction to null makes the next draw take the rebuild branch,
        // because the scope's layout direction is never null.
        this.cachedSize = 9205357640488583168L;
        this.cachedLayoutDirection = null;
        this.cachedPainter = null;
        this.cachedShape = null;
        androidx.compose.ui.node.DrawModifierNodeKt.invalidateDraw(this);
    }
}
