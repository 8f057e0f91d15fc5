package app.component;

import androidx.lifecycle.SavedStateHandle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view-model component: one per view model request, holding the request's SavedStateHandle.
 * Its map hands out a SwitchingProvider (kind 1) per view model, keyed by class name in
 * SwitchingProvider's case order.
 */
public final class ActionKeys implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    static final String[] VIEW_MODELS = {
            "app.melnevo.ControlPanelViewModel",
            "app.melnevo.ControlPanelViewModel2",
            "app.settings.GpuControlViewModel",
            "app.settings.OnBoardingPerformanceViewModel",
            "app.settings.SettingCustomizationsGamesViewModel",
            "app.settings.SettingDefaultRefreshRateViewModel",
            "app.settings.SettingEditOrderPopupAppsViewModel",
            "app.settings.SelectedPopupAppsViewModel",
            "app.settings.PerformanceSettingViewModel",
            "app.settings.ReorderToolsViewModel",
            "app.settings.UtilityViewModel",
    };

    public final SingletonComponent singletons;
    public final SavedStateHandle savedStateHandle;

    /** Takes what the builder collected for the request. */
    public ActionKeys(ViewModelCBuilder builder) {
        this.singletons = builder.singletons;
        this.savedStateHandle = builder.savedStateHandle;
    }

    @Override
    public Map getHiltViewModelMap() {
        Map<String, Object> providers = new LinkedHashMap<>();
        for (int i = 0; i < VIEW_MODELS.length; i++) {
            providers.put(VIEW_MODELS[i], new SwitchingProvider(singletons, this, i, 1));
        }
        return dagger.internal.LazyClassKeyMap.of(providers);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
