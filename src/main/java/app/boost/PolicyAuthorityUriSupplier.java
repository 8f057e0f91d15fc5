package app.boost;

import android.net.Uri;

public final class PolicyAuthorityUriSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final VelocityTracker owner;

    public PolicyAuthorityUriSupplier(VelocityTracker velocityTracker, int i) {
        this.index = i;
        this.owner = velocityTracker;
    }

    /**
     * Same layout over the VelocityTracker's strategy, movements and xVelocities fields. Each is
     * cast to kotlin.Lazy, so any other content fails with ClassCastException.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.owner.getClass();
                return Uri.parse("content://com.samsung.android.sm.policy");
            case 1:
                return "policy_item/" + (String) ((kotlin.Lazy) this.owner.lazyA).getValue();
            default:
                VelocityTracker velocityTracker = this.owner;
                return Uri.withAppendedPath((Uri) ((kotlin.Lazy) velocityTracker.lazyB).getValue(), (String) ((kotlin.Lazy) velocityTracker.lazyC).getValue());
        }
    }
}
