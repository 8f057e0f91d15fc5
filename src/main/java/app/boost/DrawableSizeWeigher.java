package app.boost;

import android.graphics.drawable.Drawable;

public final class DrawableSizeWeigher extends android.util.LruCache {
    public final int kind;

    public DrawableSizeWeigher(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    /**
     * Kind 0 weighs a drawable by pixel area, e.g. 100 x 50 gives 5000. A drawable without an
     * intrinsic size reports -1, so -1 x -1 weighs 1 and -1 x 50 weighs 50.
     */
    @Override
    public int sizeOf(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Drawable drawable = (Drawable) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "key");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawable, "value");
                return Math.abs(drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
            default:
                return super.sizeOf(obj, obj2);
        }
    }
}
