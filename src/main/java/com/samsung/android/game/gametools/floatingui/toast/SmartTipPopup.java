/*
 * Extends the platform tip popup. When the popup is expanded, it turns off outside touch through
 * reflection and adds a separate overlay window, so that a tap on that window or the Back key
 * dismisses the tip. Each show() registers a local-broadcast receiver for a cancel action, and
 * removeAll() sends that action so each registered popup dismisses itself. dismiss() unregisters
 * the receiver and removes the overlay before handing off to the base class. The popup sets itself
 * as its own state listener and ignores listeners set from outside.
 */
package com.samsung.android.game.gametools.floatingui.toast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchFrameLayout;
import com.samsung.android.widget.SemTipPopup;

import java.lang.reflect.Method;

public class SmartTipPopup extends SemTipPopup implements SemTipPopup.OnStateChangeListener,
        View.OnClickListener, KeyDispatchFrameLayout.DispatchKeyListener {

    private static final String TAG = SmartTipPopup.class.getSimpleName();

    /**
     * Travels only through LocalBroadcastManager, so only receivers inside this app process see
     * it.
     */
    private static final String ACTION_REQUEST_CANCEL_SMART_TIP =
            "com.samsung.android.game.gametools.request.CANCEL_SMART_TIP";

    public enum TYPE {
        LEARNING_INFO,
        BATTERY_INFO
    }

    /**
     * Looked up by reflection on SemTipPopup; if the call fails, show() proceeds without the
     * overlay.
     */
    private static final String METHOD_NAME_SET_OUTSIDE_TOUCH_ENABLED= "setOutsideTouchEnabled";
    /**
     * Serves as both the overlay's window title and its tag in FloatingWindowHelper.
     */
    private static final CharSequence LAYER_TITLE = "SolteZo Tip Popup background";


    private Context mContext;
    /**
     * Read by show() to decide whether the overlay window is added.
     */
    private boolean isExpanded;

    private KeyDispatchFrameLayout mBackgroundLayout = null;
    /**
     * Kept so the overlay can use the message as its content description.
     */
    private CharSequence mMessage = null;

    /**
     * Dismisses without animation; any exception is logged instead of being thrown out of the
     * broadcast callback.
     */
    private BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TLog.u(TAG, "onReceive cancel broadcast");
            try {
                dismiss(false);
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };


    public SmartTipPopup(@NonNull Context context, @NonNull View anchorView) {
        super(anchorView, 1);

        mContext = context;
    }

    /**
     * Static, so code without a reference to a popup can still close every tip that is registered.
     */
    public static void removeAll(@NonNull Context context) {
        TLog.u(TAG, "removeAll");

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent broadcastIntent = new Intent(ACTION_REQUEST_CANCEL_SMART_TIP);
        broadcastManager.sendBroadcast(broadcastIntent);
    }

    @Override
    public void setOnStateChangeListener(OnStateChangeListener changeListener) {
        // External listeners are ignored; this class listens to its own state changes.
    }

    @Override
    public void show(int forceDirection) {
        // Calls the base setter directly, because this class's override ignores every listener.
        super.setOnStateChangeListener(this);

        // The overlay is added only when expanded and when the reflective call succeeded.
        if (isExpanded) {
            if (setOutsideTouchDisable(this)) {
                TLog.u(TAG, "setOutsideTouchDisabled");
                addBackgroundWindow();
            }
        }

        registerReceiver();
        super.show(forceDirection);
    }

    @Override
    public void dismiss(boolean animation) {
        // Safe to call when no overlay exists, since removeBackgroundWindow checks for null.
        unregisterReceiver();

        removeBackgroundWindow();
        super.dismiss(animation);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);

        // The message must be set before show(), because the overlay reads it only when it is
        // created.
        mMessage = message;
    }

    @Override
    public void onClick(View v) {
        TLog.u(TAG, "onClick background");
        // The isShowing check stops a tap from dismissing a tip that is already gone.
        if (isShowing()) {
            dismiss(false);
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            TLog.u(TAG, "KEYCODE_BACK");
            if (isShowing()) {
                dismiss(false);
            }
        }
        // Returns false so the key event keeps dispatching after the Back key is handled.
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
        super.setExpanded(expanded);
    }

    /**
     * Disables outside touch on the tip popup through reflection.
     *
     * @param tipPopup popup to change
     * @return true, if the setOutsideTouchEnabled method could be invoked.
     */
    private boolean setOutsideTouchDisable(@NonNull SemTipPopup tipPopup) {
        // Stays false unless invoke returns normally; catching Error as well as Exception keeps a
        // missing or incompatible method from crashing show().
        boolean val = false;

        try {
            Method method = SemTipPopup.class.getMethod(METHOD_NAME_SET_OUTSIDE_TOUCH_ENABLED, boolean.class);

            if (method != null) {
                method.setAccessible(true);
                method.invoke(tipPopup, false);
                val = true;
            }
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
        }

        return val;
    }

    @Override
    public void onStateChanged(int state) {
        TLog.u(TAG, "onStateChanged " + state);
    }

    // Broadcast methods

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_REQUEST_CANCEL_SMART_TIP);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastManager.registerReceiver(mCancelReceiver, filter);
        TLog.u(TAG, "registerReceiver");
    }

    private void unregisterReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.unregisterReceiver(mCancelReceiver);

        TLog.u(TAG, "unregisterReceiver");
    }


    private void addBackgroundWindow() {
        try {
            TLog.u(TAG, "addBackgroundWindow");

            // 2038: application overlay window type; 65536 and 131072: Samsung window flags
            WindowLayoutParams params = new WindowLayoutParams.Builder()
                    .title(LAYER_TITLE)
                    .defaultFlag()
                    .type(2038)
                    .addSamsungFlag(65536)
                    .addSamsungFlag(131072)
                    .build();

            mBackgroundLayout = new KeyDispatchFrameLayout(mContext);
            // A tap anywhere on the overlay goes to onClick, which dismisses the tip.
            mBackgroundLayout.setOnClickListener(this);
            mBackgroundLayout.setDispatchKeyListener(this);
            mBackgroundLayout.setFocusable(false);

            if (mMessage != null) {
                mBackgroundLayout.setContentDescription(mMessage);
            }

            // Add View to Window Manager.
            FloatingWindowHelper
                    .getInstance(mContext)
                    .addView(mBackgroundLayout, params, LAYER_TITLE.toString(), true);
        } catch (Exception e) {
            // A failure here is only logged, and the tip is still shown without the overlay.
            TLog.e(TAG, e);
        }
    }

    private void removeBackgroundWindow() {
        try {
            if (mBackgroundLayout != null) {
                TLog.u(TAG, "removeBackgroundWindow");

                // Remove from Window.
                FloatingWindowHelper
                        .getInstance(mContext)
                        .removeView(mBackgroundLayout);

                // Cleared so a later dismiss does not try to remove the same view again.
                mBackgroundLayout = null;
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
