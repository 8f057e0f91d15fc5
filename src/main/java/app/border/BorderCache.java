/*
 * Holds four nullable drawing objects (an image bitmap, a canvas, a canvas draw scope and a border
 * path), all public, mutable and null at first. equals, hashCode and toString compare, hash and
 * print all four fields.
 */
package app.border;

public final class BorderCache {
    public androidx.compose.ui.graphics.ImageBitmap imageBitmap = null;
    public androidx.compose.ui.graphics.Canvas canvas = null;
    public androidx.compose.ui.graphics.drawscope.CanvasDrawScope canvasDrawScope = null;
    public androidx.compose.ui.graphics.Path borderPath = null;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BorderCache) {
                BorderCache borderCache = (BorderCache) obj;
                // Equal only when every field matches by Intrinsics.areEqual; the same instance
                // short-circuits to true.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.imageBitmap, borderCache.imageBitmap) && kotlin.jvm.internal.Intrinsics.areEqual(this.canvas, borderCache.canvas) && kotlin.jvm.internal.Intrinsics.areEqual(this.canvasDrawScope, borderCache.canvasDrawScope) && kotlin.jvm.internal.Intrinsics.areEqual(this.borderPath, borderCache.borderPath)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        androidx.compose.ui.graphics.ImageBitmap bitmap = this.imageBitmap;
        // The hash is ((h(imageBitmap)·31 + h(canvas))·31 + h(canvasDrawScope))·31 +
        // h(borderPath), with null counting as 0, so a cache with all fields null hashes to 0.
        // Because the fields can be reassigned, the hash changes with them, and an instance stored
        // as a map key is no longer found after a field changes.
        int hashCode = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        androidx.compose.ui.graphics.Canvas bitmapCanvas = this.canvas;
        int hashCode2 = (hashCode + (bitmapCanvas == null ? 0 : bitmapCanvas.hashCode())) * 31;
        androidx.compose.ui.graphics.drawscope.CanvasDrawScope drawScope = this.canvasDrawScope;
        int hashCode3 = (hashCode2 + (drawScope == null ? 0 : drawScope.hashCode())) * 31;
        androidx.compose.ui.graphics.Path path = this.borderPath;
        return hashCode3 + (path != null ? path.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + this.imageBitmap + ", canvas=" + this.canvas + ", canvasDrawScope=" + this.canvasDrawScope + ", borderPath=" + this.borderPath + ")";
    }
}
