/*
 * Moves the floating menu window in a straight line from startPoint to endPoint while a
 * ValueAnimator runs. On each frame it interpolates x and y, writes them into the presenter's
 * window layout params, and pushes those params to the window through the window helper.
 */
package app.ignite.panel;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.WindowManager;

import com.samsung.android.game.dalrovel.common.view.SystemGestureExcludedFrameLayout;

import app.navigationbar.FloatingWindowHelper;
import kotlin.math.MathKt;

public final class PositionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Point startPoint;
    public final Point endPoint;
    public final FloatingMenuPresenter presenter;

    public PositionAnimatorListener(Point point, Point point2, FloatingMenuPresenter floatingMenuPresenter) {
        this.startPoint = point;
        this.endPoint = point2;
        this.presenter = floatingMenuPresenter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        int startX = this.startPoint.x;
        // Linear interpolation by the animated fraction, which already has the animator's
        // interpolator applied. For example, start (100, 400), end (300, 0) and fraction 0.25 give
        // x 150 and y 300.
        float x = ((this.endPoint.x - startX) * animatedFraction) + startX;
        int startY = this.startPoint.y;
        float y = ((this.endPoint.y - startY) * animatedFraction) + startY;
        FloatingMenuPresenter floatingMenuPresenter = this.presenter;
        WindowManager.LayoutParams layoutParams = floatingMenuPresenter.layoutParams;
        // The float positions are rounded before they are stored in the int layout fields.
        layoutParams.x = MathKt.roundToInt(x);
        layoutParams.y = MathKt.roundToInt(y);
        FloatingWindowHelper windowHelper = floatingMenuPresenter.windowHelper;
        SystemGestureExcludedFrameLayout root = floatingMenuPresenter.viewHolder.root;
        // The params object belongs to the presenter, so after a completed run it is left holding
        // endPoint for any later updates.
        windowHelper.updateView(root, layoutParams);
    }
}
