/*
 * Tracks four parts of the device configuration in observable holders and turns changes in them
 * into events on a shared bus: display type, density, locale string and night mode. The
 * constructor attaches a handler to each holder. onServiceCreated seeds the holders from the
 * service's current resources. onServiceConfigurationChanged compares each incoming value with the
 * stored one and writes only the values that differ. Display type is read and compared only when
 * the device settings mark the device as foldable; otherwise it keeps its initial 0.
 */
package app.settings;

import android.content.res.Configuration;

import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService;

import app.boost.ServiceCallback;

import app.device.DeviceEnvironments;

import app.device.DalroVelContext;

import app.bridavio.event.BridaVioEventManager;

import app.iterate.ResultHandler;

import app.livedata.DefaultValueLiveData;

import app.dalrovel.flow.ObserverWrapper;

import app.log.GameLog;

import app.ui.style.DeviceUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationChangeDetectors implements ServiceCallback {
    /**
     * Bus that receives the events sent by the ConfigurationEventHandler instances attached in the
     * constructor.
     */
    public final BridaVioEventManager updateBus;
    public final DeviceEnvironments settings;
    public final DefaultValueLiveData displayTypeState;
    public final DefaultValueLiveData densityState;
    public final DefaultValueLiveData languageState;
    public final DefaultValueLiveData nightModeState;

    public ConfigurationChangeDetectors(DalroVelContext dalroVelContext, BridaVioEventManager bridaVioEventManager, DeviceEnvironments deviceEnvironments) {
        this.updateBus = bridaVioEventManager;
        this.settings = deviceEnvironments;
        // Each holder starts with a default value that stands until onServiceCreated seeds it.
        this.displayTypeState = new DefaultValueLiveData(0);
        this.densityState = new DefaultValueLiveData(0);
        this.languageState = new DefaultValueLiveData("");
        this.nightModeState = new DefaultValueLiveData(Boolean.FALSE);
        // Display type, language and night mode get a ConfigurationEventHandler with kinds 0, 1
        // and 2. These send configuration, locale and UI-mode events. Density gets a different
        // handler.
        this.displayTypeState.observeForever(new ObserverWrapper(new ConfigurationEventHandler(this, 0), 3));
        this.densityState.observeForever(new ObserverWrapper(new ResultHandler(19), 3));
        this.languageState.observeForever(new ObserverWrapper(new ConfigurationEventHandler(this, 1), 3));
        this.nightModeState.observeForever(new ObserverWrapper(new ConfigurationEventHandler(this, 2), 3));
    }

    @Override // app.boost.ServiceCallback
    public void onServiceCreated(SolteZoService solteZoService) {
        // Because of this guard, the display type stays at its initial value on devices not marked
        // foldable.
        if (this.settings.appSettings.isFoldable) {
            this.displayTypeState.setValue(Integer.valueOf(DeviceUtilsKt.getDisplayDeviceType(solteZoService)));
        }
        this.densityState.setValue(Integer.valueOf(solteZoService.getResources().getDisplayMetrics().densityDpi));
        // The locale is stored in its toString form, so later changes are compared as plain
        // strings.
        String string = DeviceUtilsKt.getLocale(solteZoService).toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        this.languageState.setValue(string);
        Configuration configuration = solteZoService.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        this.nightModeState.setValue(Boolean.valueOf(configuration.isNightModeActive()));
        GameLog.infoWithTag("ConfigurationChangeDetectors", "onCreate: displayType: " + this.displayTypeState.getValue() + ", density: " + this.densityState.getValue() + ", language: " + this.languageState.getValue() + ", isNightMode: " + this.nightModeState.getValue());
    }

    @Override // app.boost.ServiceCallback
    public void onServiceConfigurationChanged(SolteZoService solteZoService, Configuration configuration) {
        if (this.settings.appSettings.isFoldable) {
            int semDisplayDeviceType = sem.ConfigurationSem.semDisplayDeviceType(configuration);
            DefaultValueLiveData displayTypeLiveData = this.displayTypeState;
            // Each check below writes only on a real difference. For example, density going from
            // 420 to 480 logs both values and sets 480, while an unchanged 420 leaves the holder
            // untouched.
            if (((Number) displayTypeLiveData.getValue()).intValue() != semDisplayDeviceType) {
                GameLog.info("DisplayType: prev: " + this.displayTypeState.getValue() + ", next: " + semDisplayDeviceType);
                displayTypeLiveData.setValue(Integer.valueOf(semDisplayDeviceType));
            }
        }
        int densityDpi = configuration.densityDpi;
        DefaultValueLiveData densityLiveData = this.densityState;
        if (((Number) densityLiveData.getValue()).intValue() != densityDpi) {
            GameLog.infoWithTag("ConfigurationChangeDetectors", "Density: prev: " + this.densityState.getValue() + ", next: " + densityDpi);
            densityLiveData.setValue(Integer.valueOf(densityDpi));
        }
        // Only the first entry of the configuration's locale list is compared.
        String string = configuration.getLocales().get(0).toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        DefaultValueLiveData languageLiveData = this.languageState;
        if (!Intrinsics.areEqual(languageLiveData.getValue(), string)) {
            GameLog.infoWithTag("ConfigurationChangeDetectors", "Language: prev: " + languageLiveData.getValue() + ", next: " + string);
            languageLiveData.setValue(string);
        }
        boolean isNightMode = configuration.isNightModeActive();
        DefaultValueLiveData nightModeLiveData = this.nightModeState;
        if (((Boolean) nightModeLiveData.getValue()).booleanValue() != isNightMode) {
            GameLog.infoWithTag("ConfigurationChangeDetectors", "isNightMode: prev: " + nightModeLiveData.getValue() + ", next: " + isNightMode);
            nightModeLiveData.setValue(Boolean.valueOf(isNightMode));
        }
    }
}
