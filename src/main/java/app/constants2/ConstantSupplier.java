/*
 * Returns a fixed constant chosen by the kind given at construction. Kind 0 builds a new list that
 * pairs permission names with distinct bit flags 1, 2, 4 and 8. Kinds 1 to 4 return string keys,
 * and any other kind returns the default string.
 */
package app.constants2;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {

    private final int kind;

    public ConstantSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CollectionsKt.listOf(new Pair[] {new Pair("android.permission.ACCESS_SURFACE_FLINGER", 1), new Pair("android.permission.RECORD_AUDIO", 2), new Pair("android.permission.MANAGE_MEDIA_PROJECTION", 4), new Pair("android.permission.READ_FRAME_BUFFER", 8)});
            case 1:
                return "type";
            case 2:
                return "pkgName";
            case 3:
                return "userId";
            case 4:
                return "xcloudevent";
            default:
                return "KILL_YOURSELF";
        }
    }
}
