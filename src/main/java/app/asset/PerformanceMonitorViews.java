package app.asset;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

/**
 * View binding of the floating performance monitor: the root and the four row
 * containers, in the order of their view ids.
 */
public final class PerformanceMonitorViews {
    public final SystemGestureExcludedFrameLayout root;
    public final ConstraintLayout cpuContainer;
    public final ConstraintLayout fpsContainer;
    public final ConstraintLayout gpuContainer;
    public final ConstraintLayout ramContainer;

    public PerformanceMonitorViews(SystemGestureExcludedFrameLayout root, ConstraintLayout cpuContainer, ConstraintLayout fpsContainer, ConstraintLayout gpuContainer, ConstraintLayout ramContainer) {
        this.root = root;
        this.cpuContainer = cpuContainer;
        this.fpsContainer = fpsContainer;
        this.gpuContainer = gpuContainer;
        this.ramContainer = ramContainer;
    }
}
