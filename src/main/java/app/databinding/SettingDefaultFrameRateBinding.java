/*
 * Inflates the default frame rate layout and holds typed references to its views. The inflate
 * method passes three of them in, and the constructor looks up the header and the toggles block
 * from the root. The scroll view field is the root itself, so both fields point to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.game.dalrovel.R;

/**
 * View binding of the default frame rate screen (R.layout.setting_default_frame_rate): the scroll view root,
 * the header, the toggles block with the container of its fragment, and the divider.
 */
public final class SettingDefaultFrameRateBinding {
    public final NestedScrollView rootView;
    public final FragmentContainerView container;
    public final View divider;
    public final NestedScrollView scrollView;
    public final LinearLayout headerLayout;
    public final LinearLayout togglesContainer;

    public SettingDefaultFrameRateBinding(NestedScrollView rootView, FragmentContainerView container, View divider,
            NestedScrollView scrollView) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.scrollView = scrollView;
        // These lookups run on rootView, so any caller of the public constructor must pass a root
        // that already contains both ids.
        this.headerLayout = rootView.findViewById(R.id.frame_rate_header);
        this.togglesContainer = rootView.findViewById(R.id.frame_rate_toggles);
    }

    public static SettingDefaultFrameRateBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller must attach
        // the returned root itself.
        NestedScrollView root = (NestedScrollView) inflater.inflate(R.layout.setting_default_frame_rate, null, false);
        return new SettingDefaultFrameRateBinding(root, root.findViewById(R.id.setting_fragment_container),
                root.findViewById(R.id.frame_rate_divider), root);
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
