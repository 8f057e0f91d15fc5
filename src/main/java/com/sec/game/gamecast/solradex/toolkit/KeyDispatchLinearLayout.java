/*
 * A LinearLayout whose key dispatch can be taken over by a DispatchKeyListener. When a listener is
 * set, every key event goes to it instead of to the children, and its return value reports whether
 * the event was handled. RecordingGuide uses this class as its window root.
 */
package com.sec.game.gamecast.solradex.toolkit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class KeyDispatchLinearLayout extends LinearLayout {

    @SuppressWarnings("unused")
    public KeyDispatchLinearLayout(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public KeyDispatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public KeyDispatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("unused")
    public KeyDispatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface DispatchKeyListener {
        boolean onDispatchKeyEvent(KeyEvent event);
    }

    private DispatchKeyListener mListener;

    public void setDispatchKeyListener(DispatchKeyListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = false;
        try {
            if (mListener != null)
                result = mListener.onDispatchKeyEvent(event);
            else
                result = super.dispatchKeyEvent(event);
        } catch (Exception ex) {
        }

        return result;
    }
}
