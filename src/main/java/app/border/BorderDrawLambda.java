/*
 * Draws the node's content first, then makes one call on the content scope's canvas. The call gets
 * a rectangle worked out from the stored offset and size, plus the value canvasScope.d builds from
 * the stored painter, style and alpha. The constant mask decides which stored values are used and
 * which defaults replace them.
 */
package app.border;

public final class BorderDrawLambda implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.ui.graphics.drawscope.DrawScope drawScope;
    /**
     * Packed pair: x in the high 32 bits and y in the low 32 bits, each as float bits.
     */
    public final long offset;
    public final long size;
    public final j0.y_2 painter;

    public BorderDrawLambda(graphics.canvas.D_2 painter, long offset, long size, androidx.compose.ui.graphics.drawscope.DrawScope drawScope) {
        this.painter = painter;
        this.offset = offset;
        this.size = size;
        this.drawScope = drawScope;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) obj;
        scope.drawContent();
        // The mask 0x68 selects which arguments fall back to their defaults.
        long topLeft;
        // 0x68 is 0b1101000. Bits 2 and 4 are clear, so topLeft is this.offset and drawSize is
        // this.size. Bit 8 is set, so alpha is 1.0f. Bit 0x10 is clear, so style is
        // this.drawScope.
        if ((0x68 & 2) != 0) {
            topLeft = 0L;
        } else {
            topLeft = this.offset;
        }
        long drawSize;
        if ((0x68 & 4) != 0) {
            drawSize = androidx.compose.ui.graphics.drawscope.DrawScope.W(scope.k.c(), topLeft);
        } else {
            drawSize = this.size;
        }
        float alpha = (0x68 & 8) != 0 ? 1.0f : 0.0f;
        androidx.compose.ui.graphics.drawscope.DrawScope style = (0x68 & 0x10) != 0 ? l0.f_2.b : this.drawScope;
        androidx.compose.ui.graphics.drawscope.CanvasDrawScope canvasScope = scope.k;
        androidx.compose.ui.graphics.Canvas canvas = canvasScope.k.c;
        // The high 32 bits of topLeft give the left edge and the low 32 bits give the top edge,
        // both as float bits.
        int xBits = (int) (topLeft >> 32);
        float left = Float.intBitsToFloat(xBits);
        int yBits = (int) (topLeft & 4294967295L);
        float top = Float.intBitsToFloat(yBits);
        float left2 = Float.intBitsToFloat(xBits);
        // The right and bottom edges are the origin plus the size. An offset of (10, 20) with a
        // size of (100, 50) passes 10, 20, 110, 70.
        float right = Float.intBitsToFloat((int) (drawSize >> 32)) + left2;
        float top2 = Float.intBitsToFloat(yBits);
        canvas.a(left, top, right, Float.intBitsToFloat((int) (drawSize & 4294967295L)) + top2,
                canvasScope.d(this.painter, style, alpha, null, 3, 1));
        return kotlin.Unit.INSTANCE;
    }
}
