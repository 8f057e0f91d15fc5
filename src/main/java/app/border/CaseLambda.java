/*
 * CaseLambda is a Kotlin Function1 whose invoke picks one of thirteen bodies (cases 3, 7, 8, 12 to
 * 16, 20 and 22 to 25) by classId, and every other id returns Unit. Each body casts the two
 * captured objects, first and second, to the types that case expects and applies them to the
 * argument. The bodies update preferences and the update card, build a new panel state, insert
 * entities through adapters, handle a stop-package response, refresh battery and time texts, reset
 * layout gravity, end a press interaction and map a slider fraction. All three fields are set once
 * in the constructor. Any failure inside a body leaves invoke unwrapped through sneakyThrow.
 */
package app.border;



import app.settings.GpuControlViewModel;
import app.settings.GpuPanelInitializer;
import app.settings.UtilityViewModel;

import app.floatingmenu2.BatteryTimeUpdate;
import app.floatingmenu2.FeatureEvent;


import app.boost.CoreHolder;

import app.database.DataHolder;
import database.EntityAdapter;
import app.database.FeatureOrderEntity;
import app.database.FloatingMenuItemEntity;
import app.database.MultiTypeHolder;
import app.database.PopupAppsPackage;
import app.database.ViewAdapterHolder;

import app.binding.DragPanelBinding;

import app.ignite.panel.DisplayState;
import app.ignite.panel.IgniteTouchProtectionPresenter;
import app.ignite.panel.ShortcutPopupPresenter;

import app.motion.PointerInputHandler;


import app.device.DeviceConditionManager;
import app.device.DalroVelContext;

import app.melnevo.PanelState;

import app.log.GameLog;

import app.game.setting.BasePreferenceController;
import app.game.setting.SettingSwitchPreference;

import app.performance.settings.DpResDisplayInfo;

import app.altanor.AltaNorContext;

import app.util.ContextUtils;

import app.performance.status.FeatureStatusWrapper;

import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout;
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse;
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference;
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import com.samsung.android.game.dalrovel.setting.ui.UpdateCardPreference;

import java.text.NumberFormat;

import org.json.JSONObject;


// Shared single-argument callback; classId selects which body runs.
public final class CaseLambda implements kotlin.jvm.functions.Function1 {
    /**
     * This selects the case in invoke: 0 to 27 each have a body, and any other value runs the
     * default case.
     */
    public final int classId;
    /**
     * The types of first and second depend on classId, because each case casts them itself, so a
     * pair that does not match its id fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;

    /**
     * classId sits between the two captured objects in the parameter list, so callers must pass
     * them as first, id, second.
     */
    public CaseLambda(Object first, int classId, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // One try block covers the whole switch, so casts, unboxing and library calls in every
        // case share the same rethrow path.
        try {
            int id = classId;
            boolean defaultValue = false;
            switch (id) {
                case 3:
                    {
                        // In case 3 the value is logged before checkNotNull, so a null argument
                        // still shows up in the debug log and then throws NullPointerException.
                        BasePreferenceController controller = (SettingSwitchPreference) this.first;
                        TwoStatePreference preference = (CSwitchPreferenceCompat) this.second;
                        Boolean autoControlEnabled = (Boolean) arg;
                        GameLog.debugWithTag(controller.tag, "autoControlEnabled: observe: " + autoControlEnabled);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(autoControlEnabled);
                        preference.setChecked(autoControlEnabled);
                        return kotlin.Unit.INSTANCE;
                    }
                case 7:
                    {
                        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) this.first;
                        SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this.second;
                        Long lastSavedVersionCode = (Long) arg;
                        GameLog.debugWithTag("SettingMainPreferenceFragment", "source: lastSavedVersionCode: " + lastSavedVersionCode);
                        // If the saved version code is newer than the installed one, liveData
                        // takes the current value of closeUpdateCardFlow, and otherwise it is set
                        // to false. For example, saved 120 against installed 110 copies the flow
                        // value, while 110 against 110 gives false. A null argument fails while
                        // unboxing for the comparison.
                        if (lastSavedVersionCode > packages.PackageUtil.INSTANCE.getVersionCode(fragment.requireContext())) {
                            liveData.setValue(fragment.getPerformanceViewModel().closeUpdateCardFlow.getValue());
                        } else {
                            liveData.setValue(Boolean.FALSE);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 8:
                    {
                        Preference updateCard = (UpdateCardPreference) this.first;
                        SettingMainPreferenceFragment fragment = (SettingMainPreferenceFragment) this.second;
                        Boolean enabled = (Boolean) arg;
                        String emptyKey = "";
                        // enabled is unboxed here, so a null event throws. The card and its
                        // category are shown or hidden before the screen is checked.
                        if (enabled) {
                            updateCard.setVisible(true);
                            Preference category = fragment.primaryCategory;
                            if (category != null) {
                                category.setVisible(true);
                            }
                            PreferenceGroup screen = fragment.getPreferenceScreen();
                            String key = fragment.updateCardTitle;
                            // The card is looked up by updateCardTitle, with the empty key used
                            // when the title is null. It is added only when that lookup finds
                            // nothing, so repeated true events do not add it twice.
                            if (screen.findPreference(key != null ? key : emptyKey) == null) {
                                fragment.getPreferenceScreen().addPreference(updateCard);
                            }
                        } else {
                            updateCard.setVisible(false);
                            Preference category = fragment.primaryCategory;
                            if (category != null) {
                                category.setVisible(false);
                            }
                            PreferenceGroup screen = fragment.getPreferenceScreen();
                            String key = fragment.updateCardTitle;
                            // It is removed only if the lookup still finds it, so repeated false
                            // events leave the screen as it is.
                            if (screen.findPreference(key != null ? key : emptyKey) != null) {
                                fragment.getPreferenceScreen().removePreference(updateCard);
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 12:
                    // Case 12 forwards the captured manager, the emitter and the changed setting
                    // string to DeviceConditionManager.onTalkBackSettingChanged and returns Unit.
                    DeviceConditionManager.onTalkBackSettingChanged((DeviceConditionManager) this.first, (io.reactivex.rxjava3.core.ObservableEmitter) this.second, (String) arg);
                    return kotlin.Unit.INSTANCE;
                case 13:
                    {
                        String languageCode = (String) this.first;
                        String countryCode = (String) this.second;
                        // The argument must be an IntentContext whose state is a PanelState. The
                        // new state comes from copy with the two captured codes, and the other
                        // literal arguments, including the trailing 65511, are passed to copy as
                        // they stand.
                        return PanelState.copy((PanelState) ((org.orbitmvi.orbit.syntax.IntentContext) arg).getState(), false, false, false, languageCode, countryCode, false, false, false, null,
                                false, 0, false, 0, null, null, null, 65511);
                    }
                case 14:
                    {
                        ViewAdapterHolder holder = (ViewAdapterHolder) this.first;
                        FeatureOrderEntity entity = (FeatureOrderEntity) this.second;
                        // In cases 14 to 16 the argument is the SQLite connection the insert runs
                        // on, and the captured entity is written through the adapter its holder
                        // exposes.
                        androidx.sqlite.SQLiteConnection statement = (androidx.sqlite.SQLiteConnection) arg;
                        ((EntityAdapter) holder.owner).insert(statement, entity);
                        // The entity-binding cases return null rather than kotlin.Unit.INSTANCE; their only
                        // effect is on statement.
                        return null;
                    }
                case 15:
                    {
                        DataHolder holder = (DataHolder) this.first;
                        FloatingMenuItemEntity entity = (FloatingMenuItemEntity) this.second;
                        androidx.sqlite.SQLiteConnection statement = (androidx.sqlite.SQLiteConnection) arg;
                        ((EntityAdapter) holder.getSecondary()).insert(statement, entity);
                        return null;
                    }
                case 16:
                    {
                        MultiTypeHolder holder = (MultiTypeHolder) this.first;
                        PopupAppsPackage entity = (PopupAppsPackage) this.second;
                        androidx.sqlite.SQLiteConnection statement = (androidx.sqlite.SQLiteConnection) arg;
                        holder.adapter.insert(statement, entity);
                        return null;
                    }
                case 20:
                    {
                        FeatureStatusWrapper status = (FeatureStatusWrapper) this.first;
                        GpuControlViewModel viewModel = (GpuControlViewModel) this.second;
                        String response = (String) arg;
                        GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "stop_packages: response: " + response);
                        // The response is parsed as a JSONObject and then serialized again for
                        // fromJson into PackageDataResponse, so malformed text throws
                        // JSONException before any success check.
                        JSONObject object = new JSONObject(response);
                        if (CoreHolder.getInstance().fromJson(object.toString(), PackageDataResponse.class).getSuccessful()) {
                            GameLog.infoWithTagDirect("CustomizeEachGameViewModel", "package " + status.packageName + " stopped successfully");
                            // Only a successful response launches GpuPanelInitializer(viewModel,
                            // 1) in the view model's coroutine scope. A failed response is logged
                            // with the raw text and nothing more.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GpuPanelInitializer(viewModel, 1));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 22:
                    {
                        IgniteTouchProtectionPresenter presenter = (IgniteTouchProtectionPresenter) this.first;
                        DragPanelBinding binding = (DragPanelBinding) this.second;
                        FeatureEvent event = (FeatureEvent) arg;
                        // Any FeatureEvent other than BatteryTimeUpdate is ignored, and the case
                        // returns Unit.
                        if (event instanceof BatteryTimeUpdate) {
                            BatteryTimeUpdate update = (BatteryTimeUpdate) event;
                            int batteryLevel = update.batteryLevel;
                            String formattedTime = update.formattedTime;
                            String formattedDate = update.formattedDate;
                            GameLog.debugWithTag("IgniteTouchProtectionPresenter",
                                    "FloatingState.UpdateTouchProtectionDescription: " + batteryLevel + ": " + formattedDate + ": " + formattedTime);
                            TextView titleText = binding.moreButtonText;
                            // The level is formatted with the default locale's NumberFormat and
                            // then wrapped as a percent string for the host context. For example,
                            // 85 becomes "85" before formatPercentByLocale adds the percent sign
                            // in the locale's style.
                            String formattedLevel = NumberFormat.getInstance().format(batteryLevel);
                            DalroVelContext host = presenter.getHost();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(formattedLevel);
                            titleText.setText(ContextUtils.formatPercentByLocale(host, formattedLevel));
                            // hintText and labelText are the binding's two top-corner texts (the time pinned top-start, and the only text nothing else sets)
                            binding.brightnessHintText.setText(formattedTime);
                            binding.brightnessValueText.setText(formattedDate);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 23:
                    {
                        ShortcutPopupPresenter presenter = (ShortcutPopupPresenter) this.first;
                        MultiTypeHolder holder = (MultiTypeHolder) this.second;
                        // The log shows the rotation from the DpResDisplayInfo argument, while the
                        // layout below uses the static rotation.
                        GameLog.debugWithTag("ShortcutPopupPresenter", "hpContext: displayInfo: observe: " + ((DpResDisplayInfo) arg).rotation);
                        // Gravity comes from the static DisplayState.displayRotation, not from the
                        // rotation in arg, and is computed after refreshLayout.
                        presenter.refreshLayout();
                        ((KeyDispatchLinearLayout) holder.primary).setGravity(presenter.computeGravity(DisplayState.displayRotation));
                        return kotlin.Unit.INSTANCE;
                    }
                case 24:
                    {
                        androidx.compose.foundation.interaction.PressInteraction.Press press = (androidx.compose.foundation.interaction.PressInteraction.Press) this.first;
                        PointerInputHandler handler = (PointerInputHandler) this.second;
                        // true sends a Release and false a Cancel, both wrapping the same press.
                        // pressInteraction is cleared afterwards, so later events do not reuse it.
                        androidx.compose.foundation.interaction.Interaction interaction = ((Boolean) arg).booleanValue() ? new androidx.compose.foundation.interaction.PressInteraction.Release(press) : new androidx.compose.foundation.interaction.PressInteraction.Cancel(press);
                        // The interaction is emitted before resetHandler runs and pressInteraction
                        // is cleared, so anything watching interactionSource receives the end of
                        // the press first.
                        handler.interactionSource.tryEmit(interaction);
                        handler.resetHandler.invoke();
                        handler.pressInteraction = null;
                        return kotlin.Unit.INSTANCE;
                    }
                case 25:
                    {
                        kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) this.first;
                        kotlin.ranges.ClosedFloatingPointRange range = (kotlin.ranges.ClosedFloatingPointRange) this.second;
                        // The slider's scale(0, 1, x, start, end): x is clamped to the unit range and mapped onto the range.
                        onValueChange.invoke(androidx.compose.ui.util.MathHelpersKt.lerp((Float) range.getStart(), (Float) range.getEndInclusive(), kotlin.ranges.RangesKt.coerceIn(((Float) arg).floatValue(), 0.0F, 1.0F)));
                        return kotlin.Unit.INSTANCE;
                    }
                default:
                    // The library-copy ids live in CaseLambdaLibraryCases; the uncalled own ids 4, 5 and
                    // 21 in the excluded Uncalled sibling; any other id returns Unit.
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every failure from any case leaves invoke as the same exception object. That includes
            // checked ones, such as a JSONException from case 20, and unboxing
            // NullPointerExceptions from null arguments.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original Throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...), which tells
        // the compiler that branch ends.
        throw (T) thrown;
    }
}
