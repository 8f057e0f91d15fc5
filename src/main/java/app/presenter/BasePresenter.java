package app.presenter;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.WindowManager;

import app.bridavio.event.BridaVioEventManager;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.floatingmenu2.Orientation;
import app.ignite.panel.DisplayState;
import app.navigationbar.FloatingWindowHelper;
import app.performance.settings.DpResDisplayInfo;

/**
 * Base of every in-game panel presenter: it holds the service context, the GUI features, the event
 * manager and the window helper that adds the panel's windows, and the hooks the service calls on
 * display and configuration changes. Positions are saved as ratios of the area inside the insets, so
 * a panel keeps its place when the display size or rotation changes.
 */
public abstract class BasePresenter {
    public final DalroVelContext dalroVelContext;
    public final GuiFeatures guiFeatures;
    public final BridaVioEventManager eventManager;
    public final FloatingWindowHelper windowHelper;

    public BasePresenter(DalroVelContext dalroVelContext, GuiFeatures guiFeatures, BridaVioEventManager eventManager, FloatingWindowHelper windowHelper) {
        this.dalroVelContext = dalroVelContext;
        this.guiFeatures = guiFeatures;
        this.eventManager = eventManager;
        this.windowHelper = windowHelper;
        readDisplayState();
    }

    /** The display changed: the configuration is read again, then the windows are laid out again. */
    public void invalidate() {
        onConfigurationChanged();
        refreshLayout();
    }

    /**
     * Lays the panel's windows out again on a display change (the panels' display listeners call it):
     * the display state is read again first; panels with windows override it.
     */
    public void refreshLayout() {
        readDisplayState();
    }

    public void onConfigurationChanged() {
        readDisplayState();
    }

    /** Reached from the performance monitor's display listener (its only caller): the display state is read again. */
    public void onDetach() {
        readDisplayState();
    }

    /**
     * The panels' shared display state (size, rotation, orientation), from the service context's display
     * info: read when a panel is built (the display info's live data holds no value to hand new observers)
     * and on each display change.
     */
    private void readDisplayState() {
        DpResDisplayInfo info = (DpResDisplayInfo) dalroVelContext.sizeState.getValue();
        DisplayState.getDisplaySize().set(info.width, info.height);
        DisplayState.displayRotation = info.rotation;
        DisplayState.orientation = info.rotation % 2 == 0 ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
    }

    /** A broadcast arrived through the presenter's MultiActionReceiver (kind 2). */
    public void onBroadcast() {
    }

    /**
     * Insets a window must stay clear of: the stable insets when asked, else the visible ones. A new
     * Rect, so the caller may keep it.
     */
    public Rect computeOffsetRect(WindowManager.LayoutParams params, boolean stable) {
        Rect insets = stable ? DisplayState.stableBounds : DisplayState.visibleBounds;
        return new Rect(insets);
    }

    /**
     * A window position as a ratio of the area inside the insets: 0 at the left/top inset, 1 at the
     * right/bottom one. An empty area gives 0.
     */
    public static PointF toRatio(Rect insets, Point position) {
        Point size = DisplayState.getDisplaySize();
        int width = size.x - insets.left - insets.right;
        int height = size.y - insets.top - insets.bottom;
        return new PointF(width > 0 ? (position.x - insets.left) / (float) width : 0f,
                height > 0 ? (position.y - insets.top) / (float) height : 0f);
    }

    /** The position a saved ratio stands for, on the current display: the inverse of toRatio. */
    public static Point toPoint(PointF ratio, Rect insets) {
        Point size = DisplayState.getDisplaySize();
        int width = size.x - insets.left - insets.right;
        int height = size.y - insets.top - insets.bottom;
        return new Point(insets.left + Math.round(ratio.x * width), insets.top + Math.round(ratio.y * height));
    }
}
