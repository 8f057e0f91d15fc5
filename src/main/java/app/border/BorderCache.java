package app.border;

/**
 * Holder for four nullable drawing objects; equals and hashCode both cover all four.
 */
public final class BorderCache {
    public j0.d_2 imageBitmap = null;
    public j0.a_2 canvas = null;
    public l0.b_2 canvasDrawScope = null;
    public j0.f_2 borderPath = null;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BorderCache) {
                BorderCache borderCache = (BorderCache) obj;
                // Equal only when every field matches by v7.i_2.a; the same instance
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
        j0.d_2 bitmap = this.imageBitmap;
        // Null fields hash as 0, so an all-null cache hashes to 0. The first field is weighted by
        // 31 cubed, 29791.
        int hashCode = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        j0.a_2 bitmapCanvas = this.canvas;
        int hashCode2 = (hashCode + (bitmapCanvas == null ? 0 : bitmapCanvas.hashCode())) * 31;
        l0.b_2 drawScope = this.canvasDrawScope;
        int hashCode3 = (hashCode2 + (drawScope == null ? 0 : drawScope.hashCode())) * 31;
        j0.f_2 path = this.borderPath;
        return hashCode3 + (path != null ? path.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + this.imageBitmap + ", canvas=" + this.canvas + ", canvasDrawScope=" + this.canvasDrawScope + ", borderPath=" + this.borderPath + ")";
    }
}
