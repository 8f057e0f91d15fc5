package ui.animation;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The insets listener ToolbarActivity (kind 1) sets on its content frame: the window draws behind
 * the system bars, so the frame keeps its content clear of them and of the cutout at the sides and
 * bottom (the app bar above it takes the top).
 */
public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public WindowInsetsHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, 0, bars.right, bars.bottom);
        return insets;
    }
}
