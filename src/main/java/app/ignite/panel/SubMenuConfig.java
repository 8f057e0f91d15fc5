/*
 * Value type describing one sub-menu: its container, back button, and show and hide callbacks,
 * with field-by-field equality.
 */
package app.ignite.panel;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class SubMenuConfig {
    public final View backButton;
    public final View containerView;
    public final Function0 onHide;
    public final Function0 onShow;

    public SubMenuConfig(View view, View view2, Function0 supplier, Function0 supplier2) {
        this.containerView = view;
        this.backButton = view2;
        this.onShow = supplier;
        this.onHide = supplier2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubMenuConfig)) {
            return false;
        }
        SubMenuConfig subMenuConfig = (SubMenuConfig) obj;
        // Fields are compared with Intrinsics.areEqual, which accepts nulls, so two configs with
        // the same null fields are equal.
        if (!Intrinsics.areEqual(this.containerView, subMenuConfig.containerView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backButton, subMenuConfig.backButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onShow, subMenuConfig.onShow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onHide, subMenuConfig.onHide)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the four hashes as ((container × 31 + back) × 31 + onShow) × 31 + onHide;
        // unlike equals, it calls hashCode on each field, so all four must be non-null here.
        return this.onHide.hashCode() + ((this.onShow.hashCode() + ((this.backButton.hashCode() + (this.containerView.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        return "SubMenuConfig(containerView=" + this.containerView + ", backButton=" + this.backButton + ", onShow=" + this.onShow + ", onHide=" + this.onHide + ")";
    }
}
