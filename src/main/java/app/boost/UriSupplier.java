/*
 * Lazily supplies parts of the policy provider address, chosen by type. Type 0 gives the base
 * content Uri, and type 1 gives "policy_item/" followed by provider.lazyUnused. Any other type
 * appends provider.lazyBinderHolder to the Uri from provider.lazyCursorHolder.
 */
package app.boost;

import android.net.Uri;


public final class UriSupplier implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final ScpmPolicyLoader provider;

    public UriSupplier(ScpmPolicyLoader scpmPolicyLoader, int i) {
        this.type = i;
        this.provider = scpmPolicyLoader;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ScpmPolicyLoader scpmPolicyLoader = this.provider;
                scpmPolicyLoader.getClass();
                return Uri.parse("content://com.samsung.android.sm.policy");
            case 1:
                return "policy_item/" + (String) this.provider.lazyUnused.getValue();
            default:
                return Uri.withAppendedPath((Uri) this.provider.lazyCursorHolder.getValue(), (String) this.provider.lazyBinderHolder.getValue());
        }
    }
}
