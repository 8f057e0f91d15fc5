package app.boost;

import android.content.Context;

import java.io.Serializable;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Estimates velocity from the newest samples in a 20-slot ring buffer; also the policy query that
 * FreeformHelper builds from a Context. The library's velocity members are in VelocityTrackerLibraryCases.java.
 */
public final class VelocityTracker {

    public final Serializable lazyA;
    public final int minSampleCount;
    public final Serializable lazyB;
    public final Serializable lazyC;
    public final Serializable lazyD;
    public final Serializable lazyE;
    public int lazyZ;

    public VelocityTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.lazyA = (Serializable) LazyKt.lazy(new ConfigSupplier(6));
        this.lazyB = (Serializable) LazyKt.lazy(new PolicyAuthorityUriSupplier(this, 0));
        this.lazyC = (Serializable) LazyKt.lazy(new PolicyAuthorityUriSupplier(this, 1));
        this.lazyD = (Serializable) LazyKt.lazy(new PolicyAuthorityUriSupplier(this, 2));
        this.lazyE = (Serializable) LazyKt.lazy(new ConfigSupplier(7));
        this.minSampleCount = 1;
        this.lazyZ = 2;
    }
}
