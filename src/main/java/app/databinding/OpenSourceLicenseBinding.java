/*
 * Inflates the licence screen and gathers its scrolling root, the container and the licence text
 * view. The public constructor also accepts views the caller found elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.samsung.android.game.dalrovel.R;

/** View binding of the open source licence screen (R.layout.open_source_license). */
public final class OpenSourceLicenseBinding {
    public final NestedScrollView rootView;
    public final ConstraintLayout container;
    public final NestedScrollView scrollView;
    public final TextView licenseText;

    public OpenSourceLicenseBinding(NestedScrollView rootView, ConstraintLayout container, NestedScrollView scrollView,
            TextView licenseText) {
        this.rootView = rootView;
        this.container = container;
        this.scrollView = scrollView;
        this.licenseText = licenseText;
    }

    public static OpenSourceLicenseBinding inflate(LayoutInflater inflater) {
        // The row is inflated with no parent, so nothing is attached. The cast assumes the
        // layout's root element is a NestedScrollView.
        NestedScrollView root = (NestedScrollView) inflater.inflate(R.layout.open_source_license, null, false);
        // The root is passed twice, as rootView and as scrollView, so both fields refer to the
        // same scroll view.
        return new OpenSourceLicenseBinding(root, root.findViewById(R.id.license_container), root,
                root.findViewById(R.id.license_text));
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
