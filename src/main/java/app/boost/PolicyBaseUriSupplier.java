/*
 * Builds policy-provider values for an InstalledPackageFinder by index. Case 0 parses the base
 * content URI, case 1 prefixes an owner value with "policy_item/", and the default appends one
 * owner Lazy's string to another's Uri.
 */
package app.boost;

import android.net.Uri;

public final class PolicyBaseUriSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final InstalledPackageFinder owner;

    public PolicyBaseUriSupplier(InstalledPackageFinder installedPackageFinder, int i) {
        this.index = i;
        this.owner = installedPackageFinder;
    }

    @Override
    public final Object invoke() {
        // Example: if lazyA yields "x", case 1 returns "policy_item/x".
        switch (this.index) {
            case 0:
                this.owner.getClass();
                return Uri.parse("content://com.samsung.android.sm.policy");
            case 1:
                return "policy_item/" + (String) this.owner.lazyA.getValue();
            default:
                InstalledPackageFinder installedPackageFinder = this.owner;
                return Uri.withAppendedPath((Uri) installedPackageFinder.lazyD.getValue(), (String) installedPackageFinder.lazyE.getValue());
        }
    }
}
