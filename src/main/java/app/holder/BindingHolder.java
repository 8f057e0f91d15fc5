package app.holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ShortcutBarBinding;
import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

/** The shortcut bar's window views: the window root, the bar's layout inside it, and the bar's binding. */
public final class BindingHolder {
    public final SystemGestureExcludedFrameLayout root;
    public final ConstraintLayout layout;
    public final ShortcutBarBinding binding;
    public final int kind;

    public BindingHolder(SystemGestureExcludedFrameLayout root, ConstraintLayout layout, ShortcutBarBinding binding, int kind) {
        this.root = root;
        this.layout = layout;
        this.binding = binding;
        this.kind = kind;
    }
}
