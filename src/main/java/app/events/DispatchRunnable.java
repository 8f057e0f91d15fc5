/*
 * Bundles a kind code with two objects so that one Runnable class can carry many small deferred
 * actions. run casts payload and extra to the types its case expects and then performs that
 * action. Kind 0 is what EventBus.addEvent attaches to every queued Event, so that a finished
 * event that is not type 2 moves the bus queue on. Kinds outside 0–3 and 9–12 do nothing.
 */
package app.events;

import android.view.View;
import app.boost.GameSettingsUtil;
import app.boost.SharedPrefs;

import app.holder.IconTextHolder;

import app.log.GameLog;

import app.settings.PerformanceSettingViewModel;


import app.ignite.panel.IgniteMainPanelPresenter;

import app.panel.RoutineHolder;


import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;


import app.tasks.HttpRequestTask;








import kotlin.jvm.functions.Function1;

import android.graphics.Typeface;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.Preference;


import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

import kotlin.Lazy;

import java.util.ArrayList;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on the given objects.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Second argument of the action. Its expected type depends on kind, and a wrong type fails
     * with ClassCastException when run executes.
     */
    public final Object extra;
    /**
     * Main target of the action, cast to a different type in each case of run.
     */
    public final Object payload;
    public final int kind;

    public DispatchRunnable(Object payload, int kind, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                Event event = (Event) payload;
                EventBus eventBus = (AltaNorEventBus) extra;
                // Type 2 events already called dispatchNext when they were posted, so advancing
                // again here would start another event early. Every other type holds the queue
                // until this runs.
                if (event.type != 2) {
                    eventBus.dispatchNext();
                }
                return;
            }
            case 1: {
                SettingEditOrderPopupAppsActivity activity = (SettingEditOrderPopupAppsActivity) payload;
                ArrayList result = (ArrayList) extra;
                int code = SettingEditOrderPopupAppsActivity.defaultCode;
                // Replaces the adapter's list with the ArrayList passed as extra.
                activity.getPopupAdapter().submitList(result);
                return;
            }
            case 2: {
                final SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) payload;
                FragmentContextWrapper holder = (FragmentContextWrapper) extra;
                // Either preference may be null, so each one is hidden only when it is present.
                Preference preference = fragment.updateCardPreference;
                if (preference != null) {
                    preference.setVisible(false);
                }
                Preference preference2 = fragment.primaryCategory;
                if (preference2 != null) {
                    preference2.setVisible(false);
                }
                Lazy lazy = GameSettingsUtil.logTag;
                // The same flag is stored twice: once through SharedPrefs with the wrapper as
                // context, and once through the view model's repository. The view model's flow is
                // also set to false.
                SharedPrefs.putBoolean(holder, "is_close_update_card", true);
                PerformanceSettingViewModel viewModel = fragment.getPerformanceViewModel();
                viewModel.closeUpdateCardFlow.setValue(Boolean.FALSE);
                viewModel.localRepository.putSharedPrefsBoolean("is_close_update_card", true);
                return;
            }
            case 3: {
                HttpRequestTask task = (HttpRequestTask) payload;
                try {
                    // A null callback is skipped. Any Throwable from the cast or the callback is
                    // logged and swallowed, so this case never throws out of run.
                    Function1 function1 = (Function1) task.getCallback();
                    if (function1 != null) {
                        function1.invoke(extra);
                    }
                } catch (Throwable t) {
                    GameLog.logThrowable(t);
                }
                return;
            }
            case 9: {
                ((androidx.core.content.res.ResourcesCompat.FontCallback) payload).onFontRetrieved((Typeface) extra);
                return;
            }
            case 10: {
                EventImpl.runPopUpWindowPanelClick((EventImpl) payload, (PopupWindowPanel.ExtraInfo) extra);
                return;
            }
            case 11: {
                ConstraintLayout layout = (ConstraintLayout) payload;
                IgniteMainPanelPresenter presenter = (IgniteMainPanelPresenter) extra;
                layout.setVisibility(View.GONE);
                // Alpha goes back to fully opaque after the layout is hidden, so the layout is
                // opaque when it is next made visible. The panel view is then invalidated so it
                // redraws.
                layout.setAlpha(1.0f);
                presenter.views.panelView.invalidate();
                return;
            }
            case 12: {
                IconTextHolder viewHolder = (IconTextHolder) payload;
                RoutineHolder routine = (RoutineHolder) extra;
                // Makes the row clickable again and logs that the touch on the named routine was
                // released.
                viewHolder.binding.root.setClickable(true);
                GameLog.debugWithTag("RoutinesTabListAdapter", "onClick: routineName: " + routine.name + " touch released");
                return;
            }
        }
    }
}
