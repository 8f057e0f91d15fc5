package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.floating.ButtonBarView;

/**
 * Animator listener chosen by kind. Kind 3 is ButtonBarView's scroll animator: once it ends (a cancel
 * ends it too), the bar no longer holds it, so selectIndex and detach find no animator to cancel.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 3:
                ((ButtonBarView) this.target).animator = null;
                return;
        }
    }
}
