/*
 * Serves as a single click listener for many screens. The action code picks the behaviour, and
 * each case casts the two untyped arguments to the pair of types it expects. A wrong pair for a
 * code fails with ClassCastException only when the view is clicked, not at construction. Most
 * cases forward the clicked item to a callback, view model or event manager held by one of the
 * arguments. Others start activities, log, or post delayed work on the main thread. Codes with no
 * case here throw IllegalArgumentException.
 */
package app.dalrovel.flow;

import app.settings.SetPreTransformValueIntent;
import app.settings.ClickItem;
import app.log.GameLog;
import app.log.LogUtil;
import app.events.DispatchRunnable;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import app.boost.MainThread;
import app.list.AppsAdapter;
import app.model.CustomizationGameItemInfo;
import app.binding.ExtraOptionsBinding;
import app.database.ViewAdapterHolder;
import app.pellelor.AppListAdapter;
import app.pellelor.AppListItem;
import app.list2.ThumbAdapter;
import app.list2.PillAdapter;
import app.list2.ResourceIconAdapter;
import app.list2.PopupPillListAdapter;
import app.list2.ButtonRowAdapter;
import app.list2.ToggleRowAdapter;
import app.holder.DualImageHolder;
import app.holder.IconTextHolder;
import app.bridavio.event.BridaVioEventManager;
import app.bridavio.event.EventIds;
import app.bridavio.event.AppEvent;
import app.ui.widget.ClickHandler;
import app.items.PopupPill;
import app.items.ToolPill;
import app.items.ComponentInfo;
import app.items.RoutineItem;
import app.items.SelectedPopupPill;
import app.items.SelectedToolPill;

import android.content.ComponentName;
import app.list.BannerAdapter;
import app.settings.SelectedAppRemovedEvent;
import app.settings.SelectedPopupAppsViewModel;
import app.settings2.SettingPopupPanelData;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.dalrovel.setting.ui.MaxPerformanceWelcomeActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object firstArg;
    public final Object secondArg;
    public final int action;

    /**
     * The action code sits between the two objects in the argument list, unlike the field order;
     * the meaning of each object depends on the code.
     */
    public ActionClickListener(Object first, int action, Object second) {
        this.action = action;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        Object first = this.firstArg;
        Object second = this.secondArg;
        switch (action) {
            case 0:
                ViewAdapterHolder viewAdapterHolder = (ViewAdapterHolder) first;
                MaxPerformanceWelcomeActivity maxPerformanceWelcomeActivity = (MaxPerformanceWelcomeActivity) second;
                int welcomeDefault = MaxPerformanceWelcomeActivity.DEFAULT_VALUE;
                // The switch state is only logged here; the activity then finishes without storing
                // it.
                GameLog.debugWithTag("MaxPerformanceWelcomeActivity", "btn_welcome_start: switch: " + ((Switch) viewAdapterHolder.owner).isChecked());
                maxPerformanceWelcomeActivity.finish();
                return;
            case 1:
                ConstraintLayout constraintLayout = (ConstraintLayout) first;
                SettingEditOrderPopupAppsActivity settingEditOrderPopupAppsActivity = (SettingEditOrderPopupAppsActivity) second;
                int orderDefault = SettingEditOrderPopupAppsActivity.defaultCode;
                // Launched through the activity's registered launcher so any result returns to
                // that activity; the Intent's context is taken from the clicked layout.
                settingEditOrderPopupAppsActivity.pickLauncher.launch(new Intent(constraintLayout.getContext(), (Class<?>) SettingEditSelectPopupAppsActivity.class));
                return;
            case 2:
                SettingMainPreferenceFragment settingMainPreferenceFragment = (SettingMainPreferenceFragment) first;
                FragmentContextWrapper updateCardContext = (FragmentContextWrapper) second;
                GameLog.infoWithTagDirect("SettingMainPreferenceFragment", "updateCard: onClick close button");
                try {
                    // The runnable, DispatchRunnable code 2, is posted 300 ms later. The catch
                    // covers only the posting, so a failure while scheduling is logged instead of
                    // crashing the click, while errors during the later run are not caught here.
                    MainThread.postDelayed(new DispatchRunnable(settingMainPreferenceFragment, 2, updateCardContext), 300L);
                } catch (Throwable throwable) {
                    GameLog.logThrowable(throwable);
                }
                return;
            case 3:
                CustomizationGameItemInfo customizationGameItemInfo = (CustomizationGameItemInfo) first;
                AppsAdapter appsAdapter = (AppsAdapter) second;
                String itemLabel = customizationGameItemInfo.appName;
                String itemPackageName = customizationGameItemInfo.packageName;
                GameLog.debugWithTag("CustomizationsGamesListAdapter", "onClick: " + itemLabel + ": " + itemPackageName);
                // ClickItem gets the negation of isCustomized: an item not yet customized sends
                // true, a customized one sends false. The per-game screen is opened with the
                // package name under "package_name" in either case.
                appsAdapter.viewModel.handleIntent(new ClickItem(itemPackageName, !customizationGameItemInfo.isCustomized));
                Context context = appsAdapter.inflateContext;
                Intent intent = new Intent(context, (Class<?>) CustomizeEachGameActivity.class);
                intent.putExtra("package_name", itemPackageName);
                context.startActivity(intent);
                return;
            case 4:
                ExtraOptionsBinding binding = (ExtraOptionsBinding) first;
                CustomizeEachGameActivity customizeEachGameActivity = (CustomizeEachGameActivity) second;
                int customizeDefault = CustomizeEachGameActivity.defaultValue;
                SwitchCompat switchCompat = binding.preTransformSwitch;
                // The switch is toggled by hand, then read back, so both the log and the view
                // model get the new state; for example, an unchecked switch becomes checked and
                // true is sent.
                switchCompat.setChecked(!switchCompat.isChecked());
                GameLog.debugWithTag("CustomizeEachGameActivity", "onClick: swPreTransform: " + switchCompat.isChecked());
                customizeEachGameActivity.getViewModel().handleIntent(new SetPreTransformValueIntent(switchCompat.isChecked()));
                return;
            case 5:
                // AppListAdapter is the plug-in game list's (app.pellelor), whose rows hold AppListItem.
                final AppListAdapter appListAdapter = (AppListAdapter) first;
                AppListItem appListItem = (AppListItem) second;
                // Only the package name is passed on; the rest of the row item stays here.
                appListAdapter.callback.invoke(appListItem.packageName);
                return;
            case 7:
                SettingPopupPanelData settingPopupPanelData = (SettingPopupPanelData) first;
                BannerAdapter popupAppsHolder = (BannerAdapter) second;
                String panelLabel = settingPopupPanelData.label;
                ComponentName componentName = settingPopupPanelData.componentName;
                String packageName = componentName.getPackageName();
                GameLog.debugWithTag("EditPopupAppsSelectedListAdapter", "onClick: " + panelLabel + ": " + packageName);
                SelectedPopupAppsViewModel selectedPopupAppsViewModel = popupAppsHolder.viewModel;
                String removedPackageName = componentName.getPackageName();
                // The removal event carries only the package name; the component's class name is
                // read for nothing here.
                selectedPopupAppsViewModel.handleIntent(new SelectedAppRemovedEvent(removedPackageName));
                return;
            case 9:
                ThumbAdapter thumbAdapter = (ThumbAdapter) first;
                PopupPill popupPill = (PopupPill) second;
                thumbAdapter.listener.invoke(popupPill);
                return;
            case 10:
                PillAdapter pillAdapter = (PillAdapter) first;
                ToolPill toolPill = (ToolPill) second;
                pillAdapter.listener.invoke(toolPill);
                return;
            case 11:
                DualImageHolder dualImageHolder = (DualImageHolder) first;
                ResourceIconAdapter resourceIconAdapter = (ResourceIconAdapter) second;
                LogUtil.logWithPrefix("onClick: remove item: ", dualImageHolder.label, "EditFloatingMenuSelectedListAdapter");
                resourceIconAdapter.iconProvider.invoke(dualImageHolder.label);
                return;
            case 12:
                ComponentInfo componentInfo = (ComponentInfo) first;
                PopupPillListAdapter popupPillListAdapter = (PopupPillListAdapter) second;
                LogUtil.logWithPrefix("onClick: ", componentInfo.packageName, "PopupPillListAdapter");
                app.event.HpEventHolder eventDelegate = popupPillListAdapter.eventDelegate;
                String popupPackageName = componentInfo.packageName;
                LogUtil.logWithPrefix("onPopupAppClicked: ", popupPackageName, "PopupPillEventDelegateImpl");
                BridaVioEventManager bridaVioEventManager = eventDelegate.hpEventManager;
                // The two params are put into the event object held by EventIds.POPUP_APP_CLICK,
                // so each click overwrites the same keys before sending. The package value joins
                // package and class with a slash, for example "a.b" and "a.b.Main" give
                // "a.b/a.b.Main".
                AppEvent appEvent = EventIds.POPUP_APP_CLICK;
                appEvent.params.put("entry_point_type", "entry_point_main_panel");
                appEvent.params.put("popup_app_package_name", popupPackageName + "/" + componentInfo.componentName.getClassName());
                bridaVioEventManager.sendEvent(appEvent);
                return;
            case 13:
                RoutineItem routineHolder = (RoutineItem) first;
                IconTextHolder iconTextHolder = (IconTextHolder) second;
                GameLog.infoWithTagDirect("RoutinesTabListAdapter", "onClick: routineName: " + routineHolder.routineName + " touch block=1000ms");
                // One-off routines briefly show the divider: it becomes visible now and a posted
                // lambda hides it 1500 ms later.
                if (routineHolder.oneOff) {
                    iconTextHolder.dividerView.setVisibility(View.VISIBLE);
                    MainThread.postDelayed(() -> iconTextHolder.dividerView.setVisibility(View.GONE), 1500L);
                }
                // The routine's action runs first, then the row root is made unclickable and
                // DispatchRunnable code 12 is posted 1000 ms later, matching the touch block the
                // log line reports.
                routineHolder.onClick.invoke();
                iconTextHolder.binding.root.setClickable(false);
                MainThread.postDelayed(new DispatchRunnable(iconTextHolder, 12, routineHolder), 1000L);
                return;
            case 14:
                ButtonRowAdapter buttonRowAdapter = (ButtonRowAdapter) first;
                SelectedPopupPill selectedPopupPill = (SelectedPopupPill) second;
                buttonRowAdapter.listener.invoke(selectedPopupPill);
                return;
            case 15:
                ToggleRowAdapter toggleRowAdapter = (ToggleRowAdapter) first;
                SelectedToolPill selectedToolPill = (SelectedToolPill) second;
                toggleRowAdapter.handler.invoke(selectedToolPill);
                return;
            // Cases 6, 8, 16, 17 and the default (tab click) are library internals
            // (divider-button menu, snackbar action, app-bar buttons, view-pager tabs):
            // ActionClickListenerLibraryCases.
            default:
                // The message includes the unknown code, which makes a mismatched code easy to
                // find from a crash log.
                throw new IllegalArgumentException("action " + action);
        }
    }
}
