/*
 * Visibility named "protected_static" and flagged as public API. It is displayed as protected with
 * a static marker and normalized to plain protected. It does not override compareTo.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;

public final class ProtectedStaticVisibility extends Visibility {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean publicApi) {
        super(name, publicApi);
    }

    @Override
    public final String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override
    public final Visibility normalize() {
        // Once normalized, this visibility is indistinguishable from plain protected, just like
        // PackageVisibility.
        return Visibilities.Protected.INSTANCE;
    }
}
