/*
 * Each branch builds its object on demand from collaborators read off the service at the moment
 * invoke is called, not when the factory is built. Where a needed late-initialised field is still
 * null, the branch throws UninitializedPropertyAccessException naming that field. Branch 7 gathers
 * presenters from the service's holders through getValue and passes them, with the edit panel
 * presenter, into one visibility orchestrator.
 */
package app.solradex;

import app.device.DeviceEnvironments;
import app.device.DalroVelContext;
import app.device.GuiFeatures;

import app.floatingmenu2.IgnitePresenter;

import app.ignite.panel.EditFloatingMenuPresenter;
import app.ignite.panel.EditIgniteMainPanelPresenter;
import app.ignite.panel.FloatingMenuPresenter;
import app.ignite.panel.IgniteMainPanelPresenter;
import app.ignite.panel.IgniteTouchProtectionPresenter;
import app.ignite.panel.NewShortcutBarPresenter;
import app.ignite.panel.PerformanceMonitorPresenter;
import app.ignite.panel.PresenterVisibilityOrchestrator;
import app.ignite.panel.ShortcutPopupPresenter;

import app.livedata.DefaultValueLiveData;

import app.panel.MainPanelPresenterFactory;

import app.settings.FeatureStore;

import app.ui.style.DeviceUtilsKt;

import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;

import game.feature.ScreenRecordingFeature;

import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Each instance builds one object for SolraDexService, and index decides which one. Indexes 0 to
 * 7 pick a presenter. Any other value gives a DefaultValueLiveData that starts with the service's
 * current locale.
 */
public final class PresenterFactory implements Function0 {
    // Selects which presenter this factory builds
    public final int index;
    /**
     * Read only inside invoke, so a factory can be created before the service's fields are filled
     * in.
     */
    public final SolraDexService service;

    @Override
    public final Object invoke() {
        int i = this.index;
        SolraDexService service = this.service;
        switch (i) {
            case 0:
                // Case 0 takes its collaborators from mainPanelPresenterFactory instead of the
                // service getters, and passes the service as the lifecycle owner.
                MainPanelPresenterFactory mainPanelPresenterFactory = service.mainPanelPresenterFactory;
                if (mainPanelPresenterFactory != null) {
                    LifecycleOwner lifecycleOwner = service;
                    Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
                    return new IgniteMainPanelPresenter(mainPanelPresenterFactory.bridaVioContext, mainPanelPresenterFactory.hpStatus, mainPanelPresenterFactory.devEnv, mainPanelPresenterFactory.eventManager, mainPanelPresenterFactory.floatingWindowHelper, mainPanelPresenterFactory.igPresenterModel, mainPanelPresenterFactory.appInfoProvider, lifecycleOwner);
                }
                Intrinsics.throwUninitializedPropertyAccessException("mainPanelPresenterFactory");
                throw null;
            case 1:
                int i3 = SolraDexService.classInitMarker;
                return new NewShortcutBarPresenter(service.getBridaVioContext(), service.getHpStatus(), service.getEventManager(), service.getFloatingWindowHelper(), service.getFloatingPresenterModel(), service.getIgPresenterModel(), service);
            case 2:
                FeatureStore featureStore = service.featureStore;
                if (featureStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("featureStore");
                    throw null;
                }
                // The feature is looked up by string key and cast. A missing feature or a null
                // state counts as recording disabled.
                ScreenRecordingFeature screenRecordingFeature = (ScreenRecordingFeature) featureStore.getFeature("game_feature_screen_recording");
                StateFlow recordingState;
                boolean isScreenRecordingEnabled;
                if (screenRecordingFeature != null && (recordingState = screenRecordingFeature.getEnabledState()) != null) {
                    // Only the current value is passed on, so later changes to the recording state
                    // do not reach this presenter.
                    isScreenRecordingEnabled = (Boolean) recordingState.getValue();
                } else {
                    isScreenRecordingEnabled = false;
                }
                DalroVelContext bridaVioContext = service.getBridaVioContext();
                GuiFeatures hpStatus = service.getHpStatus();
                DeviceEnvironments devEnv = service.devEnv;
                // devEnv is checked only after getBridaVioContext and getHpStatus have already
                // run, so those getters are called even when this check throws.
                if (devEnv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("devEnv");
                    throw null;
                }
                return new ShortcutPopupPresenter(bridaVioContext, hpStatus, devEnv, service.getEventManager(), service.getFloatingWindowHelper(), isScreenRecordingEnabled, service);
            case 3:
                int i4 = SolraDexService.classInitMarker;
                return new IgniteTouchProtectionPresenter(service.getBridaVioContext(), service.getHpStatus(), service.getEventManager(), service.getFloatingWindowHelper(), service.getFloatingPresenterModel(), service);
            case 4:
                int i5 = SolraDexService.classInitMarker;
                return new PerformanceMonitorPresenter(service.getBridaVioContext(), service.getHpStatus(), service.getEventManager(), service.getFloatingWindowHelper(), service.getFloatingPresenterModel(), service);
            case 5:
                int i6 = SolraDexService.classInitMarker;
                return new FloatingMenuPresenter(service.getBridaVioContext(), service.getHpStatus(), service.getEventManager(), service.getFloatingWindowHelper(), service.getFloatingPresenterModel(), service.getIgPresenterModel(), service);
            case 6:
                int i7 = SolraDexService.classInitMarker;
                DalroVelContext bridaVioContext2 = service.getBridaVioContext();
                GuiFeatures hpStatus2 = service.getHpStatus();
                DeviceEnvironments devEnv2 = service.devEnv;
                if (devEnv2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("devEnv");
                    throw null;
                }
                return new EditFloatingMenuPresenter(bridaVioContext2, hpStatus2, devEnv2, service.getEventManager(), service.getFloatingWindowHelper(), service.getFloatingPresenterModel(), service);
            case 7:
                int i8 = SolraDexService.classInitMarker;
                IgnitePresenter igPresenterModel = service.getIgPresenterModel();
                // The field checked below is read only after igPresenterModel and mainPanelModel
                // have been fetched, so those reads happen even when it throws.
                IgniteMainPanelPresenter igniteMainPanelPresenter = (IgniteMainPanelPresenter) service.mainPanelModel.getValue();
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = service.igniteEditMainPanelPresenter;
                if (editIgniteMainPanelPresenter != null) {
                    // Each holder's value is cast to a fixed presenter type, so a holder yielding
                    // another type causes a ClassCastException.
                    return new PresenterVisibilityOrchestrator(igPresenterModel, igniteMainPanelPresenter, editIgniteMainPanelPresenter, (EditFloatingMenuPresenter) service.floatingOverlayModel.getValue(), (IgniteTouchProtectionPresenter) service.floatingWindowPresenter.getValue(), (FloatingMenuPresenter) service.floatingSettingsModel.getValue(), (NewShortcutBarPresenter) service.shortcutBarModel.getValue(), (PerformanceMonitorPresenter) service.floatingMenuModel.getValue(), (ShortcutPopupPresenter) service.floatingPanelPresenter.getValue());
                }
                Intrinsics.throwUninitializedPropertyAccessException("igniteEditMainPanelPresenter");
                throw null;
            default:
                int i9 = SolraDexService.classInitMarker;
                // The locale is read once and becomes only the initial value of the live data.
                Locale locale = DeviceUtilsKt.getLocale(service);
                return new DefaultValueLiveData(locale);
        }
    }

    /**
     * The index is stored without checks, and any value outside 0 to 7 takes the locale branch.
     */
    public PresenterFactory(SolraDexService solraDexService, int i) {
        this.index = i;
        this.service = solraDexService;
    }
}
