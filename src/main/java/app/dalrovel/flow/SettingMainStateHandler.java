/*
 * Reacts to values the main settings fragment observes, picking its branch by index and returning
 * Unit on every path. A PerformanceState.Start drives one switch preference's visibility, enabled
 * state, summary colours and summary text. A DefaultFrameRate state launches
 * SettingDefaultFrameRateActivity through the fragment's launcher, and event 1002 shows a toast
 * from a main-dispatcher coroutine.
 */
package app.dalrovel.flow;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;

import app.boost.ToastCoroutine;
import app.game.setting.BasePreferenceController;
import app.game.setting.ViewModelSwitchPreference;
import app.model.PerformanceState;
import app.log.GameLog;
import app.log.LogUtil;
import app.ui.style.DeviceUtilsKt;
import kotlin.jvm.functions.Function1;

import com.samsung.android.game.dalrovel.setting.preference.common.CPreference;
import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;

import kotlin.Unit;

/**
 * Handler for the main settings fragment. Index 0 renders PerformanceState updates, and any other index
 * reacts to integer events.
 */
public final class SettingMainStateHandler implements Function1 {

    /**
     * Fixed at construction: 0 expects PerformanceState values and every other value expects
     * Integer events, and a value of the wrong type fails the cast.
     */
    public final int index;

    public final SettingMainPreferenceFragment fragment;

    public SettingMainStateHandler(SettingMainPreferenceFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0: {
                PerformanceState state = (PerformanceState) obj;

                // Only PerformanceState.Start and PerformanceState.DefaultFrameRate are handled; any other state
                // changes nothing.
                if (state instanceof PerformanceState.Start) {
                    final PerformanceState.Start initState = (PerformanceState.Start) state;
                    final boolean visible = initState.visible;
                    final boolean adaptive = initState.adaptiveDefault;
                    final boolean adaptiveSubDisplay = initState.adaptiveSubDisplay;
                    final boolean disabled = initState.disabled;
                    final Integer maxScreenRate = initState.maxScreenRate;
                    // When the device is showing the cover display, adaptiveSubDisplay is the flag
                    // that counts; otherwise adaptiveDefault does. The same choice is repeated in
                    // the log, the enabled state and the summary choice below.
                    final boolean subDisplay = DeviceUtilsKt.isCoverDisplay(fragment.requireContext());

                    GameLog.infoWithTagDirect("SettingMainPreferenceFragment",
                            LogUtil.buildMessage("state: PerformanceState.Start: isSubDisplay: ", subDisplay,
                                    " isAdaptive: ", subDisplay ? adaptiveSubDisplay : adaptive, ": isDisabled? ")
                                    .append(disabled).append(" maxScreenRate: ").append(maxScreenRate).toString());

                    // If the key maps to nothing, or to a controller that is not a
                    // ViewModelSwitchPreference, the state is only logged and no preference
                    // changes.
                    final Object obj2 = fragment.preferenceMap.get(fragment.getString(2132017817));

                    final BasePreferenceController basePreferenceController = obj2 instanceof ViewModelSwitchPreference ? (ViewModelSwitchPreference) obj2 : null;

                    if (basePreferenceController != null) {
                        CPreference cPreference = (CPreference) basePreferenceController.preference;
                        if (cPreference != null) {
                            Context context = cPreference.getContext();
                            final int checkedColor = context.getColor(2131099677);
                            // Keeps the low 24 colour bits and forces the alpha byte to 0x66, so
                            // for example 0xFF336699 becomes 0x66336699.
                            final int uncheckedColor = 0xFFFFFF & context.getColor(2131099672) | 0x66000000;
                            // ColorStateList takes the first row that matches. Enabled preferences
                            // use checkedColor, and the negated attribute matches any state that
                            // is not enabled, which gets the faded colour.
                            int[][] colors = {
                                {android.R.attr.state_enabled},
                                {-android.R.attr.state_enabled}};

                            sem.PreferenceSem.seslSetSummaryColor(cPreference, new ColorStateList(colors, new int[]{checkedColor, uncheckedColor}));
                            cPreference.setVisible(visible);
                            cPreference.setEnabled(subDisplay ? adaptiveSubDisplay : adaptive);

                            final String summaryText;
                            // When the adaptive flag is on, the disabled flag and a maxScreenRate
                            // of 90 give the first string. Disabled with any other rate, or with
                            // null, gives the second, and not disabled gives the third. When the
                            // adaptive flag is off, the fourth string is used whatever the other
                            // fields hold.
                            if (subDisplay ? adaptiveSubDisplay : adaptive) {

                                if (disabled) {
                                    // maxScreenRate is a boxed Integer, so it is null-checked
                                    // before the unboxing comparison.
                                    if (maxScreenRate != null && maxScreenRate == 90) {
                                        summaryText = context.getString(2132017155);
                                    } else {
                                        summaryText = context.getString(2132017153);
                                    }
                                } else
                                    summaryText = context.getString(2132017154);

                                // This check only logs and never changes the summary, so with
                                // adaptive on and a rate of 90 the summary is set and an error is
                                // logged as well.
                                if (maxScreenRate == null || maxScreenRate != 120) {
                                    GameLog.errorWithTag("SettingMainPreferenceFragment", "wrong param passed: maxScreenRate: " + maxScreenRate);
                                }
                            } else {
                                summaryText = context.getString(2132017395);
                            }

                            cPreference.setSummary(summaryText);
                        }
                    }
                } else if (state instanceof PerformanceState.DefaultFrameRate) {
                    GameLog.infoWithTagDirect("SettingMainPreferenceFragment", "state: MoveDefaultFrameRate:");
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // at this point.
                    fragment.launcher
                            .launch(new Intent(fragment.requireContext(), SettingDefaultFrameRateActivity.class));
                    return unit;
                }
                break;
            }
            default: {
                Integer event = (Integer) obj;
                if (event != null && event == 1002) {
                    Context context = this.fragment.requireContext();
                    // A new scope on the main dispatcher is made for each matching event. The
                    // context is taken before launching and passed to the coroutine.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastCoroutine(context, 2132017353, 1, null));
                    break;
                }
            }
        }
        return unit;
    }
}
