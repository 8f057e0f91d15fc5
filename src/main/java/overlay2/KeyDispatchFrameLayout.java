/*
 * FrameLayout whose key events can be taken over by an OnDispatchKeyListener. While a listener is
 * set, its answer replaces the normal FrameLayout dispatch, which is then skipped.
 */
package overlay2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class KeyDispatchFrameLayout extends FrameLayout {
    public OnDispatchKeyListener dispatchKeyListener;

    public KeyDispatchFrameLayout(Context context) {
        super(context);
    }

    /** Inflated from a layout (the main panel's root). */
    public KeyDispatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        OnDispatchKeyListener onDispatchKeyListener = this.dispatchKeyListener;
        if (onDispatchKeyListener != null) {
            // The listener's return value becomes this view's result, so the listener decides
            // whether the event counts as handled.
            return onDispatchKeyListener.onDispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing null restores the default FrameLayout dispatch.
     */
    public final void setDispatchKeyListener(OnDispatchKeyListener onDispatchKeyListener) {
        this.dispatchKeyListener = onDispatchKeyListener;
    }
}
