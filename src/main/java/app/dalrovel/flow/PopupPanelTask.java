/*
 * Provides four no-argument tasks for SettingPopupPanelActivity, chosen by variant. Variant 0
 * rebuilds orderedComponents from the apps that FreeformHelper reports and removes selected
 * entries whose app is gone. It returns whether any entry was removed. Variants 1 and 2 create new
 * AppListAdapter and PopupAppsAdapter instances. The last variant inflates the panel layout,
 * checks that each required child view exists and styles the panels. It then wires the horizontal
 * selected-apps strip and the vertical app list to the adapters from configController and
 * toolbarHelper, and returns the PopupPanelBinding.
 */
package app.dalrovel.flow;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.content.ComponentName;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PopupPanelBinding;
import app.boost.FreeformHelper;
import app.settings2.SettingPopupPanelData;
import app.log.GameLog;
import app.ui.style.ViewTreeStyler;
import com.samsung.android.game.dalrovel.setting.ui.SettingPopupPanelActivity;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class PopupPanelTask implements Function0 {

    public final SettingPopupPanelActivity activity;
    public final int variant;

    public PopupPanelTask(SettingPopupPanelActivity settingPopupPanelActivity, int i) {
        this.variant = i;
        this.activity = settingPopupPanelActivity;
    }

    @Override
    public final Object invoke() {
        boolean removed;
        int i = this.variant;
        Object obj = this.activity;
        switch (i) {
            case 0:
                SettingPopupPanelActivity settingPopupPanelActivity = (SettingPopupPanelActivity) obj;
                GameLog.debugWithTag("SettingPopupPanelActivity", "SimpleTask: resetPackages doing..");
                ArrayList arrayList = settingPopupPanelActivity.selectedComponents;
                LinkedHashSet linkedHashSet = settingPopupPanelActivity.orderedComponents;
                // The set is emptied and refilled on each run, keeping the order in which
                // getFreeformableComponents returns the components.
                linkedHashSet.clear();
                Iterator<ComponentName> it = ((ArrayList<ComponentName>) FreeformHelper.INSTANCE.getFreeformableComponents(settingPopupPanelActivity)).iterator();
                while (it.hasNext()) {
                    // Each new entry starts with isChecked false. PopupItemUpdater sets the real
                    // value when the row binds.
                    linkedHashSet.add(new SettingPopupPanelData(settingPopupPanelActivity, it.next(), false));
                }
                // Collects selected entries whose component is no longer available.
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String flattenedComponent = (String) it2.next();
                    ComponentName unflattenFromString = ComponentName.unflattenFromString(flattenedComponent);
                    // A string that does not parse is skipped here, so it stays in
                    // selectedComponents.
                    if (unflattenFromString != null) {
                        // A linear search over the available entries. If the set is empty, every
                        // parseable selected entry counts as stale.
                        if (!linkedHashSet.isEmpty()) {
                            Iterator it3 = linkedHashSet.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    if (Intrinsics.areEqual(((SettingPopupPanelData) it3.next()).componentName, unflattenFromString)) {
                                        break;
                                    }
                                } else {
                                    arrayList2.add(flattenedComponent);
                                    break;
                                }
                            }
                        } else {
                            arrayList2.add(flattenedComponent);
                        }
                    }
                }
                // Removal happens after the scan, because removing from arrayList while iterating
                // over it would throw ConcurrentModificationException.
                Iterator it4 = arrayList2.iterator();
                while (it4.hasNext()) {
                    // For example, with selected [A, B] where B's app is no longer available,
                    // arrayList2 is [B], the selection becomes [A] and the task returns true.
                    arrayList.remove((String) it4.next());
                }
                if (arrayList2.size() > 0) {
                    removed = true;
                } else {
                    removed = false;
                }
                return Boolean.valueOf(removed);
            case 1:
                SettingPopupPanelActivity settingPopupPanelActivity2 = (SettingPopupPanelActivity) obj;
                return new AppListAdapter(settingPopupPanelActivity2);
            case 2:
                SettingPopupPanelActivity settingPopupPanelActivity3 = (SettingPopupPanelActivity) obj;
                return new PopupAppsAdapter(settingPopupPanelActivity3);
            default:
                SettingPopupPanelActivity settingPopupPanelActivity4 = (SettingPopupPanelActivity) obj;
                Lazy lazy = settingPopupPanelActivity4.configController;
                GameLog.debugWithTag("SettingPopupPanelActivity", "init: mainLayout");
                // The layout is inflated with no parent, and the binding below uses its root as
                // the panel's ConstraintLayout.
                View inflate = settingPopupPanelActivity4.getLayoutInflater().inflate(2131558697, null, false);
                // Id of the view being looked up, reported if it is missing.
                int missingId = 2131361905;
                // Each lookup first sets missingId and then searches. The first absent view
                // therefore ends the chain, and the exception after it names that view.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131361905);
                if (recyclerView != null) {
                    missingId = 2131362481;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362481);
                    if (linearLayout != null) {
                        missingId = 2131362493;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362493);
                        if (linearLayout2 != null) {
                            missingId = 2131362495;
                            View view = ViewBindings.findChildViewById(inflate, 2131362495);
                            if (view != null) {
                                missingId = 2131362668;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362668);
                                if (textView != null) {
                                    missingId = 2131362670;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362670);
                                    if (linearLayout3 != null) {
                                        missingId = 2131362680;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131362680);
                                        if (progressBar != null) {
                                            missingId = 2131362681;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362681);
                                            if (linearLayout4 != null) {
                                                missingId = 2131362702;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131362702);
                                                if (frameLayout != null) {
                                                    missingId = 2131362764;
                                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, 2131362764);
                                                    if (nestedScrollView != null) {
                                                        missingId = 2131362791;
                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362791);
                                                        if (recyclerView2 != null) {
                                                            PopupPanelBinding popupPanelBinding = new PopupPanelBinding((ConstraintLayout) inflate, recyclerView, linearLayout, linearLayout2, view, textView, linearLayout3, progressBar, linearLayout4, nestedScrollView, recyclerView2);
                                                            ViewTreeStyler.applyRoundedCorners(linearLayout3, settingPopupPanelActivity4, 15);
                                                            ViewTreeStyler.applyRoundedCorners(linearLayout2, settingPopupPanelActivity4, 12);
                                                            ViewTreeStyler.applyRoundedCorners(nestedScrollView, settingPopupPanelActivity4, 3);
                                                            ViewTreeStyler.applyRoundedCorners(linearLayout, settingPopupPanelActivity4, 12);
                                                            // The strip uses the PopupAppsAdapter held by
                                                            // configController, the same instance that the click
                                                            // listener and reorder callback use.
                                                            recyclerView2.setAdapter((PopupAppsAdapter) lazy.getValue());
                                                            RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                                                            if (adapter != null) {
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(settingPopupPanelActivity4, 1, false);
                                                            // Created as vertical and then switched to
                                                            // orientation 0 (horizontal), so the strip scrolls
                                                            // sideways.
                                                            linearLayoutManager.setOrientation(0);
                                                            recyclerView2.setLayoutManager(linearLayoutManager);
                                                            // The flag is set right after the first attach, so a
                                                            // later invocation of this task while the flag stays
                                                            // true does not attach a second drag helper to the
                                                            // strip.
                                                            if (!settingPopupPanelActivity4.saving) {
                                                                new ItemTouchHelper(new AppReorderCallback(settingPopupPanelActivity4, (PopupAppsAdapter) lazy.getValue())).attachToRecyclerView(recyclerView2);
                                                                settingPopupPanelActivity4.saving = true;
                                                            }
                                                            // The app list uses the AppListAdapter held by
                                                            // toolbarHelper, with a PanelDataObserver registered
                                                            // to watch its data changes.
                                                            recyclerView.setAdapter((AppListAdapter) settingPopupPanelActivity4.toolbarHelper.getValue());
                                                            RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                                                            if (adapter2 != null) {
                                                                adapter2.registerAdapterDataObserver(new PanelDataObserver(settingPopupPanelActivity4, 0));
                                                            }
                                                            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(settingPopupPanelActivity4, 1, false);
                                                            // Orientation 1 (vertical) for the full app list.
                                                            linearLayoutManager2.setOrientation(1);
                                                            recyclerView.setLayoutManager(linearLayoutManager2);
                                                            String string = settingPopupPanelActivity4.getString(2132017219);
                                                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                            // The header text is formatted with 4, the same
                                                            // limit that PopupItemClickListener enforces.
                                                            textView.setText(String.format(string, Arrays.copyOf(new Object[]{4}, 1)));
                                                            return popupPanelBinding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
