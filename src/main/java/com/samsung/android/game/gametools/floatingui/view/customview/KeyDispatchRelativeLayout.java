/*
 * RelativeLayout that sends each key event to a registered listener in place of normal dispatch.
 * It falls back to plain RelativeLayout dispatch when no listener is set.
 */
package com.samsung.android.game.gametools.floatingui.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class KeyDispatchRelativeLayout extends RelativeLayout {

    private DispatchKeyListener mListener;

    public KeyDispatchRelativeLayout(Context context) {
        super(context);
    }

    public KeyDispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyDispatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyDispatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDispatchKeyListener(DispatchKeyListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // When a listener exists, super never runs, so child views receive keys only if the
            // listener forwards them. Exceptions are caught and turned into false.
            return mListener != null ? mListener.onDispatchKeyEvent(event) : super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The result is returned directly from dispatchKeyEvent; true tells the framework the key was
     * consumed.
     */
    public interface DispatchKeyListener {
        boolean onDispatchKeyEvent(KeyEvent event);
    }
}
