/*
 * Visibility named "package" that is not public API. It is displayed as public with a package
 * marker and normalized to protected. In comparisons it ranks above only the private visibilities.
 */
package visibility;


import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;

public final class PackageVisibility extends Visibility {
    /**
     * compareTo returns 0 only on identity, so a separately constructed PackageVisibility compares
     * as -1 against this one.
     */
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean publicApi) {
        super(name, publicApi);
    }

    @Override
    public final String getInternalDisplayName() {
        return "public/*package*/";
    }

    @Override
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }

    // Ranks above the two private visibilities and below all others.
    @Override
    public final Integer compareTo(Visibility visibility) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        // For example, comparing with Private or PrivateToThis gives 1, while comparing with
        // Protected or Public gives -1.
        return (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE) ? 1 : -1;
    }
}
