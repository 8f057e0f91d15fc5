/*
 * A FrameLayout that, once attached to a window, builds a CustomSnackbar showing the message and
 * optional action held by its ListenerHolder. SnackbarRootView creates it and passes itself in,
 * and the holder and both views end up in the SnackbarParams callback registered on the snackbar.
 * After building, the snackbar is stored back on the holder and handed to the NotificationBuilder
 * singleton. Under that singleton's lock, its current and next records decide when the snackbar
 * shows. All work happens in onAttachedToWindow, so nothing is built before attachment.
 */
package app.boost;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;

import app.database.MultiTypeHolder;
import app.dalrovel.flow.ActionClickListener;
import app.log.GameLog;
import app.tasks.NotificationBuilder;
import app.ui.widget.ClickHandler;
import buttons.ItemBase;
import config.ActionLog;
import snackbar.CornerOutlineProvider;
import snackbar.CustomSnackbar;
import snackbar.SnackbarCallback;
import snackbar.SnackbarRecord;
import support.EffectParams;
import views.ViewUtils;

public final class SnackbarLayout extends FrameLayout {

    public final ListenerHolder info;
    public final SnackbarRootView rootViewContainer;

    public SnackbarLayout(ListenerHolder info,
                          SnackbarRootView rootViewContainer,
                          Context context) {
        super(context);
        this.info = info;
        this.rootViewContainer = rootViewContainer;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ListenerHolder info = this.info;
        SnackbarRootView rootViewContainer = this.rootViewContainer;
        GameLog.debugWithTag("GBSnackbar", "onSnackbarContainerAttached");
        String message = (String) info.message;

        // Build the snackbar: attach it to a CoordinatorLayout, the content frame,
        // or else the outermost FrameLayout found while walking up
        CustomSnackbar.isParentCoor = false;
        // The walk starts at this view, itself a FrameLayout, so startView is set on the first
        // pass. A later plain FrameLayout replaces it, making the outermost one win unless a
        // CoordinatorLayout or the android.R.id.content frame ends the walk first.
        View view = this;
        ViewGroup startView = null;
        do {
            if (view instanceof CoordinatorLayout) {
                CustomSnackbar.isParentCoor = true;
                startView = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    startView = (ViewGroup) view;
                    break;
                }
                startView = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        } while (view != null);
        if (startView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = startView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray a = context.obtainStyledAttributes(CustomSnackbar.STYLE_ATTRS);
        // getResourceId returns the -1 default when an attribute is missing. Both theme attributes
        // must resolve for the first layout to be chosen; if either is absent, the second layout
        // is inflated.
        int styledSnackbarTheme = a.getResourceId(0, -1);
        int styledButtonTheme = a.getResourceId(1, -1);
        a.recycle();
        int layoutId = styledSnackbarTheme != -1 && styledButtonTheme != -1 ? 2131558578 : 2131558411;
        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(layoutId, startView, false);
        content.setIsCoordinatorLayoutParent(CustomSnackbar.isParentCoor);
        CustomSnackbar snackbar = new CustomSnackbar(context, startView, content, content);
        // With duration -1, every later duration == 0 test is false, so the second resource is
        // picked each time, e.g. 2131165278 for the message text size here and 2131231119 for the
        // background.
        snackbar.duration = -1;
        ((SnackbarContentLayout) snackbar.contentView.getChildAt(0))
                .getMessageView().setText(message);
        int smallerSize = snackbar.duration == 0 ? 2131166260 : 2131165278;

        ViewUtils.setTextSizeRes(((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getMessageView(), smallerSize, 3);
        content.v = true;
        content.u = 2;

        View actionContent = content.p;
        // The effect applies only on SDK 36 or newer, when the ActionLog flag is anything but
        // "FALSE" in any letter case and an action view exists. The rounded outline and
        // transparent tint follow only if applyEffect reports success.
        if (Build.VERSION.SDK_INT >= 36) {
            if (!"FALSE".equalsIgnoreCase(ActionLog.getFlagValue("FALSE")) && actionContent != null) {
                EffectParams params = new EffectParams(0.5f, -15.0f, 0.0f, 255.0f, 33.8f, 153.7f);
                if (ViewUtils.applyEffect(content.p, 2, params, null, null, 1)) {
                    float radius = content.getContext().getResources().getDimensionPixelSize(2131166258);
                    View button = content.p;
                    button.setOutlineProvider(new CornerOutlineProvider(content, radius));
                    button.setClipToOutline(true);
                    actionContent.setBackgroundTintList(ColorStateList.valueOf(0));
                    actionContent.invalidate();
                }
            }
        }
        SnackbarParams callbackState = new SnackbarParams(info, this, rootViewContainer);
        // The callback list is created on first use, then SnackbarParams is added so the holder
        // and both views are reachable from the snackbar.
        if (snackbar.callbacks == null) {
            snackbar.callbacks = new ArrayList<>();
        }
        snackbar.callbacks.add(callbackState);

        CharSequence actionText = null;
        Button actionView = null;
        MultiTypeHolder multiType = (MultiTypeHolder) info.actionInfo;
        if (multiType != null) {
            actionText = (CharSequence) multiType.primary;
            ClickHandler actionHandler = (ClickHandler) multiType.secondary;
            actionView = ((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getActionView();
            ((SnackbarContentLayout) snackbar.contentView.getChildAt(0))
                    .setBackground(
                            snackbar.contentView.getResources().getDrawable(
                                    snackbar.duration == 0 ? 2131231385 : 2131231119));
            // Empty or null action text hides the action view (8 is View.GONE) and drops its
            // listener. Otherwise the view becomes visible (0) unless duration is 0, gets the
            // holder's ClickHandler through ActionClickListener, and the message gets a different
            // text size.
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            } else {
                snackbar.hasAction = true;
                if (snackbar.duration != 0) {
                    actionView.setVisibility(0);
                }
                actionView.setText(actionText);
                actionView.setOnClickListener(new ActionClickListener(snackbar, 8, actionHandler));
                int textSize = snackbar.duration == 0 ? 2131166257 : 2131166253;
                ViewUtils.setTextSizeRes(((SnackbarContentLayout) snackbar.contentView.getChildAt(0)).getMessageView(), textSize, 3);
                ContentResolver resolver = context.getContentResolver();
                // The show_button_background system setting counts as on only when it equals 1; a
                // missing setting or a null resolver means off.
                int secureSetting = (resolver != null)
                        ? Settings.System.getInt(resolver, "show_button_background", 0) : 0;
                boolean boolFlag = secureSetting == 1 ? true : false;
                ItemBase.setButtonBackground(actionView, boolFlag);
            }
        }
        info.snackbar = snackbar;
        NotificationBuilder manager = NotificationBuilder.getInstance();
        // AccessibilityManager flags are 1 for icons, 2 for text and 4 for controls, so a snackbar
        // with an action asks for a timeout with flags 7 and one without with 3. The 0 passed in
        // is the base timeout.
        int accessibilityFlags = (snackbar.hasAction ? 4 : 0) | 3;
        int timeout = snackbar.accessibilityManager.getRecommendedTimeoutMillis(
                0, accessibilityFlags);
        SnackbarCallback callback = snackbar.managerCallback;
        // Under the manager lock, if the callback is current, the next record takes the new
        // timeout, loses its pending handler messages and is shown again. Otherwise the current
        // record is updated or replaced. Then, unless cancelRecord returns true for a pending next
        // record with code 4, which ends here, the next slot is cleared and showNext runs.
        synchronized (manager.lock) {
            if (manager.isCurrent(callback)) {
                SnackbarRecord next = (SnackbarRecord) manager.nextRecord;
                next.timeoutMillis = timeout;
                ((Handler) manager.handler).removeCallbacksAndMessages(next);
                manager.showRecord((SnackbarRecord) manager.nextRecord);
                return;
            }
            SnackbarRecord current = (SnackbarRecord) manager.currentRecord;
            if (current != null && current.callbackRef.get() == callback) {
                ((SnackbarRecord) manager.currentRecord).timeoutMillis = timeout;
            } else {
                manager.currentRecord = new SnackbarRecord(timeout, callback);
            }
            SnackbarRecord next = (SnackbarRecord) manager.nextRecord;
            if (next != null && manager.cancelRecord(next, 4)) {
                return;
            }
            manager.nextRecord = null;
            manager.showNext();
        }

    }
}
