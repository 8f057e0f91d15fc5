// Own ids of CaseLambda that no current caller builds (4/5: the main-panel access drop-down summaries;
// 21: a UtilityViewModel flag gated by SepPlatformStatus). They name what the tree lacks
// (app.game.setting.MainPanelAccessController, SepPlatformStatus.isActive), so their bodies were moved here as
// they were (kept excluded).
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
import app.fade.RecoilCallback;
import app.device.DeviceConditionManager;
import app.device.DalroVelContext;
import app.melnevo.PanelState;
import app.log.GameLog;
import app.game.setting.BasePreferenceController;
import app.game.setting.MainPanelAccessController;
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

final class CaseLambdaUncalled {
    /** Id 4. */
    static Object accessInBarMode(Object first, Object second, Object arg, boolean defaultValue) throws Exception {
                    {
                        MainPanelAccessController controller = (MainPanelAccessController) first;
                        CDropDownPreference preference = (CDropDownPreference) second;
                        Integer index = (Integer) arg;
                        GameLog.debugWithTag(controller.tag, "accessMainPanelInBarModeIndex: observe: " + index);
                        String[] entries = controller.entries;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(index);
                        // C gets the observed index, while J is set from the barModeIndex value
                        // read back from panelSettings, which need not be the same. Both must be
                        // valid indexes into entries, or the array access throws.
                        // guess: C is the summary; J(H(..)) selects the stored entry's index.
                        preference.setSummary(entries[index.intValue()]);
                        preference.setValueIndex(preference.findIndexOfValue(entries[((Number) controller.panelSettings.barModeIndex.getValue()).intValue()]));
                        return kotlin.Unit.INSTANCE;
                    }
    }
    /** Id 5. */
    static Object accessInGestureMode(Object first, Object second, Object arg, boolean defaultValue) throws Exception {
                    {
                        MainPanelAccessController controller = (MainPanelAccessController) first;
                        CDropDownPreference preference = (CDropDownPreference) second;
                        Integer index = (Integer) arg;
                        GameLog.debugWithTag(controller.tag, "accessMainPanelInGestureModeIndex: observe: " + index);
                        String[] entries = controller.entries;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(index);
                        preference.setSummary(entries[index.intValue()]);
                        // This mirrors case 4, with gestureModeIndex read back for J; both indexes
                        // must fit entries.
                        preference.setValueIndex(preference.findIndexOfValue(entries[((Number) controller.panelSettings.gestureModeIndex.getValue()).intValue()]));
                        return kotlin.Unit.INSTANCE;
                    }
    }
    /** Id 21. */
    static Object platformFlag(Object first, Object second, Object arg, boolean defaultValue) throws Exception {
                    {
                        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) first;
                        UtilityViewModel viewModel = (UtilityViewModel) second;
                        Boolean isEnabled = (Boolean) arg;
                        // This is true only while the platform status manager is inactive and the
                        // flag is true. While it is active, isEnabled is never unboxed, so a null
                        // value throws only while inactive.
                        liveData.setValue(!viewModel.platformStatusManager.isActive() && isEnabled.booleanValue() ? true : defaultValue);
                        return kotlin.Unit.INSTANCE;
                    }
    }
}
