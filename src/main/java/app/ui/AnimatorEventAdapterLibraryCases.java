// Kind 2 of AnimatorEventAdapter: androidx.transition's running-animator bookkeeping (the animator is
// added to the transition's current animators on start and removed from both maps on end), which R8
// merged in. Moved out as it was; no current caller builds it (kept excluded).
package app.ui;

import app.collection.CompactMap;
import app.transition.SceneTransition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatorEventAdapterLibraryCases extends AnimatorListenerAdapter {
    final int kind;
    final Object extra;
    final Object target;

    AnimatorEventAdapterLibraryCases(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 2: {
                ((CompactMap) this.target).remove(animator);
                ((SceneTransition) this.extra).currentAnimators.remove(animator);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 2:
                ((SceneTransition) this.extra).currentAnimators.add(animator);
                return;
        }
    }
}
