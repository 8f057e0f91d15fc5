// Library internals R8 merged into DispatchRunnable (Compose state-layer dispatcher, request processor, trigger-source release wrappers, Compose translation responses, toolbar and touch-target delegates), moved out as they were: no current caller constructs these kinds (kept excluded).
package app.events;

import app.boost.GameSettingsUtil;
import app.boost.SharedPrefs;

import app.holder.IconTextHolder;

import app.log.GameLog;

import app.settings.PerformanceSettingViewModel;

import app.support.CommonUtils;

import app.ignite.panel.IgniteMainPanelPresenter;

import app.routines.Routine;

import app.actions.ActionKeys;

import app.update.UpdateCardHolder;

import app.processing.DefaultPrefs;
import app.processing.Processor;
import app.processing.Request;

import app.tasks.HttpRequestTask;

import app.dispatch.MainDispatcher;

import app.translation.TranslationRequest;


import app.consumers.TouchConsumer;

import app.targets.TouchTargetHolder;

import app.modifiers.TouchModifier;

import app.touch.TouchArea;
import app.touch.TouchBounds;

import kotlin.jvm.functions.Function1;

import android.graphics.Typeface;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.Preference;

import app.triggers.TriggerSource;

import com.samsung.android.game.dalrovel.solradex.altanor.floating.PopupWindowPanel;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventBus;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.EventImpl;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on the given objects.
 */
public final class DispatchRunnableLibraryCases implements Runnable {
    /**
     * Each kind casts payload and extra to different types in run(). A pair that does not match
     * its kind fails there with ClassCastException, not in the constructor.
     */
    public final Object extra;
    public final Object payload;
    public final int kind;

    public DispatchRunnableLibraryCases(Object payload, int kind, Object extra) {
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
            case 4: {
                ((ActionKeys) payload).setDispatcher((MainDispatcher) extra);
                return;
            }
            case 5: {
                DefaultPrefs prefs = (DefaultPrefs) payload;
                Request request = (Request) extra;
                Unit unit = Unit.INSTANCE;
                ((Processor) prefs).process(request, unit);
                return;
            }
            case 6: {
                Runnable runnable = (Runnable) payload;
                final TriggerSource triggerSource = (TriggerSource) extra;
                // The release sits in finally so the trigger source is freed even when the
                // runnable throws. Kind 8 does the same with payload and extra swapped.
                try {
                    runnable.run();
                } finally {
                    triggerSource.release();
                }
                return;
            }
            case 7: {
                CommonUtils.applyTranslationResponses((TranslationRequest) payload, (LongSparseArray) extra);
                return;
            }
            case 8: {
                TriggerSource triggerSource2 = (TriggerSource) payload;
                Runnable runnable2 = (Runnable) extra;
                try {
                    runnable2.run();
                } finally {
                    triggerSource2.release();
                }
                return;
            }
            case 13: {
                // Widens the touch areas of the navigation button and the visible action menu items.
                Toolbar toolbar = (Toolbar) payload;
                ViewGroup containerView = (ViewGroup) extra;
                int toolbarValue = Toolbar.m0;
                TouchArea touchArea = new TouchArea(containerView);
                int added = 0;
                // 1 is View.LAYOUT_DIRECTION_RTL.
                boolean isRtl = toolbar.getLayoutDirection() == 1;
                if (toolbar.v(toolbar.n)) {
                    // top is toolbar.n's top position, and bottom is the gap below it within the
                    // container's height. With a 56 px container and a bottom at 48, that gap is
                    // 8. The offset goes into the first argument in RTL and the third in LTR.
                    int top = toolbar.n.getTop();
                    int bottom = containerView.getHeight() - toolbar.n.getBottom();
                    int offset = toolbar.getResources().getDimensionPixelOffset(2131166511);
                    touchArea.add(toolbar.n, TouchBounds.of(isRtl ? offset : 0, top, isRtl ? 0 : offset, bottom));
                    added = 1;
                }
                int childCount = containerView.getChildCount();
                int index = 0;
                View actionIcon;
                // Finds the first ActionMenuView child. actionIcon is null when there is none.
                while (true) {
                    if (index < childCount) {
                        actionIcon = containerView.getChildAt(index);
                        if (actionIcon instanceof ActionMenuView) {
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        actionIcon = null;
                        break;
                    }
                }
                // 0 is View.VISIBLE, so a hidden menu and its hidden items get no enlarged area.
                if (actionIcon != null && actionIcon.getVisibility() == 0) {
                    ViewGroup menuGroup = (ViewGroup) actionIcon;
                    int menuChildCount = menuGroup.getChildCount();
                    int childIndex = 0;
                    while (childIndex < menuChildCount) {
                        View child = menuGroup.getChildAt(childIndex);
                        int position = childIndex;
                        if (child.getVisibility() == 0) {
                            // Every visible item gets half its measured width added above and
                            // below; a 48 px item gets 24. The first item also gets that half on
                            // one side, unless it is an ActionMenuItemView whose h() is true. That
                            // side is the first argument in LTR and the third in RTL.
                            int initialPadding = child.getMeasuredWidth();
                            int halfWidth = initialPadding / 2;
                            boolean iconOnly = position == 0 && !((child instanceof ActionMenuItemView) && ((ActionMenuItemView) child).h());
                            touchArea.add(child, TouchBounds.of(iconOnly && !isRtl ? halfWidth : 0, halfWidth, iconOnly && isRtl ? halfWidth : 0, halfWidth));
                            added = 1;
                        }
                        childIndex = position + 1;
                    }
                }
                // The delegate is replaced only when at least one area was added. Otherwise any
                // existing delegate stays.
                if (added != 0) {
                    containerView.setTouchDelegate(touchArea);
                }
                return;
            }
            default: {
                // Kinds 14 and above, and negative kinds, land here. Every modifier is applied to
                // the area in list order before the consumer receives it.
                TouchTargetHolder targetHolder = (TouchTargetHolder) payload;
                TouchConsumer consumer = (TouchConsumer) extra;
                TouchArea area = new TouchArea((View) targetHolder.view);
                Iterator it = ((LinkedList) targetHolder.modifiers).iterator();
                while (it.hasNext()) {
                    ((TouchModifier) it.next()).accept(area);
                }
                consumer.accept(area);
                int count = TouchArea.count;
                return;
            }
        }
    }
}
