/*
 * Owns the floating performance monitor window. The constructor builds the window params, inflates
 * and checks the monitor layout, puts a drag touch handler on its root and launches the coroutine
 * that subscribes to the model's LiveData. Saved positions are ratios of the boundary rect:
 * applyPosition turns them into pixel x and y, updateOutsideBoundary clamps those, and
 * submitPositionConfirmed sends a confirmed pixel point back as a ratio. show and hide run on a
 * main-dispatcher scope and toggle isVisibleState. Together with isReadyState, that flag decides
 * whether a display change sends a position update.
 */
package app.ignite.panel;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import app.presenter.BasePresenter;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.performance.settings.DpResDisplayInfo;
import app.bridavio.event.BridaVioEventManager;
import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.Orientation;
import app.floatingmenu2.SubmitPerformanceMonitorPosition;
import app.floatingmenu2.UpdatePerformanceMonitorPosition;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.log.LogUtil;
import dalrovel.floating.callbacks.FloatingTouchListener;
import overlay.ViewLambda;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import app.util.ContextUtils;
import app.asset.PerformanceMonitorViews;
import app.navigationbar.FloatingWindowHelper;
import app.boost.FloatingLayoutParams;
import app.boost.WindowParamsBuilder;

/**
 * Holds one set of window params and one view binding for its whole life. Every position change
 * mutates those params in place.
 */
public final class PerformanceMonitorPresenter extends BasePresenter {
    public final DalroVelContext controller;
    public final ContextThemeWrapper context;
    /**
     * Starts false. While it stays false, the default branch of applyPosition sets x and
     * onDisplayInfoChanged sends no update.
     */
    public final DefaultValueLiveData isReadyState;
    public final FloatingPresenterModel intentDispatcher;
    /**
     * Insets shared by the ratio conversions and by clamping. It starts as an empty rect with all
     * sides zero.
     */
    public Rect boundary;
    public final Lazy lazyHolder;
    public final Lazy firstRowLazy;
    public final Lazy secondRowLazy;
    public final Lazy thirdRowLazy;
    public final Lazy fourthRowLazy;
    /**
     * Starts false and is changed by the show and hide coroutine bodies.
     */
    public final DefaultValueLiveData isVisibleState;
    public boolean dragging;
    public boolean moved;
    /**
     * Observed on the controller's sizeState only between show and hide.
     */
    public final LiveDataObserver displayListener;
    public final LifecycleOwner lifecycleOwner;
    public final FloatingLayoutParams windowParams;
    public float lastX;
    public float lastY;
    /**
     * show and hide launch on this scope, so their bodies run on the main thread, where view and
     * window calls are made.
     */
    public final CoroutineScope uiScope;
    public final PerformanceMonitorViews binding;
    public final FloatingWindowHelper windowHelper;

    public PerformanceMonitorPresenter(DalroVelContext dalroVelContext, GuiFeatures featurePresenter, BridaVioEventManager performanceScreenPresenter, FloatingWindowHelper windowHelper, FloatingPresenterModel intentDispatcher, LifecycleOwner lifecycleOwner) {
        super(dalroVelContext, featurePresenter, performanceScreenPresenter, windowHelper);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.controller = dalroVelContext;
        this.windowHelper = windowHelper;
        this.intentDispatcher = intentDispatcher;
        this.lifecycleOwner = lifecycleOwner;
        this.lazyHolder = kotlin.LazyKt.lazy(new ItemProvider(this, 0));
        // Installed on the monitor root's touch listener once the layout has been checked.
        ViewLambda dragTouchHandler = new ViewLambda(10, this);
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        CoroutineName coroutineNameTag = new CoroutineName("PerformanceMonitorPresenter:UIUpdateScope");
        mainDispatcher.getClass();
        // The scope is made of the main dispatcher plus a name for debugging.
        this.uiScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((mainDispatcher).plus(coroutineNameTag));
        this.context = dalroVelContext.themeWrapper;
        this.isVisibleState = new DefaultValueLiveData(Boolean.FALSE);
        this.isReadyState = new DefaultValueLiveData(Boolean.FALSE);
        this.boundary = new Rect();
        this.firstRowLazy = kotlin.LazyKt.lazy(new ItemProvider(this, 1));
        this.secondRowLazy = kotlin.LazyKt.lazy(new ItemProvider(this, 2));
        this.thirdRowLazy = kotlin.LazyKt.lazy(new ItemProvider(this, 3));
        this.fourthRowLazy = kotlin.LazyKt.lazy(new ItemProvider(this, 4));
        this.displayListener = new LiveDataObserver(this, 3);
        GameLog.debugWithTag("PerformanceMonitorPresenter", "init: +");
        // The builder's fields become the FloatingLayoutParams below, which are reused for every
        // add and update of the window.
        WindowParamsBuilder windowParamsBuilder = new WindowParamsBuilder();
        windowParamsBuilder.title = "SolteZo PerformanceMonitor";
        windowParamsBuilder.type = 2431;
        windowParamsBuilder.flags = 16778024;
        windowParamsBuilder.addExtensionFlags(131072);
        windowParamsBuilder.cutoutMode = 2;
        windowParamsBuilder.gravity = 8388659;
        // -2 is WRAP_CONTENT, so the window takes the measured size of the monitor content.
        windowParamsBuilder.width = -2;
        windowParamsBuilder.height = -2;
        // This one object is mutated by applyPosition and updateOutsideBoundary and passed to the
        // window helper by addOrUpdateMainView.
        this.windowParams = new FloatingLayoutParams(windowParamsBuilder);
        // This uses the same missing-view check as the edit panel: missingId names the id being
        // looked up and is reported by the throw below.
        View inflate = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.context).inflate(2131558479, null, false);
        int missingId = 2131361999;
        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131361999)) != null) {
            missingId = 2131362058;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362058);
            if (constraintLayout != null) {
                missingId = 2131362059;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362059);
                if (constraintLayout2 != null) {
                    missingId = 2131362060;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362060);
                    if (constraintLayout3 != null) {
                        missingId = 2131362062;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362062);
                        if (constraintLayout4 != null) {
                            missingId = 2131362100;
                            if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362100)) != null) {
                                missingId = 2131362105;
                                if (((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362105)) != null) {
                                    // The cast assumes the inflated root is a
                                    // SystemGestureExcludedFrameLayout. Any other type fails with
                                    // ClassCastException.
                                    SystemGestureExcludedFrameLayout root = (SystemGestureExcludedFrameLayout) inflate;
                                    PerformanceMonitorViews performanceMonitorViews = new PerformanceMonitorViews(root, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4);
                                    root.setOnTouchListener(new FloatingTouchListener(dragTouchHandler, 2));
                                    // binding is assigned before the launch below, so the init
                                    // body and any observer it registers can already use it.
                                    this.binding = performanceMonitorViews;
                                    // lifecycleScope dispatches immediately when the caller is
                                    // already on the main thread. The observers may therefore be
                                    // registered before the constructor returns.
                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PerformanceMonitorCoroutine(this, null, 0));
                                    GameLog.debugWithTag("PerformanceMonitorPresenter", "init: -");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, so construction of the presenter fails with the first
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public static void onDisplayInfoChanged(PerformanceMonitorPresenter performanceMonitorPresenter, DpResDisplayInfo dpResDisplayInfo) {
        Intrinsics.checkNotNullParameter(dpResDisplayInfo, "it");
        performanceMonitorPresenter.superOnDetach();
        // An update is sent only when the monitor is both shown and ready. The orientation goes as
        // its ordinal, as in show.
        if (((Boolean) performanceMonitorPresenter.isVisibleState.getValue()).booleanValue() && ((Boolean) performanceMonitorPresenter.isReadyState.getValue()).booleanValue()) {
            GameLog.debugWithTag("PerformanceMonitorPresenter", "displayInfo: observe: displayInfo changed. send intent UpdatePerformanceMonitor:orientation=" + DisplayState.orientation);
            performanceMonitorPresenter.intentDispatcher.handleIntent(new UpdatePerformanceMonitorPosition(DisplayState.orientation.ordinal()));
        }
    }

    /**
     * Adds the root to the window the first time and updates its params after that. It can be
     * called after every position change without adding the view twice.
     */
    public static final void addOrUpdateMainView(PerformanceMonitorPresenter performanceMonitorPresenter) {
        FloatingLayoutParams floatingLayoutParams = performanceMonitorPresenter.windowParams;
        FloatingWindowHelper floatingWindowHelper = performanceMonitorPresenter.windowHelper;
        PerformanceMonitorViews performanceMonitorViews = performanceMonitorPresenter.binding;
        SystemGestureExcludedFrameLayout systemGestureExcludedFrameLayout = performanceMonitorViews.root;
        Intrinsics.checkNotNullExpressionValue(systemGestureExcludedFrameLayout, "getRoot(...)");
        // isAdded is checked against the root itself, so a root removed by hide takes the addView
        // path the next time.
        if (floatingWindowHelper.isAdded(systemGestureExcludedFrameLayout)) {
            GameLog.debugWithTag("PerformanceMonitorPresenter", "addOrUpdateMainView: updateView");
            SystemGestureExcludedFrameLayout systemGestureExcludedFrameLayout2 = performanceMonitorViews.root;
            Intrinsics.checkNotNullExpressionValue(systemGestureExcludedFrameLayout2, "getRoot(...)");
            floatingWindowHelper.updateView(systemGestureExcludedFrameLayout2, floatingLayoutParams);
            return;
        }
        GameLog.debugWithTag("PerformanceMonitorPresenter", "addOrUpdateMainView: addView");
        SystemGestureExcludedFrameLayout systemGestureExcludedFrameLayout3 = performanceMonitorViews.root;
        Intrinsics.checkNotNullExpressionValue(systemGestureExcludedFrameLayout3, "getRoot(...)");
        FloatingWindowHelper.addView(floatingWindowHelper, systemGestureExcludedFrameLayout3, floatingLayoutParams);
    }

    /**
     * With a saved ratio, the position is converted to pixels within boundary. Without one, a
     * default is used: x is set only while not ready, and isLeftHandler puts the view against the
     * right edge. For example, display width 1080, margin 24 and view width 300 give
     * x = 1080 - (24 + 300) = 756.
     */
    public static final void applyPosition(PerformanceMonitorPresenter performanceMonitorPresenter, PointF pointF, boolean isLeftHandler) {
        ContextThemeWrapper contextThemeWrapper = performanceMonitorPresenter.context;
        PerformanceMonitorViews performanceMonitorViews = performanceMonitorPresenter.binding;
        Rect rect = performanceMonitorPresenter.boundary;
        GameLog.debugWithTag("PerformanceMonitorPresenter", "applyPosition: Ratio:" + pointF + ", offset:" + rect);
        WindowManager.LayoutParams layoutParams = performanceMonitorPresenter.windowParams;
        if (pointF != null) {
            // Uses the same boundary that submitPositionConfirmed passes to toRatio.
            Point point = BasePresenter.toPoint(pointF, performanceMonitorPresenter.boundary);
            GameLog.debugWithTag("PerformanceMonitorPresenter", "applyPosition: Ratio:" + pointF + " Position:" + point);
            layoutParams.x = point.x;
            layoutParams.y = point.y;
        } else {
            View view = performanceMonitorViews.root;
            // An unmeasured root reports width 0, so it is measured with UNSPECIFIED specs (size
            // 0, mode 0) to get its natural size first.
            if (view.getMeasuredWidth() == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            }
            // Once ready, the default branch keeps the current x and only resets y.
            if (!((Boolean) performanceMonitorPresenter.isReadyState.getValue()).booleanValue()) {
                layoutParams.x = isLeftHandler ? DisplayState.getDisplaySize().x - (ContextUtils.getPixelDimension(contextThemeWrapper, 2131165408) + view.getMeasuredWidth()) : ContextUtils.getPixelDimension(contextThemeWrapper, 2131165408);
            }
            // The default y is a dimension resource in pixels, applied whether or not the monitor
            // is ready.
            layoutParams.y = ContextUtils.getPixelDimension(contextThemeWrapper, 2131165409);
            LogUtil.logMessage("applyPosition: No saved position. default Position x: ", layoutParams.x, " y: ", layoutParams.y, "PerformanceMonitorPresenter");
        }
        // Clamps whichever position was chosen, saved or default.
        performanceMonitorPresenter.updateOutsideBoundary();
    }

    /**
     * Clamps the window position so that a margin-wide strip of the view stays on screen
     * horizontally, while vertically the whole view stays inside the boundary.
     */
    public final void updateOutsideBoundary() {
        int pixelDimension = ContextUtils.getPixelDimension(this.context, 2131165411);
        PerformanceMonitorViews performanceMonitorViews = this.binding;
        View view = performanceMonitorViews.root;
        View root = performanceMonitorViews.root;
        if (view.getMeasuredWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        }
        int measuredWidth = root.getMeasuredWidth();
        int measuredHeight = root.getMeasuredHeight();
        LogUtil.logMessage("updateOutsideBoundary: uiWidth=", measuredWidth, ", uiHeight=", measuredHeight, "PerformanceMonitorPresenter");
        // For example, with margin 24, boundary all zero, display 1080 wide and view 300 wide,
        // minX = 24 - 0 - 300 = -276 and maxX = 1080 - 0 - 24 = 1056. At either limit, 24 pixels
        // of the view remain visible.
        int minX = (pixelDimension - this.boundary.left) - measuredWidth;
        int maxX = (DisplayState.getDisplaySize().x - this.boundary.right) - pixelDimension;
        Rect rect = this.boundary;
        int minY = rect.top;
        // Vertically the view must fit completely: y ranges from boundary.top to the display
        // height minus boundary.bottom minus the view height.
        int maxY = (DisplayState.getDisplaySize().y - rect.bottom) - measuredHeight;
        FloatingLayoutParams floatingLayoutParams = this.windowParams;
        // coerceIn throws IllegalArgumentException when the minimum exceeds the maximum, for
        // example when the view is taller than the space between the top and bottom insets.
        floatingLayoutParams.x = kotlin.ranges.RangesKt.coerceIn(floatingLayoutParams.x, minX, maxX);
        floatingLayoutParams.y = kotlin.ranges.RangesKt.coerceIn(floatingLayoutParams.y, minY, maxY);
        LogUtil.logMessage("updateOutsideBoundary: x:y=", floatingLayoutParams.x, ":", floatingLayoutParams.y, "PerformanceMonitorPresenter");
    }

    /**
     * Fixed width from a dimension resource and WRAP_CONTENT height (-2).
     */
    public final ConstraintLayout.LayoutParams getDefaultLayoutParams() {
        return new ConstraintLayout.LayoutParams(ContextUtils.getPixelDimension(this.context, 2131165410), -2);
    }

    /**
     * The lock covers only the launch call. The body runs afterwards on the main dispatcher.
     */
    public final synchronized void hide() {
        GameLog.debugWithTag("PerformanceMonitorPresenter", "hide:");
        kotlinx.coroutines.BuildersKt.launch(this.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PerformanceMonitorCoroutine(this, null, 1));
    }

    public final synchronized void show() {
        GameLog.debugWithTag("PerformanceMonitorPresenter", "show:");
        kotlinx.coroutines.BuildersKt.launch(this.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PerformanceMonitorCoroutine(this, null, 2));
    }

    /**
     * Turns the confirmed pixel point into a ratio of the current boundary and sends it with the
     * orientation ordinal, so the saved position can be turned back into pixels by applyPosition.
     */
    public final void submitPositionConfirmed(Point point) {
        PointF ratio = BasePresenter.toRatio(this.boundary, point);
        Orientation orientation = DisplayState.orientation;
        GameLog.debugWithTag("PerformanceMonitorPresenter", "submitPositionConfirmed:" + point + " positionRatio:" + ratio + " orientation:" + orientation);
        this.intentDispatcher.handleIntent(new SubmitPerformanceMonitorPosition(DisplayState.orientation.ordinal(), ratio));
    }

    @Override
    public final void onDetach() {
        throw null;
    }

    /**
     * Gives the static onDisplayInfoChanged access to BasePresenter's onDetach, bypassing this
     * class's override.
     */
    private void superOnDetach() {
        super.onDetach();
    }
}
