package app.boost;

import android.graphics.drawable.Drawable;

public final class DrawableSizeWeigher extends android.util.LruCache {
    public final int kind;

    public DrawableSizeWeigher(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    /**
     * Kind 0 weighs a drawable by pixel area, e.g. 100 x 50 gives 5000. A drawable without an
     * intrinsic size reports -1, so -1 x -1 weighs 1 and -1 x 50 weighs 50.
     */
    @Override
    public int sizeOf(Object key, Object value) {
        switch (this.kind) {
            case 0:
                String cacheKey = (String) key;
                Drawable drawable = (Drawable) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheKey, "key");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "value");
                return Math.abs(drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
            default:
                return super.sizeOf(key, value);
        }
    }
}
