/*
 * Builds and drives the floating shortcut bar window. The constructor creates its window params,
 * inflates and binds the bar layout, attaches a touch listener to both edge handles and starts two
 * lifecycle-scoped coroutines. updateStickyBoundary pins the window to the left or right edge and
 * clamps its height inside the shared boundary, then calls applyGravityLayout so the visible
 * handle side matches the window gravity. The dim animations, the long-press reset and hide act on
 * the bound root view, while submitPositionConfirmed and onDisplayInfoChanged send the position or
 * package back to the floating model. layoutParams, boundary and the drag and long-press flags are
 * mutable state shared among these methods.
 */
package app.ignite.panel;

import app.presenter.BasePresenter;

import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.IgnitePresenter;
import app.floatingmenu2.SubmitShortcutBarPosition;
import app.floatingmenu2.UiState;
import app.floatingmenu2.UpdateShortcutBarGravity;
import app.bridavio.event.BridaVioEventManager;
import app.navigationbar.FloatingWindowHelper;
import app.binding.ShortcutBarBinding;
import app.boost.FloatingLayoutParams;
import app.boost.WindowParamsBuilder;
import app.livedata.DefaultValueLiveData;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;
import app.util.ContextUtils;
import app.dalrovel.flow.ActionContinuation;
import db.core.TaskLambda;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import dalrovel.floating.callbacks.FloatingTouchListener;
import app.holder.BindingHolder;
import overlay.ViewLambda;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Lazy;
import app.log.LogUtil;
import androidx.constraintlayout.widget.ConstraintSet;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

import java.util.Iterator;

/**
 * Presenter of the shortcut bar floating at the screen edge.
 */
public final class NewShortcutBarPresenter extends BasePresenter {

    /**
     * Set back to null by resetLongPressedStatus, together with isLongPressed.
     */
    public View draggedView;

    public Object dragData;

    public boolean isDragging;

    public boolean isMoving;

    /**
     * Cleared by resetLongPressedStatus just before the bar fades back in.
     */
    public boolean isMenuDimmed;

    public boolean isLongPressed;

    public float touchDownX;

    public float touchDownY;

    public float dragOffsetX;

    public final DalroVelContext settings;

    public final GuiFeatures callbacks;

    public final BridaVioEventManager repository;

    public final FloatingWindowHelper dataSource;

    public final FloatingPresenterModel shortcutViewModel;

    public final IgnitePresenter eventSink;

    public final LifecycleOwner lifecycleOwner;

    public final Lazy ownerLazy = kotlin.LazyKt.lazy(new TaskLambda(8, this));

    /**
     * One easing curve shared by every dim and fade animation in this class, so they all
     * accelerate and settle the same way.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.33f, 0f, 0.2f, 1f);

    public final Lazy lazyDimension = kotlin.LazyKt.lazy(new MultiSupplier(8));

    /**
     * Created on first use; resetLongPressedStatus passes it a null token, which drops every
     * pending callback and message.
     */
    public final Lazy handler = kotlin.LazyKt.lazy(new MultiSupplier(9));

    /**
     * The constructor wraps this in a FloatingTouchListener for each of the two handle images.
     */
    public final ViewLambda touchListener = new ViewLambda(9, this);

    /**
     * Runs on the main dispatcher, so work launched here may touch views; hide launches into it,
     * separately from the lifecycle scope used at construction.
     */
    public final CoroutineScope uiScope;

    public final ContextThemeWrapper themedContext;

    /**
     * Starts false; onDisplayInfoChanged asks the model to reposition the bar only while this
     * reads true.
     */
    public final DefaultValueLiveData isVisibleFlow;

    /**
     * Area the bar may occupy: updateStickyBoundary takes its x offsets and y limits from it, and
     * submitPositionConfirmed converts points relative to it.
     */
    public Rect boundary = new Rect();

    public final LiveDataObserver dimEndAction = new LiveDataObserver(this, 2);

    /**
     * updateStickyBoundary rewrites its x, y and gravity; this class only ever sets gravity to
     * Gravity.START|TOP or END|TOP.
     */
    public final FloatingLayoutParams layoutParams;

    /**
     * Assigned only after every view lookup in the constructor has succeeded; if a lookup fails,
     * construction throws before this is set.
     */
    public final BindingHolder viewHolder;

    /**
     * Created as the last constructor step, after the binding and both coroutines are set up.
     */
    public final TouchableRegionInsetsListener gestureHandler;
    /** The insets listener's proxy while it is attached to the bar's view tree (null when none is). */
    public Object insetsListenerProxy;

    private final String LOG_TAG = "NewShortcutBarPresenter";

    /** The service's own objects, as its presenter factory passes them. */
    public NewShortcutBarPresenter(SolraDexService service) {
        this(service.getBridaVioContext(), service.getHpStatus(), service.getEventManager(), service.getFloatingWindowHelper(), service.getFloatingPresenterModel(), service.getIgPresenterModel(), service);
    }

    /**
     * Both coroutines are launched only after viewHolder is assigned, so they start with the bound
     * views already in place.
     */
    public NewShortcutBarPresenter(
            DalroVelContext settings, GuiFeatures callbacks, BridaVioEventManager repository, FloatingWindowHelper dataSource, FloatingPresenterModel shortcutViewModel, IgnitePresenter eventSink, LifecycleOwner lifecycleOwner
    ) {
        super(settings, callbacks, repository, dataSource);
        this.settings = settings;
        this.callbacks = callbacks;
        this.repository = repository;
        this.dataSource = dataSource;
        this.shortcutViewModel = shortcutViewModel;
        this.eventSink = eventSink;
        this.lifecycleOwner = lifecycleOwner;

        // UI update scope running on the main dispatcher
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        CoroutineName coroutineName = new CoroutineName("NewShortcutBarPresenter:UIUpdateScope");
        // Main dispatcher plus a coroutine name; the dispatcher fetched on the line above takes no
        // part in this scope.
        this.uiScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((mainDispatcher).plus(coroutineName));

        this.themedContext = settings.themeWrapper;

        this.isVisibleFlow = new DefaultValueLiveData(false);

        GameLog.debugWithTag(LOG_TAG, "init: +");
        // Title and type as given, gravity Gravity.START|TOP (8388659), and WRAP_CONTENT (-2) for
        // both width and height, so the window sizes itself to the bar.
        WindowParamsBuilder builder = new WindowParamsBuilder();
        builder.title = "SolteZo ShortcutBar";
        builder.type = 2431;
        builder.flags = 16778024;
        builder.extensionFlags = Integer.MIN_VALUE;
        builder.addExtensionFlags(131072);
        builder.gravity = 8388659;
        builder.width = -2;
        builder.height = -2;
        this.layoutParams = new FloatingLayoutParams(builder);
        LayoutInflater themeInflater = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(themedContext);
        View inflatedView = themeInflater.inflate(2131558510, null, false);
        // Bind the host layout and the shortcut bar views; a missing view aborts with its resource name.
        int id = 2131362306;
        final ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, 2131362306);
        if (container != null) {
            id = 2131362307;
            // Looked up under the inflated root; every view after this one is looked up under this
            // container instead.
            final View uiContainer = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, 2131362307);
            if (uiContainer != null) {
                int childId = 2131361909;
                final View leftHandler = androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131361909);
                if (leftHandler != null) {
                    childId = 2131361910;
                    final View rightHandler = androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131361910);
                    if (rightHandler != null) {
                        childId = 2131362120;
                        final ConstraintLayout shortcutViewsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131362120);
                        if (shortcutViewsLayout != null) {
                            childId = 2131362121;
                            final ConstraintLayout shortcutViewsUpper = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131362121);
                            if (shortcutViewsUpper != null) {
                                childId = 2131362122;
                                final ConstraintLayout shortcutViewsLower = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131362122);
                                if (shortcutViewsLower != null) {
                                    childId = 2131362123;
                                    final ConstraintLayout shortcutViewsRight = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131362123);
                                    if (shortcutViewsRight != null) {
                                        childId = 2131362821;
                                        final ImageView handleLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131362821);
                                        if (handleLeft != null) {
                                            childId = 2131362822;
                                            final ImageView handleRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(uiContainer, 2131362822);
                                            if (handleRight != null) {
                                                final ShortcutBarBinding vh = new ShortcutBarBinding((SystemGestureExcludedFrameLayout) uiContainer, leftHandler, rightHandler, shortcutViewsLayout, shortcutViewsUpper, shortcutViewsLower, shortcutViewsRight, handleLeft, handleRight);
                                                ImageView[] arrayOfImageView = new ImageView[]{handleLeft, handleRight};
                                                BindingHolder holder = new BindingHolder((SystemGestureExcludedFrameLayout) inflatedView, container, vh, 11);
                                                // Each handle image gets its own
                                                // FloatingTouchListener, but all of them wrap the
                                                // same touchListener instance.
                                                Iterator iterator = kotlin.collections.ArraysKt.asList(arrayOfImageView).iterator();
                                                while (iterator.hasNext()) {
                                                    ((ImageView) iterator.next()).setOnTouchListener(new FloatingTouchListener(touchListener, 4));
                                                }
                                                this.viewHolder = holder;
                                                // Both coroutines run in the lifecycle owner's
                                                // scope, so they are cancelled when that owner is
                                                // destroyed.
                                                androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner);
                                                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (s, continuation) -> new LockStateCoroutine(this, 0).run((kotlin.coroutines.Continuation) continuation));
                                                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShortcutBarRefreshCoroutine(this, null, 0));
                                                GameLog.debugWithTag(LOG_TAG, "init: -");
                                                this.gestureHandler = new TouchableRegionInsetsListener(this);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when the container exists but one of its children does not; the resource
                // name is resolved through the container's resources.
                String missingId = uiContainer.getResources().getResourceName(childId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Reached when the host layout or the container itself is missing.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * First calls the base class's invalidate through superInvalidate. Then, only while the bar is
     * visible and the layout state holds a package name, it launches a repositioning action for
     * that package on a new Default-dispatcher scope.
     */
    public static void onDisplayInfoChanged(NewShortcutBarPresenter $this, DpResDisplayInfo it) {
        GameLog.debugWithTag($this.LOG_TAG, "displayInfo: observe: displayInfo changed.");
        $this.superInvalidate();

        if ((Boolean) $this.isVisibleFlow.getValue() == true) {
            // Send intent to change position only when the shortcut bar is visible.
            GameLog.debugWithTag($this.LOG_TAG, "displayInfo: observe: displayInfo changed. send intent UpdateFloatingMenu:orientation=" + DisplayState.orientation);
            // A null package leaves the bar where it is, and nothing is launched.
            String pkg = $this.shortcutViewModel.layoutState.getValue().pkgName;
            if (pkg != null)
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActionContinuation($this, pkg, null, 18));
        }
    }

    /**
     * Shows the left or right handle layout to match the gravity and pins the root to that side of
     * the host layout; both handle images are first reset to full opacity, whatever the gravity.
     */
    public static void applyGravityLayout(BindingHolder viewHolder, int gravity) {
        ShortcutBarBinding binding = viewHolder.binding;
        SystemGestureExcludedFrameLayout root = binding.root;
        ConstraintLayout layout = viewHolder.layout;
        ImageView leftImage = binding.leftImage;
        ConstraintLayout rightLayout = binding.rightLayout;
        ConstraintLayout leftLayout = binding.leftLayout;

        leftImage.setAlpha(1.0f);
        binding.rightImage.setAlpha(1.0f);

        switch (gravity) {
            // Gravity.START or START|TOP: the left layout is shown, the root's RIGHT constraint
            // (2) is cleared and its LEFT (1) is tied to the host's LEFT, so the bar hugs the left
            // edge.
            case 8388611, 8388659 -> {
                leftLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.GONE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.clear(root.getId(), 2);
                constraintSet.connect(root.getId(), 1, layout.getId(), 1);
                constraintSet.applyTo(layout);
            }
            // END or END|TOP mirror this on the right side; any other gravity changes only the
            // alpha values.
            case 8388613, 8388661 -> {
                leftLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.VISIBLE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.clear(root.getId(), 1);
                constraintSet.connect(root.getId(), 2, layout.getId(), 2);
                constraintSet.applyTo(layout);
            }
        }
    }

    /**
     * Places the window against one edge. With isDirectionChanged the gravity flips to the
     * opposite edge; otherwise it stays. Either way, x becomes the boundary inset on that edge. y
     * is then clamped so the whole bar fits between the boundary's top and bottom, with a margin.
     * In this method bypassUiMeasurement only silences logging; measuring and clamping still run.
     */
    public final void updateStickyBoundary(int gravity, boolean isDirectionChanged, boolean bypassUiMeasurement) {
        // 5 dp converted to pixels, for example 15 px on a 3x density screen.
        int margin = ContextUtils.dpToPx(NewShortcutBarPresenter.this.themedContext, 5);

        if (isDirectionChanged) {
            if (!bypassUiMeasurement) {
                GameLog.debugWithTag(LOG_TAG, "updateHorizontalStickyUIBoundary: Moving is CrossedCenter");
            }

            // Crossing the centre turns START|TOP into END|TOP with x taken from the right inset,
            // and END|TOP into START|TOP with x from the left; with END gravity the window manager
            // measures x from the right edge.
            switch (gravity) {
                case 8388659 -> {
                    if (!bypassUiMeasurement) {
                        GameLog.debugWithTag(LOG_TAG, "updateHorizontalStickyUIBoundary: change to GRAVITY_LEFT_TOP");
                    }
                    // The margin is added only when the stable bounds leave no inset on that side
                    // (0 or less). For example, boundary.right 0 and stableBounds.right 0 with a
                    // 15 px margin give x 15, while stableBounds.right 120 gives x 0.
                    layoutParams.x = boundary.right + (DisplayState.stableBounds.right > 0 ? 0 : margin);
                    layoutParams.gravity = 8388661;
                }
                case 8388661 -> {
                    if (!bypassUiMeasurement) {
                        GameLog.debugWithTag(LOG_TAG, "updateHorizontalStickyUIBoundary: change to GRAVITY_RIGHT_TOP");
                    }
                    layoutParams.x = boundary.left + (DisplayState.stableBounds.left > 0 ? 0 : margin);
                    layoutParams.gravity = 8388659;
                }
            }
        } else {
            // No flip: x is recomputed for the current edge by the same rule, and any other
            // gravity leaves x untouched.
            switch (gravity) {
                case 8388659 ->
                        layoutParams.x = boundary.left + (DisplayState.stableBounds.left > 0 ? 0 : margin);
                case 8388661 ->
                        layoutParams.x = boundary.right + (DisplayState.stableBounds.right > 0 ? 0 : margin);
            }
        }

        // Applied once the gravity is final, so the visible handle matches the edge the window now
        // uses.
        applyGravityLayout(viewHolder, layoutParams.gravity);

        SystemGestureExcludedFrameLayout root = viewHolder.root;
        // An unmeasured root reports height 0, which would raise the bottom limit by the bar's
        // whole height; an unconstrained measure gives its natural height.
        if (root.getMeasuredHeight() == 0)
            root.measure(View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int uiHeight = root.getMeasuredHeight();
        if (!bypassUiMeasurement)
            LogUtil.debugInt("updateOutsideBoundary: uiHeight=", uiHeight, LOG_TAG);

        // Example: display height 2400, boundary.top 100, boundary.bottom 50, uiHeight 300 and
        // margin 15 clamp y to 115..2035. If the minimum exceeds the maximum, coerceIn throws
        // IllegalArgumentException.
        int minYAfterApplyMargin = boundary.top + margin;
        int maxYAfterApplyMargin = DisplayState.getDisplaySize().y - boundary.bottom - uiHeight - margin;
        this.layoutParams.y = kotlin.ranges.RangesKt.coerceIn(this.layoutParams.y, minYAfterApplyMargin, maxYAfterApplyMargin);
        if (!bypassUiMeasurement)
            LogUtil.debugInts("updateOutsideBoundary: x:y=", this.layoutParams.x, ":", this.layoutParams.y, LOG_TAG);
    }

    /**
     * Dimming out waits 1 s, then fades to 45% opacity over 200 ms; dimming in starts at once and
     * returns to 90% opacity. Both paths reset the scale to 1.
     */
    public final void animateMenuDim(boolean isDimOut) {
        LogUtil.debugBoolean("animateMenuDim:", LOG_TAG, isDimOut);
        SystemGestureExcludedFrameLayout root = viewHolder.root;

        if (isDimOut) {
            root.animate().setStartDelay(1_000).setDuration(200).setInterpolator(interpolator).alpha(0.45f).scaleX(1f).scaleY(1f);
            return;
        }
        root.animate().setStartDelay(0).setDuration(200).setInterpolator(interpolator).alpha(0.9f).scaleX(1f).scaleY(1f);
    }

    /**
     * Brings the bar back to 90% opacity at once, and only when that animation ends does it run
     * the ShortcutLongPressRunnable.
     */
    public final void animateMenuDimOutIn() {
        GameLog.debugWithTag(LOG_TAG, "animateMenuDimOutIn");
        viewHolder.root.animate().setStartDelay(0).setDuration(200).setInterpolator(interpolator)
                .alpha(0.9f).scaleX(1f).scaleY(1f).withEndAction(new ShortcutLongPressRunnable(this, 0));
    }

    /**
     * Hide shortcut.
     */
    public final synchronized void hide() {
        GameLog.debugWithTag(LOG_TAG, "hide:");
        // Only launches the hiding work on the main scope and returns at once; synchronized guards
        // this launch, not the work it starts.
        kotlinx.coroutines.BuildersKt.launch(this.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShortcutBarRefreshCoroutine(this, null, 1));
    }

    /**
     * The bar was just added to the window: it fades in, then dims after a second as it does after
     * a move (animateMenuDimOutIn).
     */
    public final void onShown() {
        animateMenuDimOutIn();
    }

    /**
     * Undoes a long press: drops every pending message on the shared handler so nothing queued
     * earlier still runs, hides the upper and lower rows, clears the dragged view and the dim
     * flag, then fades the bar back in.
     */
    public final void resetLongPressedStatus() {
        GameLog.debugWithTag(LOG_TAG, "resetLongPressedStatus");
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);

        this.isLongPressed = false;
        ShortcutBarBinding binding = viewHolder.binding;
        ConstraintLayout upperLayout = binding.upperLayout;
        upperLayout.setVisibility(View.GONE);
        ConstraintLayout lowerLayout = binding.lowerLayout;
        lowerLayout.setVisibility(View.GONE);
        this.draggedView = null;
        isMenuDimmed = false;
        animateMenuDimOutIn();
    }

    public final void submitPositionConfirmed(Point coordinate) {
        // The ratio's x is then overwritten with the gravity int, so x carries the edge and y
        // keeps the relative height; 8388659 is below 2^24, so it is stored exactly as a float.
        PointF positionRatio = BasePresenter.toRatio(boundary, coordinate);
        int gravity = layoutParams.gravity;
        positionRatio.x = gravity;
        GameLog.infoWithTagDirect(LOG_TAG,
                "submitPositionConfirmed:" + coordinate + " positionRatio:" + gravity + " orientation:" + DisplayState.orientation
        );
        FloatingPresenterModel vm = shortcutViewModel;
        String pkg = vm.layoutState.getValue().pkgName;
        if (pkg != null) {
            // Saves the position for this package and orientation. Then reports the edge to the
            // event sink as plain Gravity.END (8388613) for END|TOP, or Gravity.START (8388611)
            // for any other gravity.
            vm.handleIntent(new SubmitShortcutBarPosition(pkg, DisplayState.orientation, positionRatio));

            int currentGravity = layoutParams.gravity;
            // The combined condition reduces to currentGravity == 8388661.
            UpdateShortcutBarGravity event = new UpdateShortcutBarGravity(currentGravity != 8388659 && currentGravity == 8388661 ? 8388613 : 8388611);
            eventSink.handleEvent(event);
        }
    }

    @Override
    public final void invalidate() {
        throw null;
    }

    /**
     * Reaches BasePresenter.invalidate directly, skipping this class's own override;
     * onDisplayInfoChanged calls it.
     */
    private void superInvalidate() {
        super.invalidate();
    }
}
