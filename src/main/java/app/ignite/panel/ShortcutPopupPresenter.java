/*
 * Builds the shortcut popup's views once, in the constructor. It inflates a key-dispatching root
 * around a container, fills a menu list with one row per option this device supports, then places
 * the list in the container and leaves the root transparent. Gravity comes from computeGravity
 * using the current display rotation, and key events on the root go to keyListener. hidePopup, and
 * the orchestrator's show request, each launch a ShortcutPopupVisibilityJob on the main
 * dispatcher.
 */
package app.ignite.panel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import app.database.MultiTypeHolder;
import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;
import app.bridavio.event.BridaVioEventManager;
import app.log.GameLog;
import app.navigationbar.FloatingWindowHelper;
import app.presenter.BasePresenter;
import kotlin.jvm.internal.Intrinsics;
import app.dalrovel.flow.ActionContinuation;

import app.ui.widget.ClickHandler;
import app.util.ContextUtils;

public final class ShortcutPopupPresenter extends BasePresenter
{
    public final DalroVelContext host;
    public final GuiFeatures model;
    public final BridaVioEventManager inputSpec;
    public final FloatingWindowHelper settings;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final ContextThemeWrapper themedContext;
    public final Lazy popupViews;
    public final Lazy popupTags;
    public final ShortcutKeyDispatcher keyListener;
    public final ClickHandler hideAction;
    public final MultiTypeHolder popupBinding;

    /**
     * recordingSupported and the environments' two gesture states are read only here, so options
     * are fixed for the presenter's lifetime. A layout missing any required child id makes the
     * constructor throw NullPointerException naming that resource.
     */
    public ShortcutPopupPresenter(DalroVelContext host, GuiFeatures model, DeviceEnvironments environments, BridaVioEventManager inputSpec, FloatingWindowHelper settings, boolean recordingSupported, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super(host, model, inputSpec, settings);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.host = host;
        this.model = model;
        this.inputSpec = inputSpec;
        this.settings = settings;
        this.lifecycleOwner = lifecycleOwner;
        this.themedContext = host.themeWrapper;
        this.popupViews = kotlin.LazyKt.lazy(new MultiSupplier(10));
        this.popupTags = kotlin.LazyKt.lazy(new MultiSupplier(11));
        this.keyListener = new ShortcutKeyDispatcher(this);
        this.hideAction = new ClickHandler(14, this);
        GameLog.debugWithTag("ShortcutPopupPresenter", "init: +");
        View inflate = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.themedContext).inflate(2131558444, null, false);
        KeyDispatchLinearLayout rootView = (KeyDispatchLinearLayout) inflate;
        RelativeLayout popupLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362723);
        if (popupLayout == null) {
            String resourceName = inflate.getResources().getResourceName(2131362723);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The holder keeps the root as primary and the container as secondary; later code reads
        // them back by those fields.
        MultiTypeHolder popupHolder = new MultiTypeHolder(rootView, 10, popupLayout);
        // The root's layout direction is set to 0, while the menu list below takes direction 1
        // only when the configuration reports 1.
        rootView.setLayoutDirection(0);
        this.popupBinding = popupHolder;
        View itemLayoutRoot = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(this.themedContext).inflate(2131558443, null, false);
        LinearLayout menuList = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(itemLayoutRoot, 2131362502);
        if (menuList == null) {
            String resourceName = itemLayoutRoot.getResources().getResourceName(2131362502);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This title view is looked up only to confirm it exists; the result is not kept.
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemLayoutRoot, 2131363079) == null) {
            String resourceName2 = itemLayoutRoot.getResources().getResourceName(2131363079);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        RelativeLayout rootView2 = (RelativeLayout) itemLayoutRoot;
        menuList.setBackgroundTintList(ColorStateList.valueOf(menuList.getContext().getColor(2131100753)));
        Context context = menuList.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            menuList.setLayoutDirection(1);
        }
        boolean booleanValue = ((Boolean) environments.navigationBarGestureHidden.getValue()).booleanValue();
        boolean booleanValue2 = ((Boolean) environments.gestureEnabledState.getValue()).booleanValue();
        ArrayList arrayList = new ArrayList();
        // The tags list and the two arrays below are parallel: position i gives one option's tag,
        // title string and icon, so all three must stay aligned and of equal length.
        List tags = kotlin.collections.ArraysKt.toList(new String[]{"popup_tag_screen_touch_lock", "popup_tag_navi_lock", "popup_tag_screenshot", "popup_tag_record", "popup_tag_popup_window_panel", "popup_tag_none"});
        int[] titleResIds = {2132017249, 2132017166, 2132017216, 2132017212, 2132017340, 2132017296};
        int[] iconResIds = {2131230960, 2131230955, 2131230958, 2131230957, 2131230875, 2131230956};
        // Collect the indices of the options available on this device
        for (String str : (List<String>) tags) {
            // The && binds tighter than ||, so record is dropped only without recording support,
            // popup_tag_popup_window_panel is dropped on every device, navi_lock is dropped when
            // the navigation-bar gesture is hidden and screen_touch_lock when gestures are
            // enabled. Example: no recording support and both gesture flags false gives indices 0,
            // 1, 2, 5.
            if (!recordingSupported && Intrinsics.areEqual(str, "popup_tag_record") || Intrinsics.areEqual(str, "popup_tag_popup_window_panel") || (booleanValue && Intrinsics.areEqual(str, "popup_tag_navi_lock")) || (booleanValue2 && Intrinsics.areEqual(str, "popup_tag_screen_touch_lock"))) {
                continue;
            }
            arrayList.add(Integer.valueOf(tags.indexOf(str)));
        }
        int size = arrayList.size();
        int index = 0;
        // Each collected index becomes one row holding its icon, title and tag. Continuing the
        // example, indices 0, 1, 2, 5 produce four rows.
        while (index < size) {
            Object option = arrayList.get(index);
            Intrinsics.checkNotNullExpressionValue(option, "get(...)");
            int icon = iconResIds[((Number) option).intValue()];
            Object option2 = arrayList.get(index);
            Intrinsics.checkNotNullExpressionValue(option2, "get(...)");
            int titleRes = titleResIds[((Number) option2).intValue()];
            Object option3 = arrayList.get(index);
            Intrinsics.checkNotNullExpressionValue(option3, "get(...)");
            String tag = (String) tags.get(((Number) option3).intValue());
            Context context1 = this.themedContext;
            // A thin spacer, one pixel wide and sized by a dimension resource, goes before each
            // row once popupViews already holds a row, so rows are separated by spacers.
            if (!((ArrayList) popupViews.getValue()).isEmpty()) {
                menuList.addView(new View(context1), new ViewGroup.LayoutParams(1, ContextUtils.getPixelDimension(context1, 2131166093)));
            }
            View view = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getLayoutInflater(context1).inflate(2131558497, null, false);
            ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362413);
            if (iconView == null) {
                String resourceName3 = view.getResources().getResourceName(2131362413);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            }
            RelativeLayout relativeLayout4 = (RelativeLayout) view;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363078);
            if (textView == null) {
                String resourceName4 = view.getResources().getResourceName(2131363078);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
            }
            // The row view carries its option's tag string, so a row can be identified by tag
            // rather than position.
            relativeLayout4.setTag(tag);
            iconView.setBackgroundResource(icon);
            iconView.setBackgroundTintList(ColorStateList.valueOf(iconView.getContext().getColor(2131100754)));
            try {
                String string = context1.getString(titleRes);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Line breaks in the title become spaces, so each title shows without line breaks.
                textView.setText(string.replace("\n", " "));
            } catch (Exception e) {
                GameLog.logThrowable(e);
                textView.setText(titleRes);
            }
            // Rows fill the list's width, with a fixed height taken from a dimension resource.
            menuList.addView(relativeLayout4, new ViewGroup.LayoutParams(-1, ContextUtils.getPixelDimension(context1, 2131166087)));
            ((ArrayList) popupViews.getValue()).add(relativeLayout4);
            index++;
        }
        MultiTypeHolder multiTypeHolder = this.popupBinding;
        // This job is launched on a fresh main-dispatcher scope with the holder, not one bound to
        // lifecycleOwner.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new ActionContinuation(this, multiTypeHolder, null, 20));
        ((RelativeLayout) multiTypeHolder.secondary).addView(rootView2);
        KeyDispatchLinearLayout keyDispatch = (KeyDispatchLinearLayout) multiTypeHolder.primary;
        keyDispatch.setGravity(computeGravity(DisplayState.displayRotation));
        // The root starts fully transparent, even though its views are already built and attached
        // to the container.
        keyDispatch.setAlpha(0.0f);
        keyDispatch.setDispatchKeyListener(keyListener);
    }

    /**
     * Example: on a landscape device whose smallestScreenWidthDp is below 600, rotation 1 gives
     * 53, rotation 3 gives 83 and any other rotation 85. In portrait or at 600 dp and above, the
     * rotation is ignored.
     */
    public final int computeGravity(int rotation) {
        int gravity;
        // Portrait or large screens always use bottom-right; landscape depends on the rotation
        if (((this.host.getResources().getConfiguration().orientation != 2) | (this.host.getResources().getConfiguration().smallestScreenWidthDp >= 600))) {
            gravity = 85;
        } else if (rotation == 1) {
            gravity = 53;
        } else if (rotation == 3) {
            gravity = 83;
        } else {
            gravity = 85;
        }
        return gravity;
    }

    /**
     * The method holds this presenter's monitor, as the orchestrator does when launching the show
     * job, so the two launches never interleave. Each call creates its own main-dispatcher scope
     * for the hide job.
     */
    public final synchronized void hidePopup() {
        GameLog.debugWithTag("ShortcutPopupPresenter", "hide:");
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new ShortcutPopupVisibilityJob(this, 0).invoke((kotlin.coroutines.Continuation) continuation));
    }
}
