/*
 * Animator listener whose work is picked by an integer kind, with target and extra as untyped
 * payloads cast per kind. Only kind 1 does anything, and only when an animation ends: it takes the
 * floating menu's final point, submits it as a saved position for the current package, then sets
 * the shortcut bar's gravity from the same data. Cancel and start pass every kind to the default
 * listener behaviour, and end ignores any kind other than 1.
 */
package app.ui;

import app.floatingmenu2.FloatingPresenterModel;
import app.floatingmenu2.IgnitePresenter;
import app.floatingmenu2.Orientation;
import app.floatingmenu2.SubmitFloatingMenuPosition;
import app.floatingmenu2.UiState;
import app.floatingmenu2.UpdateShortcutBarGravity;
import app.ignite.panel.DisplayState;
import app.ignite.panel.FloatingMenuPresenter;
import app.log.GameLog;
import app.presenter.BasePresenter;
import app.util.ResultUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.graphics.PointF;

public final class AnimatorEventAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object extra;
    public final Object target;

    /**
     * The boolean is never read; the two constructors differ only in argument order, and both set
     * all three fields.
     */
    public AnimatorEventAdapter(int kind, Object target, Object extra, boolean dummy) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public AnimatorEventAdapter(Object extra, int kind, Object target) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");

                FloatingMenuPresenter presenter = (FloatingMenuPresenter) this.target;
                Point srcPoint = (Point) this.extra;
                // A new Point is built from the stored one, so the work below never touches the
                // Point held in extra.
                Point point = new Point(srcPoint.x, srcPoint.y);

                PointF positionRatio = BasePresenter.toRatio(presenter.offsetRect, point);
                // x is overwritten with the layout gravity, so the submitted ratio carries the
                // gravity in x and only y keeps the value from toRatio.
                positionRatio.x = presenter.layoutParams.gravity;

                Orientation orientation = DisplayState.orientation;
                GameLog.debugWithTag(
                    "FloatingMenuPresenter",
                    "submitPositionConfirmed:" + point
                        + " positionRatio:" + positionRatio
                        + " orientation:" + orientation
                );

                FloatingPresenterModel model = presenter.intentSender;
                String pkg = model.layoutState.getValue().pkgName;

                // Without a package name in the layout state, neither the position nor the
                // shortcut bar gravity is updated.
                if (pkg != null) {
                    model.handleIntent(
                        new SubmitFloatingMenuPosition(pkg, DisplayState.orientation, positionRatio)
                    );

                    IgnitePresenter menuController = presenter.menuController;

                    int gravity = ResultUtils.toGravity(positionRatio.x);
                    // Only a gravity of 8388661 gives 8388613; every other value, including
                    // 8388659, gives 8388611.
                    int resolved = (gravity == 8388659 || gravity != 8388661) ? 8388611 : 8388613;

                    menuController.handleEvent(new UpdateShortcutBarGravity(resolved));
                }
                return;
            }
            // Kinds 0 and 3 (built by no caller) and 2 (androidx.transition's running-animator
            // bookkeeping) are in the Uncalled and LibraryCases siblings.
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
