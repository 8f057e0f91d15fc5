package ui.animation;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Insets listener of ToolbarActivity's content frame (kind 1, the activity as target). The window
 * draws behind the system bars, so the frame is padded clear of the bars and the display cutout at
 * its sides and bottom; the app bar above it keeps the top.
 */
public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    public WindowInsetsHandler(int kind, Object target) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, view.getPaddingTop(), bars.right, bars.bottom);
        return insets;
    }
}
