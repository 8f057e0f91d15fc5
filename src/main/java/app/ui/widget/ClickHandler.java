/*
 * A single OnClickListener picks an action from an integer type fixed at construction and casts
 * the stored target to the class that action expects. The creator must pair type and target
 * correctly, since a mismatched target throws ClassCastException on the click. Actions include
 * toggling a switch, opening settings screens, posting a delayed task, firing a dismiss callback
 * once, handling toolbar back, forwarding clicks, and mapping shortcut-popup tags to events. Codes
 * without a case do nothing.
 */
package app.ui.widget;


import app.boost.ListenerHolder;
import app.boost.LazyTags;
import app.boost.MainThread;
import app.boost.RuntimePermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.tasks.DispatchTask;
import app.log.GameLog;
import app.database.ViewAdapterHolder;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.ignite.panel.ShortcutPopupPresenter;

import app.log.LogUtil;
import app.args.ArgsJoiner;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.dismiss.DismissCallback;

import app.list.holder.ImageButtonViewHolder;

import app.items.PopupAppsItem;
import app.items.ToolsItem;



import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity;
import com.samsung.android.game.dalrovel.ui.mainhome.BridaVioMainActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;


public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; codes 1 to 9 and 14 to 16 have cases, and any other value
     * falls to default.
     */
    public final int type;
    /**
     * Its runtime class must match the cast done by the branch that type selects.
     */
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppEvent event = null;
        switch (this.type) {
            case 1:
                ViewAdapterHolder viewAdapterHolder = (ViewAdapterHolder) this.target;
                Switch switchView = (Switch) viewAdapterHolder.owner;
                GameLog.debugWithTag("MaxPerformanceWelcomeActivity", "switch layout clicked: prev: " + switchView.isChecked());
                // XOR with true flips the state, so a switch that was checked becomes unchecked;
                // the log above records the state before the flip.
                switchView.setChecked(switchView.isChecked() ^ true);
                return;
            case 2:
                TextView textView = (TextView) this.target;
                GameLog.debugWithTag("RelativePReference", "full screen apps clicked");
                Lazy value = LazyTags.tagName;
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                try {
                    Intent intent = new Intent((String) LazyTags.tagLabel.getValue());
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, and NEW_TASK
                    // is needed because the view's context need not be an Activity.
                    intent.addFlags(268468224);
                    context.startActivity(intent);
                    GameLog.infoWithTagDirect((String) LazyTags.tagName.getValue(), "goToFullScreenAppsSettings");
                } catch (Exception e2) {
                    GameLog.errorWithThrowable((String) LazyTags.tagName.getValue(), e2);
                }
                LogUtil.logConcat("strScreenID = 905, strEventID = 9020, strDetail = ", ArgsJoiner.join(new String[0]), "SAToolsUtil");
                return;
            case 3:
                android.content.ContextWrapper updateCardHolder = (android.content.ContextWrapper) this.target;
                GameLog.infoWithTagDirect("SettingMainPreferenceFragment", "updateCard: onClick update button");
                try {
                    // The task runs on the main thread 300 ms after the click; a failure to post
                    // is logged and swallowed.
                    MainThread.postDelayed(new DispatchTask(8, updateCardHolder), 300L);
                    return;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return;
                }
            case 4:
                BridaVioMainActivity bridaVioMainActivity = (BridaVioMainActivity) this.target;
                Intent intent2 = new Intent(bridaVioMainActivity.getApplicationContext(), (Class<?>) SettingSolteZoMainActivity.class);
                // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP, so an existing
                // settings activity in the task is brought forward rather than stacked again.
                intent2.setFlags(335544320);
                bridaVioMainActivity.startActivity(intent2);
                return;
            case 5:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                DismissCallback dismissCallback = (DismissCallback) listenerHolder.listener;
                if (dismissCallback != null) {
                    // The callback fires with 3 and is then cleared, so later clicks find null and
                    // do nothing.
                    dismissCallback.onDismiss(3);
                    listenerHolder.listener = null;
                    return;
                }
                return;
            case 6:
                Context context2 = (Context) this.target;
                Lazy logTag = RuntimePermissionUtils.logTag;
                try {
                    GameLog.infoWithTagDirect((String) RuntimePermissionUtils.logTag.getValue(), "openApplicationInfo");
                    Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // 276824064 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
                    // which lets a non-Activity context start it.
                    intent3.addFlags(276824064);
                    intent3.setData(Uri.parse("package:" + context2.getPackageName()));
                    Bundle bundle = new Bundle();
                    // Nested under ":settings:show_fragment_args", this bundle passes
                    // "permission_settings" as the fragment argument key to the opened app-details
                    // page.
                    bundle.putString(":settings:fragment_args_key", "permission_settings");
                    intent3.putExtra(":settings:show_fragment_args", bundle);
                    context2.startActivity(intent3);
                    return;
                } catch (Throwable th2) {
                    GameLog.logThrowable(th2);
                    return;
                }
            case 7:
                PelleLorGameListFragment gameListFragment = (PelleLorGameListFragment) this.target;
                GameLog.debugWithTag("PelleLorGameListFragment", "initToolbarNavigation: Toolbar back button clicked");
                // Back here finishes the whole hosting activity instead of popping a fragment.
                gameListFragment.requireActivity().finish();
                return;
            case 8:
                PelleLorPanelFragment panelFragment = (PelleLorPanelFragment) this.target;
                GameLog.debugWithTag("PelleLorPanelFragment", "initToolbarNavigation: Toolbar back button clicked, isDirty=" + panelFragment.isDirty);
                // A detached fragment is ignored, because getViewLifecycleOwner needs an attached
                // fragment with a view.
                if (panelFragment.isAdded()) {
                    androidx.lifecycle.LifecycleOwner viewHelper = panelFragment.getViewLifecycleOwner();
                    // Back handling runs only when the view's lifecycle is at INITIALIZED or
                    // later.
                    if (viewHelper.getLifecycle().getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        panelFragment.onBackKeyClicked();
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ImageButtonViewHolder imageButtonViewHolder = (ImageButtonViewHolder) this.target;
                GameLog.debugWithTag("EditPopupAppsSelectedListAdapter", "close button: onClick");
                imageButtonViewHolder.binding.button.performClick();
                return;
            case 14:
                ShortcutPopupPresenter shortcutPopupPresenter = (ShortcutPopupPresenter) this.target;
                // A null view is ignored, because both the id and the tag come from it.
                if (view != null) {
                    try {
                        int id = view.getId();
                        GameLog.infoWithTag("ShortcutPopupPresenter", "onClick: " + id);
                        // The exit button is matched by id before any tag is read; every other
                        // view depends on a String tag.
                        if (id == R.id.btn_exit) {
                            shortcutPopupPresenter.inputSpec.sendEvent(EventIds.EXIT);
                        } else {
                            Object tag = view.getTag();
                            // A tag that is not a String is treated the same as having no tag, and
                            // nothing is sent.
                            String tagName = tag instanceof String ? (String) tag : null;
                            if (tagName != null) {
                                GameLog.infoWithTag("ShortcutPopupPresenter", "onClick: " + tagName);
                                switch (tagName) {
                                    case "popup_tag_navi_lock":
                                        event = EventIds.NAVI_LOCK;
                                        break;
                                    case "popup_tag_none":
                                        event = EventIds.NONE;
                                        break;
                                    case "popup_tag_screenshot":
                                        event = EventIds.SCREENSHOT;
                                        break;
                                    case "popup_tag_screen_touch_lock":
                                        event = EventIds.SCREEN_TOUCH_LOCK;
                                        break;
                                    case "popup_tag_record":
                                        event = EventIds.RECORD;
                                        break;
                                }
                                // A tag string matching none of the five cases leaves event null
                                // and reaches the log branch.
                                if (event != null) {
                                    shortcutPopupPresenter.inputSpec.sendEvent(event);
                                    return;
                                } else {
                                    GameLog.debugWithTag("ShortcutPopupPresenter", "tag is null.");
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    } catch (Throwable th3) {
                        GameLog.logThrowable(th3);
                        return;
                    }
                }
                return;
            case 15:
                PopupAppsItem popupAppsItem = (PopupAppsItem) this.target;
                LogUtil.logConcat("onClick: feature: ", popupAppsItem.packageName, "EditFloatingMenuPopupAppsListAdapter");
                // The item's own callback carries out the action; this handler only logs the
                // package name first.
                popupAppsItem.onClick.invoke();
                return;
            case 16:
                ToolsItem toolsItem = (ToolsItem) this.target;
                LogUtil.logConcat("onClick: feature: ", toolsItem.key, "EditFloatingMenuToolsListAdapter");
                // As with popup apps, the item's callback does the work after its key is logged.
                toolsItem.onClick.invoke();
                return;
            default:
                // The library-copy types live in ClickHandlerLibraryCases; any other type does nothing.
                return;
        }
    }
}
