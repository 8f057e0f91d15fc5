package visibility;

import collectionbuilders.RankTable;

import visibilitycore.AccessVisibility;
import visibilitycore.PrivateToThisVisibility;
import visibilitycore.PrivateVisibility;
import visibilitycore.ProtectedVisibility;
import visibilitycore.VisibilityRanks;

public final class PackageVisibility extends AccessVisibility {
    /**
     * A shared instance that is not marked as public API.
     */
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean publicApi) {
        super(name, publicApi);
    }

    @Override
    public final String getInternalDisplayName() {
        // Shown as public and annotated as package.
        return "public/*package*/";
    }

    @Override
    public final AccessVisibility normalize() {
        // Package visibility normalizes to protected.
        return ProtectedVisibility.INSTANCE;
    }

    // Ranks above the two private visibilities and below all others.
    @Override
    public final Integer compareTo(AccessVisibility visibility) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(visibility, "visibility");
        // Only the same instance compares as 0. Every non-private visibility gives -1.
        if (this == visibility) {
            return 0;
        }
        RankTable ranks = VisibilityRanks.ORDERED;
        return (visibility == PrivateVisibility.INSTANCE || visibility == PrivateToThisVisibility.INSTANCE) ? 1 : -1;
    }
}
