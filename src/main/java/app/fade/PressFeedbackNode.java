/*
 * Draws a press overlay on top of a component's content. draw always draws the content first, and
 * adds the overlay only when enabledProvider returns true and the boolean read from the a_2.a
 * local is false. drawFeedback grows the shape from colorProvider by the padding, shifts it past
 * the start and top edges, and fills it with the produced color at the alpha held in
 * pressAnimatable. That animatable exists only between onAttach and onDetach, the same span over
 * which pressHandler is delegated.
 */
package app.fade;

public final class PressFeedbackNode extends androidx.compose.ui.node.DelegatingNode implements androidx.compose.ui.node.DrawModifierNode, androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
    public kotlin.jvm.functions.Function0 enabledProvider;
    public kotlin.jvm.functions.Function0 colorProvider;
    public androidx.compose.ui.graphics.ColorProducer color;
    public kotlin.jvm.functions.Function0 alphaProvider;
    public kotlin.jvm.functions.Function0 paddingProvider;
    public androidx.compose.foundation.interaction.InteractionSource interactionSource;
    public androidx.compose.animation.core.Animatable pressAnimatable;
    public panel.PanelState pressState;
    public final panel.PanelStateHolder pressHandler;

    public PressFeedbackNode(androidx.compose.foundation.interaction.InteractionSource interactionSource, kotlin.jvm.functions.Function0 enabledProvider, kotlin.jvm.functions.Function0 colorProvider, androidx.compose.ui.graphics.ColorProducer color, kotlin.jvm.functions.Function0 feedbackAlpha, kotlin.jvm.functions.Function0 paddingProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedbackAlpha, "feedbackAlpha");
        this.enabledProvider = enabledProvider;
        this.colorProvider = colorProvider;
        this.color = color;
        this.alphaProvider = feedbackAlpha;
        this.paddingProvider = paddingProvider;
        this.interactionSource = interactionSource;
        this.pressState = panel.PanelState.idle;
        // The handler is built once, with the constructor's interaction source and a callback
        // bound to this node.
        this.pressHandler = new panel.PanelStateHolder(interactionSource, new app.bridavio.event.CallbackDispatcherLibraryCases(19, this));
    }

    @Override
    public final void draw(androidx.compose.ui.graphics.drawscope.ContentDrawScope contentScope) {
        if (!((Boolean) this.enabledProvider.invoke()).booleanValue() || ((Boolean) androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(this, com.samsung.sesl.compose.foundation.a_2.a)).booleanValue()) {
            contentScope.drawContent();
        } else {
            contentScope.drawContent();
            drawFeedback(contentScope);
        }
    }

    @Override
    public final void onAttach() {
        // Starting at 0 draws the overlay fully transparent until the value changes.
        this.pressAnimatable = animation.AnimatableFactory.create(0.0f);
        delegate(this.pressHandler);
    }

    @Override
    public final void onDetach() {
        // Clearing it makes drawFeedback use alpha 0 while the node is detached.
        this.pressAnimatable = null;
        undelegate(this.pressHandler);
    }

    public final void drawFeedback(androidx.compose.ui.graphics.drawscope.DrawScope scope) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "scope");
        // colorProvider yields the Shape to draw, and a null shape means no overlay is drawn.
        androidx.compose.ui.graphics.Shape shape = (androidx.compose.ui.graphics.Shape) this.colorProvider.invoke();
        if (shape == null) {
            return;
        }
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(this, platform.ShortcutBarStateCoroutine.layoutDirection);
        overlay.PaddingValues padding = (overlay.PaddingValues) this.paddingProvider.invoke();
        // Throws NullPointerException if the padding provider returned null.
        padding.getClass();
        float start = padding.start;
        float end = padding.end;
        // In Ltr the left inset is start, otherwise end; horizontal is start plus end either way,
        // so start 4 and end 8 in Rtl give left 8 and horizontal 12.
        float left = layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr ? start : end;
        float top = padding.top;
        float horizontal = left + (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr ? end : start);
        float vertical = top + padding.bottom;
        // The outline covers the content size grown by the padding on every side.
        float width = Float.intBitsToFloat((int) (scope.getSize() >> 32)) + scope.toPx(horizontal);
        // getSize packs the width as float bits in the high 32 bits and the height in the low 32.
        // For example, a 100 by 40 px size with 12 dp horizontal and 4 dp vertical padding at
        // density 2 gives 124 by 48.
        float height = Float.intBitsToFloat((int) (scope.getSize() & 4294967295L)) + scope.toPx(vertical);
        androidx.compose.ui.graphics.Outline outline = shape.createOutline((((long) Float.floatToRawIntBits(width)) << 32) | (Float.floatToRawIntBits(height) & 4294967295L), layoutDirection, (androidx.compose.ui.unit.Density) androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt.currentValueOf(this, platform.ShortcutBarStateCoroutine.density));
        float dx = -scope.offsetToPx(left);
        // Moving the origin up and left by these insets lets the grown outline cover the padding
        // on those sides.
        float dy = -scope.offsetToPx(top);
        ((androidx.compose.ui.graphics.drawscope.DrawTransform) scope.getDrawContext().getTransform()).translate(dx, dy);
        // The finally block undoes the translation even if drawing throws, so later drawing in
        // this scope is not shifted.
        try {
            long colorValue = this.color.produce();
            androidx.compose.animation.core.Animatable animatable = this.pressAnimatable;
            float fFloatValue = animatable != null ? ((Number) animatable.getValue()).floatValue() : 0.0f;
            androidx.compose.ui.graphics.Outline.draw(scope, outline, colorValue, fFloatValue, 56);
        } finally {
            ((androidx.compose.ui.graphics.drawscope.DrawTransform) scope.getDrawContext().getTransform()).translate(-dx, -dy);
        }
    }
}
