package app.border;

import y0.d0_2;
import y0.q0_2;

public final class BorderModifierNode extends androidx.compose.ui.Modifier.Node implements androidx.compose.ui.node.DrawModifierNode, d0_2, q0_2 {
    public androidx.compose.ui.unit.LayoutDirection cachedLayoutDirection;
    public j0.y_2 cachedPainter;
    public androidx.compose.ui.graphics.Shape cachedShape;
    public j0.y_2 pendingPainter;
    public long colorValue;
    public long cachedSize;
    public androidx.compose.ui.graphics.Shape fillStyle;

    @Override
    public final void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope scope) {
        j0.y_2 painter;
        // This is a reference comparison. A color equal to androidx.compose.ui.graphics.ColorKt.UnspecifiedColor skips drawing in both
        // branches.
        if (this.fillStyle == j0.y_2.a) {
            if (!(this.colorValue == androidx.compose.ui.graphics.ColorKt.UnspecifiedColor)) {
                androidx.compose.ui.graphics.drawscope.DrawScope.k(scope, this.colorValue, 0L, 0L, 0.0f, null, 126);
            }
        } else {
            long c = scope.getSize();
            // Rebuild the painter only when size, layout direction or shape changed.
            if (!i0.e.a(c, this.cachedSize) || scope.getLayoutDirection() != this.cachedLayoutDirection || !kotlin.jvm.internal.Intrinsics.areEqual(this.cachedShape, this.fillStyle)) {
                androidx.compose.ui.node.ObserverModifierNodeKt.observeReads(this, new DeferredTask(this, 0, scope));
                // pendingPainter is nulled after it is taken, so a later rebuild cannot pick up an
                // old painter.
                painter = this.pendingPainter;
                this.pendingPainter = null;
            } else {
                painter = this.cachedPainter;
                kotlin.jvm.internal.Intrinsics.checkNotNull(painter);
            }
            // The cache keys are updated on both paths, so the next call compares against this
            // draw.
            this.cachedPainter = painter;
            this.cachedSize = scope.getSize();
            this.cachedLayoutDirection = scope.getLayoutDirection();
            this.cachedShape = this.fillStyle;
            kotlin.jvm.internal.Intrinsics.checkNotNull(painter);
            if (!(this.colorValue == androidx.compose.ui.graphics.ColorKt.UnspecifiedColor)) {
                j0.y_2.j(scope, painter, this.colorValue, 0.0f, 60);
            }
        }
        scope.drawContent();
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final void o(androidx.compose.ui.semantics.SemanticsConfiguration config) {
    }

    @Override
    public final void v() {
        // Every cache is reset, so the next H compares against reset keys instead of stale ones.
        this.cachedSize = 9205357640488583168L;
        this.cachedLayoutDirection = null;
        this.cachedPainter = null;
        this.cachedShape = null;
        androidx.compose.ui.node.DrawModifierNodeKt.invalidateDraw(this);
    }
}
