// Own kinds of AnimatorEventAdapter that no current caller builds (0: a navigation anchor slid back in;
// 3: an animation forwarded to a StopPackagesContinuation). They name classes the tree lacks, so their
// bodies were moved here as they were (kept excluded).
package app.ui;

import app.viewsupport.StopPackagesContinuation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.animation.PathInterpolator;

final class AnimatorEventAdapterUncalled extends AnimatorListenerAdapter {
    final int kind;
    final Object extra;
    final Object target;

    AnimatorEventAdapterUncalled(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 3:
                ((StopPackagesContinuation) this.target).onCancel();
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
            default:
                ((StopPackagesContinuation) this.target).onEnd();
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 3:
                ((StopPackagesContinuation) this.target).onStart();
                return;
        }
    }
}
