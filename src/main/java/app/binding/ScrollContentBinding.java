package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the per-game screen body (layout scroll_content), built by
 * gamemode.ui.ViewBindingSupplier in its default case in its constructor order: the scroll view (root
 * and nsvContents), the game icon and name, the play button, the containers for the settings and the
 * extra settings, and the bottom spacer.
 */
public final class ScrollContentBinding implements ViewBinding {
    public final NestedScrollView root;
    public final View bottomSpacer;
    public final ConstraintLayout llExtraSettings;
    public final ConstraintLayout llSettingsContainer;
    public final ConstraintLayout svBodyContainer;
    public final AppCompatImageView ivGameselectIcon;
    public final NestedScrollView nsvContents;
    public final View divider;
    public final TextView tvGameselectName;
    public final AppCompatButton tvGameAppsListButton;

    public ScrollContentBinding(NestedScrollView root, View bottomSpacer, ConstraintLayout llExtraSettings,
            ConstraintLayout llSettingsContainer, ConstraintLayout svBodyContainer,
            AppCompatImageView ivGameselectIcon, NestedScrollView nsvContents, View divider,
            TextView tvGameselectName, AppCompatButton tvGameAppsListButton) {
        this.root = root;
        this.bottomSpacer = bottomSpacer;
        this.llExtraSettings = llExtraSettings;
        this.llSettingsContainer = llSettingsContainer;
        this.svBodyContainer = svBodyContainer;
        this.ivGameselectIcon = ivGameselectIcon;
        this.nsvContents = nsvContents;
        this.divider = divider;
        this.tvGameselectName = tvGameselectName;
        this.tvGameAppsListButton = tvGameAppsListButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
