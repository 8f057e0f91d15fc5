/*
 * Value pairing a packed color with a FeedbackAlpha. When FeedbackAction reads it as non-null, a
 * recoil node is attached, and its alpha set is used unless it equals Zero.
 */
package app.fade;

public final class RecoilConfiguration {
    public final long color;
    public final FeedbackAlpha feedbackAlpha;

    public RecoilConfiguration(long color, FeedbackAlpha feedbackAlpha) {
        // feedbackAlpha may not be null, so equals and hashCode use it without a check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedbackAlpha, "feedbackAlpha");
        this.color = color;
        this.feedbackAlpha = feedbackAlpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoilConfiguration)) {
            return false;
        }
        RecoilConfiguration carouselTransition = (RecoilConfiguration) obj;
        // Colors are compared as raw packed longs, and alpha sets are compared by value.
        if (!(this.color == carouselTransition.color)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.feedbackAlpha, carouselTransition.feedbackAlpha)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.feedbackAlpha.hashCode() + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        return "SeslRecoilConfiguration(color=" + app.compose.ComposeValues.colorString(this.color) + ", feedbackAlpha=" + this.feedbackAlpha + ")";
    }
}
