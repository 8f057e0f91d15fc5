/*
 * Runs a setup step for one activity when that activity's context becomes available, choosing the
 * step by the kind fixed at construction. Kinds 0 to 11 each cast the owner to one specific
 * activity class, so an owner that does not match its kind fails with a ClassCastException. Kinds
 * 0 to 10 test and set the activity's injected flag, so a repeated callback does nothing. Nine of
 * those only cast the generated component, while kinds 4 and 7 copy a singleton from the
 * application component into the activity. Kind 11 calls the activity's inject(), and every other
 * kind prepares the AppCompat delegate instead.
 */
package app.dalrovel.flow;

import app.component.AppComponent;
import app.device.SepPlatformStatus;
import app.component.Injectors.CustomizeEachGameInjector;
import app.component.Injectors.CustomizationsGamesInjector;
import app.component.Injectors.DefaultFrameRateInjector;
import app.component.Injectors.EditOrderPopupAppsInjector;
import app.component.Injectors.EditSelectPopupAppsInjector;
import app.component.Injectors.ReorderToolsInjector;
import app.component.Injectors.SolteZoMainInjector;
import app.bridavio.event.BridaVioEventManager;
import app.mainhome.BridaVioEntryInjector;
import app.mainhome.BridaVioMainInjector;
import app.component.Injectors.PelleLorPanelInjector;
import app.component.Injectors.SolteZoPlusInjector;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingCustomizationsGamesActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditOrderPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingEditSelectPopupAppsActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity;
import com.samsung.android.game.dalrovel.setting.ui.SettingReorderToolsActivity;
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;
import com.samsung.android.game.dalrovel.ui.mainhome.BridaVioEntryActivity;
import com.samsung.android.game.dalrovel.ui.mainhome.BridaVioMainActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelActivity;
import com.samsung.android.game.dalrovel.ui.plus.SolteZoPlusActivity;

// Performs the one-time injection of the owning activity chosen by kind.
public final class ActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable: 0 to 11 each name an activity class, and any other
     * value takes the AppCompat delegate path.
     */
    public final int kind;
    /**
     * The activity this listener serves; the context passed to the callback is not used, and every
     * branch works on this reference instead.
     */
    public final androidx.appcompat.app.AppCompatActivity owner;

    /**
     * Neither argument is checked here, so a kind that does not match the owner's class only shows
     * up as a cast failure when the callback runs.
     */
    public ActivityInjector(androidx.appcompat.app.AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        switch(this.kind) {
            case 0: {
                // Cases 0 to 3, 5, 6 and 8 to 10 follow one pattern: check the flag, set it, then
                // cast the generated component to the activity's injector interface. The
                // getClass() call on the result has no other effect, so the cast is the only work
                // done.
                SettingCustomizationsGamesActivity activity = (SettingCustomizationsGamesActivity) this.owner;
                if (!activity.injected) {
                    // The flag is set before the component is fetched, so a later callback skips
                    // this block even if the fetch or cast below throws.
                    activity.injected = true;
                    ((CustomizationsGamesInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 1: {
                SettingDefaultFrameRateActivity activity = (SettingDefaultFrameRateActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((DefaultFrameRateInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 2: {
                SettingEditOrderPopupAppsActivity activity = (SettingEditOrderPopupAppsActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((EditOrderPopupAppsInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 3: {
                SettingEditSelectPopupAppsActivity activity = (SettingEditSelectPopupAppsActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((EditSelectPopupAppsInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 4: {
                SettingSolteZoMainActivity activity = (SettingSolteZoMainActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    // Takes the event manager from the application component's singleton holder
                    // and stores it in the activity's hpEventMgr field; the chained casts require
                    // the generated component to also be an AppComponent.
                    activity.hpEventMgr = (BridaVioEventManager) ((AppComponent) (SolteZoMainInjector) activity.generatedComponent()).singletons.eventManagerProvider.get();
                }
                break;
            }
            case 5: {
                SettingReorderToolsActivity activity = (SettingReorderToolsActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ReorderToolsInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 6: {
                CustomizeEachGameActivity activity = (CustomizeEachGameActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((CustomizeEachGameInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 7: {
                BridaVioEntryActivity activity = (BridaVioEntryActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    // Same shape as kind 4, but the platform status singleton reaches the activity
                    // through its setter rather than a field.
                    activity.setPlatformStatusManager((SepPlatformStatus) ((AppComponent) (BridaVioEntryInjector) activity.generatedComponent()).singletons.platformStatusProvider.get());
                }
                break;
            }
            case 8: {
                BridaVioMainActivity activity = (BridaVioMainActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((BridaVioMainInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 9: {
                PelleLorPanelActivity activity = (PelleLorPanelActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((PelleLorPanelInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 10: {
                SolteZoPlusActivity activity = (SolteZoPlusActivity) this.owner;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SolteZoPlusInjector) activity.generatedComponent()).getClass();
                }
                break;
            }
            case 11: {
                // Unlike kinds 0 to 10, this branch reads and writes no flag itself.
                OnBoardingPerformanceSettingActivity activity = (OnBoardingPerformanceSettingActivity) this.owner;
                // The Hilt base keeps its injected flag to itself; its inject() runs the same once-only step.
                activity.inject();
                break;
            }
            default: {
                // Reached for any kind above 11 or below 0. The owner is used only as a plain
                // AppCompatActivity here, so no cast can fail.
                androidx.appcompat.app.AppCompatActivity activity = this.owner;
                androidx.appcompat.app.AppCompatDelegate delegate = activity.getDelegate();
                // Installs the delegate as the layout inflater's factory, which has to happen
                // before views are inflated for AppCompat's widget handling to apply.
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns the bundle saved under this key, or null when
                // there is none, and removes it from the registry, so the delegate's saved state
                // is read only once.
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
            }
        }
    }
}
