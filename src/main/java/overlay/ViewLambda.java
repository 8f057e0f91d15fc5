/*
 * Runs one two-argument callback, with the branch fixed at construction by an integer kind. Kind 1
 * renders a Compose label from a captured string. Kinds 8, 9 and 10 take a View and a MotionEvent
 * and drag a floating overlay window; each keeps its gesture state in fields of the captured
 * presenter. Each drag branch moves its window by changing the presenter's
 * WindowManager.LayoutParams and passing them to a FloatingWindowHelper. A down records the start
 * point, a move starts dragging only past a distance threshold, and an up snaps or saves the final
 * position; any other kind throws IllegalArgumentException.
 */
package overlay;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import java.util.List;

import app.ignite.panel.ShortcutLongPressRunnable;
import app.ignite.panel.NewShortcutBarPresenter;
import app.ignite.panel.PerformanceMonitorPresenter;
import app.ignite.panel.FloatingMenuPresenter;
import app.ignite.panel.DisplayState;
import app.ignite.panel.PositionAnimatorListener;

import app.asset.PerformanceMonitorViews;
import app.navigationbar.FloatingWindowHelper;
import app.binding.ShortcutBarBinding;
import app.holder.BindingHolder;
import app.util.ContextUtils;
import android.view.ViewConfiguration;
import app.binding.FloatingMenuViews;
import app.binding.ToolViewHolder;
import app.compose.LabelComposable;
import app.bridavio.event.BridaVioEventManager;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.ui.AnimatorEventAdapter;
import app.log.GameLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * The type of the captured object depends on switchId: a String for kind 1, a
 * FloatingMenuPresenter for 8, a NewShortcutBarPresenter for 9 and a PerformanceMonitorPresenter
 * for 10. A mismatch fails with ClassCastException only when invoke runs.
 */
public final class ViewLambda implements Function2 {
    /**
     * Chooses the branch of invoke; it is final, so one instance always runs the same branch.
     */
    public final int switchId;
    public final Object captured;

    /**
     * Nothing is checked here, so an unknown kind fails only later, inside invoke.
     */
    public ViewLambda(int id, Object captured) {
        this.switchId = id;
        this.captured = captured;
    }

    /**
     * Builds a kind-1 instance whose captured value is the label text.
     */
    public ViewLambda(String value, int i) {
        this(1, value);
    }

    /**
     * The arguments are cast according to the kind, so callers must pass the pair that the chosen
     * branch expects.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.switchId) {
            case 1: {
                String str = (String) this.captured;
                ((Number) second).intValue();
                // The first argument serves as the Composer, and the changed flags come from
                // updateChangedFlags(1).
                LabelComposable.Label(str, (androidx.compose.runtime.Composer) first, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                FloatingMenuPresenter floatingMenuPresenter = (FloatingMenuPresenter) this.captured;
                View view = (View) first;
                MotionEvent event = (MotionEvent) second;
                // These checks run before the try, so a null view or event is not caught by the
                // handler below.
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(event, "event");

                // Any Throwable from the gesture code is logged here, and the branch still returns
                // TRUE.
                try {
                    FloatingMenuViews floatingMenuViews = floatingMenuPresenter.viewHolder;
                    WindowManager.LayoutParams layoutParams = floatingMenuPresenter.layoutParams;
                    // Any other action is ignored.
                    switch (event.getAction()) {
                        // A new press clears the drag flag and records the raw start point before
                        // any move arrives.
                        case MotionEvent.ACTION_DOWN:
                            GameLog.debugWithTag("FloatingMenuPresenter", "ACTION_DOWN");
                            floatingMenuPresenter.isPressed = true;
                            floatingMenuPresenter.isDragging = false;
                            floatingMenuPresenter.touchStartX = event.getRawX();
                            floatingMenuPresenter.touchStartY = event.getRawY();
                            // Holds the down X for the side-crossing test on up; touchStartX
                            // cannot serve because each drag move overwrites it.
                            floatingMenuPresenter.touchOffsetY = floatingMenuPresenter.touchStartX;
                            GameLog.debugWithTag("FloatingMenuPresenter", "resetLongPressedStatus");
                            ((Handler) floatingMenuPresenter.availableView.getValue()).removeCallbacksAndMessages(null);
                            floatingMenuPresenter.isMoved = false;
                            GameLog.debugWithTag("FloatingMenuPresenter", "postDelayedUpdateLongPressed");
                            ((Handler) floatingMenuPresenter.availableView.getValue()).postDelayed(() -> floatingMenuPresenter.isMoved = true, ((Number) floatingMenuPresenter.popupView.getValue()).intValue());
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                            GameLog.debugWithTag("FloatingMenuPresenter", "ACTION_UP isMoving:" + floatingMenuPresenter.isDragging);
                            floatingMenuPresenter.isPressed = false;
                            if (floatingMenuPresenter.isDragging) {
                                GameLog.debugWithTag("FloatingMenuPresenter", "ACTION_UP: Floating Menu moved");
                                // Example: with a display width of 1080, half is 540. A press
                                // starting at x 300 and released at x 700 gives isCross true.
                                float half = DisplayState.getDisplaySize().x * 0.5f;
                                boolean isCross = (floatingMenuPresenter.touchOffsetY < half && event.getRawX() >= half) || (floatingMenuPresenter.touchOffsetY >= half && event.getRawX() < half);
                                // startPoint is read before computeBoundary and updateStickyBoundary,
                                // and endPoint is read after them. The animation therefore runs from
                                // the position before those calls to whatever position they leave
                                // in layoutParams.
                                Point startPoint = new Point(layoutParams.x, layoutParams.y);
                                // The offset rect is stored before updateStickyBoundary runs, and
                                // both run before endPoint is read.
                                floatingMenuPresenter.offsetRect = floatingMenuPresenter.computeOffsetRect(layoutParams, true);
                                floatingMenuPresenter.updateStickyBoundary(layoutParams.gravity, isCross);
                                Point endPoint = new Point(layoutParams.x, layoutParams.y);
                                if (isCross) {
                                    // mirror the start point to the opposite screen side
                                    int measuredWidth = floatingMenuViews.root.getMeasuredWidth();
                                    // Example: display width 1080, start x 100 and menu width 200
                                    // give 1080 - 100 - 200 = 780. The animation then starts from
                                    // the same distance measured from the other edge.
                                    startPoint.x = DisplayState.getDisplaySize().x - startPoint.x - measuredWidth;
                                }
                                // A 0-to-1 fraction over 200 ms; PositionAnimatorListener turns it
                                // into positions between startPoint and endPoint.
                                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                animator.setDuration(200);
                                animator.addUpdateListener(new PositionAnimatorListener(startPoint, endPoint, floatingMenuPresenter));
                                animator.addListener(new AnimatorEventAdapter(1, floatingMenuPresenter, endPoint, false));
                                animator.start();
                            } else {
                                GameLog.debugWithTag("FloatingMenuPresenter", "onTouchUp! just touched");
                                // The timer had not yet fired, so the press was short enough to
                                // count as a click.
                                if (!floatingMenuPresenter.isMoved) {
                                    // The main layout and the touch area each handle their own
                                    // click.
                                    if (view.equals(floatingMenuViews.mainLayout) || view.equals(floatingMenuViews.touchArea)) {
                                        GameLog.infoWithTagDirect("FloatingMenuPresenter", "ACTION_UP: CLICK_GAME_BOOSTER_ENTRY_POINT");
                                        view.performClick();
                                    } else if (view.equals(floatingMenuViews.expandArea)) {
                                        GameLog.infoWithTagDirect("FloatingMenuPresenter", "ACTION_UP: viewMovingDummyBottom: touch boundary for last item");
                                        // The dummy bottom view clicks the menu item whose
                                        // position is given by CollectionsKt.getLastIndex applied to menuItems.
                                        View rootView = ((ToolViewHolder) ((List) floatingMenuPresenter.menuItemPresenters.getValue()).get(kotlin.collections.CollectionsKt.getLastIndex(floatingMenuPresenter.menuItems))).container;
                                        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                        rootView.performClick();
                                    } else {
                                        GameLog.infoWithTagDirect("FloatingMenuPresenter", "ACTION_UP: CLICK_MENU_ITEM");
                                        view.performClick();
                                    }
                                } else {
                                    // A long press that did not drag triggers no click.
                                    GameLog.debugWithTag("FloatingMenuPresenter", "ACTION_UP: LongPressed");
                                }
                            }
                            // This runs after both the drag and the tap paths, so the next down
                            // starts with isMoved false and no timer pending.
                            GameLog.debugWithTag("FloatingMenuPresenter", "resetLongPressedStatus");
                            ((Handler) floatingMenuPresenter.availableView.getValue()).removeCallbacksAndMessages(null);
                            floatingMenuPresenter.isMoved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves count only while isPressed holds, which ACTION_CANCEL and
                            // ACTION_UP clear.
                            if (floatingMenuPresenter.isPressed) {
                                float rawX = event.getRawX();
                                float rawY = event.getRawY();
                                // Example: a start of (100,100) and a current point of (103,104)
                                // give distance 5. With a threshold of 8 the window does not move
                                // yet. Once isDragging is set, it stays set until the next down.
                                if (Math.hypot((double) (rawX - floatingMenuPresenter.touchStartX), (double) (rawY - floatingMenuPresenter.touchStartY)) > ((Number) floatingMenuPresenter.selectedView.getValue()).intValue()) {
                                    floatingMenuPresenter.isDragging = true;
                                }
                                if (floatingMenuPresenter.isDragging) {
                                    // With gravity equal to 8388659, the x offset follows the
                                    // finger; with any other gravity it is negated. Example: a
                                    // finger moving right by 10 adds 10 in the first case and -10
                                    // in the second.
                                    int dx = layoutParams.gravity == 8388659 ? MathKt.roundToInt(rawX - floatingMenuPresenter.touchStartX) : MathKt.roundToInt(floatingMenuPresenter.touchStartX - rawX);
                                    layoutParams.x = layoutParams.x + dx;
                                    layoutParams.y = layoutParams.y + MathKt.roundToInt(rawY - floatingMenuPresenter.touchStartY);
                                    // The start point moves to the current point, so each move
                                    // adds only its own increment and movement is never counted
                                    // twice.
                                    floatingMenuPresenter.touchStartX = rawX;
                                    floatingMenuPresenter.touchStartY = rawY;
                                    FloatingWindowHelper floatingWindowHelper = floatingMenuPresenter.windowHelper;
                                    SystemGestureExcludedFrameLayout root = floatingMenuViews.root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    floatingWindowHelper.updateView(root, layoutParams);
                                }
                            }
                            break;
                        // Cancel clears only isPressed; isDragging and any pending timer stay as
                        // they are until the next down or up.
                        case MotionEvent.ACTION_CANCEL:
                            GameLog.debugWithTag("FloatingMenuPresenter", "ACTION_CANCEL");
                            floatingMenuPresenter.isPressed = false;
                            break;
                    }
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
                // TRUE is returned for every action, including ones this switch ignores.
                return Boolean.TRUE;
            }
            case 9: {
                NewShortcutBarPresenter newShortcutBarPresenter = (NewShortcutBarPresenter) this.captured;
                View view = (View) first;
                MotionEvent event = (MotionEvent) second;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(event, "event");

                try {
                    // The holder supplies both the window root and the binding that holds the left
                    // and right images.
                    BindingHolder shortcutBarBinding = newShortcutBarPresenter.viewHolder;
                    FloatingWindowHelper windowHelper = newShortcutBarPresenter.dataSource;
                    WindowManager.LayoutParams layoutParams = newShortcutBarPresenter.layoutParams;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A gesture starts only when no view owns one. draggedView records the
                            // owner, so a down on another view while it is set is ignored.
                            if (newShortcutBarPresenter.draggedView == null) {
                                GameLog.debugWithTag("NewShortcutBarPresenter", "ACTION_DOWN: " + event.getRawY());
                                newShortcutBarPresenter.isMoving = true;
                                newShortcutBarPresenter.isDragging = false;
                                newShortcutBarPresenter.isLongPressed = false;
                                newShortcutBarPresenter.touchDownX = event.getRawX();
                                newShortcutBarPresenter.touchDownY = event.getRawY();
                                // The down X is the reference point for both the side-crossing
                                // test and the fade distance.
                                newShortcutBarPresenter.dragOffsetX = newShortcutBarPresenter.touchDownX;
                                // Pending state is reset before the new long-press runnable is
                                // posted, so the runnable from an earlier press cannot fire during
                                // this one.
                                newShortcutBarPresenter.resetLongPressedStatus();
                                GameLog.debugWithTag("NewShortcutBarPresenter", "postDelayedUpdateLongPressed");
                                ((Handler) newShortcutBarPresenter.handler.getValue()).postDelayed(new ShortcutLongPressRunnable(newShortcutBarPresenter, 1), ((Number) newShortcutBarPresenter.lazyDimension.getValue()).intValue());
                                newShortcutBarPresenter.draggedView = view;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                            // Only the view that started the gesture can finish it; an up from any
                            // other view skips to the reset below.
                            if (Intrinsics.areEqual(newShortcutBarPresenter.draggedView, view)) {
                                GameLog.debugWithTag("NewShortcutBarPresenter", "ACTION_UP isMoving:" + newShortcutBarPresenter.isDragging);
                                newShortcutBarPresenter.isMoving = false;
                                // After a long press the window position is settled and saved;
                                // otherwise only the fade is undone.
                                if (newShortcutBarPresenter.isLongPressed) {
                                    float half = DisplayState.getDisplaySize().x * 0.5f;
                                    // dragOffsetX may have moved to the far side during the move
                                    // events, so this test compares against the last side the
                                    // finger crossed to.
                                    boolean isCross = (newShortcutBarPresenter.dragOffsetX < half && event.getRawX() >= half) || (newShortcutBarPresenter.dragOffsetX >= half && event.getRawX() < half);
                                    GameLog.debugWithTag("NewShortcutBarPresenter", "ACTION_UP: ShortcutBar moved and Saved: isCross=" + isCross);
                                    // The steps run in order: compute the boundary, apply sticky
                                    // placement, push the params to the window, report the final
                                    // point, and then animate the dim.
                                    newShortcutBarPresenter.boundary = newShortcutBarPresenter.computeOffsetRect(layoutParams, true);
                                    newShortcutBarPresenter.updateStickyBoundary(layoutParams.gravity, isCross, false);
                                    SystemGestureExcludedFrameLayout root = shortcutBarBinding.root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    windowHelper.updateView(root, layoutParams);
                                    newShortcutBarPresenter.submitPositionConfirmed(new Point(layoutParams.x, layoutParams.y));
                                    newShortcutBarPresenter.animateMenuDimOutIn();
                                } else {
                                    GameLog.debugWithTag("NewShortcutBarPresenter", "ACTION_UP isLongPressed=" + newShortcutBarPresenter.isLongPressed + ", isMoving=" + newShortcutBarPresenter.isDragging);
                                    // Restores full opacity after a partial fade that did not
                                    // reach the click distance.
                                    view.setAlpha(1.0f);
                                }
                            }
                            // Runs for every up, including one from a view that does not own the
                            // gesture.
                            newShortcutBarPresenter.resetLongPressedStatus();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves count only for the owning view and only while isMoving holds,
                            // which ACTION_UP and ACTION_CANCEL clear.
                            if (newShortcutBarPresenter.isMoving && Intrinsics.areEqual(newShortcutBarPresenter.draggedView, view)) {
                                float rawX = event.getRawX();
                                float rawY = event.getRawY();
                                // The threshold here is the platform's scaled touch slop for the
                                // themed context, not a presenter value.
                                if (Math.hypot((double) (rawX - newShortcutBarPresenter.touchDownX), (double) (rawY - newShortcutBarPresenter.touchDownY)) > ViewConfiguration.get(newShortcutBarPresenter.themedContext).getScaledTouchSlop()) {
                                    newShortcutBarPresenter.isDragging = true;
                                }
                                if (newShortcutBarPresenter.isDragging) {
                                    ShortcutBarBinding entryPointViews = shortcutBarBinding.binding;
                                    ImageView rightImage = entryPointViews.rightImage;
                                    ImageView leftImage = entryPointViews.leftImage;
                                    SystemGestureExcludedFrameLayout root = shortcutBarBinding.root;
                                    // In long-press mode only the vertical position is changed
                                    // here; horizontal placement is left to updateStickyBoundary.
                                    if (newShortcutBarPresenter.isLongPressed) {
                                        if (view.equals(leftImage) || view.equals(rightImage)) {
                                            layoutParams.y = layoutParams.y + MathKt.roundToInt(rawY - newShortcutBarPresenter.touchDownY);
                                            float half = DisplayState.getDisplaySize().x * 0.5f;
                                            boolean isCross = (newShortcutBarPresenter.dragOffsetX < half && event.getRawX() >= half) || (newShortcutBarPresenter.dragOffsetX >= half && event.getRawX() < half);
                                            // The third argument is true here during the move and
                                            // false in the up handler.
                                            newShortcutBarPresenter.updateStickyBoundary(layoutParams.gravity, isCross, true);
                                            // Example: with half 540 and dragOffsetX 300, a move
                                            // to x 600 crosses, so dragOffsetX becomes 600. A
                                            // later move to x 620 then does not count as a
                                            // crossing.
                                            if (isCross) {
                                                newShortcutBarPresenter.dragOffsetX = rawX;
                                            }
                                            newShortcutBarPresenter.touchDownX = rawX;
                                            newShortcutBarPresenter.touchDownY = rawY;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            windowHelper.updateView(root, layoutParams);
                                        }
                                    } else {
                                        // Without a long press, a horizontal swipe fades the image
                                        // over 75 dp. Example: a fadeDistance of 200 px and a dx
                                        // of 50 give alpha 0.75, and a dx of -200 gives alpha 0.
                                        int fadeDistance = ContextUtils.dpToPx(newShortcutBarPresenter.themedContext, 75);
                                        int dx = (int) (event.getRawX() - newShortcutBarPresenter.dragOffsetX);
                                        float alpha = 1.0f - (((float) Math.abs(dx)) / ((float) fadeDistance));
                                        // Inside the fade range the image only fades. A dx of 201
                                        // with a fadeDistance of 200 falls past the range and is
                                        // treated as a click.
                                        if (-fadeDistance <= dx && dx <= fadeDistance) {
                                            if (alpha >= 0.0f && (view.equals(leftImage) || view.equals(rightImage))) {
                                                view.setAlpha(alpha);
                                                newShortcutBarPresenter.touchDownX = rawX;
                                                newShortcutBarPresenter.touchDownY = rawY;
                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                windowHelper.updateView(root, layoutParams);
                                            }
                                        } else if ((view.equals(shortcutBarBinding.binding.leftImage)) || view.equals(shortcutBarBinding.binding.rightImage)) {
                                            GameLog.infoWithTagDirect("NewShortcutBarPresenter", "ACTION_MOVE: CLICK_GAME_BOOSTER_ENTRY_POINT");
                                            view.playSoundEffect(SoundEffectConstants.CLICK);
                                            newShortcutBarPresenter.hide();
                                            BridaVioEventManager bridaVioEventManager = newShortcutBarPresenter.repository;
                                            AppEvent appEvent = EventIds.ENTRY_POINT_CLICK;
                                            // The side parameter is the left-bar value only when
                                            // the gravity equals 8388659; any other gravity
                                            // reports the right bar.
                                            appEvent.params.put("entry_point_type", (layoutParams.gravity == 8388659) ? "entry_point_left_side_bar" : "entry_point_right_side_bar");
                                            bridaVioEventManager.sendEvent(appEvent);
                                            newShortcutBarPresenter.resetLongPressedStatus();
                                        }
                                    }
                                    // Leaves the action switch, the same as the outer break below.
                                    break;
                                }
                            }
                            break;
                        // Cancel clears only isMoving, so later moves are ignored; draggedView
                        // stays set until a reset.
                        case MotionEvent.ACTION_CANCEL:
                            GameLog.debugWithTag("NewShortcutBarPresenter", "ACTION_CANCEL");
                            newShortcutBarPresenter.isMoving = false;
                            break;
                    }
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
                // FALSE is returned for every action, and also after a caught Throwable.
                return Boolean.FALSE;
            }
            case 10: {
                PerformanceMonitorPresenter presenter = (PerformanceMonitorPresenter) this.captured;
                View view = (View) first;
                MotionEvent event = (MotionEvent) second;
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(event, "event");

                try {
                    PerformanceMonitorViews performanceMonitorViews = presenter.binding;
                    FloatingWindowHelper floatingWindowHelper = presenter.windowHelper;
                    WindowManager.LayoutParams layoutParams = presenter.windowParams;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            GameLog.debugWithTag("PerformanceMonitorPresenter", "ACTION_DOWN");
                            // dragging enables the move handling, and moved starts false so each
                            // gesture has to pass the threshold again.
                            presenter.dragging = true;
                            presenter.moved = false;
                            presenter.lastX = event.getRawX();
                            presenter.lastY = event.getRawY();
                            break;

                        case MotionEvent.ACTION_UP:
                        // Every release recomputes the boundary, pushes the params and reports the
                        // position, even when the window never moved.
                        case MotionEvent.ACTION_POINTER_UP: {
                            GameLog.debugWithTag("PerformanceMonitorPresenter", "ACTION_UP isMoving:" + presenter.moved);
                            presenter.dragging = false;
                            // Passes false here, where the other two branches pass true.
                            presenter.boundary = presenter.computeOffsetRect(layoutParams, false);
                            presenter.updateOutsideBoundary();
                            SystemGestureExcludedFrameLayout root = performanceMonitorViews.root;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            floatingWindowHelper.updateView(root, layoutParams);
                            // The reported point is read after updateOutsideBoundary, so it
                            // includes any correction that call made to the params.
                            presenter.submitPositionConfirmed(new Point(layoutParams.x, layoutParams.y));
                            if (!presenter.moved) {
                                GameLog.debugWithTag("PerformanceMonitorPresenter", "onTouchUp! just touched");
                            }
                            break;
                        }

                        case MotionEvent.ACTION_MOVE:
                            if (presenter.dragging) {
                                float rawX = event.getRawX();
                                float rawY = event.getRawY();
                                // moved marks that the drag threshold was passed. It is cleared
                                // on each down.
                                if (Math.hypot((double) (rawX - presenter.lastX), (double) (rawY - presenter.lastY)) > ((Number) presenter.lazyHolder.getValue()).intValue()) {
                                    presenter.moved = true;
                                }
                                if (presenter.moved) {
                                    // lastX and lastY are updated after each step, so each move
                                    // adds only the distance since the previous event.
                                    layoutParams.x = layoutParams.x + MathKt.roundToInt(rawX - presenter.lastX);
                                    layoutParams.y = layoutParams.y + MathKt.roundToInt(rawY - presenter.lastY);
                                    presenter.lastX = rawX;
                                    presenter.lastY = rawY;
                                    SystemGestureExcludedFrameLayout root = performanceMonitorViews.root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    floatingWindowHelper.updateView(root, layoutParams);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            GameLog.debugWithTag("PerformanceMonitorPresenter", "ACTION_CANCEL");
                            // Clearing dragging makes the move handler ignore events until the
                            // next down.
                            presenter.dragging = false;
                            break;

                        default:
                            break;
                    }

                    // Every action returns FALSE, and the catch below returns the same value after
                    // logging.
                    return Boolean.FALSE;

                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return Boolean.FALSE;
                }
            }
            // Kind 11 (the recoil press-feedback node's scaled draw) is a library case, in the LibraryCases sibling.
            default:
                // An unknown kind throws, and the exception message is the kind number.
                throw new IllegalArgumentException(String.valueOf(this.switchId));
        }
    }
}
