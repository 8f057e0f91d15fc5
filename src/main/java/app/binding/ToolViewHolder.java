package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of one floating-menu slot: the container, the popup app's icon, the
 * tool's icon and the tinted background behind a tool.
 */
public final class ToolViewHolder {
    public final ConstraintLayout container;
    public final AppCompatImageView appIcon;
    public final AppCompatImageView toolIcon;
    public final View background;

    public ToolViewHolder(ConstraintLayout container, AppCompatImageView appIcon, AppCompatImageView toolIcon, View background) {
        this.container = container;
        this.appIcon = appIcon;
        this.toolIcon = toolIcon;
        this.background = background;
    }
}
