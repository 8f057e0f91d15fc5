package app.ui;

import app.collection.CompactMap;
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
import app.transition.SceneTransition;
import app.util.ResultUtils;
import app.viewsupport.StopPackagesContinuation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.animation.PathInterpolator;

/**
 * Animator listener chosen by kind; target and extra hold different types for each kind.
 */
public final class AnimatorEventAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object extra;
    public final Object target;

    /**
     * The boolean only separates this constructor's argument order from the other one.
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
            case 3:
                ((StopPackagesContinuation) this.target).onCancel();
                return;

            // Other kinds do nothing on cancel. Android still calls onAnimationEnd after a cancel,
            // so their end handling still runs.
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                NavigationController controller = (NavigationController) this.extra;
                // After the first animation ends, the anchor is prepared and then slid to y = 0
                // over 400 ms.
                controller.anchorView.prepare();

                ObjectAnimator anim = ObjectAnimator.ofFloat(controller.anchorView, "y", 0f);
                anim.setDuration(400L);
                anim.setInterpolator((PathInterpolator) this.target);
                anim.start();

                super.onAnimationEnd(animator);
                return;
            }

            case 1: {
                NullChecks.requireNonNullParameter(animator, "animation");

                FloatingMenuPresenter presenter = (FloatingMenuPresenter) this.target;
                Point srcPoint = (Point) this.extra;
                Point point = new Point(srcPoint.x, srcPoint.y);

                PointF positionRatio = BasePresenter.toRatio(presenter.offsetRect, point);
                // The x field now carries the layout gravity rather than a horizontal ratio;
                // toGravity reads it back below.
                positionRatio.x = presenter.layoutParams.gravity;

                Orientation orientation = DisplayState.orientation;
                GameLog.debugWithTag(
                    "FloatingMenuPresenter",
                    "submitPositionConfirmed:" + point
                        + " positionRatio:" + positionRatio
                        + " orientation:" + orientation
                );

                FloatingPresenterModel model = presenter.intentSender;
                String pkg = ((UiState) model.layoutState.getValue()).pkgName;

                // Without a package name nothing is submitted and the shortcut bar keeps its
                // gravity.
                if (pkg != null) {
                    model.handleIntent(
                        new SubmitFloatingMenuPosition(pkg, DisplayState.orientation, positionRatio)
                    );

                    IgnitePresenter menuController = presenter.menuController;

                    int gravity = ResultUtils.toGravity(positionRatio.x);
                    // Only gravity 8388661 maps to 8388613; every other value maps to 8388611.
                    int resolved = (gravity == 8388659 || gravity != 8388661) ? 8388611 : 8388613;

                    menuController.handleEvent(new UpdateShortcutBarGravity(resolved));
                }
                return;
            }

            case 2: {
                ((CompactMap) this.target).remove(animator);
                ((SceneTransition) this.extra).currentAnimators.remove(animator);
                return;
            }

            default:
                ((StopPackagesContinuation) this.target).onEnd();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 2:
                ((SceneTransition) this.extra).currentAnimators.add(animator);
                return;

            case 3:
                ((StopPackagesContinuation) this.target).onStart();
                return;

            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
