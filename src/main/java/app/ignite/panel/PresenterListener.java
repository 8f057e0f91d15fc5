package app.ignite.panel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.log.GameLog;

/**
 * Follows the lifecycle of a presenter's owner (the floating service). Kind 3 is the floating-menu
 * editor: when the owner is destroyed, the editor window is taken down so it does not outlive the
 * service.
 */
public final class PresenterListener implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public PresenterListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (this.kind == 3 && event == Lifecycle.Event.ON_DESTROY) {
            GameLog.debugWithTag("EditFloatingMenuPresenter", "lifecycle: ON_DESTROY: hide");
            ((EditFloatingMenuPresenter) this.target).hide();
        }
    }
}
